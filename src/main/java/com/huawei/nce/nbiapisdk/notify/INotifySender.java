package com.huawei.nce.nbiapisdk.notify;

import java.util.List;

/**
 * 通知发送(Server)<br>
 * 
 */
public interface INotifySender
{

    /**
     * 发送通知<br>
     * 
     * @param notifications
     *            ObjectNotification对象列表
     * @param topic
     *            topic名字
     * @param objectType
     *            订阅关注的object-type
     * @return 发送结果码
     * @see MessageInfomation
     */
    String sendNotifications(List<ObjectNotification> notifications, TopicEnum topic,
            String objectType);

}
