/*
 * Lombok bean pairing a supported resource type id with its name.
 */
package com.huawei.cloudsop.basicprotocol.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SupportResTypes {
    private String resTypeId;

    private String resTypeName;
}
