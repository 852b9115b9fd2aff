/*
 * Holds one static flag, shared across the app, that starts false.
 */
package com.soltevel.mis;

public class Options {

    /**
     * Opens every locked feature. It stays false: no setting or start turns it on.
     */
    public static boolean unlockAll = false;
}
