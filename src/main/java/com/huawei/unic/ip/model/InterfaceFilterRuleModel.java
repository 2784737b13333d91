/*
 * Holds one interface filter rule for a task; Lombok generates its accessors, equals, hashCode and
 * toString.
 */
package com.huawei.unic.ip.model;

import lombok.Data;

@Data
public class InterfaceFilterRuleModel {

    private int id;

    private int taskId;

    private String interfaceType;

    private String interfaceStatus;

    private int ifSelect;
}
