/*
 * Holds the fixed names and argument tables the launcher uses to start and stop the server. Most
 * string keys name preferences in the plugin's preference store, and each argument table pairs
 * literal text with such a key, or with none. The tables are turned into strings by
 * ParameterizedArgument against that store, as WebsphereLauncherPlugin does for the optional
 * library path. Several keys the tables read (BOOT_CLASSPATH, EXTERNAL_DIRS, LIBRARY_PATH) are
 * only written by WebsphereLauncherPlugin.isConfigured, so a successful configuration check has to
 * come before a launch.
 */
package com.privavik.eclipse.easie.websphere6;

import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEConstant;

import java.io.File;

public interface WebsphereConstant extends EASIEConstant {
    /**
     * Base name of the resource bundle the plugin constructor loads with
     * PropertyResourceBundle.getBundle; if it is missing, the constructor logs the failure and
     * carries on.
     */
    public static final String PROPERTY_FILENAME_ROOT = "com.privavik.eclipse.easie.websphere6.configuration";
    /**
     * Startup and shutdown use the same main class; the first entry of STARTUP_PROGRAM_ARGS or
     * SHUTDOWN_PROGRAM_ARGS decides which runtime class it runs.
     */
    public static final String STARTUP_CLASS = "com.ibm.ws.bootstrap.WSLauncher";
    public static final String SHUTDOWN_CLASS = "com.ibm.ws.bootstrap.WSLauncher";

    /**
     * WEBSPHERE_HOME must name an existing directory or isConfigured fails. Websphere6 builds its
     * deployment paths from PROFILE_ROOT and CELLNAME.
     */
    public static final String WEBSPHERE_HOME_KEY = "WEBSPHERE_HOME";
    public static final String OUTPUT_ENCODING_KEY = "OUTPUT_ENCODING";
    public static final String PROFILE_ROOT_KEY = "PROFILE_ROOT";
    public static final String EXTERNAL_DIRS_KEY = "EXTERNAL_DIRS";
    /**
     * BOOT_CLASSPATH and EXTERNAL_DIRS are not entered by the user: isConfigured overwrites them
     * each time it succeeds.
     */
    public static final String BOOT_CLASSPATH_KEY = "BOOT_CLASSPATH";
    public static final String DB2J_SYSTEM_HOME_KEY = "DB2J_SYSTEM_HOME";         
    public static final String ITP_LOCATION_KEY = "ITP_LOCATION";                 
    public static final String SECURITY_CONFIG_KEY = "SECURITY_CONFIG";           
    public static final String SECURITY_POLICY_KEY = "SECURITY_POLICY";           
    public static final String NODENAME_KEY = "NODENAME";           
    public static final String CELLNAME_KEY = "CELLNAME";           
    public static final String SERVERNAME_KEY = "SERVERNAME";           
    public static final String DEBUG_KEY = "DEBUG";           
    
    /**
     * These are resource bundle keys, not preference keys. The WEBSPHERE_HOME prompt text is what
     * isConfigured returns as its message when the home directory is unset or not a directory.
     */
    public static final String WEBSPHERE_HOME_PROMPT_KEY = "prompt.webspherehome";
    public static final String OUTPUT_ENCODING_PROMPT_KEY = "prompt.outputencoding";
    public static final String SERVERNAME_PROMPT_KEY = "prompt.servername";
    public static final String NODENAME_PROMPT_KEY = "prompt.nodename";
    public static final String CELLNAME_PROMPT_KEY = "prompt.cellname";
    public static final String PROFILE_ROOT_PROMPT_KEY = "prompt.profileroot";
    public static final String DB2J_SYSTEM_HOME_PROMPT_KEY = "prompt.db2jsystemhome";
    public static final String ITP_LOCATION_PROMPT_KEY = "prompt.itplocation";
    public static final String SECURITY_CONFIG_PROMPT_KEY = "prompt.securityconfig";
    public static final String SECURITY_POLICY_PROMPT_KEY = "prompt.securitypolicy";
    public static final String DEBUG_PROMPT_KEY = "prompt.debug";
    public static final String JDK_HOME_PROMPT_KEY = "prompt.jdkhome";
    public static final String OPTIONAL_VM_ARGS_PROMPT_KEY = "prompt.optvmargs";
    public static final String OPTIONAL_PROGRAM_ARGS_PROMPT_KEY = "prompt.optprogramargs";

