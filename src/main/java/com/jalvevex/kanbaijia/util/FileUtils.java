package com.jalvevex.kanbaijia.util;

import com.jalvevex.kanbaijia.activity.application.MyApplication;

import java.io.File;

/**
 * Where the app keeps its own files (compressed pictures before upload and the like).
 */
public class FileUtils {

    private static FileUtils inst;

    /**
     * Synchronized so two threads cannot make two instances.
     */
    public static synchronized FileUtils getInst() {
        if (inst == null) {
            inst = new FileUtils();
        }
        return inst;
    }

    /** The app's external files directory, or its internal one when there is no external storage. */
    public String getBasePath() {
        MyApplication app = MyApplication.getInstance();
        // Null when shared storage is not available. Both directories belong to the app and are
        // removed when it is uninstalled.
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
