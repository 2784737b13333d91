/*
 * Cache entry whose size can be reported and whose contents can be released.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

public interface ICollectCacheItem {
    long size();

    void clear();
}
