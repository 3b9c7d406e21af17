/*
 * String helpers for paths. The first turns every backslash into '/', so C:\was becomes C:/was.
 * The second resolves a JRE name to its absolute install folder and throws when no JRE has that
 * name.
 */
package com.privavik.eclipse.core.util;

import com.privavik.eclipse.core.JavaVMUtility;

import java.io.File;

public class Util {

    public static String flipPathSeparatorsForward(String path) {
        return path.replace('\\', '/');
    }

    /**
     * The install folder of the installed JRE of that name.
     */
    public static String getJavaVMLocation(String jreName) throws Exception {
        File location = JavaVMUtility.getVMInstallLocation(jreName);
        if (location == null) {
            throw new Exception("No JRE named '" + jreName + "' is installed.");
        }
        return location.getAbsolutePath();
    }
}
