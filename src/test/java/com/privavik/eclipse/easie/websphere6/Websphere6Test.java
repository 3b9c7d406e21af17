/*
 * Integration tests for the WebSphere 6 server, run against the plug-in that TestPlugin loads
 * once. Each test rewrites the six server preferences through configure. Any other preference a
 * test changes stays in the shared store for later tests, so such tests restore their values. The
 * start and shutdown tests watch the marker file that WsServer keeps in the profile's config
 * folder.
 */
package com.privavik.eclipse.easie.websphere6;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.ServerRegistry;

import example.EclipseHost;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;

public class Websphere6Test extends TestCase {
    private static final String S = File.separator;
    private static final String HOME = TestPlugin.HOME;
    private static final String PROFILE = TestPlugin.PROFILE;
    private WebsphereLauncherPlugin plugin;
    private IPreferenceStore prefs;
    private Websphere6 server;

    /**
     * configure loads the plug-in only on its first call, so plugin and prefs are the same objects
     * in every test.
     */
    protected void setUp() throws Exception {
        plugin = TestPlugin.configure();
        prefs = plugin.getPreferenceStore();
        server = Websphere6.getDefault();
    }

    public void testStartupRegistersServerOnce() {
        ServerRegistry registry = EASIECore.getDefault().getServerRegistry();
        // Disabling the server first lets the final check tell whether earlyStartup registered it
        // a second time.
        registry.setServerEnablement(server, false);
        plugin.earlyStartup();
        assertSame(server, Websphere6.getDefault());
        assertSame(server, EASIECore.getDefault().getServer(server.getId()));
        // registering again would have read SERVER_ENABLEMENT, which is true
        assertFalse(Arrays.asList(registry.getEnabledServers()).contains(server));
        // earlyStartup is expected to fill JDK_INSTALLATION_NAME with the workspace's default JRE.
        assertEquals(JavaRuntime.getDefaultVMInstall().getName(), prefs.getString("JDK_INSTALLATION_NAME"));
    }

    public void testValidationRebuildsPaths() {
        // A null message means the configuration is valid. Getting it also rebuilds the derived
        // path preferences checked below.
        assertNull(server.getValidationMessage());
        String jdk = JavaVMUtility.getVMInstallLocation(prefs.getString("JDK_INSTALLATION_NAME")).getAbsolutePath();
        String ext = HOME + S + "java" + S + "jre" + S + "lib" + S + "ext" + S;
        String p = File.pathSeparator;
        // With HOME /opt/was on Unix, the value is
        // "/opt/was/java/jre/lib/ext/ibmorb.jar:/opt/was/java/jre/lib/ext/ibmext.jar", and the
        // whole list is quoted once.
        assertEquals("\"" + ext + "ibmorb.jar" + p + ext + "ibmext.jar\"", prefs.getString("BOOT_CLASSPATH"));
        assertEquals("\"" + jdk + S + "bin" + p + HOME + S + "bin\"", prefs.getString("LIBRARY_PATH"));
        // startsWith is used because more folders follow these three.
        assertTrue(prefs.getString("EXTERNAL_DIRS").startsWith("\"" + jdk + S + "lib" + p + PROFILE + S + "classes" + p
                + HOME + S + "bin" + p));
    }

    public void testMissingConfigurationIsReported() throws Exception {
        String homePrompt = plugin.getResourceString(WebsphereConstant.WEBSPHERE_HOME_PROMPT_KEY);
        // Seeded so the test can show that a failed validation leaves the derived preferences as
        // they were.
        prefs.setValue("BOOT_CLASSPATH", "kept");
        prefs.setValue("WEBSPHERE_HOME", "");
        // An empty home and a home naming a file instead of a folder both give the WebSphere home
        // prompt.
        assertEquals(homePrompt, plugin.isConfigured());
        prefs.setValue("WEBSPHERE_HOME", HOME + S + "lib" + S + "bootstrap.jar");
        assertEquals(homePrompt, server.getValidationMessage());
        assertEquals("kept", prefs.getString("BOOT_CLASSPATH"));

        prefs.setValue("WEBSPHERE_HOME", HOME);
        String jre = prefs.getString("JDK_INSTALLATION_NAME");
        // A name that no install type knows must make start fail, with the JDK prompt as the
        // exception message.
        prefs.setValue("JDK_INSTALLATION_NAME", "no such JRE");
        try {
            server.start();
            fail("started without a JRE");
        } catch (PrivavikCoreException e) {
            assertEquals(plugin.getResourceString(WebsphereConstant.JDK_HOME_PROMPT_KEY), e.getMessage());
        } finally {
            // Restored in finally because the store is shared with every later test.
            prefs.setValue("JDK_INSTALLATION_NAME", jre);
        }
    }

