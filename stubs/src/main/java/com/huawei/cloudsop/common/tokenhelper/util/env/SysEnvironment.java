// Stand-in for the platform token helper's environment reader
// (com.huawei.cloudsop.common.tokenhelper): the program's language (nce.oss.lang / OSS_LANG) and
// whether calls carry service-identity tokens (nce.sia.auth.client / NCE_SIA_AUTH_CLIENT, default
// false).
package com.huawei.cloudsop.common.tokenhelper.util.env;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;

import java.util.Locale;

public final class SysEnvironment {
    private SysEnvironment() {
    }

    public static Locale getLocale() {
        return DefaultEnvUtil.getOssLocale();
    }

    public static boolean isEnableSIAAuthClient() {
        return Boolean.parseBoolean(SystemUtil.getSetting("nce.sia.auth.client", "NCE_SIA_AUTH_CLIENT", "false"));
    }
}
