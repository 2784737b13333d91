package com.huawei.nce.analyzer.common.cache.record;

import lombok.Getter;
import lombok.Setter;

/**
 * 属性: one row of a solution's property template (*_property.csv). The flags supportSort and
 * visibled are kept as the text "true" or "false".
 */
@Getter
@Setter
public class PropertyRecord {
    /**
     * 解决方案
     */
    private String solution;

    /**
     * 资源类型 (property group)
     */
    private String resourceType;

    /**
     * 属性名
     */
    private String name;

    private String description;

    /**
     * 长度, empty when the template gives none
     */
    private String length;

    private String dataType;

    private String defaultValue;

    private String supportSort;

    private String visibled;
}
