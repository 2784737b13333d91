package com.huawei.nce.collector.utils;

import com.huawei.bsp.biz.util.JsonUtil;

import java.io.IOException;

/**
 * 通过JSON序列化对对象进行克隆的工具类
 *
 */
public final class CloneUtil {
    /**
     * 不允许实例化
     */
    private CloneUtil() {
    }

    /**
     * 复制一份对象
     *
     * @param object 原始对象
     * @param <T>    泛型类
     * @return 复制出来的对象
     * @throws IOException JSON转换异常
     */
    public static <T> T deepClone(T object) throws IOException {
        String jsonString = JsonUtil.marshal(object);
        // The copy is read back as the argument's runtime class, so a null argument fails. Only
        // what JsonUtil writes survives.
        return JsonUtil.unMarshal(jsonString, (Class<T>) object.getClass());
    }

}
