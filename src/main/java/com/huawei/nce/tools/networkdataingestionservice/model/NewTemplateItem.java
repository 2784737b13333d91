/*
 * Marks one item chosen when a template is created: its uuid, a selection flag and a collect
 * interval, all bound by field name.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 新建模板时选择的模板项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NewTemplateItem {
    private String uuid = null;
    /**
     * Boolean wrapper, so an absent value means null, not false; callers must decide how to treat
     * null.
     */
    private Boolean selectionFlag = null;
    /**
     * Integer wrapper that is null when omitted; no range or unit is checked here.
     */
    private Integer collectInterval = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Boolean getSelectionFlag() {
        return selectionFlag;
    }

    public void setSelectionFlag(Boolean selectionFlag) {
        this.selectionFlag = selectionFlag;
    }

    public Integer getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }
}
