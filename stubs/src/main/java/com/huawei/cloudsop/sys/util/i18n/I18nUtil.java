// Stand-in for the platform's localized-text helper (com.huawei.cloudsop.sys.util.i18n), in the
// request locale; see ResourceUtil.
package com.huawei.cloudsop.sys.util.i18n;

public final class I18nUtil {
    private I18nUtil() {
    }

    public static String getMessage(String key, Object... args) {
        return ResourceUtil.getMessage(key, args);
    }
}
