/*
 * Answers collection-model support queries from a JSON document read once in the constructor. The
 * stream is parsed into a map from section names to lists of entry objects. Each query flattens
 * one field of one section into a set of strings, while the protocol set is kept as passed in.
 * Object types and metric groups come from the supportOpmModel section, and NE types and versions
 * come from supportNeModel.
 */
package com.huawei.nce.unicollect.util;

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
 * 采集模型支持类
 */
public class JsonCollectionModelSupportUtil implements CollectionModelSupport {
    private final Map<String, List<Map<String, Object>>> collectionModelMap;

    private final Set<EnumProtocol> neededProtocols;

    /**
     * JsonCollectionModelSupportUtil 构造函数
     *
     * @param protocols 协议
     * @param jsonFileInputStream json 文件流
     * @throws IOException io异常
     */
    public JsonCollectionModelSupportUtil(Set<EnumProtocol> protocols, InputStream jsonFileInputStream)
            throws IOException {
        this.neededProtocols = protocols;
        Objects.requireNonNull(jsonFileInputStream);
        // The \\Z delimiter makes next() return the whole stream as one string; an empty stream
        // makes next() throw NoSuchElementException.
        String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
        collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return this.getSupportData("supportOpmModel", "supportObject");
    }

    @Override
    public Set<String> getSupportedMetricGroups(String objectType) {
        return this.getSupportData("supportOpmModel", "supportMetricGroup");
    }

    @Override
    public Set<String> getSupportedNeTypes() {
        return this.getSupportData("supportNeModel", "supportNeType");
    }

    @Override
    public Set<String> getSupportedVersions(String metricGroup) {
        return this.getSupportData("supportNeModel", "supportNeVersion");
    }

    /**
     * Requires keyOne to name a section of the parsed JSON. Each entry's keyTwo value is added
     * whole if it is not a list, or element by element if it is, keeping only String elements. For
     * example, entries {"supportNeType":["A","B"]} and {"supportNeType":"C"} yield {A, B, C}, and
     * the set collapses any duplicates.
     */
    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            Object object = supportOpm.get(keyTwo);
            if (object instanceof List) {
                List<?> objectList = (List) object;
                objectList.forEach(item -> {
                    if (item instanceof String) {
                        set.add((String) item);
                    }
                });
            } else {
                set.add((String) object);
            }
        });
        return set;
    }

    @Override
    public Set<EnumProtocol> getNeededProtocols() {
        return this.neededProtocols;
    }

    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {
    }
}
