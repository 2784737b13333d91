package com.huawei.nce.collector.collectscript.spi;

/**
 * 提供给用户脚本collectCacheItem的访问接口。
 *
 */
public interface ICollectCacheItem {

    /**
     * 提供数据中的条数
     * @return 返回当前的内存中的数据条数
     */
    long size();

    /**
     * 清空内存中的数据
     */
    void clear();
}
