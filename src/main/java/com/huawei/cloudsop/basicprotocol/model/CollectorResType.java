/*
 * Lombok bean pairing a resource type id and name with the ids of its collector resource types.
 */
package com.huawei.cloudsop.basicprotocol.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CollectorResType {
    private String resTypeId;

    private String resTypeName;

    private List<String> collectorResTypeId;
}
