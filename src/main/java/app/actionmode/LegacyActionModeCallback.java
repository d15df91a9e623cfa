/*
 * Declares a two-method callback with no-argument start and stop hooks.
 */
package app.actionmode;

@Deprecated
public interface LegacyActionModeCallback {
    void stop();

    void start();
}
