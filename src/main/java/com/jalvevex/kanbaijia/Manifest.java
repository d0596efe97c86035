/*
 * Exposes one permission name string as a nested static constant.
 */
package com.jalvevex.kanbaijia;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalvevex.kanbaijia.permission.JPUSH_MESSAGE";
    }
}
