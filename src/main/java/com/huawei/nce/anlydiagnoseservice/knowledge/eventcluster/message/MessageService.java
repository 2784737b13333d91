package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

/**
 * 文件名称:  MessageService.java
 * 功能描述: 消息服务接口
 */
public interface MessageService<S extends Message, T extends Message> {
    /**
     * 发送信息
     *
     * @param message 待发送信息
     */
    void send(S message);

    /**
     * 接收消息
     *
     * @return dataset上的数据
     */
    T take();
}
