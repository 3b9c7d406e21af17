package org.eclipse.ui;

import org.eclipse.jface.preference.IPreferencePage;

/**
 * Stand-in for the Eclipse workbench interface, which only a running IDE provides.
 */
public interface IWorkbenchPreferencePage extends IPreferencePage {

    public void init(IWorkbench workbench);
}
