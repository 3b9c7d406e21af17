/*
 * Plugin singleton that loads its message bundle, creates and registers the Websphere6 server at
 * startup, and checks configuration. A successful check also writes three derived preferences: the
 * boot classpath, the ext dirs list and the Java library path. The launch argument tables in
 * WebsphereConstant read these preferences. Websphere6 runs this check before every start and
 * stop, so the derived values always match the latest user settings.
 */
package com.privavik.eclipse.easie.websphere6;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEPlugin;

import java.io.File;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;

public class WebsphereLauncherPlugin extends EASIEPlugin implements
        IStartup {
    
	/**
	 * Set in the constructor. Until the constructor runs, getInstance returns null, and
	 * Websphere6's static fields call getInstance().getResourceString, so Websphere6 must not be
	 * initialized before the plugin is constructed.
	 */
	private static WebsphereLauncherPlugin plugin;
    /**
     * Constructor for WebsphereLauncherPlugin.
     * 
     * @param descriptor
     */
    public WebsphereLauncherPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        // The assignment comes before the bundle lookup, so getInstance already works during the
        // rest of construction.
        WebsphereLauncherPlugin.plugin = this;
        try {
            setResourceBundle(PropertyResourceBundle.getBundle(WebsphereConstant.PROPERTY_FILENAME_ROOT));
        } catch (MissingResourceException x) {
            log("Can't find resource bundle '" + WebsphereConstant.PROPERTY_FILENAME_ROOT
                    + "'. Exception: " + x);
        }
        getPreferenceStore();
    }

    /**
     * Returns the shared instance.
     */
	public static WebsphereLauncherPlugin getInstance() {
    	return plugin;
    }

	/**
     * @see org.eclipse.core.runtime.Plugin#startup()
     */
    public void startup() throws CoreException {
        super.startup();
        // The first call creates the Websphere6 singleton and registers it with EASIECore. Later
        // calls find it already set and neither re-create nor re-register it.
        Websphere6.getDefault();
    }

    public void earlyStartup() {
        try {
            // Failures here are printed, not rethrown.
            startup();
        } catch (CoreException cx) {
            cx.printStackTrace();
        }
    }

    protected void initializeDefaultPreferences(IPreferenceStore store) {
        String JDKInstallKey = "JDK_INSTALLATION_NAME";
        // If no user defined JRE defined, take the default
        if (store.getString(JDKInstallKey).length() == 0) {
            IVMInstall defaultJRE = JavaRuntime.getDefaultVMInstall();
            store.setValue(JDKInstallKey, defaultJRE != null ? defaultJRE.getName() : "");
            savePluginPreferences();
        }
    	
    }


    /**
     * Returns a message describing the missing configuration, or null when configured.
     * On success the derived path preferences are rebuilt.
     */
    public String isConfigured() {
    	String webSphereHome = getPreferenceStore().getString(WebsphereConstant.WEBSPHERE_HOME_KEY);
    	// The home directory is checked before the inherited checks, so its prompt is the message
    	// returned when both are missing.
    	if (webSphereHome == null || webSphereHome.length() == 0 || !new File(webSphereHome).isDirectory()) {
            return getResourceString(WebsphereConstant.WEBSPHERE_HOME_PROMPT_KEY);
        }
        
        String missingConf = super.isConfigured();
        if (missingConf != null) {
            return missingConf;
        }
        // These builders run only after every check has passed, and on every successful call, so
        // the derived values follow the current settings.
        buildExternalLibraryPath();
        buildBootClasspath();
        buildJavaLibraryPath();
        
        return null;
    }

    private void buildJavaLibraryPath () {
    	IPreferenceStore prefs = getPreferenceStore();
		StringBuffer sb = new StringBuffer(128);
		// The whole path is wrapped in one pair of quotes. Example: JDK at /opt/jdk and home
		// /opt/was on Unix give "/opt/jdk/bin:/opt/was/bin".
		sb.append('\"');
		sb.append(JavaVMUtility
				.getVMInstallLocation(prefs.getString("JDK_INSTALLATION_NAME"))
				.getAbsolutePath());
		sb.append(File.separator).append("bin");
		sb.append(File.pathSeparator);
		sb.append(prefs.getString(WebsphereConstant.WEBSPHERE_HOME_KEY));
		sb.append(File.separator).append("bin");

		String optLibraryPath = prefs.getString("OPT_LIBRARYPATH1");
		
		// A value that is only blanks is skipped. Quotes inside the converted value are removed,
		// so the combined path keeps a single pair of surrounding quotes.
		if (optLibraryPath != null && optLibraryPath.trim().length() > 0) {
			ParameterizedArgument pas[] = new ParameterizedArgument[] { 
					new ParameterizedArgument(null, "OPT_LIBRARYPATH1", 1, true)
			};
			String args[] = ParameterizedArgument.convertToStringArray(pas, prefs);
			for(int i=0; i<args.length; ++i) {
				sb.append(File.pathSeparator);
				sb.append(args[i].replaceAll("\"", ""));
			}
		}
		sb.append('\"');
		prefs.setValue("LIBRARY_PATH", sb.toString());
    }
    
    private void buildBootClasspath() {
		String webSphereHome = getPreferenceStore().getString(WebsphereConstant.WEBSPHERE_HOME_KEY);
		StringBuffer sb = new StringBuffer(256);
		// Example: home /opt/was on Unix gives
		// "/opt/was/java/jre/lib/ext/ibmorb.jar:/opt/was/java/jre/lib/ext/ibmext.jar", with the
		// quotes, for the -Xbootclasspath/p: argument.
		sb.append('\"');
		// prepend ${WEBSPHERE_HOME}${FILE_DELIM}java${FILE_DELIM}jre${FILE_DELIM}lib${FILE_DELIM}ext${FILE_DELIM}ibmorb.jar${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}java${FILE_DELIM}jre${FILE_DELIM}lib${FILE_DELIM}ext${FILE_DELIM}ibmext.jar
		sb.append(webSphereHome + File.separator + "java" + File.separator + "jre" + File.separator + "lib" + File.separator + "ext" + File.separator + "ibmorb.jar");
		sb.append(File.pathSeparator);
		sb.append(webSphereHome + File.separator + "java" + File.separator + "jre" + File.separator + "lib" + File.separator + "ext" + File.separator + "ibmext.jar");
		sb.append('\"');
		getPreferenceStore().setValue(WebsphereConstant.BOOT_CLASSPATH_KEY, sb.toString());
     }
    
    private void buildExternalLibraryPath() {
    	IPreferenceStore store = getPreferenceStore();
    	String javaHome = JavaVMUtility.getVMInstallLocation(store.getString("JDK_INSTALLATION_NAME")).getAbsolutePath();
    	String webSphereHome = getPreferenceStore().getString(WebsphereConstant.WEBSPHERE_HOME_KEY);
    	String profileDir = getPreferenceStore().getString(WebsphereConstant.PROFILE_ROOT_KEY);
    	StringBuffer sb = new StringBuffer(256);

    	// ${JDK_INSTALLATION}${FILE_DELIM}lib${PATH_SEPARATOR}${PROFILE_ROOT}${FILE_DELIM}classes${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}bin${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}classes${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}lib${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}installedChannels${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}lib${FILE_DELIM}ext${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}web${FILE_DELIM}help${PATH_SEPARATOR}${WEBSPHERE_HOME}${FILE_DELIM}deploytool${FILE_DELIM}itp${FILE_DELIM}plugins${FILE_DELIM}com.ibm.etools.ejbdeploy${FILE_DELIM}runtime
    	sb.append('\"');
    	// Nine directories are joined in this fixed order, JDK lib first and then profile classes,
    	// followed by the install's directories. Like the other builders, the result is wrapped in
    	// one pair of quotes.
    	sb.append(javaHome + File.separator + "lib");
    	sb.append(File.pathSeparator);
    	sb.append(profileDir + File.separator + "classes");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "bin");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "classes");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "lib");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "installedChannels");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "lib" + File.separator + "ext");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "web" + File.separator + "help");
    	sb.append(File.pathSeparator);
    	sb.append(webSphereHome + File.separator + "deploytool" + File.separator + "itp" + File.separator + "plugins" + File.separator + "com.ibm.etools.ejbdeploy" + File.separator + "runtime");
    	sb.append('\"');
    	getPreferenceStore().setValue(WebsphereConstant.EXTERNAL_DIRS_KEY, sb.toString());
    }
}
