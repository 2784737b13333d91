package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * An IGP link found by its interfaces: its ids and name, "1" found or "0" not, and the id the path computation gave it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInfoByIGPLinkResponse {
    private String srcIfId;
    private String dstIfId;
    private String name;
    private String uuid;
    private String commonuuid;
    private String status;
    private String pceuuid;
}
