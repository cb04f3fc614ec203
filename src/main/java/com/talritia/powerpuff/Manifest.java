/*
 * Declares the package's push-notification permission name as a string constant under
 * Manifest.permission.
 */
package com.talritia.powerpuff;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to receive push notifications.
         */
        public static final String C2D_MESSAGE = "com.talritia.powerpuff.google.free.permission.C2D_MESSAGE";
    }
}
