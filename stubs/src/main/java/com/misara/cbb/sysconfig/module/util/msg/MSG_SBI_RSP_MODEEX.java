/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): the model
 * service's answer with its result code, message and the data it returned.
 */
package com.misara.cbb.sysconfig.module.util.msg;

public class MSG_SBI_RSP_MODEEX<T> extends MSG_SBI_RSP_MODEL {
    protected T response;

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
