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
 * Answers support queries from a JSON file whose top level maps supportOpmModel and supportNeModel
 * to lists of objects.
 */
public class JsonCollectionModelSupportUtil implements CollectionModelSupport {

    private final Map<String, List<Map<String, Object>>> collectionModelMap;

    private final Set<EnumProtocol> neededProtocols;


    public JsonCollectionModelSupportUtil(Set<EnumProtocol> protocols, InputStream jsonFileInputStream)
            throws IOException {
        Objects.requireNonNull(jsonFileInputStream);
        this.neededProtocols = protocols;
        // The \Z delimiter reads the whole stream as one token; an empty stream makes next() throw
        // NoSuchElementException.
        String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
        this.collectionModelMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return getSupportData("supportOpmModel", "supportObject");
    }

    /**
     * objectType is not used: every listed metric group is returned for any type.
     */
    @Override
    public Set<String> getSupportedMetricGroups(String objectType) {
        return getSupportData("supportOpmModel", "supportMetricGroup");
    }

    @Override
    public Set<String> getSupportedNeTypes() {
        return getSupportData("supportNeModel", "supportNeType");
    }

    /**
     * neType is not used: every listed version is returned for any type.
     */
    @Override
    public Set<String> getSupportedVersions(String neType) {
        return getSupportData("supportNeModel", "supportNeVersion");
    }

    /**
     * Each entry's keyTwo may be one string or a list; non-string list items are skipped. A
     * missing keyOne throws NullPointerException, and a missing keyTwo adds null to the set.
     */
    private Set<String> getSupportData(String keyOne, String keyTwo) {
        Set<String> set = new HashSet<>();
        collectionModelMap.get(keyOne).forEach(supportOpm -> {
            Object object = supportOpm.get(keyTwo);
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

    private static class MapReference extends TypeReference<Map<String, List<Map<String, Object>>>> {

    }
}
