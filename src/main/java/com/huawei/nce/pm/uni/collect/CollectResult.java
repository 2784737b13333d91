package com.huawei.nce.pm.uni.collect;

/**
 * 采集创建结果
 */
public class CollectResult {
}
