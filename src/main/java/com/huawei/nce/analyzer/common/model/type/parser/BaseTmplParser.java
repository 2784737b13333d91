/*
 * Reads the base type CSV and base metric CSV, turns them into ObjectType instances and registers
 * those types in the shared caches. Type rows are kept per TypeID in typeItems. parseTypes then
 * builds each type through the handler and stores it in objectTypes, TypeCommonCache, TypeFactory
 * and BaseTypeCache. Metric rows are grouped per TypeID in metricItems, and parseMetrics attaches
 * them to the types already in objectTypes. parseTypes therefore has to run before parseMetrics
 * for any metric to be attached.
 */
package com.huawei.nce.analyzer.common.model.type.parser;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.cache.record.BaseMetricRecord;
import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;
import com.huawei.nce.analyzer.common.model.type.TypeFactory;
import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;
import com.huawei.nce.analyzer.common.model.type.parser.util.EnumUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the base type and metric CSV templates and registers the resulting object types.
 */
public class BaseTmplParser extends TmplParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseTmplParser.class);


    /**
     * Column headers read from each metric CSV row through getColumn; TypeID and MeasurableType
     * are protected so subclasses can use them.
     */
    protected static final String TYPEID_COLUMN = "TypeID";

    private static final String COLLECTOR_METRICID_COLUMN = "CollectorMetricID";

    private static final String NAME_COLUMN = "Name";

    protected static final String MEASURABLETYPE_COLUMN = "MeasurableType";

    private static final String UNIT_COLUMN = "Unit";

    private static final String DATATYPE_COLUMN = "DataType";

    private static final String COLLECTOR_TYPE_COLUMN = "CollectorType";

    private static final String COLLECTOR_PERIOD_COLUMN = "CollectorPeriod";


    /**
     * Turns raw CSV rows into BaseTypeRecord and records into ObjectType, so it decides which
     * concrete types are built.
     */
    private final IBaseTypeHandler handler;

    /**
     * Type records keyed by TypeID; only the first row seen for an id is kept.
     */
    private  Map<String, BaseTypeRecord> typeItems;

    /**
     * Metric rows grouped by TypeID in file order; every row is kept, duplicates included.
     */
    private Map<String, List<BaseMetricRecord>> metricItems;

    /**
     * Types built by parseTypes, used by parseMetrics to find the owner of each metric group.
     */
    private Map<String, ObjectType> objectTypes;


    protected BaseTmplParser(IBaseTypeHandler handler) {
        this.handler = handler;
        this.metricItems = new HashMap<>();
        this.typeItems = new HashMap<>();
        this.objectTypes = new HashMap<>();
    }

    @Override
    protected void preClear() {
        typeItems.clear();
        metricItems.clear();
        objectTypes.clear();
    }

    @Override
    protected void readTypeDatas() {
        // A later row with an already stored TypeID is dropped silently, e.g. two rows with TypeID
        // "A" keep only the first.
        CsvUtils.processCsvFile(getTypeFile(), csvParser -> {
            csvParser.forEach(record -> {
                BaseTypeRecord typeRecord = handler.createTypeRecord(record);
                String typeId = typeRecord.getTypeId();
                if (!typeItems.containsKey(typeId)) {
                    typeItems.put(typeId, typeRecord);
                }
            });
        }, isJarModel());
    }

    @Override
    protected void parseTypes() {
        assert (null != handler);
        typeItems.values().stream().forEach(item -> {
            ObjectType objType = handler.createObjectType(item);
            // A null result skips the type entirely: it reaches no cache, and any metrics with its
            // TypeID later fail the lookup in parseMetrics.
            if (null == objType) {
                LOGGER.error("createObjectType failed, the parentClass and subClass may not match, typeId:{}", item.getTypeId());
                return;
            }
            objType.setAliasName(item.getTypeId());
            String typeId = item.getTypeId();
            // TypeCommonCache is updated before the repeat check, so it receives the record and
            // property names even when the id is already in objectTypes.
            TypeCommonCache.instance().addType(typeId, item);
            TypeCommonCache.instance().addTypeProperties(item.getMeasurableType(), objType.getTypePropertyNames());
            // Only an id not yet built goes into TypeFactory and BaseTypeCache; a repeat is logged
            // and the first type stays.
            if (!objectTypes.containsKey(typeId)) {
                objectTypes.put(typeId, objType);
                addToTypeFactory(objType);
                addToTypeCache(typeId, objType);
            } else {
                LOGGER.warn("type repeat: {}", typeId);
            }
        });
    }

    private void addToTypeCache(String typeId, ObjectType objType) {
        BaseTypeCache.instance().addType(typeId, objType);
    }

    private void addToTypeFactory(ObjectType objType) {
        TypeFactory.instance().addType(objType);
    }

    /**
     * This parser reads no property or command data, so these hooks stay empty.
     */
    @Override
    protected void readPropertyDatas() {

    }

    @Override
    protected void parseProperties() {

    }

    @Override
    protected void readCommandDatas() {

    }

    @Override
    protected void parseCommands() {

    }

    @Override
    protected void readMetricDatas() {
        CsvUtils.processCsvFile(getMetricFile(), csvParser -> {
            String fileName = getMetricFile().getName();
            csvParser.forEach(record -> {
                BaseMetricRecord baseMetricRecord = new BaseMetricRecord();
                baseMetricRecord.setTypeId(getColumn(fileName, record, TYPEID_COLUMN));
                baseMetricRecord.setCollectorMetricId(getColumn(fileName, record, COLLECTOR_METRICID_COLUMN));
                baseMetricRecord.setName(getColumn(fileName, record, NAME_COLUMN));
                baseMetricRecord.setUnit(getColumn(fileName, record, UNIT_COLUMN));
                baseMetricRecord.setColletorType(getColumn(fileName, record, COLLECTOR_TYPE_COLUMN));
                baseMetricRecord.setDataType(getColumn(fileName, record, DATATYPE_COLUMN));
                baseMetricRecord.setCollectorPeriod(getColumn(fileName, record, COLLECTOR_PERIOD_COLUMN));
                String typeId = baseMetricRecord.getTypeId();
                // computeIfAbsent creates the list on the first row of a TypeID and appends to it
                // afterwards.
                metricItems.computeIfAbsent(typeId, v -> new ArrayList<>()).add(baseMetricRecord);
            });
        }, isJarModel());
    }

    @Override
    protected void parseMetrics() {
        // A TypeID with no built type logs one error and drops all of its metric rows.
        metricItems.entrySet().forEach(kv -> {
            ObjectType type = objectTypes.get(kv.getKey());
            if (null == type) {
                LOGGER.error("find type by metric column TypeID:{} failed", kv.getKey());
                return;
            }
            kv.getValue().stream().forEach(item -> {
                // Every metric here is created with solution "BASE"; a null result skips only that
                // row.
                MetricTmpl metric = type.newMetricT(item.getCollectorMetricId(), item.getName(), "BASE");
                if (null == metric) {
                    LOGGER.warn("create metric id:{}, name:{}, solution:base  failed", item.getCollectorMetricId(), item.getName());
                    return;
                }
                metric.setUnit(item.getUnit());
                metric.setDescription(item.getDescription());
                // String cells are converted to enum values through EnumUtils before being set on
                // the metric.
                metric.setDataType(EnumUtils.getEnumDataType(item.getDataType()));
                metric.setCollectorPeriods(EnumUtils.getEnumPeriods(item.getCollectorPeriod()));
                metric.setCollectorType(EnumUtils.getEnumCollectorType(item.getColletorType()));
            });
        });

    }
}
