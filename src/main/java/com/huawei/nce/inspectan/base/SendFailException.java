package com.huawei.nce.inspectan.base;

/**
 * A command could not be sent to the NE, or the NE answered it with a failed status.
 */
public class SendFailException extends Exception {
    private static final long serialVersionUID = 6093716520437784124L;

    public SendFailException(String message) {
        super(message);
    }
}
