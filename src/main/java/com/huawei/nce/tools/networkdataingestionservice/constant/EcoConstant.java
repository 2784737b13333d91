/*
 * Provides eco directory paths and configuration keys: ROOT_PATH is built once at class load as
 * the service application root plus "eco" plus a trailing separator, so a root of /opt/app gives
 * /opt/app/eco/ and I18N_PATH /opt/app/eco/i18n/, while the three keys name plugin platform
 * version and collect-plugin update state and message.
 */
package com.huawei.nce.tools.networkdataingestionservice.constant;

import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;

import java.io.File;

/**
 * Description: EcoConstant<br>
 *
 */
public final class EcoConstant {
    /**
     * ROOT_PATH of eco
     */
    public static final String ROOT_PATH = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "eco"
            + File.separator;

    /**
     * I18N_PATH of i18n
     */
    public static final String I18N_PATH = ROOT_PATH + "i18n" + File.separator;

    /**
     * configuration platform plugin version
     */
    public static final String CONFIG_KEY_PLUGIN_PLATFORM_VERSION = "PLUGIN_PLATFORM_VERSION";

    /**
     * 插件更新状态
     */
    public static final String CONFIG_KEY_COLLECT_PLUGIN_UPDATE_STATE = "COLLECT_PLUGIN_UPDATE_STATE";

    /**
     * 插件更新信息
     */
    public static final String CONFIG_KEY_COLLECT_PLUGIN_UPDATE_MSG = "COLLECT_PLUGIN_UPDATE_MSG";

    /**
     * Private and empty so the class is never instantiated; its two paths are computed when the
     * class is first initialized, not per use.
     */
    private EcoConstant() {
    }
}
