/*
 * Logs Globals.initialized. HolderActivity posts it two seconds after creation, after the
 * one-second flag setter.
 */
package com.syvaro.alwayson.activities;

import com.syvaro.alwayson.Globals;
import com.syvaro.alwayson.utils.Logger;

final class InitStateLogger implements Runnable {
    public static final InitStateLogger INSTANCE = new InitStateLogger();


    public final void run() {
        Logger.logTagged("is initialized", Globals.initialized);
    }

    private InitStateLogger() {
    }
}
