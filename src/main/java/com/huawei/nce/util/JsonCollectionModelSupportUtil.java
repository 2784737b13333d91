/*
 * Answers which object types, metric groups, NE types and NE versions are supported, from a JSON
 * document parsed once in the constructor into sections of entry maps. Each query picks a section,
 * optionally keeps the entries whose filter field matches a value, and unions one field across
 * them. The protocol set is returned as given.
 */
package com.huawei.nce.util;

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
    /**
     * Map key: supportOpmModel Or supportNeModel
     * Map value: List
     * List key: supportObject, supportMetricGroup, supportNeType, supportNeVersion
     * List value: obj
     */
    private final Map<String, List<Map<String, Object>>> collectionModelMap;
    private final Set<EnumProtocol> neededProtocols;

    /**
     * Constructor of JsonCollectionModelSupportUtil.
     *
     * @param protocols  the needed protocols
     * @param jsonFileInputStream the json file input stream
     * @throws IOException if some io errors
     */
    public JsonCollectionModelSupportUtil(Set<EnumProtocol> protocols, InputStream jsonFileInputStream)
    throws IOException {
         Objects.requireNonNull(jsonFileInputStream);
         neededProtocols = protocols;
         // The \Z delimiter makes the whole stream one token; an empty stream makes next() throw
         // NoSuchElementException rather than IOException.
         String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
         collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    }
    public Set<String> getSupportedObjectTypes() {
        return getSupportData("supportOpmModel", "supportObject");
    }
    public Set<String> getSupportedMetricGroups(String objectType) {
        return getSupportData("supportOpmModel", "supportMetricGroup", "supportObject", objectType);
    }
    public Set<String> getSupportedNeTypes() {
        return getSupportData("supportNeModel", "supportNeType");
    }
    public Set<String> getSupportedVersions(String neType) {
        return getSupportData("supportNeModel", "supportNeVersion", "supportNeType", neType);
    }

    private Set<String> getSupportData(String keyOne, String keyTwo){
        return getSupportData(keyOne, keyTwo, null, null);
    }

    /**
     * A list field matches if any element's toString equals the expected value; a scalar must
     * equal it exactly, so a JSON number 5 never matches "5".
     */
    private static boolean matches(Object value, String expected) {
        if (value instanceof List<?>) {
            return ((List<?>) value).stream().anyMatch(item -> item != null && item.toString().equals(expected));
        }
        return Objects.equals(value, expected);
    }

    private Set<String> getSupportData(String keyOne, String keyTwo, String filterKey, String filterValue){
        Set<String> set = new HashSet<>();
        // A section missing from the JSON makes get return null, and this call then throws
        // NullPointerException.
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            if (filterKey != null && !matches(supportOpm.get(filterKey), filterValue)) {
                return;
            }
            Object object = supportOpm.get(keyTwo);
            // Example: the entries {supportNeType:"A", supportNeVersion:["V1","V2"]} and
            // {supportNeType:["A","B"], supportNeVersion:"V3"} give {"V3"} for "B" and
            // {"V1","V2","V3"} for "A"; duplicates collapse in the set.
            if (object instanceof List<?>) {
                List<?> objectList = (List<?>) object;
                objectList.forEach(item -> {
                    set.add(item.toString());
                });
            }
            else {
                // A missing field adds null to the set, and a non-string scalar such as a number
                // throws ClassCastException.
                set.add((String) object);
            }

        });
        return set;
    }

    public Set<EnumProtocol> getNeededProtocols() {
        return neededProtocols;
    }

    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>>{}


}
