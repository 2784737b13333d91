package com.huawei.nce.analyzer.common.model.constant;

/**
 * 流的Hop类型
 *
 */
public enum EnumHopType {
    /**
     * 链路
     */
    LINK,
    /**
     * Tunnel
     */
    TUNNEL,
    /**
     * PW
     */
    PW;

}
