package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A domain inventory model registered with the inventory collector service: its name, version and
 * properties (columns).
 */
@Data
public class InventoryModel {
    private String name;

    private String version;

    private List<InventoryProperty> properties = new ArrayList<>();

    public InventoryModel(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
