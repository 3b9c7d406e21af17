package com.privavik.eclipse.easie.websphere6;

import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class Websphere6 implements IAppServer {
    /**
     * These static fields call WebsphereLauncherPlugin.getInstance() when the class loads. The
     * plugin constructor must already have run, or loading this class fails with a
     * NullPointerException in the static initializer.
     */
    private static String TYPE_NAME = WebsphereLauncherPlugin.getInstance().getResourceString("Websphere6_server_typename"); 
    private static String JSP_PACKAGE_PREFIX = "com.ibm._jsp.";
    private static String DEFAULT_INST_ID = WebsphereLauncherPlugin.getInstance().getResourceString("Websphere6_server_defaultinstanceid");
    private static String DEFAULT_INST_NAME = WebsphereLauncherPlugin.getInstance().getResourceString("Websphere6_server_defaultinstancename");
    private static Websphere6 defaultInstance;
    private WebsphereLauncherPlugin plugin;
    private HashMap javaToJspName;
    private IPreferenceStore prefs;
    private Image smallImage;
    
    /**
     * The shared instance.
     */
    public static Websphere6 getDefault () {
    	// The instance is created and registered with EASIECore only on the first call. Later
    	// calls return the same object and do not register it again.
    	if (defaultInstance == null) {
    		defaultInstance = new Websphere6(WebsphereLauncherPlugin.getInstance()); 
    		EASIECore.getDefault().registerServer(defaultInstance);
    	}
    	return defaultInstance;
    }
	
	public Websphere6(WebsphereLauncherPlugin plugin) {
		this.plugin = WebsphereLauncherPlugin.getInstance();
		prefs = plugin.getPreferenceStore();
		// Filled by javaClassnameNameForJspPath and read by jspPathForJavaClassname; it only
		// grows.
		javaToJspName = new HashMap();
	}
	
	public void start() throws PrivavikCoreException {
		// Same debug preference that createLaunchConfiguration reads.
		start(prefs.getBoolean("START_IS_DEBUG"));
	}

	public void start(boolean isDebug) throws PrivavikCoreException {
        try {
        	// Validation runs first so missing settings are reported before a manager is built. It
        	// also rebuilds the derived path preferences the launch arguments read. Any failure
        	// reaches the caller as a PrivavikCoreException.
        	validateConfiguration();
            WebsphereManager manager = new WebsphereManager();
            manager.start(getId(), isDebug);
        } catch (Exception ex) {
        	throw new PrivavikCoreException(ex);
        }
	} 

	/**
	 * Never throws. Failures are logged and shown in an error dialog with no parent shell.
	 */
	public void shutdown() {
        try {
        	validateConfiguration();
            WebsphereManager manager = new WebsphereManager();
            manager.stop(getId());
            
        } catch (Exception ex) {
            plugin.log("Error stopping WebSphere: " + ex.getMessage());
            MessageDialog.openError(null, WebsphereLauncherPlugin.getInstance().getResourceString("Websphere6_dialg_errorstopping_title"), ex.getMessage());
        }
	}
	
	/**
	 * Calling this has the same side effect as validateConfiguration: on success the derived path
	 * preferences are rewritten.
	 */
	public boolean isConfigured() {
		try {
			validateConfiguration();
			return true;
		} catch (PrivavikCoreException e) {
			return false;
		}
	}
	
	public boolean isEnabled() {
		 return plugin.getPreferenceStore().getBoolean("SERVER_ENABLEMENT");
	}
	
	public void validateConfiguration() throws PrivavikCoreException {
        // Null means configured; otherwise the string is the message for the user.
        String missingConf = plugin.isConfigured();
        if (missingConf != null) {
            throw new PrivavikCoreException(missingConf);
        }
	}

    private String getProfileDirectoryPathString() {
        return Util.flipPathSeparatorsForward(prefs.getString(WebsphereConstant.PROFILE_ROOT_KEY));
    }

    /**
     * Accessor for the path of the chosen JDK Installation.
     */
    public String getJDKPathString() throws Exception {
    	return Util.flipPathSeparatorsForward(Util.getJavaVMLocation(prefs.getString("JDK_INSTALLATION_NAME")));
    }

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getTypeName()
	 */
	public String getTypeName() {
		return TYPE_NAME;
	}
	
	/**
	 * Provide definition for method to map a JSP path to the name
	 * of the class which will represent it within the server. 
	 * @param jspPath Full Path for JSP relative to the application root. 
	 */
	public String javaClassnameNameForJspPath(String jspPath) {
		try {
			int offset = jspPath.lastIndexOf('/');
			// Drops the directory and the last four characters, which assumes a ".jsp"-style
			// suffix. For "/pages/index.jsp": offset 6, substring(7, 12) is "index", giving
			// "com.ibm._jsp.index". With no '/' the offset is -1 and the name starts at 0. A path
			// too short throws, and null is returned.
			String className = JSP_PACKAGE_PREFIX + jspPath.substring(offset+1, jspPath.length()-4);
			// JSPs with the same file name in different folders get the same class name, and the
			// last one recorded wins here.
			javaToJspName.put(className, jspPath);
			return className;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Provide definition for method to determine if a java class 
	 * name was produced by the JSP parsing operation. 
	 */
	public boolean isProducedBy(String className) {
		return className.startsWith(JSP_PACKAGE_PREFIX);
	}

	/**
	 * Provide a definition for the operation inverse to <code>javaClassnameNameForJspPath</code>. 
	 * Note that in this case, we index a Map with the fully qualified path of the class, 
	 * which should be identical to the name of the JSP source for purposes of the EASIE
	 * algorithm. This java class does not need to actually exists in this implementation. 
	 */
	public String jspPathForJavaClassname(String className) {
		String jspPath = (String) javaToJspName.get(className);
		// Names never produced by javaClassnameNameForJspPath come back unchanged.
		return (jspPath != null) ? jspPath : className;
	}

	/**
	 * Provide a definition the location to which the application should be exploded. In the case
	 * this is ${PROFILE_ROOT}/installedApps/${CELLNAME}.
	 */
	public String getExplodedDeploymentLocation(int model) {
		// The model is ignored. The result is profile root, installedApps, then the cell name,
		// joined with File.separator.
		StringBuffer buff = new StringBuffer();
		buff.append(getProfileDirectoryPathString()).append(File.separator);
		buff.append("installedApps").append(File.separator);
		buff.append(prefs.getString(WebsphereConstant.CELLNAME_KEY));
		return buff.toString();
	}

	/**
	 * Provide a definition the location to which the packaged application should be deployed. In the case
	 * this is ${PROFILE_ROOT}/installableApps.
	 */
	public String getPackagedDeploymentLocation(int model) {
		StringBuffer buff = new StringBuffer();
		buff.append(getProfileDirectoryPathString()).append(File.separator);
		buff.append("installableApps");
		return buff.toString();
	}

	/**
	 * All deployment models are supported.
	 */
	public boolean isSupportedModel(int model) {
		return true;
	}

	private Websphere6() {
		 
	}
	
	public String getId() {
		return DEFAULT_INST_ID;
	}
	
	public String getName() {
		return DEFAULT_INST_NAME;
	}
	
	public boolean useSuffixOnExplodedDirs() {
		return true;
	}

	public Image getSmallImage() {
		// The image is built once and cached. After a MalformedURLException null is returned and
		// the next call tries again.
		if (smallImage != null)
			return smallImage;

		try {
			URL installURL = WebsphereLauncherPlugin.getInstance().getDescriptor().getInstallURL();
			URL url = new URL(installURL, "icons/websphere_logo.gif");
			if (url != null)
				smallImage = ImageDescriptor.createFromURL(url).createImage();
			else
				smallImage = null;
		} catch (MalformedURLException e) {
			WebsphereLauncherPlugin.getInstance().log("Error initializing default image descriptor." + e);
			return null; 
		}

		return smallImage;
	}
	
	public String getExplodedRootContextDirName() {
		return "DefaultApplication.ear";
	}
	
	public String getPreferenceRoot() {
		return "com.privavik.eclipse.easie.websphere6.preferencepage";
	}
	
	/**
	 * Null when configured, else the validation message. Like isConfigured, this rewrites the
	 * derived path preferences on success.
	 */
	public String getValidationMessage() {
		try {
			validateConfiguration();
		} catch (PrivavikCoreException e) {
			return e.getMessage();
		}
		return null;
	}
	
	public ILaunchConfigurationWorkingCopy createLaunchConfiguration() throws PrivavikCoreException {
		try {
	        WebsphereManager manager = new WebsphereManager();
			// Uses the same debug flag as start().
			return manager.createLaunchConfiguration(getId(), getName(), prefs.getBoolean("START_IS_DEBUG"));
        } catch (Exception ex) {
        	throw new PrivavikCoreException(ex);
        }
	}
}
