/*
 * Wraps a parsed JSON description of a dataset and reads two name lists from it: the name of each
 * entry under dataset.schema, and the name of each entry under partitionPolicies. A null tree,
 * which the no-argument constructor gives, makes getSchema return an empty array and
 * getAggregations return a one-element array holding an empty string.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.odae;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.log.MisaRaLoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * odae 数据集信息
 *
 */
public class DataSetInfo {
    private final JsonNode info;

    public DataSetInfo(JsonNode info) {
        this.info = info;
    }

    public DataSetInfo() {
        this(null);
    }


    /**
     * 返回 Schema
     *
     * @return Schema
     */
    public String[] getSchema() {
        String[] ret = new String[0];
        if (info == null) {
            return ret;
        }
        try {
            // path() never returns null, so a missing dataset or schema key yields a missing node,
            // and the method returns the empty array.
            JsonNode schemaNode = info.path("dataset").path("schema");
            if (!schemaNode.isMissingNode()) {
                ArrayNode schema = ArrayNode.class.cast(schemaNode);
                if (schema.size() > 0) {
                    // If any entry has an empty name, getStringsBySchema throws and the catch
                    // below logs it. ret then stays the empty array, so a schema that is only
                    // partly valid gives no names at all.
                    ret = getStringsBySchema(ret, schema);
                }
            }
        } catch (ServiceException e) {
            MisaRaLoggerFactory.getQuantityLogger().info("parse json fialed.");
        }
        return ret;
    }

    private String[] getStringsBySchema(String[] ret, ArrayNode schema) throws ServiceException {
        List<String> schemaLst = new ArrayList<>(schema.size());
        // Entries without a name key are skipped; for example
        // [{"name":"a"},{"type":"x"},{"name":"b"}] gives ["a","b"].
        for (JsonNode node : schema) {
            JsonNode nameNode = node.path("name");
            if (!nameNode.isMissingNode()) {
                String propertyName = nameNode.asText();
                if ("".equals(propertyName) || propertyName == null) {
                    throw new ServiceException("illegal schema");
                }
                schemaLst.add(propertyName);
            }
        }
        ret = schemaLst.toArray(ret);
        return ret;
    }

    /**
     * 返回 Aggregations
     *
     * @return Aggregations
     */
    public String[] getAggregations() {
        if (info == null) {
            return new String[]{""};
        }
        JsonNode node = info.path("partitionPolicies");
        if (node.isMissingNode()) {
            return new String[]{""};
        }
        ArrayNode policyNodes = ArrayNode.class.cast(node);
        List<String> aggrs = new ArrayList<>(policyNodes.size());
        // Entries with a missing or empty name are skipped, so [{"name":"p1"},{"name":""},{}]
        // gives ["p1"]. A list with no usable names gives an empty array rather than {""}.
        for (JsonNode policyNode : policyNodes) {
            JsonNode aggrNode = policyNode.path("name");
            if (aggrNode.isMissingNode()) {
                continue;
            }
            String aggr = aggrNode.asText();
            if (aggr == null || "".equals(aggr)) {
                continue;
            }
            aggrs.add(aggr);
        }
        return aggrs.toArray(new String[0]);
    }
}
