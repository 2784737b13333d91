/*
 * Carries the reply to the main-control status query: the upload segment bounds plus the
 * downloading, uploading and upload-support flags, on top of the shared slot, command and error
 * fields. The constructor seeds segment bounds of 1 and 180, so a caller that never sets them
 * still reads a usable range.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult;

/**
 * NPTP查询脚本Status返回值封装对象 <Result cmdCode="MSTT" command="getMainStatus" errCode="0" slotID="3"
 * maxUploadPacket="5" minUploadPacket="1" isDownloading="0" isQueryingStatus="0" isUploading="1" uploadSuportted="1"/> 字段含义解析：
 * slotId——查询主控槽位，取值：1、2；cmdCode——方法缩写：MSTT；errCode——错误码；
 * minUploadPacket——最小分段数；maxUploadPacket——最大分段数；isDownloading——下载状态；
 * isUploading——上传状态；uploadSuportted-上传支持情况；
 */
public class MainStatusResult extends CommonResult {
    private int minUploadPacket;
    private int maxUploadPacket;
    private boolean isDownloading;
    private boolean isUploading;
    private boolean uploadSupported;

    public MainStatusResult() {
        // These defaults apply until the setters overwrite them. The three booleans start false,
        // so a reply that lacks those attributes reads as idle and unsupported.
        minUploadPacket = 1;
        maxUploadPacket = 180;
    }

    public void setMinUploadPacket(int minUploadPacket) {
        this.minUploadPacket = minUploadPacket;
    }

    public void setMaxUploadPacket(int maxUploadPacket) {
        this.maxUploadPacket = maxUploadPacket;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setUploadSupported(boolean uploadSupported) {
        this.uploadSupported = uploadSupported;
    }

    public int getMinUploadPacket() {
        return this.minUploadPacket;
    }

    public int getMaxUploadPacket() {
        return this.maxUploadPacket;
    }

    public boolean isDownloading() {
        return this.isDownloading;
    }

    public boolean isUploading() {
        return this.isUploading;
    }

    public boolean isUploadSupported() {
        return this.uploadSupported;
    }
}
