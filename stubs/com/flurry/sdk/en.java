package com.flurry.sdk;

/**
 * Stand-in for the Flurry marketing SDK (not served): runs a task at once.
 */
public final class en {

    public static void a(Runnable task) {
        task.run();
    }
}
