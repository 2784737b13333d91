/*
 * Wraps one MessageInfomation under the JSON key "notification" as the body sent to the
 * notification service. Jackson maps the field directly and skips unknown incoming properties.
 */
package com.huawei.nce.nbiapisdk.notify;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 对象通知：发送给通知服务的一条通知<br>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
getterVisibility = Visibility.NONE,
setterVisibility = Visibility.NONE)

public class ObjectNotification
{
    @Valid
    @JsonProperty("notification")
    private MessageInfomation notification = null;

    /**
     * notification
     * @return 返回 notification
     */
    @JsonProperty("notification")
    public MessageInfomation getNotification()
    {
        return notification;
    }

    /**
     *  notification
     * @param notification 对notification进行赋值
     */
    @JsonProperty("notification")
    public void setNotification(MessageInfomation notification)
    {
        this.notification = notification;
    }
}
