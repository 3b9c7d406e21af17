package org.eclipse.jdt.launching;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.internal.launching.StandardVMType;

/**
 * Stand-in for the installed-JRE registry of Eclipse, which only a running IDE provides. The
 * installed JREs are the folders that the system property eclipse.jres lists, the first being
 * the default, and the running JVM.
 */
public class JavaRuntime {
    private static IVMInstallType standardType = new StandardVMType();

    public static IVMInstallType[] getVMInstallTypes() {
        return new IVMInstallType[] { standardType };
    }

    public static IVMInstallType getVMInstallType(String id) {
        return standardType.getId().equals(id) ? standardType : null;
    }

    public static IVMInstall getDefaultVMInstall() {
        return standardType.getVMInstalls()[0];
    }

    public static IRuntimeClasspathEntry newArchiveRuntimeClasspathEntry(final IPath path) {
        return new IRuntimeClasspathEntry() {
            public String getMemento() {
                return path.toOSString();
            }
        };
    }
}
