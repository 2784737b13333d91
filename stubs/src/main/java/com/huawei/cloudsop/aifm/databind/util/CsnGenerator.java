// Stand-in for the AI fault-management engine's serial-number helper
// (com.huawei.cloudsop.aifm.databind.util): unique serial numbers per registered key, built from
// the key's system code (top digits), the current time in milliseconds and a counter, so numbers
// stay unique and increasing within and across runs of this program.
package com.huawei.cloudsop.aifm.databind.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class CsnGenerator {
    /**
     * Room for 2^10 numbers per millisecond before the sequence borrows from the next one.
     */
    private static final int COUNTER_BITS = 10;

    private static final long SYSTEM_CODE_UNIT = 1L << 54;

    private static final Map<String, Long> SYSTEM_CODES = new ConcurrentHashMap<>();

    private static final Map<String, AtomicLong> LAST = new ConcurrentHashMap<>();

    private CsnGenerator() {
    }

    /**
     * Registers the key with its system code (0 to 255).
     */
    public static void addSystemCode(String key, int systemCode) {
        if (key == null || systemCode < 0 || systemCode > 255) {
            throw new IllegalArgumentException("invalid csn key or system code: " + key + ", " + systemCode);
        }
        SYSTEM_CODES.put(key, (long) systemCode);
        LAST.putIfAbsent(key, new AtomicLong());
    }

    /**
     * The next serial number of a registered key.
     */
    public static long get(String key) {
        Long systemCode = key == null ? null : SYSTEM_CODES.get(key);
        if (systemCode == null) {
            throw new IllegalStateException("csn key not registered: " + key);
        }
        long floor = System.currentTimeMillis() << COUNTER_BITS;
        long sequence = LAST.get(key).updateAndGet(last -> Math.max(last + 1, floor));
        return systemCode * SYSTEM_CODE_UNIT + (sequence & (SYSTEM_CODE_UNIT - 1));
    }
}
