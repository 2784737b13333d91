package com.huawei.nce.collector.common.netconf.protocol;

/**
 * 过滤类型
 *
 */
public enum FilterType {
    /**
     * 子树过滤
     */
    SUBTREE,
    /**
     * xpath过滤
     */
    XPATH,
    /**
     * 其他过滤类型
     */
    OTHERS
}
