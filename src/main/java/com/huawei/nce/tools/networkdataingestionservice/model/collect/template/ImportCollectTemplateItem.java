/*
 * Describes one node of an importable collection template as a Jackson-mapped bean: each item has
 * a type, a name, a collection interval and two flags, and may nest child items of the same class
 * plus a list of parameter details, so a template forms a tree. When the object is written to
 * JSON, null properties are left out, and uuid never appears in JSON at all.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.template;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;

import java.util.List;

import lombok.NonNull;

/**
 * ImportCollectTemplateItem
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ImportCollectTemplateItem {
    @NonNull
    private TemplateItemTypeEnum type;

    @NonNull
    private String name;

    @NonNull
    private Integer collectInterval;

    /**
     * Defaults to true. Jackson keeps the field initializer when the JSON omits the key, so an
     * absent selection reads as true; readonly below behaves the same way.
     */
    @NonNull
    private Boolean selection = true;

    @NonNull
    private Boolean readonly = true;

    /**
     * These are child nodes of the same type. The list stays null when absent, and it is then
     * omitted from output.
     */
    private List<ImportCollectTemplateItem> items;

    private List<CollectTemplateItemParamDetail> param;

    /**
     * Ignoring the field makes Jackson drop the whole property, so uuid is set only from code.
     */
    @JsonIgnore
    private String uuid;

    @NonNull
    public TemplateItemTypeEnum getType() {
        return type;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Integer getCollectInterval() {
        return collectInterval;
    }

    @NonNull
    public Boolean getSelection() {
        return selection;
    }

    @NonNull
    public Boolean getReadonly() {
        return readonly;
    }

    public List<ImportCollectTemplateItem> getItems() {
        return items;
    }

    public List<CollectTemplateItemParamDetail> getParam() {
        return param;
    }

    public String getUuid() {
        return uuid;
    }

    public void setType(@NonNull TemplateItemTypeEnum type) {
        this.type = type;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setCollectInterval(@NonNull Integer collectInterval) {
        this.collectInterval = collectInterval;
    }

    public void setSelection(@NonNull Boolean selection) {
        this.selection = selection;
    }

    public void setReadonly(@NonNull Boolean readonly) {
        this.readonly = readonly;
    }

    public void setItems(List<ImportCollectTemplateItem> items) {
        this.items = items;
    }

    public void setParam(List<CollectTemplateItemParamDetail> param) {
        this.param = param;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
