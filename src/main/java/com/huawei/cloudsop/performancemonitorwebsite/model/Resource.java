package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource of a telemetry monitor operation: resource (or NE) id, level, period and extended
 * data (interfaces).
 */
@Data
@NoArgsConstructor
public class Resource {
    private String resId;

    private LevelEnum level = LevelEnum.NE;

    private Long period;

    private Map<String, String> extendData = new HashMap<>();

    /**
     * Whether the resource is an NE or a resource of an NE.
     */
    public enum LevelEnum {
        NE,
        RES
    }
}
