package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A column of an inventory table model: name, column type, length and precision.
 */
@Getter
@AllArgsConstructor
public class InventoryProperty {
    private final String name;

    private final String type;

    private final int length;

    private final int precision;
}
