package com.huawei.nce.anly.collector.accschdr.entity;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * the collector model.
 * <p>
 */
public class ColInvRange {

    /**
     * model name, for example:Demo_Server_Module
     */
    private String modelName = "";

    /**
     * is the collector a full amount of collector
     * 0：non-incremental
     * 1：incremental
     */
    private int isFullSync = 0;

    @Override
    public String toString() {
        // Reflection reads every field, so a new field appears in the log text without any change
        // here.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * set modelName.
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * set full sync.
     */
    public void setIsFullSync(int isFullSync) {
        // Any int is stored. Nothing here keeps it to the 0 or 1 listed on the field.
        this.isFullSync = isFullSync;
    }

    /**
     * get model name.
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * get is full sync .
     */
    public int getIsFullSync() {
        return isFullSync;
    }
}
