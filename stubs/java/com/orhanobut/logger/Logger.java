package com.orhanobut.logger;

import android.util.Log;

/** Stand-in for the logging library's Logger: writes its messages to android.util.Log. */
public final class Logger {

    private Logger() {
    }

    /** A printer that logs under the given tag. */
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    /** Logs under one tag; messages with arguments are formatted with String.format. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }
    }
}
