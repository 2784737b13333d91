/*
 * Represents one directed edge of the analysis-model graph. At construction it fixes the list of
 * source properties paired with the target-type properties they depend on, and the final fields
 * never change afterwards.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 分析模型有向图的边：从依赖方资源（source）指向被依赖方资源（target）。
 * 属性映射列出 source 的每个属性与它所依赖的、属于 target 资源类型的属性（左：source 的属性，右：被依赖的属性）。
 */
public class AnlyModelEdge {
    private final AnlyModelResource source;

    private final AnlyModelResource target;

    private final List<Pair<AnlyModelProperty, AnlyModelProperty>> propMappingList;

    public AnlyModelEdge(AnlyModelResource source, AnlyModelResource target) {
        this.source = source;
        this.target = target;
        List<Pair<AnlyModelProperty, AnlyModelProperty>> mappings = new ArrayList<>();
        // Keeps a pair only when the dependency's parent has the target's resource type. For
        // example, a property a that depends on b1 of that type and b2 of another type yields only
        // (a, b1).
        source.getPropMap().values().forEach(prop -> prop.getDependProps().stream()
                .filter(dependProp -> dependProp.getParent().getResType().equals(target.getResType()))
                .forEach(dependProp -> mappings.add(Pair.of(prop, dependProp))));
        // Read-only wrapper, so callers of getPropMappingList cannot add or remove pairs.
        this.propMappingList = Collections.unmodifiableList(mappings);
    }

    public AnlyModelResource getSource() {
        return source;
    }

    public AnlyModelResource getTarget() {
        return target;
    }

    public List<Pair<AnlyModelProperty, AnlyModelProperty>> getPropMappingList() {
        return propMappingList;
    }

    @Override
    public String toString() {
        return source + " -> " + target;
    }
}
