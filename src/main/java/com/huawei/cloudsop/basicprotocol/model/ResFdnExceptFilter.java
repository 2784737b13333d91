/*
 * Lombok filter bean of resource FDNs, start and end times held as strings, and an Integer
 * resource type id.
 */
package com.huawei.cloudsop.basicprotocol.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResFdnExceptFilter {
    private List<String> resFdnList;

    private String startTime;

    private String endTime;

    private Integer resTypeId;
}
