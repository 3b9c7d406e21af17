package org.eclipse.debug.core;

/**
 * Stand-in for the launch manager of Eclipse, which only a running IDE provides.
 */
public interface ILaunchManager {
    public static final String RUN_MODE = "run";
    public static final String DEBUG_MODE = "debug";

    public ILaunchConfigurationType getLaunchConfigurationType(String id);

    public void addLaunch(ILaunch launch);

    public ILaunch[] getLaunches();
}