    /**
     * The first and last entries are keyed to the optional PREPEND_CLASSPATH1 and OPT_CLASSPATH1
     * preferences, so user entries sit before and after the fixed profile and install entries. The
     * order of the array is the order of the classpath.
     */
    public final static ParameterizedArgument[] STARTUP_CLASSPATH = new ParameterizedArgument[] { 
							    	new ParameterizedArgument(null, "PREPEND_CLASSPATH1", 1, true),
									new ParameterizedArgument(File.separator + "properties",        "PROFILE_ROOT", 1, true),
									new ParameterizedArgument(File.separator + "properties",        "WEBSPHERE_HOME",  1, true),
									new ParameterizedArgument(File.separator + "lib" + File.separator + "bootstrap.jar", "WEBSPHERE_HOME",  1, true),
									new ParameterizedArgument(File.separator + "lib" + File.separator + "j2ee.jar",      "WEBSPHERE_HOME",   1, true),
									new ParameterizedArgument(File.separator + "lib" + File.separator + "lmproxy.jar",   "WEBSPHERE_HOME",  1, true),
									new ParameterizedArgument(File.separator + "lib" + File.separator + "urlprotocols.jar", "WEBSPHERE_HOME",       1, true),
									new ParameterizedArgument(null, "OPT_CLASSPATH1", 1, true)
    };

    /**
     * The boot classpath, ext dirs and library path entries read preferences computed by
     * isConfigured, so these arguments are only complete after that check has succeeded.
     * OPT_VM_ARGS comes last, after every fixed argument.
     */
    public final static ParameterizedArgument[] STARTUP_VM_ARGS = new ParameterizedArgument[] { 
									new ParameterizedArgument("-Xbootclasspath/p:", BOOT_CLASSPATH_KEY, 0),
									new ParameterizedArgument("-Xquickstart", null, 0),
									new ParameterizedArgument("-Xverify:none", null, 0),
									new ParameterizedArgument("-Dserver.root=", PROFILE_ROOT_KEY, 0, true),
									new ParameterizedArgument("-Ddb2j.system.home=", DB2J_SYSTEM_HOME_KEY, 0, true),
									new ParameterizedArgument("-Djava.util.logging.configureByServer=true", null, 0),
									new ParameterizedArgument("-Djava.util.logging.manager=com.ibm.ws.bootstrap.WsLogManager", null, 0),
									new ParameterizedArgument("-Dibm.websphere.preload.classes=true", null, 0),
									new ParameterizedArgument("-Duser.install.root=", PROFILE_ROOT_KEY, 0, true),
	    							new ParameterizedArgument("-Dcom.ibm.itp.location=", ITP_LOCATION_KEY, 0, true),
									new ParameterizedArgument("-Dwas.install.root=", WEBSPHERE_HOME_KEY, 0, true),
									new ParameterizedArgument("-Djava.security.auth.login.config=", SECURITY_CONFIG_KEY, 0, true),
									new ParameterizedArgument("-Djava.security.policy=", SECURITY_POLICY_KEY, 0, true),
									new ParameterizedArgument("-Dws.ext.dirs=", EXTERNAL_DIRS_KEY, 0),
									new ParameterizedArgument("-Djava.library.path=", "LIBRARY_PATH", 0),
									new ParameterizedArgument("-Dwas.debug.mode=", DEBUG_KEY, 0),
									new ParameterizedArgument("-Dws.output.encoding=", OUTPUT_ENCODING_KEY, 0),
									new ParameterizedArgument( null, "OPT_VM_ARGS", 0)
    };

    /**
     * The runtime main class comes first, followed by the profile config directory and then cell,
     * node and server names. The names come from the same preferences Websphere6 uses for the
     * exploded deployment location.
     */
    public final static ParameterizedArgument[] STARTUP_PROGRAM_ARGS = new ParameterizedArgument[] {
									new ParameterizedArgument("com.ibm.ws.runtime.WsServer", null, 0),
									new ParameterizedArgument(File.separator + "config", PROFILE_ROOT_KEY, 1, true), 
									new ParameterizedArgument(null, CELLNAME_KEY, 0), 
									new ParameterizedArgument(null, NODENAME_KEY, 0), 
									new ParameterizedArgument(null, SERVERNAME_KEY, 0),
									new ParameterizedArgument(null, "OPT_PROGRAM_ARGS", 0), 
	};
    
