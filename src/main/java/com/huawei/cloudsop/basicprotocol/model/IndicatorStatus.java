/*
 * Lombok bean holding an indicator's id and name plus its group's id and name.
 */
package com.huawei.cloudsop.basicprotocol.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IndicatorStatus {
    private String groupID;

    private String groupName;

    private String indicatorID;

    private String indicatorName;
}
