package com.huawei.nce.analyzer.anlyissueservice.model;

import com.huawei.cloudsop.sys.util.time.DateTimeFormat;

import java.util.List;

/**
 * 客户报告展示信息查询条件
 */
public class ExportReportCondition extends AllIssueCondition {
    /**
     * 报表名称
     */
    private String reportName;

    /**
     * 导出文件类型
     */
    private String exportFileType;

    /**
     * 用户自定义时间
     */
    private String userDefinePeriod;

    /**
     * 导出设备集合
     */
    private List<String> nameMap;

    /**
     * 导出报表语言
     */
    private String language;

    /**
     * 时间格式
     */
    private DateTimeFormat formater;

    /**
     * 获取报表名称
     *
     * @return String 报表名称
     */
    public String getReportName() {
        return reportName;
    }

    /**
     * 导出报表类型
     *
     * @return String 导出报表类型
     */
    public String getExportFileType() {
        return exportFileType;
    }

    /**
     * 用户自定义时间
     *
     * @return String 用户自定义时间
     */
    public String getUserDefinePeriod() {
        return userDefinePeriod;
    }

    /**
     * 导出设备集合
     *
     * @return List 导出设备集合
     */
    public List<String> getNameMap() {
        return nameMap;
    }

    /**
     * 导出报表语言
     *
     * @return String 导出报表语言
     */
    public String getLanguage() {
        return language;
    }

    /**
     * 导出报表时间格式
     *
     * @return DateTimeFormat 导出报表时间格式
     */
    public DateTimeFormat getFormater() {
        // This stays null until setFormater is called, because no default format is assigned.
        return formater;
    }

    /**
     * set the report name
     *
     * @param reportName report name
     */
    public void setReportName(String reportName) {
        // Setters store values as given with no checks. Null, empty or unrecognised names, file
        // types, periods and languages are all accepted here.
        this.reportName = reportName;
    }

    /**
     * set the export file type
     *
     * @param exportFileType file type
     */
    public void setExportFileType(String exportFileType) {
        this.exportFileType = exportFileType;
    }

    /**
     * set the user define period
     *
     * @param userDefinePeriod the user define period
     */
    public void setUserDefinePeriod(String userDefinePeriod) {
        this.userDefinePeriod = userDefinePeriod;
    }

    /**
     * set the name map
     *
     * @param nameMap the name map
     */
    public void setNameMap(List<String> nameMap) {
        // The caller's list itself is kept, not a copy, so later changes to that list show through
        // getNameMap.
        this.nameMap = nameMap;
    }

    /**
     * set the language
     *
     * @param language the language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * set the formater
     *
     * @param formater the formater
     */
    public void setFormater(DateTimeFormat formater) {
        this.formater = formater;
    }
}
