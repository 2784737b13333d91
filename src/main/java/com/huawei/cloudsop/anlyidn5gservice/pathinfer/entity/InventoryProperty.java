package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A property (column) of a domain inventory model: name, type ("string", "int", ...), length and
 * precision.
 */
@Data
@AllArgsConstructor
public class InventoryProperty {
    private String name;

    private String type;

    private int length;

    private int precision;
}
