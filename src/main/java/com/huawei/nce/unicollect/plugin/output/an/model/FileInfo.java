package com.huawei.nce.unicollect.plugin.output.an.model;

/**
 * A file path split into its folder, its base name and its type suffix (with the dot).
 */
public class FileInfo {
    private String dir;

    private String fileName;

    private String fileType;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
