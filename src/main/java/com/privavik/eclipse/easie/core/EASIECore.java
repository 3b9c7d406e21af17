/*
 * A lazily created, process-wide singleton that owns one ServerRegistry. Registering and looking
 * up servers delegate to that registry, and getServerRegistry hands out the same object, so
 * changes made through either path are seen by both.
 */
package com.privavik.eclipse.easie.core;

/**
 * The framework's entry point: it keeps the registry of the application servers.
 */
public class EASIECore {
    private static EASIECore defaultCore;
    private ServerRegistry serverRegistry = new ServerRegistry();

    public static EASIECore getDefault() {
        if (defaultCore == null) {
            defaultCore = new EASIECore();
        }
        return defaultCore;
    }

    public void registerServer(IAppServer server) {
        serverRegistry.addServer(server);
    }

    public IAppServer getServer(String id) {
        return serverRegistry.getServer(id);
    }

    public ServerRegistry getServerRegistry() {
        return serverRegistry;
    }
}
