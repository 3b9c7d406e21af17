package org.eclipse.core.runtime;

import java.net.URL;

/**
 * Stand-in for the Eclipse 3.x plug-in descriptor, which only a running IDE provides.
 */
public interface IPluginDescriptor {

    public String getUniqueIdentifier();

    public URL getInstallURL();
}
