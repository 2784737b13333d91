/*
 * Carries data between pipeline handlers as a string-keyed map plus an exec flag; Lombok generates
 * the builder, getters and setters, and the setters return this so calls chain.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline;

import java.util.Map;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

@Builder
@Data
@Accessors(chain = true)
public class DataProcessedCarrier {

    /**
     * 流程执行标志
     */
    private boolean exec;

    /**
     * 数据载体存储对象
     */
    private Map<String, Object> dataMap;

    /**
     * 定义一个可以get任意类型的方法
     */
    public <T> T getObj(Class<T> tClass, String keyName) {
        Object rs = dataMap.get(keyName);
        // Returns null when the key is absent, maps to null, or holds a value that is not a tClass
        // instance, so callers cannot tell these cases apart.
        return rs == null ? null : (tClass.isInstance(rs) ? tClass.cast(rs) : null);
    }
}
