/*
 * Reads field names and partition-policy names out of a dataset description held as a Jackson
 * tree. Both getters accept a null tree and return fallback arrays instead of throwing. getSchema
 * falls back to an empty array and getAggregations to a single empty string.
 */
package com.huawei.nce.collector.output.odae.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示查询出来的table的信息
 */
public class DataSetInfo {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataSetInfo.class);

    /**
     * May be null when the dataset query failed; each getter checks for it first.
     */
    private final JsonNode info;

    /**
     * 构造函数
     */
    public DataSetInfo(JsonNode json) {
        this.info = json;
    }

    /**
     * 返回字段名列表
     *
     * @return 返回字段名列表
     */
    public String[] getSchema() {
        String[] ret = new String[0];
        if (this.info == null) {
            return ret;
        }

        try {
            // path never returns null: a missing dataset or schema key yields a missing node,
            // which is checked next.
            JsonNode schemaNode = info.path("dataset").path("schema");
            if (!schemaNode.isMissingNode()) {
                ArrayNode schema = (ArrayNode) schemaNode;
                if (schema.size() > 0) {
                    // If any element has an empty name, the ServiceException is caught below. The
                    // still-empty ret is then returned, and names already collected are discarded.
                    ret = getStringsBySchema(ret, schema);
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("parse json failed.", e);
        }
        return ret;
    }

    /**
     * Collects the name of each schema element in order, skipping elements that have no name key.
     * For example, [{"name":"a"},{"type":"t"},{"name":"b"}] gives {"a","b"}. toArray on the
     * zero-length ret allocates a new array of the right size.
     */
    private String[] getStringsBySchema(String[] ret, ArrayNode schema) throws ServiceException {
        // 添加属性
        List<String> schemaLst = new ArrayList<String>(schema.size());
        for (JsonNode node : schema) {
            JsonNode nameNode = node.path("name");
            if (!nameNode.isMissingNode()) {
                String propertyName = nameNode.asText();
                if (!"".equals(propertyName) && propertyName != null) {
                    schemaLst.add(propertyName);
                } else {
                    // 非法数据
                    throw new ServiceException("illegal schema");
                }
            }
        }
        ret = schemaLst.toArray(ret);
        return ret;
    }

    /**
     * 返回聚合策略数组
     *
     * @return 返回聚合策略数组 没有聚合策略返回{""}
     */
    public String[] getAggregations() {
        if (info == null) {
            return new String[] { "" };
        }

        JsonNode node = info.path("partitionPolicies");
        if (node.isMissingNode()) {
            return new String[] { "" };
        }
        ArrayNode policyNodes = (ArrayNode) node;
        List<String> aggrs = new ArrayList<String>(policyNodes.size());
        // Unlike the schema, entries with no name or an empty name are skipped silently here.
        for (JsonNode policyNode : policyNodes) {
            JsonNode aggrNode = policyNode.path("name");
            if (aggrNode.isMissingNode()) {
                continue;
            }
            String aggr = aggrNode.asText();
            if (aggr != null && !"".equals(aggr)) {
                aggrs.add(aggr);
            }
        }

        // If partitionPolicies exists but no entry has a usable name, the result is an empty array
        // rather than {""}.
        return aggrs.toArray(new String[] {});
    }


}
