/*
 * Wraps one dataset description as a JSON node and reads three things from it: the schema's field
 * names, the names of its partition policies, and one schema field type per field, mapped from a
 * type-name string. A null node never throws; each reader returns an empty or one-blank-entry
 * result for it. Parse failures are logged instead of thrown, except in getPropertyType, which
 * lets any exception other than ServiceException reach the caller. The type lookup map is built
 * once and is unmodifiable.
 */
package com.huawei.nce.analyzer.inv.common;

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

    final private static Logger LOGGER = OssLogFactory.getLogger(DataSetInfo.class);

    /**
     * Keys are exactly the five type names added in createMap; any other name makes
     * getPropertyType stop with an error.
     */
    final private static Map<String, SchemaFieldType> SCHEMA_FILED_TYPE_MAP = createMap();

    /**
     * May be null when the dataset query failed, so every reader checks it first.
     */
    final private JsonNode info;

    public DataSetInfo(JsonNode json) {
        info = json;
    }

    /**
     * Returns field names in schema order, or an empty array on null info, an empty field list or
     * any failure, discarding names already collected.
     */
    public String[] getSchema() {
        String[] ret = {};
        if (null == info) {
            return ret;
        }

        String name = "";
        try {
            name = info.path("name").asText();
            JsonNode schemaNode = info.path("schema");
            JsonNode fields = schemaNode.path("fields");
            // A missing or non-array "fields" node is not an ArrayNode, so this cast throws and
            // the catch below turns it into an empty result.
            ArrayNode schema = ArrayNode.class.cast(fields);
            if (schema.size() > 0) {
                List<String> schemaLst = new ArrayList<String>(schema.size());
                for (JsonNode node : schema) {
                    JsonNode nameNode = node.path("name");
                    String propertyName = nameNode.asText();
                    if (!StringUtils.isEmpty(propertyName)) {
                        schemaLst.add(propertyName);
                    } else {
                        // One unnamed field rejects the whole schema: fields
                        // [{"name":"a"},{"name":""}] give an empty array, not ["a"].
                        throw new ServiceException("illegal schema");
                    }
                }
                // ret has length zero, so toArray allocates a new array of the right size.
                ret = schemaLst.toArray(ret);
            }

        } catch (Exception e) {
            LOGGER.error("parse json failed for {}, exception is {}", name, e);
        }
        return ret;
    }

    /**
     * Returns partition policy names in order, silently skipping unnamed policies, unlike
     * getSchema. Null info, a missing node or a non-array node gives a one-element array holding
     * "", so callers see length 1 rather than 0.
     */
    public String[] getAggregations() {
        String name = "";
        try {
            if (null == info) {
                return new String[]{""};
            }
            name = info.path("name").asText();
            JsonNode node = info.path("partitionPolicies");
            ArrayNode policyNodes = ArrayNode.class.cast(node);
            List<String> aggrs = new ArrayList<String>(policyNodes.size());
            for (JsonNode policyNode : policyNodes) {
                JsonNode aggrNode = policyNode.path("name");
                String aggr = aggrNode.asText();
                if (!StringUtils.isEmpty(aggr)) {
                    aggrs.add(aggr);
                }
            }
            // An array whose policies all lack names returns a zero-length array here, not the
            // {""} fallback.
            return aggrs.toArray(new String[0]);
        } catch (Exception e) {
            LOGGER.error("parse json failed for {}, exception is {}", name, e);
        }
        return new String[]{""};
    }

    /**
     * Returns one type per schema field, in field order. Only ServiceException is caught. A
     * missing "fields" node gives an empty list; one that is not an array throws
     * ClassCastException to the caller.
     */
    public List<SchemaFieldType> getPropertyType() {
        List<SchemaFieldType> retList = new ArrayList<SchemaFieldType>();
        if (null == info) {
            return retList;
        }

        String name = "";
        try {
            name = info.path("name").asText();
            JsonNode schemaNode = info.path("schema");
            JsonNode fields = schemaNode.path("fields");
            if (fields.isMissingNode()) {
                return retList;
            }
            ArrayNode schema = ArrayNode.class.cast(fields);
            if (schema.size() > 0) {
                for (JsonNode node : schema) {
                    JsonNode typeNode = node.path("type");
                    // The type string is nested one level: a field
                    // {"name":"x","type":{"type":"long"}} maps to LONG.
                    String typeName = typeNode.path("type").asText();
                    if (SCHEMA_FILED_TYPE_MAP.containsKey(typeName)) {
                        retList.add(SCHEMA_FILED_TYPE_MAP.get(typeName));
                    } else {
                        // This stops the loop, but types added before it stay in retList, so the
                        // list returned can be shorter than the field count.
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
        Map<String, SchemaFieldType> map = new HashMap<String, SchemaFieldType>();
        map.put("long", SchemaFieldType.LONG);
        map.put("int", SchemaFieldType.INTEGER);

        map.put("string", SchemaFieldType.STRING);

        map.put("double", SchemaFieldType.DOUBLE);

        map.put("float", SchemaFieldType.FLOAT);

        return Collections.unmodifiableMap(map);
    }
}
