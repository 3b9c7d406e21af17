package org.eclipse.debug.core;

/**
 * Stand-in for a launch of Eclipse, which only a running IDE provides.
 */
public interface ILaunch {

    public boolean isTerminated();
}
