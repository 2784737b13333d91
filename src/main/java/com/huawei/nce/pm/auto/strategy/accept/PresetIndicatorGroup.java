package com.huawei.nce.pm.auto.strategy.accept;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator group of a preset monitoring strategy: id, name, description, selection mode
 * (manual: only the listed indicators, all) and the indicators.
 */
@Data
@NoArgsConstructor
public class PresetIndicatorGroup {
    private String id;

    private String name;

    private String description;

    private String selectMode;

    private List<String> indicators = new LinkedList<>();
}
