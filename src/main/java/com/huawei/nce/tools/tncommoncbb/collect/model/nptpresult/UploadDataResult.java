/*
 * Carries one reply of the upload-data call: the file bytes plus the short name, handle and length
 * of the file they belong to, on top of the shared result fields.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult;

/**
 * NPTP脚本getuploaddata方法返回值封装对象 <Result command="getUploaddata" errCode="0" slotID="3"
 * shortFileName="/L2/132/1-1.txt" fileHandle="8016468185303708411" fileLength="46">0F 02
 * 3100AB12C3C57708EBECA5D2B9 20160920</Result> 字段含义解析：
 * slotId——查询主控槽位，取值：1、2；cmdCode——方法缩写：UPDT；errCode——错误码； shortFileName——文件短名称；fileHandle——文件句柄；fileLength——文件长度；data——文件内容，十六进制；
 */
public class UploadDataResult extends CommonResult {
    private byte[] fileData;
    private String shortFileName;
    private String fileHandle;
    private String fileLength;

    public UploadDataResult() {
        // Starts with an empty array rather than null, so getFileData works before any data is
        // set.
        fileData = new byte[0];
    }

    public byte[] getFileData() {
        // Returns a copy, so callers cannot change the stored bytes through the result.
        return this.fileData.clone();
    }

    /**
     * Stores a copy of the given array, so later changes by the caller do not reach this object. A
     * null argument throws NullPointerException from clone.
     */
    public void setFileData(byte[] fileData) {
        this.fileData = fileData.clone();
    }

    public void setShortFileName(String shortFileName) {
        this.shortFileName = shortFileName;
    }

    public String getShortFileName() {
        return this.shortFileName;
    }

    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public String getFileHandle() {
        return this.fileHandle;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileLength() {
        return this.fileLength;
    }


}