    public final static ParameterizedArgument STARTUP_DIRECTORY_ARG = new ParameterizedArgument(File.separator + "bin", WEBSPHERE_HOME_KEY, 1); 

    /**
     * This is the same array object as STARTUP_CLASSPATH, not a copy, so a change to an element
     * affects both startup and shutdown.
     */
    public final static ParameterizedArgument[] SHUTDOWN_CLASSPATH = STARTUP_CLASSPATH;       
    /**
     * This list differs from STARTUP_VM_ARGS: it has no -Xquickstart, -Xverify:none or OPT_VM_ARGS
     * entries, and DEBUG feeds -Dws.ext.debug= instead of -Dwas.debug.mode=.
     */
    public final static ParameterizedArgument[] SHUTDOWN_VM_ARGS = new ParameterizedArgument[] { 
									new ParameterizedArgument("-Xbootclasspath/p:", WebsphereConstant.BOOT_CLASSPATH_KEY, 0),
									new ParameterizedArgument("-Dserver.root=", WebsphereConstant.PROFILE_ROOT_KEY, 0, true),
									new ParameterizedArgument("-Ddb2j.system.home=", WebsphereConstant.DB2J_SYSTEM_HOME_KEY, 0, true),
									new ParameterizedArgument("-Djava.util.logging.configureByServer=true", null, 0),
									new ParameterizedArgument("-Djava.util.logging.manager=com.ibm.ws.bootstrap.WsLogManager", null, 0),
									new ParameterizedArgument("-Dibm.websphere.preload.classes=true", null, 0),
									new ParameterizedArgument("-Duser.install.root=", WebsphereConstant.PROFILE_ROOT_KEY, 0, true),
	    							new ParameterizedArgument("-Dcom.ibm.itp.location=", WebsphereConstant.ITP_LOCATION_KEY, 0, true),
									new ParameterizedArgument("-Dwas.install.root=", WebsphereConstant.WEBSPHERE_HOME_KEY, 0, true),
									new ParameterizedArgument("-Djava.security.auth.login.config=", WebsphereConstant.SECURITY_CONFIG_KEY, 0, true),
									new ParameterizedArgument("-Djava.security.policy=", WebsphereConstant.SECURITY_POLICY_KEY, 0, true),
									new ParameterizedArgument("-Dws.ext.dirs=", WebsphereConstant.EXTERNAL_DIRS_KEY, 0),
									new ParameterizedArgument("-Djava.library.path=", "LIBRARY_PATH", 0),
									new ParameterizedArgument("-Dws.ext.debug=", WebsphereConstant.DEBUG_KEY, 0),
									new ParameterizedArgument("-Dws.output.encoding=", WebsphereConstant.OUTPUT_ENCODING_KEY, 0),
    };
        
    /**
     * Same layout as STARTUP_PROGRAM_ARGS, but it runs the stop tool and ends with the
     * SHUTDOWN_ARGS preference in place of OPT_PROGRAM_ARGS.
     */
    public final static ParameterizedArgument[] SHUTDOWN_PROGRAM_ARGS = new ParameterizedArgument[] {
									new ParameterizedArgument("com.ibm.ws.management.tools.WsServerStop", null, 0),
									new ParameterizedArgument(File.separator + "config", WebsphereConstant.PROFILE_ROOT_KEY, 1, true), 
									new ParameterizedArgument(null,  WebsphereConstant.CELLNAME_KEY, 0), 
									new ParameterizedArgument(null, WebsphereConstant.NODENAME_KEY, 0), 
									new ParameterizedArgument(null, WebsphereConstant.SERVERNAME_KEY, 0),
									new ParameterizedArgument(null, "SHUTDOWN_ARGS", 1), 
	};
    
    /**
     * Shares the startup working-directory argument object, so both launches run from the
     * install's bin directory.
     */
    public final static ParameterizedArgument SHUTDOWN_DIRECTORY_ARG = STARTUP_DIRECTORY_ARG; 
}
