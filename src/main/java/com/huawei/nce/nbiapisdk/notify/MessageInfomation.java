/*
 * Holds one notification envelope, made of its event time, a notification id and an ObjectMessage
 * payload, and Jackson maps it to and from JSON under hyphenated names.
 */
package com.huawei.nce.nbiapisdk.notify;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 消息信息对象<br>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY,
getterVisibility = Visibility.NONE,
setterVisibility = Visibility.NONE)

public class MessageInfomation
{
    @Valid
    @JsonProperty("event-time")
    private String eventTime = null;

    /**
     * Kept as a plain string, and no format is enforced here.
     */
    @Valid
    @JsonProperty("notification-id")
    private String notificationId = null;

    /**
     * A nested object that serialises as a JSON object under "message" and stays null until
     * setMessage is called.
     */
    @Valid
    @JsonProperty("message")
    private ObjectMessage message = null;

    /**
     * eventTime
     * @return 返回 eventTime
     */
    @JsonProperty("event-time")
    public String getEventTime()
    {
        return eventTime;
    }
    

    /**
     * notificationId
     * @return 返回 notificationId
     */
    @JsonProperty("notification-id")
    public String getNotificationId()
    {
        return notificationId;
    }
    

    /**
     * message
     * @return 返回 message
     */
    @JsonProperty("message")
    public ObjectMessage getMessage()
    {
        return message;
    }
    

    /**
     *  eventTime
     * @param eventTime 对eventTime进行赋值
     */
    @JsonProperty("event-time")
    public void setEventTime(String eventTime)
    {
        this.eventTime = eventTime;
    }

    /**
     *  notificationId
     * @param notificationId 对notificationId进行赋值
     */
    @JsonProperty("notification-id")
    public void setNotificationId(String notificationId)
    {
        this.notificationId = notificationId;
    }

    /**
     *  message
     * @param message 对message进行赋值
     */
    @JsonProperty("message")
    public void setMessage(ObjectMessage message)
    {
        this.message = message;
    }

}
