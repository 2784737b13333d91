/*
 * Lombok data holder for one attribute name, its value and update time.
 */
package com.misara.app.monitorinstance.model;

import lombok.Data;

@Data
public class PerformanceMonitorKeyValueEntry {
    /** 属性名称 */
    private String attrName;

    /** 属性值 */
    private String attrValue;

    /** 更新时间 */
    private long updateTime;
}
