package org.eclipse.debug.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

/**
 * Stand-in for the launch manager of Eclipse, which only a running IDE provides. It knows the
 * Java application type alone.
 */
public class LaunchManager implements ILaunchManager {
    private List launches = new ArrayList();

    public ILaunchConfigurationType getLaunchConfigurationType(String id) {
        if (!IJavaLaunchConfigurationConstants.ID_JAVA_APPLICATION.equals(id)) {
            return null;
        }
        return new ILaunchConfigurationType() {
            public ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name) {
                // Container and name are ignored, whereas Eclipse uses them to place and name the
                // configuration.
                return new LaunchConfiguration(LaunchManager.this);
            }
        };
    }

    public synchronized void addLaunch(ILaunch launch) {
        launches.add(launch);
    }

    public synchronized ILaunch[] getLaunches() {
        return (ILaunch[]) launches.toArray(new ILaunch[launches.size()]);
    }
}
