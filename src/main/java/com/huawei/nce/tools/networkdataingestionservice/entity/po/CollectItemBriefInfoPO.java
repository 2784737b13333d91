/*
 * Database row holding a collect item's uuid, name and description, with getters and setters
 * generated by Lombok.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import lombok.Getter;
import lombok.Setter;

/**
 * 采集项简要信息数据库实体
 */
@Getter
@Setter
public class CollectItemBriefInfoPO {
    private String uuid;

    private String name;

    private String description;
}
