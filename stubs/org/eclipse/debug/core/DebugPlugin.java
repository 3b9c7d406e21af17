package org.eclipse.debug.core;

import org.eclipse.debug.internal.core.LaunchManager;

/**
 * Stand-in for the debug plug-in of Eclipse, which only a running IDE provides.
 */
public class DebugPlugin {
    private static DebugPlugin plugin = new DebugPlugin();
    private ILaunchManager launchManager = new LaunchManager();

    public static DebugPlugin getDefault() {
        return plugin;
    }

    public ILaunchManager getLaunchManager() {
        return launchManager;
    }
}
