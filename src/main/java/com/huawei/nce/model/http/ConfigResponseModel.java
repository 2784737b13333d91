/*
 * Response bean with an output path, an integer result code, an error message and a progress value
 * held as a double. The numeric fields start at 0 and the strings at null. Nothing here checks the
 * progress range or ties the code to the message.
 */
package com.huawei.nce.model.http;

public class ConfigResponseModel {
    private String outputPath;

    private int resultCode;

    private String errMsg;

    private double progress;

    public String getOutputPath() {
        return outputPath;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public double getProgress() {
        return progress;
    }

    public void setOutputPath(final String outputPath) {
        this.outputPath = outputPath;
    }

    public void setResultCode(final int resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrMsg(final String errMsg) {
        this.errMsg = errMsg;
    }

    public void setProgress(final double progress) {
        this.progress = progress;
    }
}
