/*
 * Keeps attributes in a plain in-memory map and runs the JVM as a child process; the progress
 * monitor is ignored, unlike Eclipse, which reports launch progress to it.
 */
package org.eclipse.debug.internal.core;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Stand-in for a Java application launch configuration of Eclipse, which only a running IDE
 * provides. Launching starts the JRE's bin/java with the VM arguments, the classpath, the main type
 * and the program arguments in the working directory, its output on this console; in debug mode a
 * JDWP agent listens on a free port of localhost.
 */
public class LaunchConfiguration implements ILaunchConfigurationWorkingCopy {
    private ILaunchManager manager;
    private Map attributes = new HashMap();

    public LaunchConfiguration(ILaunchManager manager) {
        this.manager = manager;
    }

    public void setAttribute(String attributeName, String value) {
        // A null value is stored as a mapping, so getAttribute then returns null, not the default;
        // Eclipse removes the attribute when set to null.
        attributes.put(attributeName, value);
    }

    public void setAttribute(String attributeName, List value) {
        attributes.put(attributeName, value);
    }

    public void setAttribute(String attributeName, boolean value) {
        attributes.put(attributeName, Boolean.valueOf(value));
    }

    public String getAttribute(String attributeName, String defaultValue) {
        // A stored value of another type fails here with ClassCastException, where Eclipse throws
        // CoreException.
        return attributes.containsKey(attributeName) ? (String) attributes.get(attributeName) : defaultValue;
    }

    public List getAttribute(String attributeName, List defaultValue) {
        return attributes.containsKey(attributeName) ? (List) attributes.get(attributeName) : defaultValue;
    }

    public ILaunch launch(String mode, IProgressMonitor monitor) throws CoreException {
        IVMInstall jre = JavaRuntime.getVMInstallType(getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_INSTALL_TYPE, ""))
                .findVMInstallByName(getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_INSTALL_NAME, ""));
        List command = new ArrayList();
        command.add(new File(jre.getInstallLocation(), "bin" + File.separator + "java").getPath());
        try {
            if (ILaunchManager.DEBUG_MODE.equals(mode)) {
                // No debugger attaches and the port is released before the JVM binds it, whereas
                // an Eclipse debug launch connects its debugger to the VM.
                ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
                command.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=localhost:"
                        + socket.getLocalPort());
                socket.close();
            }
            command.addAll(parseArguments(getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "")));
            List classpath = getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new ArrayList());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < classpath.size(); ++i) {
                sb.append(i > 0 ? File.pathSeparator : "").append(classpath.get(i));
            }
            command.add("-classpath");
            command.add(sb.toString());
            command.add(getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, ""));
            command.addAll(parseArguments(getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, "")));
            ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
            String directory = getAttribute(IJavaLaunchConfigurationConstants.ATTR_WORKING_DIRECTORY, "");
            if (directory.length() > 0) {
                builder.directory(new File(directory));
            }
            final Process process = builder.start();
            ILaunch launch = new ILaunch() {
                public boolean isTerminated() {
                    return !process.isAlive();
                }
            };
            manager.addLaunch(launch);
            return launch;
        } catch (IOException e) {
            throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.debug.core", e.toString(), e));
        }
    }

    /**
     * Splits at spaces outside double quotes and drops the quotes, as Eclipse does.
     */
    private static List parseArguments(String args) {
        List result = new ArrayList();
        StringBuffer arg = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i <= args.length(); ++i) {
            char c = (i < args.length()) ? args.charAt(i) : ' ';
            if (c == '"') {
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (arg.length() > 0) {
                    result.add(arg.toString());
                    arg.setLength(0);
                }
            } else {
                arg.append(c);
            }
        }
        return result;
    }
}
