// Stand-in for the service-quality platform's licence client (com.huawei.sqm.util). No licence
// server is part of this program, and a licence is never granted here: the licensed resources are
// always none.
package com.huawei.sqm.util;

import java.util.Collections;
import java.util.Map;

public final class LicenseUtils {
    private LicenseUtils() {
    }

    /**
     * The licensed resource items and their amounts: always empty.
     */
    public static Map<String, Object> queryResourceLicense() {
        return Collections.emptyMap();
    }
}
