/*
 * Holds a message's list of NameValuePair attributes together with its Notification body. Both are
 * plain properties and stay null until set.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class MessageBody {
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
