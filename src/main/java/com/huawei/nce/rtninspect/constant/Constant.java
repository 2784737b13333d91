/*
 * Holds shared string constants: the JSON suffix and folder name that locate the support-version
 * resource, and the plugin package path below the service app root.
 */
package com.huawei.nce.rtninspect.constant;

/**
 * 巡检插件常量类
 */
public final class Constant {
    /**
     * 插件配置文件后缀名
     */
    public static final String SUFFIX_JSON = ".json";

    /**
     * 巡检脚本适配版本配置文件夹目录
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * 巡检插件包所在目录
     */
    public static final String INPUT_PLUGIN_MAINTENANCE_PATH = "/extendedlib/pipeline-plugin-input-rtninspect/pipeline"
        + "-plugin-input-rtninspect";

    private Constant() {
    }
}
