/*
 * Tests AdLog's filtering by LogConfig. Calls below logLevel return LEVEL_NONE and the others do
 * not. errorLogEnabled mutes only message-only errors. Init with debug off raises the level to
 * warn. AppTest resets both fields after each test.
 */
package com.open.ad.polyunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.gb.app.AppTest;

import org.junit.Test;

public class AdLogTest extends AppTest {

    @Test
    public void thresholdPassesLevelsAtOrAboveIt() {
        LogConfig.logLevel = AdLog.LEVEL_WARN;
        assertEquals(AdLog.LEVEL_NONE, AdLog.logVerbose("v"));
        assertEquals(AdLog.LEVEL_NONE, AdLog.logDebug("d"));
        assertEquals(AdLog.LEVEL_NONE, AdLog.logInfo("i", 1));
        assertNotEquals(AdLog.LEVEL_NONE, AdLog.logWarn("w"));
        assertNotEquals(AdLog.LEVEL_NONE, AdLog.logError("e"));

        LogConfig.logLevel = AdLog.LEVEL_VERBOSE;
        assertNotEquals(AdLog.LEVEL_NONE, AdLog.logVerbose("v"));
        assertNotEquals(AdLog.LEVEL_NONE, AdLog.logInfo("a", 1));
        // Varargs follow the message, each with a space after it, so logInfo("a", 1) logs "a 1 "
        // with a trailing space.
        assertTrue(sdkLog().contains("a 1 "));
    }

    @Test
    public void errorLogEnabledGatesOnlyMessageErrors() {
        LogConfig.errorLogEnabled = false;
        assertEquals(AdLog.LEVEL_NONE, AdLog.logError("e"));
        assertEquals(AdLog.LEVEL_NONE, AdLog.logError("e", 1));
        // An error with a Throwable still logs while errorLogEnabled is false.
        assertNotEquals(AdLog.LEVEL_NONE, AdLog.logError("e", new RuntimeException()));
    }

    @Test
    public void initWithDebugOffLetsOnlyWarnAndErrorThrough() {
        startApp();
        // Only initAd changes the level; startApp alone leaves it at verbose, and this init runs
        // with debug off, which sets it to warn.
        callFromDart("initAd", null);
        assertEquals(AdLog.LEVEL_NONE, AdLog.logInfo("i"));
        assertNotEquals(AdLog.LEVEL_NONE, AdLog.logWarn("w"));
    }
}
