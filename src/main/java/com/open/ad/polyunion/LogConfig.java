package com.open.ad.polyunion;

/**
 * The SDK's log settings, read by AdLog and set by the SDK's init from its debug flag.
 */
public final class LogConfig {
    // A message passes when its level is at or above this one; until init, every level passes.
    public static int logLevel = AdLog.LEVEL_VERBOSE;
    // Gates AdLog.logError(String) and its varargs form.
    public static boolean errorLogEnabled = true;
}
