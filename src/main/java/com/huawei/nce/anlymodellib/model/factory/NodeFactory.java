/*
 * Builds Node entities by querying the inventory REST service for nodes whose given property
 * matches any of a list of values at one timestamp. buildByPropertyValues builds the request with
 * buildInvQueryReqByIds and posts it. It renames inventory keys in the returned rows back to
 * entity property names with toPropertyKeyValues, then hands the rows to the inherited toEntities.
 * The static name map is used in both directions: entity names become inventory names in the
 * request, and inventory names become entity names in the response. initCoreProperties copies
 * managementIp from a row onto each Node.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.google.common.annotations.VisibleForTesting;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryObj;
import com.huawei.nce.anlymodellib.model.base.Node;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.InvQueryReq;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.InvQueryRsp;
import com.huawei.nce.anlymodellib.model.metadata.ObjectMetaInfo;
import com.huawei.nce.anlymodellib.support.query.Limit;
import com.huawei.nce.anlymodellib.tinyf.query.TinyfFilterBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 设备构造器
 *
 */
@Component("NodeEntityFactory")
public class NodeFactory extends AbstractEntityFactory<Node> {

    /**
     * Inventory-side key under which a node's id is requested and returned.
     */
    static final String RES_INS_ID = "res_ins_id";

    /**
     * Maps entity property names to inventory property names. Only "id" is mapped, and names not
     * in the map pass through unchanged. The map is static, shared by all instances, and filled
     * only by the static initializer below.
     */
    private static Map<String, String> propertyName2InventoryPropertyNames = new HashMap<>();

    static {
        propertyName2InventoryPropertyNames.put("id", RES_INS_ID);
    }

    /**
     * Returns the mapped name, or the input itself when unmapped: "id" gives "res_ins_id", "name"
     * gives "name".
     */
    private String toInventoryPropertyName(String propertyName) {
        String inventoryPropertyName = propertyName2InventoryPropertyNames.get(propertyName);
        return inventoryPropertyName == null ? propertyName : inventoryPropertyName;
    }

    /**
     * Keeps argument order: ("id", "name", "managementIp") gives ["res_ins_id", "name",
     * "managementIp"].
     */
    private List<String> toInventoryPropertyName(String... propertyName) {
        return Arrays.stream(propertyName)
            .map(this::toInventoryPropertyName)
            .collect(Collectors.toList());
    }

    @Override
    public List<Node> buildByPropertyValues(EntityQueryObj<Node> entityQueryObj) throws AnlyServiceException {
        // With no values to match, returns at once without calling the inventory service.
        if (AnlyCollectionUtils.isEmpty(entityQueryObj.getValues())) {
            return Collections.emptyList();
        }

        InvQueryReq req = buildInvQueryReqByIds(entityQueryObj.getSolution(), entityQueryObj.getTimestamp(),
            entityQueryObj.getValues(), entityQueryObj.getPropertyName());
        // The response body is read into InvQueryRsp, whose items rows are keyed by inventory
        // property names.
        InvQueryRsp rsp = HttpRestClient.postParamWithBody("/rest/anlymodelservice/v1/res/inventory", req,
            InvQueryRsp.class);
        logger.info("get inventory rsp={}", JsonUtils.toJson(rsp));

        // An empty items list yields an empty row list, so toEntities receives no rows.
        List<Map<String, Object>> entityKeyValues = toPropertyKeyValues(rsp.getItems());
        return toEntities(entityQueryObj.getSolution(), entityQueryObj.getResourceType(), entityQueryObj.getTimestamp(),
            entityKeyValues);
    }

    @VisibleForTesting
    InvQueryReq buildInvQueryReqByIds(
        String solution,
        long timestamp,
        List<String> ids,
        String propName
    ) {
        TinyfFilterBuilder filterBuilder = new TinyfFilterBuilder(Node.class.getSimpleName());
        // Matches Node records whose propName value is one of ids.
        filterBuilder.in(propName, ids);
        // Start and end time are both the timestamp, so the query covers a single instant. The
        // returned columns are id, name and managementIp in inventory names, and the limit is
        // sized from the id count: 3 ids give new Limit(1, 3).
        return InvQueryReq.builder()
            .solution(solution)
            .queryObj(Node.class.getSimpleName())
            .startTime(timestamp)
            .endTime(timestamp)
            .queryPropertyName(toInventoryPropertyName("id", "name", "managementIp"))
            .filter(filterBuilder.toString())
            .limit(new Limit(1, ids.size()))
            .build();
    }

    @VisibleForTesting
    List<Map<String, Object>> toPropertyKeyValues(List<Map<String, Object>> inventoryKeyValues) {
        if (AnlyCollectionUtils.isEmpty(inventoryKeyValues)) {
            return Collections.emptyList();
        }

        // Only the outer list is copied. The put and remove calls below change the caller's row
        // maps in place, so those maps must be modifiable.
        List<Map<String, Object>> entityKeyValues = new ArrayList<>(inventoryKeyValues);
        // Renames each mapped key in every row: {"res_ins_id": "n1", "name": "A"} becomes {"name":
        // "A", "id": "n1"}.
        for (Map.Entry<String, String> propertyName2InventoryPropertyNameEntry : propertyName2InventoryPropertyNames
            .entrySet()) {
            String propertyName = propertyName2InventoryPropertyNameEntry.getKey();
            String inventoryPropertyName = propertyName2InventoryPropertyNameEntry.getValue();
            for (Map<String, Object> entityKeyValue : entityKeyValues) {
                // Rows without the inventory key are left as they are.
                if (!entityKeyValue.containsKey(inventoryPropertyName)) {
                    continue;
                }
                // The value is copied before the old key is removed so it is not lost. An existing
                // entity-named key in the row is overwritten.
                entityKeyValue.put(propertyName, entityKeyValue.get(inventoryPropertyName));
                entityKeyValue.remove(inventoryPropertyName);
            }
        }
        return entityKeyValues;
    }

    @Override
    protected void initCoreProperties(Map<String, Object> propertyKeyValues, Node node,
        ObjectMetaInfo objectMetaInfo) throws AnlyServiceException {
        // When the row has no managementIp, ip is null and null is what is passed on.
        Object ip = propertyKeyValues.get("managementIp");
        AnlyObjectUtils.setPropertyValue(node, "managementIp", ip);
    }

    @Override
    public Class<Node> supportObjectClazz() {
        return Node.class;
    }
}
