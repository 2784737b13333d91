/*
 * Database row for a collect template with its scene, type, group name and a parent template uuid.
 * It records create and last-update times as Long values, a mandatory flag and the plugin package
 * it came from; Lombok supplies a builder and accessors.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 采集模板数据库实体
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CollectTemplatePO {
    private String uuid;

    private String name;

    private String description;

    private CollectSceneEnum scene;

    /**
     * 模板类型 {@link com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType}
     */
    private String type;

    private String groupName;

    private String parentTemplateUuid;

    private Long createTime;

    private Long lastUpdateTime;

    /**
     * Primitive boolean, so a template built without this value is not mandatory.
     */
    private boolean mandatory;

    /**
     * 模板来源（导入的插件包标识）
     */
    private String source;
}
