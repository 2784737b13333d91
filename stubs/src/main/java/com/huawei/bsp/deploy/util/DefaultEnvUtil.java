/*
 * Stand-in for the deployment platform's DefaultEnvUtil (outside platform code): the program's
 * folders, names and language, read from settings (system property, else environment variable)
 * with defaults under one local base folder:
 *   nce.home / NCE_HOME             base folder, default ${java.io.tmpdir}/nce
 *   nce.oss.root / OSS_ROOT         default <base>
 *   nce.app.root / APP_ROOT         default <base>/app
 *   nce.app.tmpdir / APP_TMP_DIR    default <base>/tmp
 *   nce.app.sharedir / APP_SHARE_DIR default <base>/share
 *   nce.ssl.root / SSL_ROOT         default <oss root>/etc/ssl
 *   nce.app.name / APP_NAME         default nce
 *   nce.process.name / PROCESS_NAME default the app name
 *   nce.oss.lang / OSS_LANG         default en_US (language_COUNTRY)
 */
package com.huawei.bsp.deploy.util;

import java.io.File;
import java.util.Locale;

public final class DefaultEnvUtil {
    private DefaultEnvUtil() {
    }

    private static String home() {
        return SystemUtil.getSetting("nce.home", "NCE_HOME",
            System.getProperty("java.io.tmpdir") + File.separator + "nce");
    }

    public static String getOssRoot() {
        return SystemUtil.getSetting("nce.oss.root", "OSS_ROOT", home());
    }

    public static String getAppRoot() {
        return SystemUtil.getSetting("nce.app.root", "APP_ROOT", home() + File.separator + "app");
    }

    public static String getAppTmpDir() {
        return SystemUtil.getSetting("nce.app.tmpdir", "APP_TMP_DIR", home() + File.separator + "tmp");
    }

    public static String getAppShareDir() {
        return SystemUtil.getSetting("nce.app.sharedir", "APP_SHARE_DIR", home() + File.separator + "share");
    }

    public static String getSslRoot() {
        return SystemUtil.getSetting("nce.ssl.root", "SSL_ROOT",
            getOssRoot() + File.separator + "etc" + File.separator + "ssl");
    }

    public static String getAppName() {
        return SystemUtil.getSetting("nce.app.name", "APP_NAME", "nce");
    }

    public static String getProcessName() {
        return SystemUtil.getSetting("nce.process.name", "PROCESS_NAME", getAppName());
    }

    /**
     * The language as language_COUNTRY, e.g. en_US or zh_CN.
     */
    public static String getOssLang() {
        return SystemUtil.getSetting("nce.oss.lang", "OSS_LANG", "en_US");
    }

    public static Locale getOssLocale() {
        String[] parts = getOssLang().split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
