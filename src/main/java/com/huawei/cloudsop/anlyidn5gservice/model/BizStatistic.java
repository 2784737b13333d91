/*
 * Holds three base-station counts as primitive ints, so a value never set reads as zero rather
 * than null.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Base stations by state.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BizStatistic {
    private int normalBizNum;
    private int poorQualityBizNum;
    private int shutdownBizNum;
}
