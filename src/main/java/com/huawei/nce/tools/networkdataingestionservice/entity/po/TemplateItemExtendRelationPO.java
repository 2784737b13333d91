/*
 * Link row that ties a collect item (collectItemUuid) to a template (templateUuid) under a parent
 * (parentUuid), with its own uuid as identity. All four are strings with plain getters and setters
 * and no validation, so any of them may be null.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

/**
 * 模板批量创建schema中间关系表model
 */
public class TemplateItemExtendRelationPO {
    private String uuid;

    private String templateUuid;

    private String parentUuid;

    private String collectItemUuid;

    public String getUuid() {
        return uuid;
    }

    public String getTemplateUuid() {
        return templateUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public String getCollectItemUuid() {
        return collectItemUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setCollectItemUuid(String collectItemUuid) {
        this.collectItemUuid = collectItemUuid;
    }
}
