package com.ibm.ws.runtime;

import java.io.File;

/**
 * Stand-in for the WebSphere 6 server, which can't be had here. Its arguments are the config
 * folder, the cell, the node and the server. While it runs, the file <server>.running marks it in
 * the config folder; it stops when the file <server>.stop appears there.
 */
public class WsServer {

    public static File mark(String[] args, String suffix) {
        return new File(args[0], args[3] + suffix);
    }

    public static void main(String[] args) throws Exception {
        File running = mark(args, ".running");
        File stop = mark(args, ".stop");
        stop.delete();
        running.createNewFile();
        running.deleteOnExit();
        System.out.println("Server " + args[3] + " open for e-business (cell " + args[1] + ", node " + args[2] + ")");
        while (!stop.exists()) {
            Thread.sleep(200);
        }
        stop.delete();
        running.delete();
        System.out.println("Server " + args[3] + " stopped");
    }
}
