/*
 * Stand-in for the service platform's REST client SDK HTTP helper (outside platform code).
 */
package com.huawei.bsp.roa.util.clientsdk;

import java.util.Locale;

public final class HttpUtil {
    private static final String JSON = "application/json";

    private HttpUtil() {
    }

    /**
     * The first JSON content type offered, else the first one offered, else application/json.
     */
    public static String selectHeaderContentType(String[] contentTypes) {
        if (contentTypes == null || contentTypes.length == 0) {
            return JSON;
        }
        for (String type : contentTypes) {
            if (type != null && type.toLowerCase(Locale.ENGLISH).contains("json")) {
                return type;
            }
        }
        return contentTypes[0] == null ? JSON : contentTypes[0];
    }
}
