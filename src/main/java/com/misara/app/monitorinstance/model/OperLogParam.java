/*
 * Holds one shared, static, mutable map from string keys to OperLogParamModel entries, which the
 * static getter returns directly.
 */
package com.misara.app.monitorinstance.model;

import java.util.HashMap;
import java.util.Map;

public final class OperLogParam {

    private OperLogParam() {
    }

    private static final Map<String, OperLogParamModel> OPER_LOG_MAP =
            new HashMap<String, OperLogParamModel>();

    public static Map<String, OperLogParamModel> getOperlogmap() {
        return OPER_LOG_MAP;
    }
}
