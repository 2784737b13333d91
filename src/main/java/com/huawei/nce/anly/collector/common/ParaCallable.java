package com.huawei.nce.anly.collector.common;

/**
 * 重载有参函数式接口.
 *
 */
public interface ParaCallable<K, V> {
    /**
     * 入参无异常,出参无异常.
     * @param para 入参
     * @return 结果值
     */
    V call(K para);
}
