/*
 * Stores one upload setting: an id, a name regex, a size limit, a timeout, a path and two
 * comma-separated lists. The string fields start as empty strings, so the split getters work until
 * a setter stores null.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

public class UploadConfig {
    private String id = "";
    private String nameRegex = "";
    private int maxSize;
    private String fileSuffix = "";
    private String contentType = "";
    private int uploadTimeout;
    private String path = "";

    /**
     * Splits on bare commas without trimming, so "jpg, png" yields "jpg" and " png". An empty
     * value returns an empty array instead of the one-element array that splitting "" would give.
     */
    public String[] getSuffix() {
        if (0 < fileSuffix.length()) {
            return fileSuffix.split(",");
        }
        return new String[0];
    }

    /**
     * Unlike the other getters, this one returns the split array rather than the raw string.
     */
    public String[] getContentType() {
        if (0 < contentType.length()) {
            return contentType.split(",");
        }
        return new String[0];
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameRegex(String nameRegex) {
        this.nameRegex = nameRegex;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setUploadTimeout(int uploadTimeout) {
        this.uploadTimeout = uploadTimeout;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getNameRegex() {
        return nameRegex;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }


    public int getUploadTimeout() {
        return uploadTimeout;
    }

    public String getPath() {
        return path;
    }
}
