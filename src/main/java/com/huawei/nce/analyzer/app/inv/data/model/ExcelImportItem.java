/*
 * Carries one queued import request: a file name and its domain type, both settable after
 * construction and printed together by toString for logging.
 */
package com.huawei.nce.analyzer.app.inv.data.model;

public class ExcelImportItem {
    private String fileName;
    private String domainType;

    public ExcelImportItem (String fileName, String domainType) {
        this.fileName = fileName;
        this.domainType = domainType;
    }

    @Override
    public String toString () {
        // For example, file "a.xlsx" and domain "ip" print as ExcelImportItem(fileName=a.xlsx,
        // domainType=ip).
        return "ExcelImportItem(fileName="+ getFileName() + ", domainType=" + getDomainType() +")";
    }

    public String getFileName () {
        return fileName;
    }

    public String getDomainType () {
        return domainType;
    }

    public void setFileName (String fileName) {
        this.fileName = fileName;
    }

    public void setDomainType (String domainType) {
        this.domainType = domainType;
    }
}
