package com.ibm.ws.bootstrap;

/**
 * Stand-in for the WebSphere 6 launcher, which can't be had here: it runs the class named by its
 * first argument with the rest.
 */
public class WSLauncher {

    public static void main(String[] args) throws Exception {
        String[] rest = new String[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        Class.forName(args[0]).getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { rest });
    }
}
