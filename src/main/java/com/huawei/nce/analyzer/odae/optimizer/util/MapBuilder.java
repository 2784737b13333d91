package com.huawei.nce.analyzer.odae.optimizer.util;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a small map in call order and renders it as a JSON object, e.g.
 * MapBuilder.newInst().put("content", str).buildJson() gives {"content":"..."}.
 */
public final class MapBuilder {
    private final Map<String, Object> map = new LinkedHashMap<>();

    private MapBuilder() {
    }

    public static MapBuilder newInst() {
        return new MapBuilder();
    }

    public MapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public String buildJson() {
        return JSON.toJSONString(map);
    }
}
