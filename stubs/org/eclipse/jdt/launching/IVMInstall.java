package org.eclipse.jdt.launching;

import java.io.File;

/**
 * Stand-in for an installed JRE of Eclipse, which only a running IDE provides.
 */
public interface IVMInstall {

    public String getName();

    public File getInstallLocation();

    public IVMInstallType getVMInstallType();
}
