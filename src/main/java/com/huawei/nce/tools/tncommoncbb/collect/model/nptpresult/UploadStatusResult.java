/*
 * Carries the reply to the upload-status query: whether an upload is in progress and whether
 * upload is supported, on top of the shared slot, command and error fields. Both flags are false
 * until they are set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult;

/**
 * NPTP应答获取上传状态 <Result cmdCode="UPSP" command="getUploadStatus" errCode="0" ATID="197121"
 * commandSN="1" isUploading="1" uploadSupported="1"/> 字段解释： UPSP：方法缩写； errCode：0：无错误。
 * 其他：错误码； isUploading：上传状态；
 * uploadSupported：0：不支持上传；1：支持上传；
 *
 */
public class UploadStatusResult extends CommonResult {
    private boolean isUploading;
    private boolean uploadSupported;

    public UploadStatusResult() {

    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setUploadSupported(boolean uploadSupported) {
        this.uploadSupported = uploadSupported;
    }

    public boolean isUploading() {
        return this.isUploading;
    }

    public boolean isUploadSupported() {
        return this.uploadSupported;
    }
}
