/*
 * Provides one shared AppsManager per process, which the BaseManager overrides use for scheduling
 * and settings. Companion.getInstance creates it through setInstance only while peekInstance
 * returns null, and the static getInstance forwards to that method. The instance holds a periodic
 * work request for TaskExecutorWorker and builds its worker list from WorkerType. getSettings
 * builds a fixed map of eight string pairs through decodeString, which reads the static table and
 * key set by initDecoder. Most methods also advance the shared static counters guardCounter and
 * guardIndex by fixed steps modulo 128 around their real work.
 */
package com.syvaro.alwayson;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.work.PeriodicWorkRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AppsManager extends BaseManager {
    /**
     * Shared instance, null until Companion.getInstance first stores one; read only through
     * peekInstance and written only through setInstance.
     */
    private static AppsManager instance;
    /**
     * Character table that decodeString reads from position offset + index; initDecoder sets it.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by each character's position inside decodeString, so the same table character
     * decodes differently at different positions.
     */
    private static long decodeKey;
    // Counters that drive the integrity guards spread through this class
    private static int guardCounter;
    public static final Companion Companion;
    private static int guardIndex;
    /**
     * Built once in the constructor and handed out unchanged by getWorkRequest.
     */
    private final PeriodicWorkRequest.Builder workRequest;

    static {
        guardIndex = 1;
        // Must run in the static block before any constructor call, because the constructor itself
        // decodes a string from this table.
        initDecoder();
        Companion = new Companion((byte) 0);
        int i = guardCounter + 59;
        guardIndex = i % 128;
        if (i % 2 == 0) {
            ((AppsManager) null).superHashCode();
        }
    }

    public AppsManager(Context context) {
        super(context);
        kotlin.o.c.i_2.f(context, decodeString(196, 7, '\u0cad').intern());
        // 900000 ms is 15 minutes, the shortest repeat interval WorkManager accepts for periodic
        // work.
        this.workRequest = new PeriodicWorkRequest.Builder(TaskExecutorWorker.class, 900000L, TimeUnit.MILLISECONDS);
    }

    static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = -5091204730788957085L;
    }

    @Keep
    public static final AppsManager getInstance(Context context) {
        int i = (guardIndex + 17) % 128;
        guardCounter = i;
        int i2 = i % 2;
        // Creation and caching happen in Companion.getInstance; the arithmetic around this call
        // only moves the shared counters.
        AppsManager companion = Companion.getInstance(context);
        int i3 = (guardIndex + 45) % 128;
        guardCounter = i3;
        int i4 = i3 % 2;
        if (i4 != 0) {
            int i5 = 57 / 0;
        }
        return companion;
    }

    // Decodes a string from the encoded character table
    private static String decodeString(int offset, int length, char mask) {
        // Each output char is encodedChars[offset + index] XOR index * decodeKey XOR mask, cut to
        // 16 bits by the char cast. At index 0 the key term is zero, so the first char is just
        // encodedChars[offset] XOR mask. The range offset to offset + length - 1 must lie inside
        // the table.
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int i3 = guardCounter + 91;
            int i4 = guardIndex = i3 % 128;
            int i5 = i3 % 2;
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
            index++;
            int i6 = i4 + 103;
            guardCounter = i6 % 128;
            int i7 = i6 % 2;
        }
        return new String(chars);
    }

    /**
     * Returns the stored instance without creating one, so it can be null before the first
     * Companion.getInstance call.
     */
    public static final AppsManager peekInstance() {
        int i = (guardCounter + 51) % 128;
        guardIndex = i;
        int i2 = i % 2;
        AppsManager appsManager = instance;
        if (i2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i3 = (i + 71) % 128;
        guardCounter = i3;
        int i4 = i3 % 2;
        return appsManager;
    }

    public static final void setInstance(AppsManager appsManager) {
        int i = (guardIndex + 125) % 128;
        guardCounter = i;
        int i2 = i % 2;
        // Overwrites the stored instance with no check, so a later peekInstance returns whatever
        // was set last, null included.
        instance = appsManager;
        int i3 = (i + 51) % 128;
        guardIndex = i3;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final PeriodicWorkRequest.Builder getWorkRequest() {
        int i = (guardCounter + 109) % 128;
        guardIndex = i;
        int i2 = i % 2;
        PeriodicWorkRequest.Builder builder = this.workRequest;
        int i3 = (i + 121) % 128;
        guardCounter = i3;
        int i4 = i3 % 2;
        return builder;
    }

    @Override
    public final List<Worker> getWorkers() {
        // A new list with new worker objects is built on each call. All of them share this
        // manager's context.
        ArrayList<Worker> arrayList = new ArrayList<>();
        WorkerType[] values = WorkerType.values();
        int length = values.length;
        int i = (guardIndex + 33) % 128;
        guardCounter = i;
        int i2 = i % 2;
        int i3 = 0;
        // Walks WorkerType constants in declaration order, adding a ProWorker for PRO and a
        // FreeWorker for FREE. Any other constant adds nothing.
        while (i3 < length) {
            WorkerType type = values[i3];
            switch (type) {
                case PRO:
                    arrayList.add(new ProWorker(this.context));
                    break;
                case FREE:
                    arrayList.add(new FreeWorker(this.context));
                    break;
                default:
                    break;
            }
            i3++;
            int i4 = (guardCounter + 33) % 128;
            guardIndex = i4;
            int i5 = i4 % 2;
        }
        return arrayList;
    }

    @Override
    public final Map<String, String> getSettings() {
        int i = (guardIndex + 11) % 128;
        guardCounter = i;
        int i2 = i % 2;
        // Each pair's key and value come from consecutive table ranges laid end to end: key 0-2
        // and value 3-32, then key 33-48 and value 49-63, and so on up to position 173. The
        // constructor and the lines below use the positions after that.
        Map<String, String> settings = kotlin.k.w.e(
                kotlin.i_2.a(decodeString(0, 3, '\u2565').intern(), decodeString(3, 30, '\u2fe2').intern()),
                kotlin.i_2.a(decodeString(33, 16, '\uf876').intern(), decodeString(49, 15, '\0').intern()),
                kotlin.i_2.a(decodeString(64, 16, '\0').intern(), decodeString(80, 12, '\0').intern()),
                kotlin.i_2.a(decodeString(92, 6, '\0').intern(), decodeString(98, 9, '\0').intern()),
                kotlin.i_2.a(decodeString(107, 11, '\0').intern(), decodeString(118, 7, '\0').intern()),
                kotlin.i_2.a(decodeString(125, 16, '\0').intern(), decodeString(141, 3, '\0').intern()),
                kotlin.i_2.a(decodeString(144, 11, '\ub639').intern(), decodeString(155, 4, '\0').intern()),
                kotlin.i_2.a(decodeString(159, 11, '\ua22c').intern(), decodeString(170, 4, '\0').intern()));
        decodeString(174, 17, '\ue271').intern();
        Iterator<Map.Entry<String, String>> it = settings.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            decodeString(191, 2, '\u4942').intern();
            next.getKey();
            decodeString(193, 3, '\u82f5').intern();
            next.getValue();
            int i3 = (guardIndex + 27) % 128;
            guardCounter = i3;
            int i4 = i3 % 2;
        }
        // The loop above does not modify the map, so it is returned exactly as built.
        return settings;
    }

    /**
     * Holds the instance accessor and a second string routine with its own key and counters, kept
     * apart from the outer class's.
     */
    public static final class Companion {
        private static long key = -6591835140374702774L;
        private static int companionCounter;
        private static int companionIndex = 1;

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        // Decodes a keyed string; the first four characters are left out of the result
        private static String decipher(String str) {
            Object chars = str;
            if (str != null) {
                int i = companionCounter + 123;
                companionIndex = i % 128;
                int i2 = i % 2;
                chars = str.toCharArray();
            }
            // When str is null, chars stays null and that null is what StringCipher.transform
            // receives.
            char[] decoded = StringCipher.transform(key, (char[]) chars);
            int i3 = 4;
            // From index 4 on, the usual branch XORs each char with one of the first four (index %
            // 4) and (index - 4) * key. For example, index 5 is mixed with decoded[1] and 1 * key,
            // so the leading four chars act as a seed.
            while (i3 < decoded.length) {
                int i4 = companionCounter + 77;
                companionIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    decoded[i3] = (char) (int) ((decoded[i3] ^ decoded[i3 * 2]) & i3 * 5 * key);
                    i3 += 100;
                    continue;
                }
                decoded[i3] = (char) (int) (decoded[i3] ^ decoded[i3 % 4] ^ (i3 - 4) * key);
                i3++;
            }
            // Drops the four seed chars. A decoded array shorter than four makes the count
            // negative, and the String constructor then throws.
            String str2 = new String(decoded, 4, decoded.length - 4);
            int i5 = companionIndex + 77;
            companionCounter = i5 % 128;
            if (i5 % 2 != 0) {
                ((Companion) null).superHashCode();
            }
            return str2;
        }

        @Keep
        public final AppsManager getInstance(Context context) {
            kotlin.o.c.i_2.f(context, decipher("").intern());
            if (peekInstance() == null) {
                setInstance(new AppsManager(context));
                int i = companionIndex + 77;
                companionCounter = i % 128;
                int i2 = i % 2;
            }
            AppsManager peekInstance = peekInstance();
            if (peekInstance == null) {
                int i3 = companionIndex + 59;
                companionCounter = i3 % 128;
                int i4 = i3 % 2;
                kotlin.o.c.i_2.l();
                throw null;
            }
            return peekInstance;
        }

        /**
         * Calls Object's hashCode directly, bypassing any override.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Same direct call to Object's hashCode, for the outer class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
