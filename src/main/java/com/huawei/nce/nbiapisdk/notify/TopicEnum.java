/*
 * Lists the three notification topics. Each constant carries its lowercase text, which getTopic
 * returns instead of the uppercase constant name.
 */
package com.huawei.nce.nbiapisdk.notify;

/**
 * 通知的topic<br>
 * 
 */
public enum TopicEnum
{
    /**
     * 资源（对象的增删改）
     */
    INVENTORY("inventory"),

    /**
     * 告警
     */
    ALARM("alarm"),

    /**
     * 性能
     */
    PERFORMANCE("performance");

    private final String topic;

    TopicEnum(String topic)
    {
        this.topic = topic;
    }

    /**
     * topic名字，即通知URL中的topic段
     * @return 返回 topic
     */
    public String getTopic()
    {
        return topic;
    }
}
