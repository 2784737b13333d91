/*
 * Carries the reply to the start-upload call: the short file name, the file handle and the file
 * length, each stored as the string given, on top of the shared slot, command and error fields.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.nptpresult;

/**
 * NPTP脚本startupload方法返回值封装对象 <Result cmdCode="UPIT" command="startUpload" errCode="0" slotID="3"
 * shortFileName="/L2/131/1-1.txt" fileHandle="8016468185005812729" fileLength="46"/> 字段含义解析：
 * slotId——查询主控槽位，取值：1、2；cmdCode——方法缩写：UPIT；errCode——错误码； shortFileName——文件短名称；fileHandle——文件句柄；fileLength——文件长度；
 *
 */
public class StartUploadResult extends CommonResult {
    private String shortFileName;
    private String fileHandle;
    /**
     * The length is kept as text, so callers must parse it themselves before doing arithmetic with
     * it.
     */
    private String fileLength;

    public StartUploadResult() {

    }

    public void setShortFileName(String shortFileName) {
        this.shortFileName = shortFileName;
    }

    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getShortFileName() {
        return this.shortFileName;
    }

    public String getFileHandle() {
        return this.fileHandle;
    }

    public String getFileLength() {
        return this.fileLength;
    }
}
