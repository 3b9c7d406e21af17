package org.eclipse.jdt.launching;

/**
 * Stand-in for a kind of installed JRE of Eclipse, which only a running IDE provides.
 */
public interface IVMInstallType {

    public IVMInstall findVMInstallByName(String name);

    public IVMInstall[] getVMInstalls();

    public String getId();
}
