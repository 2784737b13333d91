/*
 * Maps a configuration file path to the constant whose list of CSV names holds the path's last
 * segment, and falls back to COMMONMAPCFG when nothing matches. valueOfFilePath strips the path
 * down to the text after the last backslash. It then asks isFileNameMatched to compare that name
 * exactly, case included, against each constant's names in declaration order. The first constant
 * that lists the name wins.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述:配置文件参数枚举类
 *
 */
public enum ModelEnum {
    // 参数规则
    DICTRULES(new String[] {"param_rule.csv"}),

    // 单板依赖参数采集
    BOARDPARAMCFG(new String[] {"board_para_config.csv"}),

    // 采集项目标签规则
    COLLECTITEMFILE(new String[] {"collect_item_path_rule.csv"}),

    // 采集项目配置文件
    COLLECTITEMCFG(new String[] {"wdm_board_fault_data_collection.csv", "wdm_ne_base_collection.csv"}),

    // 采集项目原子命令配置文件
    COLLECTATOMCFG(new String[]{"collect_item_path_rule.csv", "collect_atom.csv"}),

    // 单板依赖Dump配置
    BOARDDUMPCFG(new String[] {"board_dump_para_config.csv"}),

    // 单板依赖Dump级别配置
    BOARDDUMPLEVELCFG(new String[] {"board_dumplevel_para_config.csv"}),

    // 命令依赖配置
    DEPENDENCYCFG(new String[] {"cmddependency_para_config.csv"}),

    // 变量替换及逆向映射
    REFLECTRULECFG(new String[]{"board_id_reflect_rule.csv", "variable_in_param_rule.csv"}),

    // 公共Map
    COMMONMAPCFG(new String[]{});

    /**
     * 当前类型对应的文件名列表
     */
    private String[] modelFileNames;

    /**
     * 构造方法
     * @param modelFileNames 当前类型对应的文件名列表
     */
    ModelEnum(String[] modelFileNames) {
        // Each constant keeps its own copy of the array passed to it.
        this.modelFileNames = modelFileNames.clone();
    }

    /**
     * 根据配置文件路径获取枚举类型
     * @param filePath filePath
     * @return ModelEnum  未匹配默认返回公共Map对应的枚举类型
     */
    public static ModelEnum valueOfFilePath(String filePath) {
        // A null or empty path skips the scan and returns the fallback at once.
        if (StringUtils.isEmpty(filePath)) {
            return COMMONMAPCFG;
        }
        // Order decides shared names: collect_item_path_rule.csv is listed by both COLLECTITEMFILE
        // and COLLECTATOMCFG, so it resolves to COLLECTITEMFILE, and COLLECTATOMCFG is returned
        // only for collect_atom.csv.
        for (ModelEnum modelEnum : ModelEnum.values()) {
            if (isFileNameMatched(modelEnum.modelFileNames, filePath)) {
                return modelEnum;
            }
        }
        return COMMONMAPCFG;
    }

    /**
     * 判断配置的文件名中是否有匹配项
     * @param configedFileNames 当前枚举定义的可供匹配的文件名
     * @param filePath 当前需要匹配的文件路径
     * @return boolean true-有相同项  false-无相同项
     */
    private static boolean isFileNameMatched(String[] configedFileNames, String filePath) {
        // COMMONMAPCFG has an empty list and so never matches here; it is reached only as the
        // fallback.
        if (configedFileNames.length <= 0) {
            return false;
        }
        // Only a backslash counts as a separator: "conf\param_rule.csv" yields "param_rule.csv",
        // while a path with no backslash gives index -1 and substring(0) keeps the whole string.
        int index =  filePath.lastIndexOf("\\");
        String fileNameInPath = filePath.substring(index + 1);
        for (String fileName : configedFileNames) {
            if (StringUtils.isNotEmpty(fileName) && fileName.equals(fileNameInPath)) {
                return true;
            }
        }
        return false;
    }
}
