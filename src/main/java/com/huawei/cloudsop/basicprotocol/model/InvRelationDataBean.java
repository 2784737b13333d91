/*
 * Lombok bean tying a resource type id and name to its RelationInfo entries.
 */
package com.huawei.cloudsop.basicprotocol.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InvRelationDataBean {
    private String resTypeId;

    private String resTypeName;

    private List<RelationInfo> relationInfo;
}
