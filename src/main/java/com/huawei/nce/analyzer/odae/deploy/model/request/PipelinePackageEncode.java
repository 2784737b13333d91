/*
 * Request body for uploading a pipeline package. The fields hold the file name, the file content
 * as text and the type of that content, and fastjson serializes them through the getters when the
 * package is posted.
 */
package com.huawei.nce.analyzer.odae.deploy.model.request;

/**
 * Pipeline package encode that used to upload
 */
public class PipelinePackageEncode {
    private String fileName;

    private String fileStr;

    private String fileType;

    /**
     * Starts as true, so an upload sends override true unless a caller clears it.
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
