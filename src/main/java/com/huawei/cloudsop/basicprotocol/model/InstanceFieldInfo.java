package com.huawei.cloudsop.basicprotocol.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An inventory field of a relation's where clause: resource type and field id and name.
 */
@Data
@NoArgsConstructor
public class InstanceFieldInfo {
    private String resTypeId;

    private String resTypeName;

    private String id;

    private String name;
}
