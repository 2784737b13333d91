/*
 * Stand-in for the common building block's SysEnvironment (outside code): the program's folders,
 * language and address, read from settings:
 *   nce.var.path / NCE_VAR_PATH   default <app root>/var (DefaultEnvUtil)
 *   nce.etc.path / NCE_ETC_PATH   default <app root>/etc
 *   the language                  DefaultEnvUtil.getOssLocale (nce.oss.lang)
 *   nce.local.ip / NCE_LOCAL_IP   default this host's address (127.0.0.1 when unknown)
 */
package com.misara.cbb.common.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public final class SysEnvironment {
    private SysEnvironment() {
    }

    public static String getVarPath() {
        return SystemUtil.getSetting("nce.var.path", "NCE_VAR_PATH", DefaultEnvUtil.getAppRoot() + File.separator + "var");
    }

    public static String getEtcPath() {
        return SystemUtil.getSetting("nce.etc.path", "NCE_ETC_PATH", DefaultEnvUtil.getAppRoot() + File.separator + "etc");
    }

    public static Locale getLocale() {
        return DefaultEnvUtil.getOssLocale();
    }

    public static String getLocalHostIP() {
        String ip = SystemUtil.getSetting("nce.local.ip", "NCE_LOCAL_IP", null);
        if (ip != null) {
            return ip;
        }
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return "127.0.0.1";
        }
    }
}
