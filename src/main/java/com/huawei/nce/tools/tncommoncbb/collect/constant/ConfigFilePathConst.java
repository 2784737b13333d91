/*
 * Builds the relative paths of the CSV rule files under the config, config_inspect and common
 * directories, with MSTP variants for the collect-item and param-rule files. Every path starts
 * with File.separator. On Linux, COLLECT_ITEM_CFG_PATH is "/config/collect_item_path_rule.csv"; on
 * Windows it is "\config\collect_item_path_rule.csv".
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

import java.io.File;

/**
 * 配置文件路径常量
 */
public final class ConfigFilePathConst {

    /**
     * 配置文件目录
     */
    public static final String CONFIG_STR = "config";

    /**
     * 配置文件目录
     */
    public static final String CONFIG_INSPECT_STR = "config_inspect";

    /**
     * 配置文件
     */
    public static final String COLLECT_ITEM_FILE_NAME = File.separator + "collect_item_path_rule.csv";

    /**
     * mstp单独的配置文件
     */
    public static final String COLLECT_ITEM_FILE_NAME_MSTP = File.separator + "collect_item_path_rule_mstp.csv";

    /**
     * fault的COLLECT_ITEM_CFG配置文件
     */
    public static final String COLLECT_ITEM_CFG_PATH = File.separator + CONFIG_STR + COLLECT_ITEM_FILE_NAME;

    /**
     * mstp的COLLECT_ITEM_CFG配置文件
     */
    public static final String COLLECT_ITEM_CFG_MSTP = File.separator + CONFIG_STR + COLLECT_ITEM_FILE_NAME_MSTP;

    /**
     * inspect的COLLECT_ITEM_CFG配置文件
     */
    public static final String INSPECT_COLLECT_ITEM_CFG_PATH =
            File.separator + CONFIG_INSPECT_STR + COLLECT_ITEM_FILE_NAME;

    /**
     * inspect-mstp的COLLECT_ITEM_CFG配置文件
     */
    public static final String INSPECT_COLLECT_ITEM_CFG_MSTP =
            File.separator + CONFIG_INSPECT_STR + COLLECT_ITEM_FILE_NAME_MSTP;

    /**
     * fault的PARAM_RULES_CFG配置文件
     */
    public static final String PARAM_RULES_CFG = File.separator + CONFIG_STR + File.separator + "param_rule.csv";

    /**
     * mstp的PARAM_RULES_CFG配置文件
     */
    public static final String PARAM_RULES_CFG_MSTP =
            File.separator + CONFIG_STR + File.separator + "param_rule_mstp.csv";

    /**
     * inspect的PARAM_RULES_CFG配置文件
     */
    public static final String INSPECT_PARAM_RULES_CFG =
            File.separator + CONFIG_INSPECT_STR + File.separator + "param_rule.csv";

    /**
     * inspect-mstp的PARAM_RULES_CFG配置文件
     */
    public static final String INSPECT_PARAM_RULES_CFG_MSTP =
            File.separator + CONFIG_INSPECT_STR + File.separator + "param_rule_mstp.csv";


    /**
     * COMMON的COMMON_CMD_CFG配置文件
     */
    public static final String COMMON_CMD_CFG = File.separator + "common" + File.separator + "common_cmd_rule.csv";


    /**
     * Private so the class is never instantiated. File.separator is not a compile-time constant,
     * so these fields are computed when the class is initialized instead of being copied into
     * callers. They therefore follow the separator of the running platform.
     */
    private ConfigFilePathConst() {

    }

}
