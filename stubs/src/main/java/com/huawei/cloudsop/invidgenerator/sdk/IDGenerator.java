/*
 * Stand-in for the inventory ID generator SDK (com.huawei.cloudsop.invidgenerator.sdk, outside
 * code): createID() gives a new unique resource id, a random (version 4) UUID in its usual text
 * form.
 */
package com.huawei.cloudsop.invidgenerator.sdk;

import java.util.UUID;

public final class IDGenerator {
    private static final IDGenerator INSTANCE = new IDGenerator();

    private IDGenerator() {
    }

    public static IDGenerator getInstance() {
        return INSTANCE;
    }

    public String createID() {
        return UUID.randomUUID().toString();
    }
}
