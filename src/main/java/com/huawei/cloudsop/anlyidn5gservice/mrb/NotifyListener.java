/*
 * Pairs a command code with the receiver that handles messages carrying that code; AddListenerTask
 * registers each such bean's pair with MrbProcessor.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import com.huawei.communicate.util.receive.ILiteReceiver;

/**
 * 功能:使用mrb通知监听类<br>
 *
 */
public class NotifyListener {

    /**
     * 消息对应业务编码
     */
    private int cmdCode;

    /**
     * 监听具体实现
     */
    private ILiteReceiver listener;

    public NotifyListener(int cmdCode, ILiteReceiver listener) {
        this.cmdCode = cmdCode;
        this.listener = listener;
    }

    public int getCmdCode() {
        return cmdCode;
    }

    public ILiteReceiver getListener() {
        return listener;
    }

    /**
     * The setters change only this object; a registration that AddListenerTask has already made
     * keeps the code and receiver it was given.
     */
    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }

    public void setListener(ILiteReceiver listener) {
        this.listener = listener;
    }
}
