package com.huawei.nce.pm.auto.strategy.accept;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource type of a preset strategy template with its monitoring strategies.
 */
@Data
@NoArgsConstructor
public class PresetMonitorType {
    private String idComment = "resource type id";

    private String id;

    private String name;

    private List<PresetMonitorStrategy> strategies = new LinkedList<>();
}
