/*
 * Pairs a MessageBody with a handler string, wrapping the attributes and notification one level
 * further. Both stay null until set.
 */
package com.huawei.nce.analyzer.inv.model;

public class MessageInfo {
    private MessageBody message;
    private String handler;

    public void setMessage(MessageBody message) {
        this.message = message;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public MessageBody getMessage() {
        return message;
    }

    public String getHandler() {
        return handler;
    }
}
