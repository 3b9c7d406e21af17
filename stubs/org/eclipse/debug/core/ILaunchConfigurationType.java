package org.eclipse.debug.core;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;

/**
 * Stand-in for a launch configuration type of Eclipse, which only a running IDE provides.
 */
public interface ILaunchConfigurationType {

    public ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name) throws CoreException;
}
