package com.huawei.nce.unicollect.plugin.output.an.saver;

import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;

import java.util.Map;

/**
 * 描述 字段解析器定义
 */
public interface IFieldParser {

    /**
     * 获取对应Oid配置的值
     *
     * @param cfg             输出文件Mapper配置
     * @param rawDataMap      保存原始数据
     * @param collectExtFiled 扩展信息
     * @return 表头与值
     */
    String parseForTxt(OutputFileMapperConfig cfg, Map<String, String> rawDataMap,
                       CollectResultExtendInfo collectExtFiled);

    /**
     * 获取对应Oid配置的值
     *
     * @param cfg             输出文件Mapper配置
     * @param rawDataMap      保存原始数据
     * @param collectExtFiled 扩展信息
     * @return 表头与值
     */
    String[] parseForLine(OutputFileMapperConfig cfg, Map<String, String> rawDataMap,
                          CollectResultExtendInfo collectExtFiled);
}
