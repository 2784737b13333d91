package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

/**
 * 指标排序类型枚举定
 *
 */
public enum EnumOrderType {
    /**
     * 升序
     */
    ASC,

    /**
     * 降序
     */
    DESC;

    /**
     * 根据字符串获取排序类型，不是DESC时默认为ASC
     *
     * @param orderType 排序类型
     * @return 返回排序结果
     */
    public static EnumOrderType fromString(String orderType) {
        // The match ignores case. Null, empty or unknown text yields ASC and never throws.
        return DESC.toString().equalsIgnoreCase(orderType) ? DESC : ASC;
    }
}
