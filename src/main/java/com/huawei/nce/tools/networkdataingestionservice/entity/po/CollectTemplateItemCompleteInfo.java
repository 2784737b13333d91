/*
 * Carries one template item's settings together with its CollectItemPO, through plain setters and
 * getters and no constructor or equality methods. The setters for uuid, templateUuid, itemType and
 * collectItem throw NullPointerException on null. A fresh instance still returns null from those
 * getters until each has been set. parentUuid and metricGroupId may stay null. The primitive
 * fields default to zero or false.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;

import lombok.NonNull;

public class CollectTemplateItemCompleteInfo {

    @NonNull
    private String uuid;

    @NonNull
    private String templateUuid;

    /**
     * parentUuid is optional and its setter accepts null, unlike the required identifiers around
     * it.
     */
    private String parentUuid;

    @NonNull
    private String itemType;

    /**
     * An unset interval reads as 0, since the field is a primitive int.
     */
    private int collectInterval;

    private boolean selectionFlag;

    private boolean readonlyFlag;

    private long createTime;

    private long lastUpdateTime;

    @NonNull
    private CollectItemPO collectItem;

    /**
     * Boxed Long, so null here means no metric group was assigned, which 0 could not express.
     */
    private Long metricGroupId;

    public void setUuid(@NonNull String uuid) {
        // For example, setUuid(null) throws with the field name in the message and leaves any
        // earlier uuid unchanged, because the assignment is in the else branch.
        if (uuid == null) {
            throw new NullPointerException("uuid is marked non-null but is null");
        } else {
            this.uuid = uuid;
        }
    }

    public void setTemplateUuid(@NonNull String templateUuid) {
        if (templateUuid == null) {
            throw new NullPointerException("templateUuid is marked non-null but is null");
        } else {
            this.templateUuid = templateUuid;
        }
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setItemType(@NonNull String itemType) {
        if (itemType == null) {
            throw new NullPointerException("itemType is marked non-null but is null");
        } else {
            this.itemType = itemType;
        }
    }

    public void setCollectInterval(int collectInterval) {
        this.collectInterval = collectInterval;
    }

    public void setSelectionFlag(boolean selectionFlag) {
        this.selectionFlag = selectionFlag;
    }

    public void setReadonlyFlag(boolean readonlyFlag) {
        this.readonlyFlag = readonlyFlag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setCollectItem(@NonNull CollectItemPO collectItem) {
        if (collectItem == null) {
            throw new NullPointerException("collectItem is marked non-null but is null");
        } else {
            this.collectItem = collectItem;
        }
    }

    public void setMetricGroupId(Long metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    /**
     * The annotation on the getter checks nothing; it returns whatever was last set, which is null
     * on a new object.
     */
    @NonNull
    public String getUuid() {
        return this.uuid;
    }

    @NonNull
    public String getTemplateUuid() {
        return this.templateUuid;
    }

    public String getParentUuid() {
        return this.parentUuid;
    }

    @NonNull
    public String getItemType() {
        return this.itemType;
    }

    public int getCollectInterval() {
        return this.collectInterval;
    }

    public boolean isSelectionFlag() {
        return this.selectionFlag;
    }

    public boolean isReadonlyFlag() {
        return this.readonlyFlag;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @NonNull
    public CollectItemPO getCollectItem() {
        return this.collectItem;
    }

    public Long getMetricGroupId() {
        return this.metricGroupId;
    }
}
