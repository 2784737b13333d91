/*
 * Builds Flow entities by querying performance data in batches of property values, then renaming
 * the returned columns to Flow property names and setting them on each new Flow.
 * buildByPropertyValues splits the values, runs one query per batch and passes each result to
 * toFlows, which converts each record through toPropertyKeyValues, createObject and the overridden
 * initCoreProperties. The static name map links these steps: its values choose the queried columns
 * and its keys the Flow properties that get set.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.google.common.collect.Lists;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlySetUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryObj;
import com.huawei.nce.anlymodellib.domainservice.query.InExpression;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryCondition;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryResult;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryService;
import com.huawei.nce.anlymodellib.domainservice.query.SingleExpressionFilter;
import com.huawei.nce.anlymodellib.model.base.EnumPeriod;
import com.huawei.nce.anlymodellib.model.base.Flow;
import com.huawei.nce.anlymodellib.model.base.ObjectType;
import com.huawei.nce.anlymodellib.model.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodellib.model.metadata.ObjectMetaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowFactory extends AbstractEntityFactory<Flow> {

    /**
     * Maps each Flow property name to its column name in the queried data; most are identical, but
     * the ports and protocol are renamed.
     */
    private static Map<String, String> modelPropertyName2DruidPropertyNames = new HashMap<>();

    /**
     * Upper bound on values per query; for example 1,200 values become batches of 500, 500 and
     * 200, giving three queries.
     */
    private static final int GROUPSIZE = 500;

    @Autowired
    private PerfQueryService perfQueryService;

    static {
        modelPropertyName2DruidPropertyNames.put("id", "id");
        modelPropertyName2DruidPropertyNames.put("name", "name");
        modelPropertyName2DruidPropertyNames.put("serviceId", "serviceId");
        modelPropertyName2DruidPropertyNames.put("srcNodeIp", "srcNodeIp");
        modelPropertyName2DruidPropertyNames.put("dstNodeIp", "dstNodeIp");
        // The source port is read from the outgoing interface column and the destination port from
        // the incoming one.
        modelPropertyName2DruidPropertyNames.put("srcPort", "outgoingIfcId");
        modelPropertyName2DruidPropertyNames.put("dstPort", "incomingIfcId");
        modelPropertyName2DruidPropertyNames.put("protocol", "protocolId");

        // 基站相关
        modelPropertyName2DruidPropertyNames.put("nodebId", "nodebId");
        modelPropertyName2DruidPropertyNames.put("nodebIp", "nodebIp");
        modelPropertyName2DruidPropertyNames.put("nodebName", "nodebName");

    }

    @Override
    public Class<Flow> supportObjectClazz() {
        return Flow.class;
    }

    @Override
    public List<Flow> buildByPropertyValues(EntityQueryObj<Flow> entityQueryObj) throws AnlyServiceException {

        List<Flow> flows = new ArrayList<>(10);
        EntityMetaInfo entityMetaInfo = getObjectMetaInfoMgr().getEntityMetaInfo(Flow.class);

        // Only the mapped column names are requested, so a column outside the map is neither
        // fetched nor copied.
        Collection<String> propertyNames = modelPropertyName2DruidPropertyNames.values();

        // Lists.partition yields consecutive sublists of at most GROUPSIZE values; an empty value
        // list yields no batches and an empty result.
        List<List<String>> partitions = Lists.partition(entityQueryObj.getValues(), GROUPSIZE);
        logger.warn("query flow total size:{}", entityQueryObj.getValues().size());

        for (List<String> partition : partitions) {
            logger.warn("query flow batch size:{}", partition.size());

            // Start and end time are both the query timestamp at a one-minute period, and the
            // filter keeps records whose query property equals one of this batch's values.
            PerfQueryCondition condition = PerfQueryCondition.builder().solution(entityQueryObj.getSolution())
                .entityClazz(Flow.class).resourceType(entityQueryObj.getResourceType())
                .startTime(entityQueryObj.getTimestamp()).endTime(entityQueryObj.getTimestamp())
                .period(EnumPeriod.MIN1).propertyNames(AnlySetUtils.setOf(propertyNames)).filter(
                    new SingleExpressionFilter(
                        new InExpression(entityQueryObj.getPropertyName(), partition.toArray())))
                .build();

            PerfQueryResult result = perfQueryService.find(condition);
            logger.info("query perf data rsp={}", JsonUtils.toJson(result));
            // Results from all batches are appended in batch order into one list.
            flows.addAll(toFlows(entityQueryObj.getSolution(), entityQueryObj.getResourceType(), result.getPerfDatas(),
                entityMetaInfo));
        }
        return flows;
    }

    List<Flow> toFlows(String solution, String resourceType, List<PerfData> perfDatas, EntityMetaInfo entityMetaInfo)
        throws AnlyServiceException {
        if (AnlyCollectionUtils.isEmpty(perfDatas)) {
            return Collections.emptyList();
        }

        List<Flow> entities = new ArrayList<>();
        ObjectType objectType = new ObjectType(null, solution, supportObjectClazz(), resourceType);
        for (PerfData perfData : perfDatas) {

            Map<String, Object> druidPropertyKeyValues = perfData.getPropertyKeyValues();
            Map<String, Object> propertyKeyValues = toPropertyKeyValues(druidPropertyKeyValues);

            // Each Flow takes the record's own timestamp rather than the query timestamp.
            Flow entity = createObject(perfData.getTimestamp(), propertyKeyValues, objectType);
            // The metadata argument is ignored by the override below.
            initCoreProperties(propertyKeyValues, entity, entityMetaInfo);
            entities.add(entity);
        }
        return entities;
    }

    private Map<String, Object> toPropertyKeyValues(Map<String, Object> druidPropertyKeyValues) {
        // A null or empty record gives an empty map, so the Flow gets no id or name from it and no
        // further properties are set.
        if (AnlyMapUtils.isEmpty(druidPropertyKeyValues)) {
            return Collections.emptyMap();
        }

        Map<String, Object> propertyKeyValues = new HashMap<>();
        // Every mapped property is written even when its column is missing, so absent columns
        // become null values; e.g. {outgoingIfcId: 7} gives srcPort 7 and null for the other ten
        // names.
        for (Map.Entry<String, String> property2DruidProperty : modelPropertyName2DruidPropertyNames.entrySet()) {
            String modelPropertyName = property2DruidProperty.getKey();
            String druidPropertyName = property2DruidProperty.getValue();

            Object value = druidPropertyKeyValues.get(druidPropertyName);
            propertyKeyValues.put(modelPropertyName, value);
        }
        return propertyKeyValues;
    }

    /**
     * Replaces the metadata-driven copy: sets every map entry as a property, null values included,
     * except id and name, which createObject already passed to the constructor.
     */
    @Override
    protected void initCoreProperties(Map<String, Object> propertyKeyValues, Flow object,
        ObjectMetaInfo objectMetaInfo) throws AnlyServiceException {

        for (Map.Entry<String, Object> propertyKeyValuesEntry : propertyKeyValues.entrySet()) {
            String name = propertyKeyValuesEntry.getKey();
            if ("id".equals(name) || "name".equals(name)) {
                continue;
            }
            Object value = propertyKeyValuesEntry.getValue();
            AnlyObjectUtils.setPropertyValue(object, name, value);
        }
    }
}
