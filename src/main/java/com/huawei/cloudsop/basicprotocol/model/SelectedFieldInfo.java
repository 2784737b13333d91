/*
 * Lombok bean for one selected field, by id and name, and its owning resource type.
 */
package com.huawei.cloudsop.basicprotocol.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SelectedFieldInfo {
    private String resTypeId;

    private String resTypeName;

    private String id;

    private String name;
}
