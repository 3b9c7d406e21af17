package org.eclipse.core.runtime;

/**
 * Stand-in for the Eclipse plug-in log, which only a running IDE provides.
 */
public interface ILog {

    public void log(IStatus status);
}
