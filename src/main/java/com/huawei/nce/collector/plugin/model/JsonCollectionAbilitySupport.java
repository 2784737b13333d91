/*
 * Answers capability queries from a nested map parsed once from JSON at construction. The map goes
 * resource type, then model name, then NE type, then a list of versions. A constructor fills it
 * either from a classpath resource named by jsonFileName or from a caller-supplied stream. After
 * that the query methods only read it. Each query walks the map one level at a time and returns an
 * empty set for an unknown key. Version lookup falls back to a "Common" NE type.
 */
package com.huawei.nce.collector.plugin.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.plugin.api.CollectionAbilitySupport;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

/**
 * this class parse json file and present the protocols and commands supported for types.
 *
 */
public class JsonCollectionAbilitySupport implements CollectionAbilitySupport {
    private final String jsonFileName;
    private final Protocol protocolSupported;
    /**
     * The no-argument constructor leaves this empty. With that constructor, every query returns an
     * empty set and the protocol is null.
     */
    private final Map<String, Map<String, Map<String, List<String>>>> abilityMap;

    public JsonCollectionAbilitySupport() {
        this.jsonFileName = null;
        this.protocolSupported = null;
        this.abilityMap = new HashMap<>();
    }

    /**
     * Construct method.
     *
     * @param protocol
     *            support collect protocol
     * @param jsonFileName
     *            json file name
     * @throws IOException
     *            IO exception
     */
    @Deprecated
    public JsonCollectionAbilitySupport(Protocol protocol, String jsonFileName) throws IOException {
        this.protocolSupported = protocol;
        this.jsonFileName = jsonFileName;
        this.abilityMap = readMapFromJson();
    }

    /**
     * Construct method.
     *
     * @param protocol
     *            support collect protocol
     * @param jsonFileInputStream
     *            json file input stream
     * @throws IOException
     *            IO exception
     */
    public JsonCollectionAbilitySupport(Protocol protocol, InputStream jsonFileInputStream)
        throws IOException {
        Objects.requireNonNull(jsonFileInputStream);
        this.protocolSupported = protocol;
        this.jsonFileName = null;
        // The "\\Z" delimiter (end of input) makes next() return the whole stream as one token. An
        // empty stream makes next() throw NoSuchElementException. This constructor does not close
        // the stream.
        String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name())
            .useDelimiter("\\Z").next();
        this.abilityMap = JsonUtil.unMarshal(jsonStr, new MapReference());
    }

    private Map<String, Map<String, Map<String, List<String>>>> readMapFromJson()
        throws IOException {
        // A missing resource gives a null stream. requireNonNull then throws NullPointerException
        // rather than IOException. try-with-resources skips close() for a null resource.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Objects.requireNonNull(cl);
        try (InputStream inputStream = cl.getResourceAsStream(jsonFileName)) {
            Objects.requireNonNull(inputStream);
            String jsonStr = new Scanner(inputStream, StandardCharsets.UTF_8.name())
                .useDelimiter("\\Z").next();
            return JsonUtil.unMarshal(jsonStr, new MapReference());
        }
    }

    @Override
    public Set<String> getSupportedResourceTypes() {
        // Returns the live key set of abilityMap, not a copy.
        return abilityMap.keySet();
    }

    @Override
    public Set<String> getSupportedModelNames(String resourceType) {
        final Map<String, Map<String, List<String>>> modelMap = abilityMap
            .get(resourceType);
        return modelMap == null ? Collections.emptySet() : modelMap.keySet();
    }

    @Override
    public Set<String> getSupportedNeTypes(String resourceType, String modelName) {
        if (abilityMap.containsKey(resourceType)) {
            final Map<String, List<String>> neTypeVersionMap = abilityMap
                .get(resourceType).get(modelName);
            return neTypeVersionMap == null ? Collections.emptySet()
                : neTypeVersionMap.keySet();
        }
        return Collections.emptySet();
    }

    @Override
    public Set<String> getSupportedVersions(String resourceType, String modelName, String neType) {
        // Reusing getSupportedNeTypes checks that the resource type and model exist before the
        // chained get calls below.
        final Set<String> neTypes = getSupportedNeTypes(resourceType, modelName);
        // Example: neTypes is {"Common"} and neType is "X". The result is {"Common"}, not the
        // Common entry's version list. If neType is listed but its list is empty, the result is
        // empty and there is no Common fallback.
        if (neTypes.contains(neType)) {
            List<String> versionList = abilityMap.get(resourceType).get(modelName).get(neType);
            if (!CollectionUtil.isEmpty(versionList)) {
                return new HashSet<>(versionList);
            }
        } else if (neTypes.contains("Common")) {
            return Collections.singleton("Common");
        }
        return Collections.emptySet();
    }

    @Override
    public Protocol getSupportedCollectProtocol() {
        return protocolSupported;
    }

    /**
     * A subclass of Jackson's TypeReference keeps the full nested generic type at runtime, which a
     * plain Class token cannot carry.
     */
    private static class MapReference extends
        TypeReference<Map<String, Map<String, Map<String, List<String>>>>> {
    }
}
