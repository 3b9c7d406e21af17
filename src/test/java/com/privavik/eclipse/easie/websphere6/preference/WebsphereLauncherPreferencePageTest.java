/*
 * Tests the WebSphere 6 preference page on a real SWT shell. Entering a home folder should fill
 * the dependent fields, and performOk should report a change of the enablement preference to the
 * server registry. Each test gets a fresh shell, disposed in tearDown, and builds the page with
 * createControl alone.
 */
package com.privavik.eclipse.easie.websphere6.preference;

import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.ServerRegistry;
import com.privavik.eclipse.easie.websphere6.TestPlugin;
import com.privavik.eclipse.easie.websphere6.Websphere6;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;

import junit.framework.TestCase;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The page is built without init, which runs the licence check.
 */
public class WebsphereLauncherPreferencePageTest extends TestCase {
    private static final String S = File.separator;
    private IPreferenceStore prefs;
    private ServerRegistry registry;
    private Shell shell;

    protected void setUp() throws Exception {
        prefs = TestPlugin.configure().getPreferenceStore();
        registry = EASIECore.getDefault().getServerRegistry();
        shell = new Shell(Display.getDefault());
    }

    protected void tearDown() {
        shell.dispose();
    }

    private WebsphereLauncherPreferencePage createPage() {
        WebsphereLauncherPreferencePage page = new WebsphereLauncherPreferencePage();
        page.createControl(shell);
        return page;
    }

    public void testFieldsFollowWebsphereHome() throws Exception {
        // Cleared so the page derives the profile from the home folder instead of keeping
        // TestPlugin's value.
        prefs.setValue("PROFILE_ROOT", "");
        WebsphereLauncherPreferencePage page = createPage();
        // The trailing separator is deliberate: the expected paths below show it is dropped, so no
        // separator is doubled.
        page.wsHomeDir.setStringValue(TestPlugin.HOME + S);
        // The node is the local host name plus Node01 and the cell is the node plus Cell; a host
        // named dev gives devNode01 and devNode01Cell.
        String node = InetAddress.getLocalHost().getHostName() + "Node01";
        String profile = TestPlugin.PROFILE;
        assertEquals(profile, page.wsProfileDir.getStringValue());
        assertEquals(node, page.wsNodeName.getStringValue());
        assertEquals(node + "Cell", page.wsCellName.getStringValue());
        assertEquals(TestPlugin.HOME + S + "cloudscape", page.wsDB2JSystemDir.getStringValue());
        assertEquals(TestPlugin.HOME + S + "bin", page.wsITPDir.getStringValue());
        assertEquals(profile + S + "properties" + S + "wsjaas.conf", page.wsSecurityConfig.getStringValue());
        assertEquals(profile + S + "properties" + S + "server.policy", page.wsSecurityPolicy.getStringValue());
    }

    public void testPerformOkTellsRegistryOfEnablementChange() {
        Websphere6 server = Websphere6.getDefault();
        registry.setServerEnablement(server, false);
        prefs.setValue("SERVER_ENABLEMENT", false);
        WebsphereLauncherPreferencePage page = new WebsphereLauncherPreferencePage();
        // The store is flipped between constructing the page and building its controls, so
        // performOk sees a change and must enable the server in the registry.
        prefs.setValue("SERVER_ENABLEMENT", true);
        page.createControl(shell);
        assertTrue(page.performOk());
        assertTrue(Arrays.asList(registry.getEnabledServers()).contains(server));
    }

    public void testUnusualLayoutAndUnchangedEnablement() {
        Websphere6 server = Websphere6.getDefault();
        registry.setServerEnablement(server, false);
        WebsphereLauncherPreferencePage page = createPage();
        page.wsProfileDir.setStringValue("profile");
        page.wsDB2JSystemDir.setStringValue("db2j");
        page.wsITPDir.setStringValue("itp");
        // HOME/bin lacks the usual layout, so the values entered above are kept and the security
        // config stays empty.
        page.wsHomeDir.setStringValue(TestPlugin.HOME + S + "bin");
        assertEquals("profile", page.wsProfileDir.getStringValue());
        assertEquals("db2j", page.wsDB2JSystemDir.getStringValue());
        assertEquals("itp", page.wsITPDir.getStringValue());
        assertEquals("", page.wsSecurityConfig.getStringValue());
        assertTrue(page.performOk());
        // SERVER_ENABLEMENT stays true, as configure set it, so performOk must leave the registry
        // alone and the server stays disabled.
        assertFalse(Arrays.asList(registry.getEnabledServers()).contains(server));
    }
}
