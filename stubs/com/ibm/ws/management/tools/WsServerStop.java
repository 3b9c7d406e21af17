package com.ibm.ws.management.tools;

import com.ibm.ws.runtime.WsServer;

import java.io.File;

/**
 * Stand-in for the WebSphere 6 stop client, which can't be had here: it asks the running server
 * of that name to stop and waits for it.
 */
public class WsServerStop {

    public static void main(String[] args) throws Exception {
        File running = WsServer.mark(args, ".running");
        if (!running.exists()) {
            System.out.println("Server " + args[3] + " is not running");
            return;
        }
        System.out.println("Stopping server " + args[3]);
        WsServer.mark(args, ".stop").createNewFile();
        while (running.exists()) {
            Thread.sleep(200);
        }
        System.out.println("Server " + args[3] + " stop completed");
    }
}
