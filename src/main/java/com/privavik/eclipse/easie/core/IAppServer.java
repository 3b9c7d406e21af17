/*
 * The contract the framework drives for one application server. ServerRegistry keys each server by
 * getId and reads isEnabled when the server is added. EclipseHost calls start, start(true) or
 * shutdown on each enabled server and prints getName with the message of any
 * PrivavikCoreException.
 */
package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.PrivavikCoreException;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.graphics.Image;

/**
 * An application server, as the framework calls it.
 */
public interface IAppServer {

    public void start() throws PrivavikCoreException;

    public void start(boolean isDebug) throws PrivavikCoreException;

    public void shutdown();

    public boolean isConfigured();

    /**
     * ServerRegistry reads this only in addServer; later changes go through setServerEnablement
     * instead.
     */
    public boolean isEnabled();

    public void validateConfiguration() throws PrivavikCoreException;

    public String getTypeName();

    public String javaClassnameNameForJspPath(String jspPath);

    public boolean isProducedBy(String className);

    public String jspPathForJavaClassname(String className);

    public String getExplodedDeploymentLocation(int model);

    public String getPackagedDeploymentLocation(int model);

    public boolean isSupportedModel(int model);

    /**
     * Key in ServerRegistry's map, so a second server with the same id replaces the first for
     * getServer.
     */
    public String getId();

    public String getName();

    public boolean useSuffixOnExplodedDirs();

    public Image getSmallImage();

    public String getExplodedRootContextDirName();

    public String getPreferenceRoot();

    public String getValidationMessage();

    public ILaunchConfigurationWorkingCopy createLaunchConfiguration() throws PrivavikCoreException;
}
