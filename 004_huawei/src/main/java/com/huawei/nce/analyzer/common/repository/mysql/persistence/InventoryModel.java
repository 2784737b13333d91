package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * An inventory table model sent to the inventory collector service to create or upgrade the table
 * of an entity: the entity's name, its model version and its columns.
 */
@Getter
public class InventoryModel {
    private final String name;

    private final String version;

    private final List<InventoryProperty> properties = new ArrayList<>();

    public InventoryModel(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public void addProperty(InventoryProperty property) {
        properties.add(property);
    }
}
