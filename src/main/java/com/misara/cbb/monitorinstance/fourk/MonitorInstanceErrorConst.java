package com.misara.cbb.monitorinstance.fourk;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

/**
 * The texts of the monitor-instance error codes: the localized text of the key
 * "monitorinstance.error.&lt;code&gt;", with the given arguments filled in.
 */
public final class MonitorInstanceErrorConst {
    private static final String KEY_PREFIX = "monitorinstance.error.";

    private MonitorInstanceErrorConst() {
    }

    public static String getErrorDesc(int errorCode, Object... args) {
        return ResourceUtil.getMessage(KEY_PREFIX + errorCode, args);
    }
}
