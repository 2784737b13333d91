package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * A white list: its name, description, address prefixes and devices.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhiteListDto {
    private String name;
    private String description;
    private List<IPPrefixDto> ipPrefixs;
    private List<DeviceInfoDto> deviceInfos;
}
