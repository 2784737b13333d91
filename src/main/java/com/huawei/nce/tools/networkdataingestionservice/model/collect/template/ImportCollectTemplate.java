/*
 * Template import payload with English and Chinese names and descriptions under snake_case JSON
 * keys.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.template;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;

import java.util.List;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

/**
 * description:导入的采集模板
 *
 */
@Setter
@Getter
public class ImportCollectTemplate {
    @NonNull
    private String name;

    @NonNull
    @JsonProperty("name_en")
    private String nameEn;

    @NonNull
    @JsonProperty("name_zh")
    private String nameZh;

    @NonNull
    private String description;

    @NonNull
    @JsonProperty("description_en")
    private String descriptionEn;

    @NonNull
    @JsonProperty("description_zh")
    private String descriptionZh;

    @NonNull
    private CollectSceneEnum scene;

    @NonNull
    private String group;

    @NonNull
    private List<ImportCollectTemplateItem> items;

    /**
     * Excluded from JSON and not null-checked.
     */
    @JsonIgnore
    private String uuid;
}
