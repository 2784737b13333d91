package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

/**
 * 订阅者变化事件
 */
public class SubscriborChangedEvent {
    /**
     * Fields are set only by the constructor; the event has no setters.
     */
    private int subscriborSize;

    private int operatorType;

    private String cid;

    /**
     * 构造方法
     *
     * @param size 订阅SBS的请求数量
     * @param opType 操作类型
     * @param incid 连接的id
     */
    public SubscriborChangedEvent(int size, int opType, String incid) {
        this.subscriborSize = size;
        this.operatorType = opType;
        this.cid = incid;
    }

    /**
     * 订阅
     *
     * @return 订阅大小
     */
    public int getSubscriborSize() {
        return subscriborSize;
    }

    /**
     * 操作类型
     *
     * @return 操作类型
     */
    public int getOperatorType() {
        return operatorType;
    }

    public String getCid() {
        return cid;
    }
}
