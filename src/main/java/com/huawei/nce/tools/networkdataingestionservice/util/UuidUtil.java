package com.huawei.nce.tools.networkdataingestionservice.util;

import java.util.UUID;

public final class UuidUtil {

    private UuidUtil() {

    }

    /**
     * Returns a random UUID as 32 hex characters, with the hyphens of its canonical form removed.
     */
    public static String get32BitUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
