/*
 * Models an optical splitter node as a JSON bean that ignores unknown properties, with Lombok
 * generating accessors and an equals/hashCode that also compares the Node superclass state. Both
 * constructors fix the node type to SPL. A static helper lists the landmark ids of a group of
 * splitters.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.lang3.StringUtils;

/**
 * 分光器
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class Splitter extends Node {
    private static final long serialVersionUID = -8778505791160392791L;

    /**
     * 分光比
     */
    private String ratio;

    /**
     * 层级
     */
    private String layer;

    /**
     * 分区ID, 等同于分光器序列号 SPLS
     */
    private String splitterId;

    /**
     * 分光器类型
     */
    private String splitterType;

    /**
     * 不均分的比例，取值: "20:40:40"
     */
    private String unevenSplitRatio;

    /**
     * 所属设备
     */
    private String refHoldODNDeviceId;

    /**
     * 所属地标（A点或Z点）
     */
    private String refLandMarkId;

    public Splitter() {
        super(NodeType.SPL);
    }

    public Splitter(String resId, String name) {
        super(resId, name, NodeType.SPL);
    }

    /**
     * One entry per splitter in iteration order, so duplicate and null landmark ids are kept; a
     * null collection throws.
     */
    public static List<String> getLandMarkIds(Collection<Splitter> splitters) {
        return splitters.stream().map(Splitter::getRefLandMarkId).collect(Collectors.toList());
    }

    /**
     * Prefers the inherited nativeId with every "SPL=" removed, e.g. "SPL=12" gives "12"; a null
     * or empty nativeId falls back to name.
     */
    @Override
    public String getName() {
        if (StringUtils.isNotEmpty(nativeId)) {
            return nativeId.replaceAll("SPL=", "");
        } else {
            return name;
        }
    }
}
