/*
 * Jackson binding for high_priority_devices.json, holding one list of regular expressions for
 * device show names and one for IP addresses. Unknown fields are ignored and absent lists stay
 * null.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HighPriorityDevicesConfJson {
    /**
     * PriorityDevFilter compiles each entry and matches it against the whole show name.
     */
    @JsonProperty("show_name_list")
    private List<String> showNameList;

    @JsonProperty("ip_address_list")
    private List<String> ipAddressList;

    public List<String> getShowNameList() {
        return showNameList;
    }

    public List<String> getIpAddressList() {
        return ipAddressList;
    }
}
