/*
 * Answers CollectionModelSupport queries from a JSON document that the constructor reads once. The
 * document maps section names such as "supportOpmModel" and "supportNeModel" to lists of entry
 * objects. Each query gathers one field's values across a section's entries into a set. Filtered
 * queries keep only entries whose filter field equals the given value or lists it. Needed
 * protocols are returned exactly as passed in.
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

public class JsonCollectionModelSupportUtil implements CollectionModelSupport {

    private final Map<String, List<Map<String, Object>>> collectionModelMap;

    private final Set<EnumProtocol> neededProtocols;


    public JsonCollectionModelSupportUtil(Set<EnumProtocol> protocols, InputStream jsonFileInputStream)
            throws IOException {
        Objects.requireNonNull(jsonFileInputStream);
        this.neededProtocols = protocols;
        // The "\\Z" delimiter makes Scanner return everything up to end of input as one token; an
        // empty stream makes next() throw NoSuchElementException.
        String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
        this.collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        // Unfiltered, so the result is the union of supportObject values over every entry in the
        // section.
        return getSupportData("supportOpmModel", "supportObject");
    }

    /**
     * Only the metric groups of the entries whose supportObject names objectType.
     */
    @Override
    public Set<String> getSupportedMetricGroups(String objectType) {
        return getSupportData("supportOpmModel", "supportMetricGroup", "supportObject", objectType);
    }

    @Override
    public Set<String> getSupportedNeTypes() {
        return getSupportData("supportNeModel", "supportNeType");
    }

    /**
     * Only the versions of the entries whose supportNeType names neType.
     */
    @Override
    public Set<String> getSupportedVersions(String neType) {
        return getSupportData("supportNeModel", "supportNeVersion", "supportNeType", neType);
    }

    private Set<String> getSupportData(String keyOne, String keyTwo) {
        return getSupportData(keyOne, keyTwo, null, null);
    }

    /**
     * A list field matches when any non-null item's toString equals expected, so ["A","B"] matches
     * "B"; a scalar field must satisfy Objects.equals.
     */
    private static boolean matches(Object value, String expected) {
        if (value instanceof List) {
            return ((List<?>) value).stream().anyMatch(item -> item != null && item.toString().equals(expected));
        }
        return Objects.equals(value, expected);
    }

    private Set<String> getSupportData(String keyOne, String keyTwo, String filterKey, String filterValue) {
        Set<String> set = new HashSet<>();
        // A section name absent from the document makes get return null, and forEach then throws
        // NullPointerException.
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            if (filterKey != null && !matches(supportOpm.get(filterKey), filterValue)) {
                return;
            }
            Object object = supportOpm.get(keyTwo);
            // From a list, only String items are added, so numbers and nulls are skipped; a scalar
            // is cast directly, so a missing field adds null and a non-String value throws
            // ClassCastException. For example, {"supportObject":"port"} adds "port".
            if (object instanceof List) {
                List<?> objectList = (List<?>) object;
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
        return neededProtocols;
    }

    /**
     * The named subclass keeps the full nested generic type at runtime, so JsonUtil can build maps
     * of lists of maps rather than relying on a raw Map class.
     */
    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {

    }
}
