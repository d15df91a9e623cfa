/*
 * Runs as a WorkManager background job. The constructor passes its context and worker parameters
 * to AppInitializer.initialize, each with a name built by decode. doWork gets the AppsManager
 * instance, records a timestamped event through the EventLogger writer, then calls load on the
 * manager. A normal return yields Success; an exception is logged and yields Failure. decode reads
 * slices of the shared encodedChars table under DecodeState.LOCK.
 */
package com.syvaro.alwayson;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dd.EventLogger;
import dd.DecodeState;

import te.AppInitializer;
import md.BuildConstants;

public final class TaskExecutorWorker extends Worker {

    /**
     * Set at the start of doWork to (pendingCounter + 87) % 128; with the initial pendingCounter
     * of 1 this is 88.
     */
    public static int recentCounter;
    /**
     * Rewritten only on the success path of doWork, to (recentCounter + 117) % 128; for example,
     * 88 gives 205 % 128 = 77.
     */
    public static int pendingCounter = 1;

    /**
     * decode reads this table at offset + index, so offset + length must not exceed its size or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static final char[] encodedChars = {};

    /**
     * Kept so that doWork can look up the AppsManager for this context.
     */
    public final Context context;

    public TaskExecutorWorker(Context context, WorkerParameters params) {
        super(context, params);

        int contextNameLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 7;
        int contextNameOffset = 113 - TextUtils.indexOf("", "", 0);
        // Interning makes equal decoded names share one String instance.
        AppInitializer.initialize(context, decode(
                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                contextNameLength,
                contextNameOffset).intern());

        int paramsNameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12;
        int paramsNameOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 120;
        AppInitializer.initialize(params, decode(
                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                paramsNameLength,
                paramsNameOffset).intern());

        // Assigned after both initialize calls, so the field is still null while they run.
        this.context = context;
        int buildCode = BuildConstants.CODE;
    }

    /**
     * Decodes {@code length} characters of {@code encodedChars} starting at {@code offset},
     * XOR-ing each with a position-dependent mask and {@code key}.
     */
    public static String decode(char key, int length, int offset) {
        // The loop position lives in the static DecodeState.index rather than a local, so without
        // this lock two concurrent calls would move each other's position.
        synchronized (DecodeState.LOCK) {
            char[] result = new char[length];
            // Reset on each call so a position left over from an earlier call does not skip
            // characters.
            DecodeState.index = 0;

            while (true) {
                int index = DecodeState.index;
                // A length of zero returns an empty string without reading encodedChars.
                if (index >= length) {
                    return new String(result);
                }
                // The casts keep only the low 16 bits of the long mask. At index 0 the mask is 0,
                // so the first character is encodedChars[offset] ^ key.
                result[index] = (char) (int) (encodedChars[offset + index] ^ index * 4455392093412851415L ^ key);
                index++;
                DecodeState.index = index;
            }
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        int counter = pendingCounter + 87;
        recentCounter = counter % 128;
        int parity = counter % 2;

        AppsManager manager = AppsManager.Companion.getInstance(context);

        EventLogger logger = EventLogger.shared;
        EventLogger eventLogger = EventLogger.writerFactory.get();

        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the timeout (-1, 0 or 1) plus one gives a length of 0, 1 or 2.
        int eventLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1;
        int eventOffset = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        float maxVolume = AudioTrack.getMaxVolume();
        String eventName = decode(
                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                eventLength,
                eventOffset).intern();
        // The timestamp is the wall-clock time at the moment of recording.
        eventLogger.record(System.currentTimeMillis(), eventName);

        int startLength = View.MeasureSpec.getSize(0) + 37;
        int startOffset = (KeyEvent.getMaxKeyCode() >> 16) + 2;
        decode((char) TextUtils.getTrimmedLength(""), startLength, startOffset).intern();

        ListenableWorker.Result result;
        try {
            // Any Exception thrown by load goes to the catch block; Errors still propagate.
            manager.load();
            result = new ListenableWorker.Result.Success();

            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int successLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 16;
            int successOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 39;
            decode((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), successLength, successOffset).intern();
        } catch (Exception e) {
            EventLogger errorLogger = EventLogger.shared;
            EventLogger.writerFactory.get().log(e);

            int errorLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 44;
            int errorOffset = TextUtils.lastIndexOf("", '0') + 56;
            float minVolume = AudioTrack.getMinVolume();
            decode((char) (47072 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), errorLength, errorOffset).intern();

            e.getLocalizedMessage();
            // Failure is final for this run, whereas Result.retry would reschedule it.
            result = new ListenableWorker.Result.Failure();

            int failureLength = TextUtils.getOffsetBefore("", 0) + 14;
            int failureOffset = ImageFormat.getBitsPerPixel(0) + 100;
            decode((char) (Color.red(0) + 23633), failureLength, failureOffset).intern();
            // Returning here skips the pendingCounter update below, so only successful runs change
            // it.
            return result;
        }

        int endCounter = recentCounter + 117;
        pendingCounter = endCounter % 128;
        int endParity = endCounter % 2;
        return result;
    }
}
