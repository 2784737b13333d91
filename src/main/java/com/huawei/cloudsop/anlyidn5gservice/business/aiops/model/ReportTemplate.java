package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 初始化的生成模板报告一些参数设置
 */
@Data
@Accessors(chain = true)
public class ReportTemplate {
    /**
     * 报告类型
     */
    private String fileType;

    /**
     * 生成报告的模板数据及所有附件所在根路径目录
     */
    private String rootDir;

    /**
     * 报告的模板数据与附件打包成的zip包路径
     */
    private String zipDir;

    /**
     * 报告的文件名称
     */
    private String fileName;

    /**
     * 报告的后缀
     */
    private String suffix;

    /**
     * 导出报告的章节映射
     */
    private List<String> nameMap;
}
