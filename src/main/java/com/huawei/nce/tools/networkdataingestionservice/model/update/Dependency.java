/*
 * Package dependency naming the required platform version. It is read from the JSON property
 * platform, unknown properties are ignored, and the value is kept as given without parsing.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.update;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 软件包依赖：所需的平台版本
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dependency {
    @JsonProperty("platform")
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
