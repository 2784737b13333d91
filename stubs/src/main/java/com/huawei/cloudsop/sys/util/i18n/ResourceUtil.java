// Stand-in for the platform's localized-text helper (com.huawei.cloudsop.sys.util.i18n): texts
// come from ResourceMgr; a key without a text is returned as is. The locale is the program's
// language setting (nce.oss.lang / OSS_LANG, see DefaultEnvUtil).
package com.huawei.cloudsop.sys.util.i18n;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.text.MessageFormat;
import java.util.Locale;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static Locale getRequestLocale() {
        return DefaultEnvUtil.getOssLocale();
    }

    public static String getMessage(String key, Object... args) {
        return getMessage(key, args, getRequestLocale());
    }

    public static String getMessage(String key, Locale locale) {
        return getMessage(key, null, locale);
    }

    public static String getMessage(String key, Object[] args, Locale locale) {
        Locale target = locale == null ? getRequestLocale() : locale;
        String text = ResourceMgr.find(key, target);
        if (text == null) {
            return key;
        }
        if (args == null || args.length == 0) {
            return text;
        }
        return new MessageFormat(text, target).format(args);
    }
}
