/*
 * Lombok bean linking a resource type id and name to a devNameId value.
 */
package com.huawei.cloudsop.basicprotocol.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResDevNameField {
    private String resTypeId;

    private String resTypeName;

    private String devNameId;
}
