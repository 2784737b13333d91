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

    /**
     * One column per name: a type property that the entity also declares (e.g. Node's vendor) is
     * added once.
     */
    public void addProperty(InventoryProperty property) {
        if (properties.stream().noneMatch(p -> p.getName().equalsIgnoreCase(property.getName()))) {
            properties.add(property);
        }
    }
}
