/*
 * Reads a dataset description held as a Jackson JsonNode: field names and types from
 * schema.fields, partition policy names from partitionPolicies, and the primary key from the first
 * storages entry. The node is fixed at construction, and each getter parses it again on every
 * call. The getters handle failure differently: getSchema returns an empty array on any exception,
 * getAggregations returns one empty string, getPropertyType catches only ServiceException, and
 * getPrimaryKey catches nothing.
 */
package com.huawei.nce.analyzer.inv.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DataSetInfo {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataSetInfo.class);

    private static final Map<String, SchemaFieldType> SCHEMA_FILED_TYPE_MAP = createMap();
    private final JsonNode info;

    public DataSetInfo(JsonNode json) {
        this.info = json;
    }

    /**
     * A missing or non-array schema.fields fails the ArrayNode cast and lands in the catch, giving
     * an empty array; otherwise names come back in field order.
     */
    public String[] getSchema() {
        String[] ret = new String[0];
        if(info == null) {
            return ret;
        }
        String name = "";
        try {
            name = info.path("name").asText();
            JsonNode schemaNode = info.path("schema");
            JsonNode fields = schemaNode.path("fields");
            ArrayNode schema = ArrayNode.class.cast(fields);

            if (schema.size() > 0) {
                List<String> schemaLst = new ArrayList<>(schema.size());
                for (JsonNode node : schema) {
                    JsonNode nameNode = node.path("name");
                    String propertyName = nameNode.asText();
                    // One field without a name rejects the whole schema: ret is assigned only
                    // after the loop, so names gathered before the bad field are thrown away.
                    if(! StringUtils.isEmpty(propertyName)) {
                        schemaLst.add(propertyName);
                    } else {
                        throw new ServiceException("illegal schema");
                    }
                }
                ret = schemaLst.toArray(ret);
            }
        } catch (Exception e) {
            LOGGER.error("parse json failed for {}, exception is {}", name, e);
        }
        return ret;
    }

    /**
     * Blank policy names are skipped, so an array of unnamed policies gives an empty array. Null
     * info or a non-array partitionPolicies gives an array holding one empty string.
     */
    public String[] getAggregations() {
        String name = "";
        try {
            if(info != null) {
                name = info.path("name").asText();
                JsonNode node = info.path("partitionPolicies");
                ArrayNode policyNodes = ArrayNode.class.cast(node);
                List<String> aggrs = new ArrayList<>(policyNodes.size());
                for(JsonNode policyNode : policyNodes) {
                    JsonNode aggrNode = policyNode.path("name");
                    String aggr = aggrNode.asText();
                    if(! StringUtils.isEmpty(aggr)) {
                        aggrs.add(aggr);
                    }
                }
                return aggrs.toArray(new String[0]);
            }
        } catch (Exception e) {
            LOGGER.error("parse json failed for {}, exception is {}", name, e);
        }
        return new String[]{""};
    }

    public List<SchemaFieldType> getPropertyType() {
        List<SchemaFieldType> retList = new ArrayList<>();
        if(info == null) {
            return retList;
        }

        String name = "";
        try {
            name = info.path("name").asText();
            JsonNode schemaNode = info.path("schema");
            JsonNode fields = schemaNode.path("fields");
            // Only an absent fields node counts as empty here. A node that is present but not an
            // array throws ClassCastException, which the ServiceException catch does not handle.
            if (fields.isMissingNode()) {
                return retList;
            }
            ArrayNode schema = ArrayNode.class.cast(fields);

            if (schema.size() > 0) {
                for (JsonNode node : schema) {
                    JsonNode typeNode = node.path("type");
                    // The type name sits one level down: a field whose type object is {type: long}
                    // maps to LONG.
                    String typeName = typeNode.path("type").asText();
                    if(SCHEMA_FILED_TYPE_MAP.containsKey(typeName)) {
                        retList.add(SCHEMA_FILED_TYPE_MAP.get(typeName));
                    } else {
                        // An unknown type ends the loop, and the method returns the types mapped
                        // so far. For field types long, bool, int the result is [LONG], shorter
                        // than getSchema's three names.
                        throw new ServiceException("illegal schema");
                    }
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("parse json failed for {}, exception is {}", name, e);
        }
        return retList;
    }

    public String getPrimaryKey() {
        if(info == null) {
            return "";
        }
        String primaryKey = "";
        // A missing storages node fails this cast and the exception reaches the caller. An empty
        // array, or a first storage without carbon.primaryKeys, gives an empty string.
        ArrayNode storages = ArrayNode.class.cast(info.path("storages"));
        if (storages.size() > 0) {
            primaryKey = storages.get(0).
                    path("properties").
                    path("carbon.primaryKeys").asText();
        }
        return primaryKey;
    }

    /**
     * Only long, int, string, double and float are recognised. The map is unmodifiable, so the set
     * of accepted type names is fixed for the class.
     */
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
