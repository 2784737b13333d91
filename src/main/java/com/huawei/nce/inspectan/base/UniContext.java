package com.huawei.nce.inspectan.base;

import java.util.Map;

/**
 * The "context" runtime param of an AN inspection or fault task, as far as the plugin reads it:
 * the parameters the task hands to its scripts (for example the fault scripts' frame/slot/port).
 */
public class UniContext {
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
