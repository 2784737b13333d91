package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * cbb result
 */
@Getter
@Setter
@EqualsAndHashCode
public class RSSRsponse {
    /**
     * has next marker
     */
    private Boolean isTruncated;

    /**
     * next marker
     */
    private String marker;

    /**
     * obj list
     */
    private List<Map<String, Object>> objList;
}
