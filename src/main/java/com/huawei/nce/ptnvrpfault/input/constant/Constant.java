/*
 * Holds the shared strings for the input plugin: the supportversion resource folder and suffix,
 * the log tag with its NE-ip format, and the plugin's extended-library path.
 */
package com.huawei.nce.ptnvrpfault.input.constant;

/**
 * constant
 */
public final class Constant {
    /**
     * 当前文件夹名 supportversion
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * json结尾
     */
    public static final String SUFFIX_JSON = ".json";

    /**
     * 日志打印标签
     */
    public static final String LOG_TAG = "pipeline-plugin-input-ptnvrpfault:";

    /**
     * 日志打印neip
     */
    public static final String LOG_NEIP_TAG = LOG_TAG + " neip=[%s]";

    /**
     * Both path segments repeat the plugin name that also appears in LOG_TAG.
     */
    public static final String INPUT_PLUGIN_MAINTENANCE_WDM_PATH =
            "/extendedlib/pipeline-plugin-input-ptnvrpfault/pipeline-plugin-input-ptnvrpfault";

    /**
     * The private constructor stops instances from being created; the class only holds constants.
     */
    private Constant() {
    }
}
