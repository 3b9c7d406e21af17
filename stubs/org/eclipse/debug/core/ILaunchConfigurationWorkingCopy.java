package org.eclipse.debug.core;

import java.util.List;

/**
 * Stand-in for an editable launch configuration of Eclipse, which only a running IDE provides.
 */
public interface ILaunchConfigurationWorkingCopy extends ILaunchConfiguration {

    public void setAttribute(String attributeName, String value);

    public void setAttribute(String attributeName, List value);

    public void setAttribute(String attributeName, boolean value);
}
