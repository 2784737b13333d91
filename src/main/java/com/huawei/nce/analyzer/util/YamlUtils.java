/*
 * Converts between objects, JSON, YAML and maps. It mixes fastjson (toJson, json2Obj, json2Map,
 * map2Obj), Jackson (toYaml, json2Yaml, yaml2Json) and SnakeYAML (yaml2Obj, yaml2Map). Each
 * conversion creates its own parser or mapper per call.
 */
package com.huawei.nce.analyzer.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.yaml.snakeyaml.Yaml;

public final class YamlUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(YamlUtils.class);

    private YamlUtils() {
    }

    /**
     * Serialises with fastjson, so field naming and null handling follow fastjson rather than
     * Jackson.
     */
    public static <T> String toJson(T obj) throws JsonProcessingException {
        return JSONObject.toJSONString(obj);
    }

    public static <T> String toYaml(T obj) throws JsonProcessingException, IOException {
        return new YAMLMapper().writeValueAsString(obj);
    }

    public static <T> T json2Obj(String jsonString, Class<T> clazz) {
        return JSONObject.parseObject(jsonString, clazz);
    }

    public static <T> T yaml2Obj(String yamlString, Class<T> clazz) {
        return new Yaml().loadAs(yamlString, clazz);
    }

    /**
     * Goes through a Jackson tree, so no target class is needed.
     */
    public static String json2Yaml(String jsonString) throws JsonProcessingException, IOException {
        JsonNode jsonNodeTree = new ObjectMapper().readTree(jsonString);
        return new YAMLMapper().writeValueAsString(jsonNodeTree);
    }

    public static String yaml2Json(String yamlString) throws IOException {
        JsonNode readTree = new YAMLMapper().readTree(yamlString);
        return new ObjectMapper().writeValueAsString(readTree);
    }

    /**
     * If the text starts with "---\n", every "---\n" in the text is removed, not just the first.
     * For example, "---\na: 1\n" becomes "a: 1\n". A null input throws NullPointerException.
     */
    public static Map<String, Object> yaml2Map(String yamlString) {
        String yamlStr = yamlString;
        if (yamlStr.startsWith("---\n")) {
            yamlStr = yamlStr.replaceAll("---\n", "");
        }
        return new Yaml().load(yamlStr);
    }

    /**
     * Reads the file with the platform default charset. An IOException is logged and yields null.
     */
    public static Map<String, Object> yaml2Map(File yamlFile) {
        try {
            String fileToString = FileUtils.readFileToString(yamlFile);
            return yaml2Map(fileToString);
        } catch (IOException e) {
            LOGGER.error("yaml2Map error");
            return null;
        }
    }

    public static Map<String, Object> json2Map(String jsonString) {
        // Returns the JSONObject's backing map itself.
        return JSON.parseObject(jsonString).getInnerMap();
    }

    /**
     * Wraps the map in a JSONObject and lets fastjson bind it to the target class.
     */
    public static <T> T map2Obj(Map<String, Object> map, Class<T> clazz) {
        return (new JSONObject(map)).toJavaObject(clazz);
    }
}
