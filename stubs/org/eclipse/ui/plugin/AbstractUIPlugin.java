package org.eclipse.ui.plugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * Stand-in for the Eclipse UI plug-in class, which only a running IDE provides. The preference
 * store is the file <id>.prefs in the workspace folder that the system property eclipse.workspace
 * names (target/workspace when unset).
 */
public abstract class AbstractUIPlugin extends Plugin {
    private PreferenceStore preferenceStore;

    public AbstractUIPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
    }

    public IPreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            File workspace = new File(System.getProperty("eclipse.workspace", "target/workspace"));
            workspace.mkdirs();
            preferenceStore = new PreferenceStore(
                    new File(workspace, getDescriptor().getUniqueIdentifier() + ".prefs").getPath());
            try {
                preferenceStore.load();
            } catch (IOException e) {
                // a new workspace has no preferences yet
            }
            initializeDefaultPreferences(preferenceStore);
        }
        return preferenceStore;
    }

    protected void initializeDefaultPreferences(IPreferenceStore store) {
    }

    public void savePluginPreferences() {
        try {
            preferenceStore.save();
        } catch (IOException e) {
            getLog().log(new Status(IStatus.ERROR, getDescriptor().getUniqueIdentifier(), e.toString()));
        }
    }
}
