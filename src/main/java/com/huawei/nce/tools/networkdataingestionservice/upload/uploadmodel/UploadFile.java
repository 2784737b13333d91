/*
 * Record of an uploaded file, holding its id, stored and original names, path, timeout and upload
 * time.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

/**
 * 已上传文件的登记信息：超时（秒，负数表示不超时）与上传时间（毫秒）
 */
public class UploadFile {
    private String id;

    private String fileName;

    private String originalFileName;

    private String path;

    /**
     * As a primitive, timeOut is 0 when never set. Zero is not negative, so an unset record does
     * not count as never timing out.
     */
    private long timeOut;

    /**
     * uploadTime is in milliseconds while timeOut is in seconds, so an expiry time is uploadTime
     * plus timeOut times 1000. For example, an upload at 1000 ms with a 30 s timeout expires at
     * 31000 ms.
     */
    private long uploadTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
