/*
 * Reads a JSON stream once, in the constructor, into a map from section name to a list of JSON
 * objects, and answers collection capability queries from that map. Object types and metric groups
 * come from the "supportOpmModel" section, NE types and versions from "supportNeModel", all
 * through one shared flattening helper. The protocol set is stored as given and returned
 * unchanged.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

/**
 * json文件解析
 */
public class JsonCollectionModelSupportUtil implements CollectionModelSupport {
    private final Map<String, List<Map<String, Object>>> collectionModelMap;

    private final Set<EnumProtocol> neededProtocols;

    /**
     * 构造
     *
     * @param protocols 目标协议
     * @throws IOException 解析异常
     */
    public JsonCollectionModelSupportUtil(Set<EnumProtocol> protocols, InputStream jsonFileInputStream)
        throws IOException {
        Objects.requireNonNull(jsonFileInputStream);
        this.neededProtocols = protocols;
        // The "\\Z" delimiter makes next() return the whole stream up to end of input as a single
        // token; an empty stream makes next() throw NoSuchElementException.
        String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
        this.collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return getSupportData("supportOpmModel", "supportObject");
    }

    @Override
    public Set<String> getSupportedMetricGroups(String objectType) {
        return getSupportData("supportOpmModel", "supportMetricGroup");
    }

    @Override
    public Set<String> getSupportedNeTypes() {
        return getSupportData("supportNeModel", "supportNeType");
    }

    @Override
    public Set<String> getSupportedVersions(String neType) {
        return getSupportData("supportNeModel", "supportNeVersion");
    }

    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        // A missing section makes get return null, so forEach throws NullPointerException;
        // duplicate values across entries collapse in the set.
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            Object object = supportOpm.get(keyTwo);
            // A field may hold a list or one value; from a list only String items are kept, e.g.
            // ["a", 1, "b"] adds "a" and "b".
            if (object instanceof List) {
                List<?> objectList = (List<?>) object;
                objectList.forEach(item -> {
                    if (item instanceof String) {
                        set.add((String) item);
                    }
                });
            } else {
                // A missing field yields null, which the HashSet accepts; a non-String scalar such
                // as a number throws ClassCastException.
                set.add((String) object);
            }
        });
        return set;
    }

    @Override
    public Set<EnumProtocol> getNeededProtocols() {
        return this.neededProtocols;
    }

    /**
     * Subclassing TypeReference keeps the nested generic map type available at runtime for
     * unMarshal.
     */
    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {
    }
}
