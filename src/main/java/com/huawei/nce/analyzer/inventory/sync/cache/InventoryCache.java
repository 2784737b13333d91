/*
 * Loads the inventory data set schemas from a JSON resource and builds lookups from them. The
 * lookups go from data set name and from resource name to schema, and from upper-cased resource
 * name to its solutions. A single shared instance is used; init must run before any getter,
 * because parseSchema fills the instance maps and parseSubscribeInv then reads them to fill the
 * static subscription list and resource-name set. Until init runs, those static getters return
 * null. The maps are plain HashMaps with no locking, so they are filled once and then only read.
 */
package com.huawei.nce.analyzer.inventory.sync.cache;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Sets;
import com.huawei.nce.analyzer.inventory.sync.model.DataSetSchema;
import com.huawei.nce.analyzer.inventory.sync.model.SubscribeInv;
import com.huawei.nce.analyzer.tinyf.util.TinyFPipelineUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public final class InventoryCache {
    private static final Logger LOGGER = LoggerFactory.getLogger(InventoryCache.class);

    /**
     * Resource paths relative to the class-loader root; each file holds a JSON object that maps a
     * data set name to a list of column objects with a "name" key.
     */
    private static final List<String> DEFINITION_FILE =
            Collections.singletonList("schema/dataset_schema_sync.json");

    /**
     * Positions of the underscore-separated parts of a data set name: for "x_y_sol_port", index 2
     * gives the solution "sol" and index 3 gives the resource name "port".
     */
    private static final int RES_INDEX = 3;

    private static final int SOLUTION_INDEX = 2;

    private static InventoryCache invCacheInstance = new InventoryCache();

    private static List<SubscribeInv> subscribeInvList;

    private static Set<String> subscribeResNames;

    /**
     * Columns left out of every subscription's property set; the match is case-sensitive.
     */
    private static Set<String> unSubscribeFields = new HashSet<>(Arrays.asList("BEGIN_TIME", "UPDATE_TIME",
            "END_TIME", "STATUS"));

    // resname对应的所有solution信息
    private final Map<String, Set<String>> solutions = new HashMap<>();

    // 数据集名称对应的schema信息
    private final Map<String, DataSetSchema> schemas = new HashMap<>();

    // resname对应的schema信息
    private final Map<String, DataSetSchema> resourceName2Schemas = new HashMap<>();

    private InventoryCache() {
    }

    public static Set<String> getSubscribeResNames() {
        return subscribeResNames;
    }

    private static void setSubscribeResNames(Set<String> subscribeResNames) {
        InventoryCache.subscribeResNames = subscribeResNames;
    }

    public static InventoryCache getInstance() {
        return invCacheInstance;
    }

    public static List<SubscribeInv> getSubscribeInvList() {
        return subscribeInvList;
    }

    private static void setSubscribeInvList(List<SubscribeInv> subscribeInvList) {
        InventoryCache.subscribeInvList = subscribeInvList;
    }

    /**
     * 初始化缓存数据
     */
    public void init() {
        ClassLoader classInitLoader = getClass().getClassLoader();
        Assert.notNull(classInitLoader, "Do not get classloader!");
        // The root resource path of the class loader is the base directory that the schema files
        // are read from.
        URL url = classInitLoader.getResource("");
        Assert.notNull(url, "init root Path: get url fail!");
        String root = url.getPath();
        // 解析json获得schema
        parseSchema(root);

        // 解析订阅信息
        parseSubscribeInv();
    }

    private void parseSubscribeInv() {
        // Rebuilds the static subscription list and name set from scratch on every call, sizing
        // them from the schema count.
        setSubscribeInvList(new ArrayList<>(schemas.size()));
        setSubscribeResNames(Sets.newHashSetWithExpectedSize(schemas.size()));
        // The map key here is the data set name; the resource type sent in the subscription comes
        // from the schema's resource name.
        schemas.forEach((resName, schema) -> {
            SubscribeInv subscribeInv = new SubscribeInv();
            subscribeInv.setIsRes(true);

            // Copies the schema columns into a set, which drops duplicate column names before the
            // excluded fields are removed.
            HashSet<String> properties = new HashSet<>(schema.getColumns());
            properties.removeAll(unSubscribeFields);

            subscribeInv.setPropertys(properties);
            subscribeInv.setResType(schema.getResName());

            subscribeInvList.add(subscribeInv);
            subscribeResNames.add(schema.getResName());
        });
    }

    @SuppressWarnings("unchecked")
    private void parseSchema(String jsonPath) {
        try {
            for (String schemaPath : DEFINITION_FILE) {
                String input = FileUtils.readFileToString(new File(jsonPath + schemaPath), "UTF-8");
                // An unchecked cast: a top-level JSON value of any other shape fails later with a
                // ClassCastException, and that exception is not caught here.
                Map<String, List<Map<String, Object>>> contents = (Map<String, List<Map<String, Object>>>) JSON.parse(input);
                for (Map.Entry<String, List<Map<String, Object>>> entry : contents.entrySet()) {
                    String dataSetName = entry.getKey();
                    // Only names with the inventory prefix are cached; any other entry in the file
                    // is skipped.
                    if (!dataSetName.startsWith(TinyFPipelineUtils.INVENTORYDATASETNAME_PREFIX)) {
                        continue;
                    }
                    DataSetSchema definition = new DataSetSchema();
                    definition.setName(dataSetName.toUpperCase(Locale.ENGLISH));

                    // 从表名中解析出resname
                    String[] dataSetNameArray = dataSetName.split("_");

                    // 获取resname字段名称
                    String resName = dataSetNameArray[RES_INDEX];
                    definition.setResName(resName);
                    // This map is keyed by the resource name in its original case. If two data
                    // sets share a resource name, the later one replaces the earlier one here,
                    // while both still add their solutions below.
                    resourceName2Schemas.put(resName, definition);

                    // From here on the resource name is upper-cased, so solution lookups must use
                    // upper case while the resource-to-schema map uses the original case.
                    resName = resName.toUpperCase(Locale.ENGLISH);

                    List<Map<String, Object>> columns = entry.getValue();

                    List<String> columnNames = new ArrayList<>(columns.size());
                    for (Map<String, Object> column : columns) {
                        String columnName = (String) column.get("name");
                        columnNames.add(columnName);
                    }
                    definition.setColumns(columnNames);

                    // Keyed by the data set name as written in the file, even though the schema's
                    // own name is stored upper-cased.
                    schemas.put(dataSetName, definition);

                    // 获取SOLUTION字段
                    String solution = dataSetNameArray[SOLUTION_INDEX].toUpperCase(Locale.ENGLISH);

                    // Gathers solutions per resource: "x_y_a_port" and "x_y_b_port" give the key
                    // "PORT" the set {"A", "B"}. A name with fewer than four underscore parts
                    // throws an index exception before this point.
                    if (solutions.get(resName) != null) {
                        solutions.get(resName).add(solution);
                    } else {
                        Set<String> solutionList = new HashSet<>();
                        solutionList.add(solution);
                        solutions.put(resName, solutionList);
                    }
                }
            }
            LOGGER.info("solutions:{}", JsonUtils.toJson(solutions));
        } catch (IOException e) {
            // On a read failure only a message is logged; the maps keep whatever was filled before
            // the failure, and init still builds the subscription data from them.
            LOGGER.error("parseSchema IOException");
        }
    }

    private DataSetSchema getSchema(String dataSetName) {
        return schemas.get(dataSetName);
    }

    public List<DataSetSchema> getAllSchema() {
        return new ArrayList<>(schemas.values());
    }

    public Set<String> getAllResources() {
        // Returns the live key view of the map, so a removal made through it also removes the
        // schema from the cache.
        return resourceName2Schemas.keySet();
    }

    public List<DataSetSchema> getSchemas(Set<String> resourceNames) {
        List<DataSetSchema> filterSchemas = new ArrayList<>(resourceNames.size());

        // Names with no cached schema are skipped, so the result can be shorter than the input; an
        // empty input gives an empty list.
        resourceNames.forEach(resourceName -> {
            DataSetSchema dataSetSchema = resourceName2Schemas.get(resourceName);
            if (Objects.nonNull(dataSetSchema)) {
                filterSchemas.add(dataSetSchema);
            }
        });

        return filterSchemas;
    }

    /**
     * Expects the upper-cased resource name and returns null for an unknown one.
     */
    public Set<String> getSolutions(String resName) {
        return solutions.get(resName);
    }


    public String getId(String dataSetName, String content) {
        DataSetSchema schema = getSchema(dataSetName);
        // The content is split on commas, so a field value that itself contains a comma shifts
        // every later position.
        String[] values = content.split(",");
        return values[schema.getIndex("")];
    }

}
