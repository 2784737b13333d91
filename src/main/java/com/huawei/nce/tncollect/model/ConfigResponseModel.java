/*
 * Holds the outcome of a data export request, namely an output path, a result code, an error
 * message and a progress value, each read and written through plain accessors.
 */
package com.huawei.nce.tncollect.model;

public class ConfigResponseModel {
    /**
     * 返回的下载文件路径
     */
    private  String outputPath;
    /**
     * 返回的结果码
     */
    private int resultCode;
    /**
     * 返回的错误消息
     */
    private String errMsg;

    /**
     * 导出数据的进度
     */
    private double progress;

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Unset primitives read back as 0 and 0.0, so a response lacking these values looks like
     * result code 0 at progress 0.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public double getProgress() {
        return progress;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
