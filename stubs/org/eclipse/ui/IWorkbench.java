package org.eclipse.ui;

/**
 * Stand-in for the Eclipse workbench, which only a running IDE provides.
 */
public interface IWorkbench {
}
