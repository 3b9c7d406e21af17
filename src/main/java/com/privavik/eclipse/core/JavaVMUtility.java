/*
 * Finds an installed JRE by name by asking each VM install type that Eclipse's JavaRuntime
 * reports, in that order, and returns the first match. The location helper builds on that lookup,
 * and both give null when no type knows the name.
 */
package com.privavik.eclipse.core;

import java.io.File;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;

public class JavaVMUtility {

    /**
     * The installed JRE of that name, or null when there is none.
     */
    public static IVMInstall getVMInstall(String jreName) {
        IVMInstallType[] types = JavaRuntime.getVMInstallTypes();
        for (int i = 0; i < types.length; ++i) {
            IVMInstall install = types[i].findVMInstallByName(jreName);
            if (install != null) {
                return install;
            }
        }
        return null;
    }

    public static File getVMInstallLocation(String jreName) {
        IVMInstall install = getVMInstall(jreName);
        return install != null ? install.getInstallLocation() : null;
    }
}
