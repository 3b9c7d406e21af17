package org.eclipse.core.runtime;

/**
 * Stand-in for the Eclipse 3.x plug-in runtime, which only a running IDE provides. The log
 * writes to the standard error stream.
 */
public abstract class Plugin {
    private IPluginDescriptor descriptor;

    public Plugin(IPluginDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public final IPluginDescriptor getDescriptor() {
        return descriptor;
    }

    public final ILog getLog() {
        return new ILog() {
            public void log(IStatus status) {
                System.err.println("!ENTRY " + status.getPlugin() + " " + status.getSeverity() + " "
                        + status.getMessage());
            }
        };
    }

    public void startup() throws CoreException {
    }
}
