/*
 * Database row for a collect item group, with Lombok accessors. parentUuid holds the uuid of the
 * parent group, which links the groups into a tree.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import lombok.Getter;
import lombok.Setter;

/**
 * 采集项分组（指标组）数据库实体，分组之间以parentUuid组成树
 */
@Getter
@Setter
public class CollectItemGroupPO {
    private String uuid;

    private String name;

    private String description;

    private String parentUuid;

    /**
     * 来源（导入的插件包标识）
     */
    private String source;
}
