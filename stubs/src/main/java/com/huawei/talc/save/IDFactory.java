// Stand-in for the call-chain tracing (TALC) SDK's id source (outside platform code): random
// positive 63-bit ids for traces and spans.
package com.huawei.talc.save;

import java.security.SecureRandom;

public final class IDFactory {
    private static final SecureRandom RANDOM = new SecureRandom();

    private IDFactory() {
    }

    public static long generateTraceID() {
        long id;
        do {
            id = RANDOM.nextLong() & Long.MAX_VALUE;
        } while (id == 0L);
        return id;
    }
}
