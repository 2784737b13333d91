/*
 * Database row mapping one resource key to its localized value in one language type. Lombok @Data
 * also generates equals and hashCode from all three fields.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 采集模板国际化资源数据库实体：资源键、资源值、语言类型（zh_CN / en_US）
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CollectI18nPO {
    private String key;

    private String value;

    private String langType;
}
