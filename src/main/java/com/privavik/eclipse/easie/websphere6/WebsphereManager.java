/*
 * Builds Java application launch configurations that start and stop WebSphere, and launches them.
 * Every configuration is filled from the plug-in's preference store at build time: the JRE named
 * by JDK_INSTALLATION_NAME, a classpath of archive entries, and VM, program and working-directory
 * arguments rendered from ParameterizedArgument templates. start and stop both go through the same
 * private builder and differ only in the main class and the templates they pass. Later preference
 * changes don't reach a configuration that was already built.
 */
package com.privavik.eclipse.easie.websphere6;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Builds the Java application launch configurations that start and stop WebSphere from the
 * plug-in's preferences and the argument templates of WebsphereConstant.
 */
public class WebsphereManager {

    /**
     * isDebug only picks the launch mode; the configuration's contents are the same either way.
     */
    public void start(String id, boolean isDebug) throws CoreException {
        createLaunchConfiguration(id, id, isDebug).launch(
                isDebug ? ILaunchManager.DEBUG_MODE : ILaunchManager.RUN_MODE, null);
    }

    /**
     * The shutdown configuration is named after the id and always launched in run mode, even when
     * the server was started for debugging.
     */
    public void stop(String id) throws CoreException {
        createLaunchConfiguration(id, WebsphereConstant.SHUTDOWN_CLASS, WebsphereConstant.SHUTDOWN_CLASSPATH,
                WebsphereConstant.SHUTDOWN_VM_ARGS, WebsphereConstant.SHUTDOWN_PROGRAM_ARGS,
                WebsphereConstant.SHUTDOWN_DIRECTORY_ARG).launch(ILaunchManager.RUN_MODE, null);
    }

    /**
     * Returns the working copy unlaunched and unsaved, so callers can inspect or change its
     * attributes first.
     */
    public ILaunchConfigurationWorkingCopy createLaunchConfiguration(String id, String name, boolean isDebug)
            throws CoreException {
        return createLaunchConfiguration(name, WebsphereConstant.STARTUP_CLASS, WebsphereConstant.STARTUP_CLASSPATH,
                WebsphereConstant.STARTUP_VM_ARGS, WebsphereConstant.STARTUP_PROGRAM_ARGS,
                WebsphereConstant.STARTUP_DIRECTORY_ARG);
    }

    private ILaunchConfigurationWorkingCopy createLaunchConfiguration(String name, String mainType,
            ParameterizedArgument[] classpath, ParameterizedArgument[] vmArgs, ParameterizedArgument[] programArgs,
            ParameterizedArgument directoryArg) throws CoreException {
        IPreferenceStore prefs = WebsphereLauncherPlugin.getInstance().getPreferenceStore();
        ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager()
                .getLaunchConfigurationType(IJavaLaunchConfigurationConstants.ID_JAVA_APPLICATION);
        // A null container makes this a local configuration, kept in workspace metadata rather
        // than in a project.
        ILaunchConfigurationWorkingCopy config = type.newInstance(null, name);

        IVMInstall jre = JavaVMUtility.getVMInstall(prefs.getString("JDK_INSTALLATION_NAME"));
        // Setting both the name and the install type id makes the launch use this JRE rather than
        // the workspace default.
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_INSTALL_NAME, jre.getName());
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_INSTALL_TYPE, jre.getVMInstallType().getId());
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, mainType);

        // Empty-preference entries are already dropped here.
        String[] entries = ParameterizedArgument.convertToStringArray(classpath, prefs);
        List mementos = new ArrayList();
        for (int i = 0; i < entries.length; ++i) {
            // Quotes added by templates with quoting on are stripped, because a Path is a file
            // location, not a command-line word; for example "/opt/was"/lib becomes /opt/was/lib.
            // Each entry is stored as its memento string, the form that ATTR_CLASSPATH holds.
            mementos.add(JavaRuntime.newArchiveRuntimeClasspathEntry(new Path(entries[i].replaceAll("\"", "")))
                    .getMemento());
        }
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, mementos);
        // While this flag is true, Eclipse computes the classpath itself and ignores the explicit
        // list above.
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);

        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, join(vmArgs, prefs));
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, join(programArgs, prefs));
        // Wrapped in a one-element array so it goes through join, and an empty preference gives ""
        // instead of null.
        config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_WORKING_DIRECTORY,
                join(new ParameterizedArgument[] { directoryArg }, prefs));
        return config;
    }

    /**
     * Eclipse takes the arguments as one string, separated by spaces.
     */
    private String join(ParameterizedArgument[] args, IPreferenceStore prefs) {
        // Arguments whose preference is empty are dropped first, so no doubled spaces appear: with
        // "-Xa", an empty one and "-Xb", the result is "-Xa -Xb", and with none it is "".
        String[] strings = ParameterizedArgument.convertToStringArray(args, prefs);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strings.length; ++i) {
            // A space goes only between entries, never before the first or after the last.
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(strings[i]);
        }
        return sb.toString();
    }
}
