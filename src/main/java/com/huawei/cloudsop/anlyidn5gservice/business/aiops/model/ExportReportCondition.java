/*
 * Holds a report export request: the inherited query filters plus a file type, a report name and a
 * list of strings. Every value is stored and returned as given, with no checks.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model;

import java.util.List;

/**
 * 报告导出请求实体类
 */
public class ExportReportCondition extends ServiceQueryCondition {
    /**
     * 报告文件类型
     *
     */
    private String exportFileType;

    /**
     * 用户自定义报告名称
     *
     */
    private String reportName;

    /**
     * 用户自定义报告查询时间段
     *
     */
    private String userDefinedPeriod;

    /**
     * 模块默认设置
     *
     */
    private List<String> nameMap;

    public String getReportName() {
        return reportName;
    }

    public String getExportFileType() {
        return exportFileType;
    }

    /**
     * Reads this class's own field, not the parent's, so a period set through an
     * ExportReportCondition is only visible through this getter.
     */
    @Override
    public String getUserDefinedPeriod() {
        return userDefinedPeriod;
    }

    public List<String> getNameMap() {
        return nameMap;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setExportFileType(String exportFileType) {
        this.exportFileType = exportFileType;
    }

    @Override
    public void setUserDefinedPeriod(String userDefinedPeriod) {
        this.userDefinedPeriod = userDefinedPeriod;
    }

    /**
     * Keeps the list reference as passed, so later changes the caller makes to that list show
     * through getNameMap.
     */
    public void setNameMap(List<String> nameMap) {
        this.nameMap = nameMap;
    }
}
