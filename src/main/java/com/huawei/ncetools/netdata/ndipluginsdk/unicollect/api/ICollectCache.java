package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

/**
 * 数据采集过程中的缓存
 * <br>
 * 缓存数据比较大时，请使用缓存对象存储
 */
public interface ICollectCache {

    /**
     * 设置缓存
     *
     * @param element 业务对象
     * @param key     存储此业务对象的标识
     */
    void put(String key, ICollectCacheItem element) throws OutOfCacheException;

    /**
     * 设置缓存
     *
     * @param element 业务字符串
     * @param key     存储此业务字符串的标识
     */
    void putStr(String key, String element);

    /**
     * 返回并删除缓存中的此元素
     *
     * @param key 存储此业务对象的标识
     * @return 业务对象
     */
    ICollectCacheItem remove(String key);

    /**
     * 通过key获取存储的值
     *
     * @param key 存储此业务对象的标识
     * @return 业务对象
     */
    ICollectCacheItem get(String key);

    /**
     * 通过key获取存储的值
     *
     * @param key 存储此业务对象的标识
     * @return 字符串
     */
    String getStr(String key);

    /**
     * 检查key是否存在于缓存
     *
     * @param key 数据的key
     * @return 是/否
     */
    boolean containsKey(String key);
}
