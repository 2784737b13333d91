package com.huawei.nce.collector;

import org.apache.flume.Event;
import org.apache.flume.conf.Configurable;

/**
 * Event内容的字节序列化接口
 *
 */
public interface EventByteSerializer extends Configurable{
    /**
     * 序列化Event内容的字节数据
     *
     * @param event Event对象
     * @return 字节数据
     */
    byte[] serialize(Event event);
}
