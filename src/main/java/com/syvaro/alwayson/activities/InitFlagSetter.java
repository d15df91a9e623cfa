/*
 * Sets Globals.initialized to true; HolderActivity posts this one second after creation.
 */
package com.syvaro.alwayson.activities;

import com.syvaro.alwayson.Globals;

final class InitFlagSetter implements Runnable {
    public static final InitFlagSetter INSTANCE = new InitFlagSetter();


    public final void run() {
        Globals.initialized = true;
    }

    private InitFlagSetter() {
    }
}
