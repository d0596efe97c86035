package com.jalvevex.kanbaijia;

import android.view.WindowManagerGlobal;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plug-in, named in META-INF/services: as each test's setup begins, stops the windows
 * that the previous test left open, as an activity's stop does. Robolectric starts the next test
 * with a new window manager but keeps the old windows, and an image or a reply that reaches one
 * of them late would otherwise lay it out before the next test's application is there.
 */
public class StopPreviousWindows implements TestEnvironmentLifecyclePlugin {

    private static WindowManagerGlobal previous;

    @Override
    public void onSetupApplicationState() {
        if (previous != null) {
            previous.setStoppedState(null, true);
        }
        previous = WindowManagerGlobal.getInstance();
    }
}
