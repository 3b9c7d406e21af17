package com.privavik.eclipse.easie.websphere6;

import example.EclipseHost;

import java.io.File;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Loads the plug-in once for all tests, as the host example does, in a new workspace, and points
 * its preferences at the stand-in WebSphere installation.
 */
public class TestPlugin {
    public static final String HOME = System.getProperty("websphere.home");
    public static final String PROFILE = HOME + File.separator + "profiles" + File.separator + "default";
    private static WebsphereLauncherPlugin plugin;

    public static WebsphereLauncherPlugin configure() throws Exception {
        if (plugin == null) {
            File[] files = new File(System.getProperty("eclipse.workspace")).listFiles();
            for (int i = 0; files != null && i < files.length; ++i) {
                files[i].delete();
            }
            plugin = (WebsphereLauncherPlugin) EclipseHost.load(new File("."));
        }
        IPreferenceStore prefs = plugin.getPreferenceStore();
        prefs.setValue("SERVER_ENABLEMENT", true);
        prefs.setValue("WEBSPHERE_HOME", HOME);
        prefs.setValue("PROFILE_ROOT", PROFILE);
        prefs.setValue("CELLNAME", "cell01");
        prefs.setValue("NODENAME", "node01");
        prefs.setValue("SERVERNAME", "server1");
        return plugin;
    }
}
