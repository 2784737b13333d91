/*
 * Reads a data set description held as a Jackson JSON tree: field names from schema.fields[].name,
 * partition policy names from partitionPolicies[].name, and field types from
 * schema.fields[].type.type, turned into SchemaFieldType through a fixed table. The tree is set
 * once in the constructor and each getter reads it on its own, so they can be called in any order.
 * A null tree gives empty results, except getAggregations, which then returns one empty string.
 */
package com.misara.cbb.odae.modelinfo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.misara.cbb.common.log.MisaRaLoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * DataSetInfo<br/>
 *
 */
public class DataSetInfo {

    private static final Logger LOGGER = OssLogFactory.getLogger(DataSetInfo.class);

    /**
     * Unmodifiable, and its five keys are matched case-sensitively, so "Long" is not recognised.
     */
    private static final Map<String, SchemaFieldType> SCHEMA_FILED_TYPE_MAP = createMap();

    private final JsonNode info;

    public DataSetInfo(JsonNode json) {
        this.info = json;
    }

    /**
     * return schema as string array
     *
     * @return schema field names
     */
    public String[] getSchema() {
        String[] ret = new String[0];
        if (this.info == null) {
            return ret;
        }
        try {
            JsonNode scheNode = info.path("schema");
            JsonNode schemaNode = scheNode.path("fields");

            if (null == schemaNode || schemaNode.isMissingNode()) {
                return ret;
            }
            // A fields value that is present but not a JSON array throws ClassCastException, which
            // the catch below does not handle.
            ArrayNode schema = ArrayNode.class.cast(schemaNode);
            if (schema.size() > 0) {
                List<String> schemaLst = new ArrayList<>(schema.size());
                for (final JsonNode node : schema) {
                    JsonNode nameNode = node.path("name");
                    if (!nameNode.isMissingNode()) {
                        String propertyName = nameNode.asText();

                        // An empty name rejects the whole schema: the exception skips the
                        // assignment to ret, so the caller gets an empty array rather than the
                        // names read so far. Fields with no name key are only skipped.
                        if (null == propertyName || "".equals(propertyName)) {
                            throw new ServiceException("illegal schema");
                        }
                        schemaLst.add(propertyName);
                    }
                }
                ret = schemaLst.toArray(ret);
            }
        } catch (ServiceException e) {
            MisaRaLoggerFactory.getQuantityLogger().info("parse json fialed.");
        }

        return ret;
    }

    /**
     * return partitionPolicies as string array
     *
     * @return partition policy names
     */
    public String[] getAggregations() {
        // This one-empty-string array is returned only when there is no tree or no
        // partitionPolicies key; when the key exists but holds no named policy, the result is an
        // empty array instead.
        String[] ret = new String[]{""};
        if (this.info == null) {
            return ret;
        }
        JsonNode node = this.info.path("partitionPolicies");

        if (null == node || node.isMissingNode()) {
            return ret;
        }

        ArrayNode policyNodes = ArrayNode.class.cast(node);
        List<String> aggrs = new ArrayList<>(policyNodes.size());
        // Policies with no name or an empty name are skipped, so [{"name":"day"},{}] gives
        // ["day"].
        for (JsonNode policyNode : policyNodes) {
            JsonNode aggrNode = policyNode.path("name");
            if (!aggrNode.isMissingNode()) {
                String aggr = aggrNode.asText();
                if (null != aggr && !"".equals(aggr)) {
                    aggrs.add(aggr);
                }
            }
        }

        return aggrs.toArray(new String[0]);
    }

    /**
     * return field types of schema as list
     *
     * @return schema field types
     */
    public List<SchemaFieldType> getPropertyType() {
        List<SchemaFieldType> retList = new ArrayList<>();
        if (this.info == null) {
            return retList;
        }
        String name = StringUtils.EMPTY;
        try {
            // Read first so that the catch can log which data set failed.
            name = info.path("name").asText();
            JsonNode schemaNode = this.info.path("schema");
            JsonNode fields = schemaNode.path("fields");

            if (null == fields || fields.isMissingNode()) {
                return retList;
            }
            ArrayNode schema = ArrayNode.class.cast(fields);
            if (schema.size() > 0) {
                for (final JsonNode node : schema) {
                    JsonNode typeNode = node.path("type");
                    // A field of {"type":{"type":"int"}} maps to INTEGER; a missing inner type
                    // reads as "" and is rejected like any unknown name.
                    String typeName = typeNode.path("type").asText();

                    if (SCHEMA_FILED_TYPE_MAP.containsKey(typeName)) {
                        retList.add(SCHEMA_FILED_TYPE_MAP.get(typeName));
                    } else {
                        // Types added before the unknown one stay in retList, so after the logged
                        // failure the caller gets a partial list.
                        throw new ServiceException("illegal schema");
                    }
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("parse json failed for {}, exception is {}", name, e);
        }
        return retList;
    }

    private static Map<String, SchemaFieldType> createMap() {
        Map<String, SchemaFieldType> map = new HashMap<>();
        map.put("long", SchemaFieldType.LONG);
        map.put("int", SchemaFieldType.INTEGER);
        map.put("string", SchemaFieldType.STRING);
        map.put("double", SchemaFieldType.DOUBLE);
        map.put("float", SchemaFieldType.FLOAT);
        return Collections.unmodifiableMap(map);
    }
}
