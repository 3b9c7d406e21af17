package org.eclipse.debug.core;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for a launch configuration of Eclipse, which only a running IDE provides.
 */
public interface ILaunchConfiguration {

    public String getAttribute(String attributeName, String defaultValue) throws CoreException;

    public List getAttribute(String attributeName, List defaultValue) throws CoreException;

    public ILaunch launch(String mode, IProgressMonitor monitor) throws CoreException;
}
