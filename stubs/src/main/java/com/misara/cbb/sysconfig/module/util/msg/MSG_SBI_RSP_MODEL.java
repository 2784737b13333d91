/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): the model service's answer: its result code (0 failed, 1 succeeded, 2 partly) and message.
 */
package com.misara.cbb.sysconfig.module.util.msg;

public class MSG_SBI_RSP_MODEL {
    protected int result;
    protected String message;

    public int getResult() {
        return result;
    }

    public void setResult(int value) {
        this.result = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
