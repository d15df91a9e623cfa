/*
 * Logs Globals.initialized again four seconds after creation. By then finish may already have
 * reset it to false.
 */
package com.syvaro.alwayson.activities;

import com.syvaro.alwayson.Globals;
import com.syvaro.alwayson.utils.Logger;

final class InitStateLoggerSecond implements Runnable {
    public static final InitStateLoggerSecond INSTANCE = new InitStateLoggerSecond();


    public final void run() {
        Logger.logTagged("is initialized", Globals.initialized);
    }

    private InitStateLoggerSecond() {
    }
}
