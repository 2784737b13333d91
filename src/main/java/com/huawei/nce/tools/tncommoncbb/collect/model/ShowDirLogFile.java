/*
 * Holds one directory listing entry as two text values set through setters; both stay null until
 * their setter runs.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * A file listed by :sftm-show-dir: its name and size.
 */
public class ShowDirLogFile {
    private String fileName;

    /**
     * The size is kept as the listed text and is not parsed into a number here.
     */
    private String fileSize;

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
