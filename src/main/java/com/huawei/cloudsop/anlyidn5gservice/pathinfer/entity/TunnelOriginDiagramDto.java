package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * A tunnel message from the controller: the tunnels it carries.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelOriginDiagramDto {
    @JsonProperty("tunnels")
    private List<TunnelInfoSrcDto> tunnelInfoSrcDtos;
}
