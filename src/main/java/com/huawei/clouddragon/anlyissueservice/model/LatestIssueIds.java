/*
 * Serializes as a plain JSON array of issue id strings.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import java.util.ArrayList;

/**
 * 基站最新问题ID列表
 */
public class LatestIssueIds extends ArrayList<String> {
    /**
     * Declared because ArrayList is Serializable.
     */
    private static final long serialVersionUID = 1L;
}
