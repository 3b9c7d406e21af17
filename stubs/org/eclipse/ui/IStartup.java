package org.eclipse.ui;

/**
 * Stand-in for the Eclipse workbench interface, which only a running IDE provides.
 */
public interface IStartup {

    public void earlyStartup();
}
