// Stand-in for the service-quality building blocks' map helper (com.sqm.cbb.common.util).
package com.sqm.cbb.common.util;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
