/*
 * Carries a Notification as the message body along with a list of NameValuePair attributes.
 * MessageInfo pairs it with a handler string.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.huawei.nce.analyzer.inv.model.Notification;

import java.util.List;

public class MessageBody {
    /**
     * Left null until set; no empty list is created.
     */
    private List<NameValuePair> attributes;
    private Notification body;

    public List<NameValuePair> getAttributes() {
        return attributes;
    }

    public Notification getBody() {
        return body;
    }

    public void setAttributes(List<NameValuePair> attributes) {
        this.attributes = attributes;
    }

    public void setBody(Notification body) {
        this.body = body;
    }
}
