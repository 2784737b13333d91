package com.huawei.nce.collector.pipeline.model;

import java.util.List;

/**
 * 序列化数据事件抽象类
 *
 */
public abstract class SerializationDataEvent implements DataEvent {
    /**
     * 获取序列化数据
     *
     * @return 序列化数据
     */
    public abstract List<byte[]> getSerializationData();
}
