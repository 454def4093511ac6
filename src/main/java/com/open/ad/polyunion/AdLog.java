/*
 * Wraps android.util.Log so every message goes out under one tag, filtered by a minimum level read
 * from LogConfig.logLevel. Each method returns LEVEL_NONE (-1) when the message is suppressed, and
 * otherwise the value Log returns. Varargs overloads join their arguments with spaces and delegate
 * to the String overload of the same level. Throwable-only overloads pass an empty message.
 */
package com.open.ad.polyunion;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "cloooud_log";

    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    public static boolean isLoggable(int level) {
        // Example: with LogConfig.logLevel at 3 (LEVEL_INFO), info, warn and error pass, while
        // debug and verbose are suppressed. A LEVEL_NONE setting lets everything through.
        return level >= LogConfig.logLevel;
    }

    public static int logError(Object... objs) {
        // The level is checked here before joining, so suppressed calls skip building the string.
        if (!isLoggable(LEVEL_ERROR)) return LEVEL_NONE;
        return logError(joinArgs(objs));
    }

    public static int logVerbose(Throwable throwable) {
        return logVerbose("", throwable);
    }

    public static int logVerbose(String msg) {
        if (!isLoggable(LEVEL_VERBOSE)) return LEVEL_NONE;
        return Log.v(TAG, msg);
    }

    public static int logVerbose(String msg, Throwable throwable) {
        if (!isLoggable(LEVEL_VERBOSE)) return LEVEL_NONE;
        return Log.v(TAG, msg, throwable);
    }

    public static int logWarn(String msg) {
        if (!isLoggable(LEVEL_WARN)) return LEVEL_NONE;
        return Log.w(TAG, msg);
    }

    public static int logDebug(String msg) {
        if (!isLoggable(LEVEL_DEBUG)) return LEVEL_NONE;
        return Log.d(TAG, msg);
    }

    public static int logInfo(Object... objs) {
        if (!isLoggable(LEVEL_INFO)) return LEVEL_NONE;
        return logInfo(joinArgs(objs));
    }

    public static int logError(Throwable throwable) {
        return logError("", throwable);
    }

    public static int logWarn(Throwable throwable) {
        return logWarn("", throwable);
    }

    public static int logWarn(String msg, Throwable throwable) {
        if (!isLoggable(LEVEL_WARN)) return LEVEL_NONE;
        return Log.w(TAG, msg, throwable);
    }

    public static int logError(String msg, Throwable throwable) {
        if (!isLoggable(LEVEL_ERROR)) return LEVEL_NONE;
        return Log.e(TAG, msg, throwable);
    }

    public static int logInfo(String msg, Throwable throwable) {
        if (!isLoggable(LEVEL_INFO)) return LEVEL_NONE;
        return Log.i(TAG, msg, throwable);
    }

    public static String joinArgs(Object[] objs) {
        StringBuilder sb = new StringBuilder();
        // Example: ("a", 1, null) becomes "a 1 null ", with null elements printed as "null" and a
        // trailing space kept. No arguments give an empty string.
        for (Object o : objs) sb.append(o).append(' ');
        return sb.toString();
    }

    public static int logDebug(String msg, Throwable throwable) {
        if (!isLoggable(LEVEL_DEBUG)) return LEVEL_NONE;
        return Log.d(TAG, msg, throwable);
    }

    public static int logDebug(Object... objs) {
        if (!isLoggable(LEVEL_DEBUG)) return LEVEL_NONE;
        return logDebug(joinArgs(objs));
    }

    public static int logDebug(Throwable throwable) {
        return logDebug("", throwable);
    }

    public static int logError(String msg) {
        // Only the plain-message error path also requires LogConfig.errorLogEnabled. The varargs
        // logError passes through here, but the Throwable overloads check the level alone.
        if (!isLoggable(LEVEL_ERROR) || !LogConfig.errorLogEnabled) return LEVEL_NONE;
        return Log.e(TAG, msg);
    }

    public static int logInfo(String msg) {
        if (!isLoggable(LEVEL_INFO)) return LEVEL_NONE;
        return Log.i(TAG, msg);
    }

    public static int logVerbose(Object... objs) {
        if (!isLoggable(LEVEL_VERBOSE)) return LEVEL_NONE;
        return logVerbose(joinArgs(objs));
    }
}
