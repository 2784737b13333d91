/*
 * Immutable paging range of a Druid query, made of a start and an end position. The constructor
 * checks neither their order nor their sign.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * druid查询的分页范围
 */
@JsonIgnoreProperties
public class DruidQueryRange {
    /**
     * 起始位置
     */
    private final int start;

    /**
     * 结束位置
     */
    private final int end;

    public DruidQueryRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
