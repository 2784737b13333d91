package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

/**
 * 监听器被观察者接口
 * 
 */
public interface DataReceiverObservable {

    /**
     * 添加observer
     * 
     * @param observer DataReceiverObserver
     */
    void addObserver(DataReceiverObserver observer);

    /**
     * 移除observer
     * 
     * @param observer DataReceiverObserver
     */
    void removeObserver(DataReceiverObserver observer);

    /**
     * 结构化数据事件通知所有observer
     * 
     * @param origin 消息来源ID标识
     * @param serialNum 消息流水号
     * @param messageInfo 结构化消息内容
     * @param attachedInfo 消息的附加信息
     */
    void notifyObserver(String origin, int serialNum, byte[] messageInfo, Object attachedInfo);
}
