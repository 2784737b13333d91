/*
 * Describes one configuration fault as the correct configuration text, the faulty text, a fault
 * description and one list of colour blocks for each text. Jackson binds the fields directly and
 * skips unknown keys. Strings start null and both block lists start empty, so a payload with only
 * the texts still yields non-null, empty block lists.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 配置异常信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ConfigExceptionDetail {
    /**
     * Null by default; the class does not require both correctConfig and faultConfig to be present
     * together.
     */
    @Valid
    @JsonProperty("correctConfig")
    private String correctConfig = null;

    @Valid
    @JsonProperty("faultConfig")
    private String faultConfig = null;

    @Valid
    @JsonProperty("faultDetail")
    private String faultDetail = null;

    @Valid
    @JsonProperty("faultConfigColorBlocks")
    private List<ColorIndexBlock> faultConfigColorBlocks = new ArrayList<ColorIndexBlock>();

    /**
     * Blocks for correctConfig, kept separate from the fault blocks; either list can be empty
     * while its text is set.
     */
    @Valid
    @JsonProperty("correctConfigColorBlocks")
    private List<ColorIndexBlock> correctConfigColorBlocks = new ArrayList<ColorIndexBlock>();

    /**
     * 获取正确配置
     **/
    @JsonProperty("correctConfig")
    public String getCorrectConfig() {
        return correctConfig;
    }

    public void setCorrectConfig(String correctConfig) {
        this.correctConfig = correctConfig;
    }

    /**
     * 获取错误配置
     **/
    @JsonProperty("faultConfig")
    public String getFaultConfig() {
        return faultConfig;
    }

    public void setFaultConfig(String faultConfig) {
        this.faultConfig = faultConfig;
    }

    /**
     * 获取故障详细描述
     **/
    @JsonProperty("faultDetail")
    public String getFaultDetail() {
        return faultDetail;
    }

    public void setFaultDetail(String faultDetail) {
        this.faultDetail = faultDetail;
    }

    /**
     * 获取错误配置的颜色信息
     **/
    @JsonProperty("faultConfigColorBlocks")
    public List<ColorIndexBlock> getFaultConfigColorBlocks() {
        return faultConfigColorBlocks;
    }

    public void setFaultConfigColorBlocks(List<ColorIndexBlock> faultConfigColorBlocks) {
        this.faultConfigColorBlocks = faultConfigColorBlocks;
    }

    /**
     * 获取正确配置的颜色信息
     **/
    @JsonProperty("correctConfigColorBlocks")
    public List<ColorIndexBlock> getCorrectConfigColorBlocks() {
        return correctConfigColorBlocks;
    }

    public void setCorrectConfigColorBlocks(List<ColorIndexBlock> correctConfigColorBlocks) {
        this.correctConfigColorBlocks = correctConfigColorBlocks;
    }
}
