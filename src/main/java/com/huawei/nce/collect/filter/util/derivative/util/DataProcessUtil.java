package com.huawei.nce.collect.filter.util.derivative.util;

import java.util.Map;

/**
 * 衍生指标计算时从事件头中取数据
 *
 */
public final class DataProcessUtil {
    private DataProcessUtil() {
    }

    /**
     * 从事件头中获取指定字段的值
     *
     * @param key     字段名
     * @param headers 事件头
     * @return 字段值，事件头为空或没有该字段时返回null
     */
    public static String getData(String key, Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        return headers.get(key);
    }
}
