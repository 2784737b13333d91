/*
 * Groups the multi paths of one time period, one entry per path.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 各时间段的多路径
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiTimeFlowPathRsp {
    /**
     * Starts empty, so a reply without this key leaves an empty list rather than null.
     */
    private List<MultiFlowPathRsp> flowPaths = new ArrayList<>();
}
