/*
 * Jackson response carrying one boolean for the north bound report switch; unknown JSON fields are
 * ignored.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 北向上报开关状态
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStatusResponse {
    private boolean enable;
}
