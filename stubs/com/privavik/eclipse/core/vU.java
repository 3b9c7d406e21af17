package com.privavik.eclipse.core;

/**
 * Stand-in for the maker's licence check, which can't be had here. It always refuses.
 */
public class vU {

    public static void B__111164asdlkfjw2asl_23(boolean a, boolean b) {
        throw new SecurityException("No valid licence: the licence check refused.");
    }
}
