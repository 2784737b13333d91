package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants;

/**
 * ExchangeOrientation
 *
 */
public enum ExchangeOrientation {
    /**
     * up
     */
    UPPER,

    /**
     * down
     */
    DOWN
}
