/*
 * Lombok bean describing a related resource type by id and name, with its where fields and
 * selected fields.
 */
package com.huawei.cloudsop.basicprotocol.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RelationInfo {
    private String resTypeId;

    private String resTypeName;

    private List<InstanceFieldInfo> whereField;

    private List<SelectedFieldInfo> selectedField;
}