    public void testStartAndShutdown() throws Exception {
        // WsServer creates this file in the profile's config folder while it runs and deletes it
        // when it stops.
        File running = new File(PROFILE + S + "config", "server1.running");
        try {
            server.start();
            waitFor(running, true);
        } finally {
            // Shutdown runs in finally, so a failed wait doesn't leave a server process running
            // into the next test.
            server.shutdown();
            waitFor(running, false);
        }
    }

    public void testDebugStartsJdwpAgent() throws Exception {
        File running = new File(PROFILE + S + "config", "server1.running");
        try {
            server.start(true);
            waitFor(running, true);
            boolean agent = false;
            // The launch runs as a child of this JVM, so the JDWP agent is looked for in the
            // command line of every descendant process.
            for (Iterator it = ProcessHandle.current().descendants().iterator(); it.hasNext();) {
                // orElse("") covers processes whose command line the system doesn't report.
                String commandLine = (String) ((ProcessHandle) it.next()).info().commandLine().orElse("");
                agent |= commandLine.indexOf("-agentlib:jdwp=transport=dt_socket,server=y") >= 0;
            }
            assertTrue(agent);
        } finally {
            server.shutdown();
            waitFor(running, false);
        }
    }

    public void testLaunchConfiguration() throws Exception {
        prefs.setValue("OPT_VM_ARGS", "-Dextra=1");
        ILaunchConfigurationWorkingCopy config = server.createLaunchConfiguration();
        // Reset right after building, because the configuration has already captured the value and
        // the store is shared.
        prefs.setValue("OPT_VM_ARGS", "");
        assertEquals(WebsphereConstant.STARTUP_CLASS,
                config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, ""));
        List classpath = config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, (List) null);
        // The order here is profile properties, home properties, then the jars.
        assertEquals(Arrays.asList(new String[] { PROFILE + S + "properties", HOME + S + "properties",
                HOME + S + "lib" + S + "bootstrap.jar", HOME + S + "lib" + S + "j2ee.jar", HOME + S + "lib" + S + "lmproxy.jar",
                HOME + S + "lib" + S + "urlprotocols.jar" }), classpath);
        String vmArgs = config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "");
        // The spaces on both sides make this match one whole argument mid-string, and endsWith
        // shows that the optional arguments come last.
        assertTrue(vmArgs.indexOf(" -Dserver.root=\"" + PROFILE + "\" ") > 0);
        assertTrue(vmArgs.endsWith(" -Dextra=1"));
        // Only the profile value is quoted, so the config suffix falls outside the quotes; cell,
        // node and server come from TestPlugin's preferences.
        assertEquals("com.ibm.ws.runtime.WsServer \"" + PROFILE + "\"" + S + "config cell01 node01 server1",
                config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, ""));
        assertEquals(HOME + S + "bin", config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_WORKING_DIRECTORY, ""));
    }

    public void testJspClassNames() {
        assertEquals("com.ibm._jsp.index", server.javaClassnameNameForJspPath("/pages/index.jsp"));
        assertEquals("/pages/index.jsp", server.jspPathForJavaClassname("com.ibm._jsp.index"));
        assertTrue(server.isProducedBy("com.ibm._jsp.index"));
        assertFalse(server.isProducedBy("com.example.Index"));
    }

    public void testJspClassNameEdgeCases() {
        // A path without a folder still maps, a path without .jsp gives null, and a class outside
        // com.ibm._jsp comes back unchanged.
        assertEquals("com.ibm._jsp.login", server.javaClassnameNameForJspPath("login.jsp"));
        assertNull(server.javaClassnameNameForJspPath("/a"));
        assertEquals("com.example.Index", server.jspPathForJavaClassname("com.example.Index"));
    }

    public void testDeploymentFolders() {
        prefs.setValue("PROFILE_ROOT", "C:\\was\\profiles\\default");
        // Backslashes in the profile root become '/', while the appended parts use the platform
        // separator, so on Unix the expected path mixes both.
        assertEquals("C:/was/profiles/default" + S + "installedApps" + S + "cell01", server.getExplodedDeploymentLocation(0));
        assertEquals("C:/was/profiles/default" + S + "installableApps", server.getPackagedDeploymentLocation(0));
    }

    public void testIdentityAndIcon() throws Exception {
        // The SWT display is created first so that getSmallImage can build its image.
        Display.getDefault();
        assertEquals("WebSphere 6", server.getTypeName());
        assertEquals(16, server.getSmallImage().getBounds().width);
        Element page = (Element) EclipseHost.readManifest(new File(".")).getElementsByTagName("page").item(0);
        // This must equal the id of the first page in plugin.xml, the id
        // EclipseHost.openPreferences registers the page under.
        assertEquals(page.getAttribute("id"), server.getPreferenceRoot());
    }

    private static void waitFor(File file, boolean exists) throws InterruptedException {
        // Polls every 200 ms for at most 150 tries, about 30 seconds, then asserts, so a timeout
        // fails with the file's actual state.
        for (int i = 0; i < 150 && file.exists() != exists; ++i) {
            Thread.sleep(200);
        }
        assertEquals(exists, file.exists());
    }
}
