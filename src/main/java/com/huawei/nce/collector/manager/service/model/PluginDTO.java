/*
 * Lists one plugin held by the manager: its id, Chinese and English names and descriptions, type,
 * resource, version, SDK type, vendor and update time. Every field is a plain string that Jackson
 * copies as is.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A plugin the manager holds: its id, names, descriptions, type, resource, version, SDK type and
 * when it was uploaded.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginDTO {
    @JsonProperty("pluginId")
    private String pluginId;

    /**
     * The names and descriptions come in Zh/En pairs. Each member of a pair is set on its own, so
     * either one may be null.
     */
    @JsonProperty("pluginNameZh")
    private String pluginNameZh;

    @JsonProperty("pluginNameEn")
    private String pluginNameEn;

    @JsonProperty("pluginDescZh")
    private String pluginDescZh;

    @JsonProperty("pluginDescEn")
    private String pluginDescEn;

    @JsonProperty("type")
    private String type;

    @JsonProperty("resource")
    private String resource;

    /**
     * Kept as text, so nothing here parses or orders versions.
     */
    @JsonProperty("pluginVersion")
    private String pluginVersion;

    @JsonProperty("sdkType")
    private String sdkType;

    @JsonProperty("vendor")
    private String vendor;

    /**
     * A string with no parsing, so any format the sender uses passes through unchanged.
     */
    @JsonProperty("updateTime")
    private String updateTime;
}
