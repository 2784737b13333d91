/*
 * Plain data holder for one model package file: its name, content string, type and an override
 * flag, with only getters and setters.
 */
package com.huawei.nce.analyzer.dataflow.deploy.model;

/**
 * 模型压缩包相关
 */
public class EncodedModelPackage {
    private String fileName;
    private String fileStr;
    private String fileType;
    /**
     * Defaults to true, so a new instance asks for override unless setOverride(false) is called.
     */
    private boolean override = true;

    public String getFileName() {
        return fileName;
    }

    public String getFileStr() {
        return fileStr;
    }

    public String getFileType() {
        return fileType;
    }

    public boolean isOverride() {
        return override;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileStr(String fileStr) {
        this.fileStr = fileStr;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setOverride(boolean override) {
        this.override = override;
    }
}
