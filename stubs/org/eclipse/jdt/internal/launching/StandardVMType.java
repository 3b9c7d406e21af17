package org.eclipse.jdt.internal.launching;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;

/**
 * Stand-in for the standard JRE type of Eclipse, which only a running IDE provides. Each JRE is
 * named after its folder.
 */
public class StandardVMType implements IVMInstallType {
    private List installs = new ArrayList();

    public StandardVMType() {
        // Installs come only from this property and java.home, named by folder, whereas Eclipse
        // keeps user-defined JREs in its preferences.
        StringTokenizer folders = new StringTokenizer(System.getProperty("eclipse.jres", ""), File.pathSeparator);
        while (folders.hasMoreTokens()) {
            addVMInstall(new File(folders.nextToken()).getAbsoluteFile());
        }
        addVMInstall(new File(System.getProperty("java.home")));
    }

    private void addVMInstall(final File folder) {
        installs.add(new IVMInstall() {
            public String getName() {
                return folder.getName();
            }

            public File getInstallLocation() {
                return folder;
            }

            public IVMInstallType getVMInstallType() {
                return StandardVMType.this;
            }
        });
    }

    public IVMInstall findVMInstallByName(String name) {
        for (int i = 0; i < installs.size(); ++i) {
            IVMInstall install = (IVMInstall) installs.get(i);
            if (install.getName().equals(name)) {
                return install;
            }
        }
        return null;
    }

    public IVMInstall[] getVMInstalls() {
        return (IVMInstall[]) installs.toArray(new IVMInstall[installs.size()]);
    }

    public String getId() {
        return "org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType";
    }
}
