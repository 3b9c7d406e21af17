/*
 * Loads the plug-in named in a plug-in folder's plugin.xml, then either starts, debugs or stops
 * every enabled server and waits for all launches to end, or opens the first preference page.
 */
package example;

import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import java.io.File;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.w3c.dom.Element;

/**
 * Stand-in for the Eclipse IDE that loads the plug-in: it reads plugin.xml from the plug-in folder
 * (the working folder, or the one the system property eclipse.plugin names), constructs the
 * plug-in class it names and starts it. Then `start`, `debug` and `stop` act on each enabled
 * server and wait for what they launched; `prefs` opens the preference page as the workbench does.
 */
public class EclipseHost {

    public static Element readManifest(File folder) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, "plugin.xml"))
                .getDocumentElement();
    }

    public static Plugin load(File folder) throws Exception {
        Element manifest = readManifest(folder);
        final String id = manifest.getAttribute("id");
        final URL installURL = folder.getAbsoluteFile().toURI().toURL();
        IPluginDescriptor descriptor = new IPluginDescriptor() {
            public String getUniqueIdentifier() {
                return id;
            }

            public URL getInstallURL() {
                return installURL;
            }
        };
        Plugin plugin = (Plugin) Class.forName(manifest.getAttribute("class"))
                .getConstructor(new Class[] { IPluginDescriptor.class }).newInstance(new Object[] { descriptor });
        plugin.startup();
        // Eclipse calls earlyStartup only for plug-ins that declare the org.eclipse.ui.startup
        // extension, and off the UI thread. This host calls it at once, on this thread, for any
        // plug-in implementing IStartup.
        if (plugin instanceof IStartup) {
            ((IStartup) plugin).earlyStartup();
        }
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(System.getProperty("eclipse.plugin", "."));
        String command = (args.length > 0) ? args[0] : "";
        // This thread is the workbench's UI thread, where the plug-in opens its dialogs.
        Display.getDefault();
        load(folder);
        if (command.equals("prefs")) {
            openPreferences((Element) readManifest(folder).getElementsByTagName("page").item(0));
            return;
        }
        if (!command.equals("start") && !command.equals("debug") && !command.equals("stop")) {
            System.out.println("usage: EclipseHost start|debug|stop|prefs");
            return;
        }
        IAppServer[] servers = EASIECore.getDefault().getServerRegistry().getEnabledServers();
        if (servers.length == 0) {
            System.out.println("No server is enabled.");
        }
        for (int i = 0; i < servers.length; ++i) {
            try {
                if (command.equals("start")) {
                    servers[i].start();
                } else if (command.equals("debug")) {
                    servers[i].start(true);
                } else {
                    servers[i].shutdown();
                }
            } catch (PrivavikCoreException e) {
                System.out.println(servers[i].getName() + " is not started: " + e.getMessage());
            }
        }
        ILaunch[] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
        for (int i = 0; i < launches.length; ++i) {
            while (!launches[i].isTerminated()) {
                Thread.sleep(200);
            }
        }
    }

    private static void openPreferences(Element page) throws Exception {
        IWorkbenchPreferencePage preferencePage = (IWorkbenchPreferencePage) Class.forName(
                page.getAttribute("class")).getDeclaredConstructor().newInstance();
        try {
            preferencePage.init(null);
        } catch (RuntimeException e) {
            System.out.println("The preference page did not open: " + e.getMessage());
            return;
        }
        PreferenceManager manager = new PreferenceManager();
        manager.addToRoot(new PreferenceNode(page.getAttribute("id"), preferencePage));
        new PreferenceDialog(null, manager).open();
    }
}
