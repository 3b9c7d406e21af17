package com.privavik.eclipse.easie.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registered servers by id, and which of them are enabled.
 */
public class ServerRegistry {
    private Map servers = new HashMap();
    private List enabledServers = new ArrayList();

    /**
     * A server registers as enabled when its isEnabled() says so.
     */
    public void addServer(IAppServer server) {
        servers.put(server.getId(), server);
        setServerEnablement(server, server.isEnabled());
    }

    public IAppServer getServer(String id) {
        return (IAppServer) servers.get(id);
    }

    public void setServerEnablement(IAppServer server, boolean enable) {
        enabledServers.remove(server);
        if (enable) {
            enabledServers.add(server);
        }
    }

    public IAppServer[] getEnabledServers() {
        return (IAppServer[]) enabledServers.toArray(new IAppServer[enabledServers.size()]);
    }
}
