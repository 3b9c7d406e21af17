package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.JavaVMUtility;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base class of the plug-ins that add an application server.
 */
public abstract class EASIEPlugin extends AbstractUIPlugin {
    private ResourceBundle resourceBundle;

    public EASIEPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
    }

    public void log(String message) {
        getLog().log(new Status(IStatus.INFO, getDescriptor().getUniqueIdentifier(), message));
    }

    protected void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /**
     * The string from the resource bundle, or the key itself when it is missing.
     */
    public String getResourceString(String key) {
        try {
            return (resourceBundle != null) ? resourceBundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns a message describing the missing configuration, or null when configured.
     */
    public String isConfigured() {
        if (JavaVMUtility.getVMInstallLocation(getPreferenceStore().getString("JDK_INSTALLATION_NAME")) == null) {
            return getResourceString("prompt.jdkhome");
        }
        return null;
    }
}
