/*
 * Pairs a file name with a detail string; both are set by the constructor and can be replaced
 * through the setters.
 */
package com.huawei.nce.analyzer.inv.model;

public class PubFileInfo {
    private String fileName;
    private String detail;

    public String getFileName() {
        return fileName;
    }

    public String getDetail() {
        return detail;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public PubFileInfo(String fileName, String detail) {
        this.fileName = fileName;
        this.detail = detail;
    }
}
