/*
 * Lombok bean of instance query filters; ProvisionService fills resTypeId, fdnList, limit and
 * offset and sends it as JSON, and Jackson maps resTypeId to the key resTypeID.
 */
package com.huawei.cloudsop.basicprotocol.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InstanceInfoFilter {
    private String operation;

    private String resID;

    private Integer devUUID;

    private String devName;

    @JsonProperty("resTypeID")
    private Integer resTypeId;

    private Integer periodMinutes;

    private Integer limit;

    private Integer offset;

    private List<String> fdnList;
}
