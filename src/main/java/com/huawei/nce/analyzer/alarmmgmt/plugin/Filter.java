package com.huawei.nce.analyzer.alarmmgmt.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of an alarm rule or group: the objects whose field (name) is in (whiteList) or not in
 * the values.
 */
public class Filter {
    private String name;

    private String type;

    private List<String> value = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
