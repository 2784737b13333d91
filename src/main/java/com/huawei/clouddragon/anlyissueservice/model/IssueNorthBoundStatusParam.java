/*
 * Carries one switch value; JSON properties the class does not declare are ignored.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 北向上报开关设置
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueNorthBoundStatusParam {
    /**
     * Boxed, so it is null when the body leaves it out.
     */
    private Boolean enable;
}
