/*
 * Loads a solution's type, property, metric and command CSV files and turns their rows into
 * templates on existing object types and into entries in shared caches. Each read method groups
 * rows into one of this parser's maps, and the matching parse method later resolves object types
 * through BaseTypeCache and builds property or metric templates on them, while command templates
 * are built and registered during reading itself. Metric parsing checks mapping properties against
 * propertyItems, so it relies on the inherited parse order that reads properties before metrics.
 * The type, metric and property maps are emptied by preClear at the start of each parse call.
 */
package com.huawei.nce.analyzer.common.model.type.parser;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.cache.record.CommandRecord;
import com.huawei.nce.analyzer.common.cache.record.PropertyRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionMetricRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionTypeRecord;
import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumCommandType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.PeriodStrategy;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmpl;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmplCache;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyTmpl;
import com.huawei.nce.analyzer.common.model.threshold.formula.FormulaThresholdSetting;
import com.huawei.nce.analyzer.common.model.type.parser.util.CsvUtils;
import com.huawei.nce.analyzer.common.model.type.parser.util.EnumUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Fills the read and parse hooks called by TmplParser.parse; the constants below are CSV header
 * names looked up through getColumn.
 */
public class SolutionTmplParser extends TmplParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(SolutionTmplParser.class);

    /**
     * Solution appears in all four files, ResourceType in the type, metric and property files,
     * while TypeID and ServiceType come only from the type file.
     */
    private static final String SOLUTION_COLUMN = "Solution";
    private static final String TYPEID_COLUMN = "TypeID";
    private static final String RESOURCETYPE_COLUMN = "ResourceType";
    private static final String SERVICE_TYPE_COLUMN = "ServiceType";

    /**
     * Columns of the metric file, read row by row in readMetricDatas; Description is shared with
     * the property file.
     */
    private static final String ANALYZER_METRICID_COLUMN = "AnalyzerMetricID";
    private static final String NAME_COLUMN = "Name";
    private static final String UNIT_COLUMN = "Unit";
    private static final String DATATYPE_COLUMN = "DataType";
    private static final String PERIOD_AGGREGATE_STRATEGY_COLUMN = "PeriodAggregateStrategy";
    private static final String GROUP_AGGREGATE_STRATEGY_COLUMN = "GroupAggregateStrategy";
    private static final String DELIVERY_PERIOD_COLUMN = "DeliveryPeriod";
    private static final String COLLECTOR_PERIOD_COLUMN = "CollectorPeriod";
    private static final String FORMULA_COLUMN = "Formula";
    private static final String THRESHOLD_COLUMN = "Threshold";
    private static final String SUPPORT_SORT_COLUMN = "SupportSort";
    private static final String IS_VISIBLE_COLUMN = "IsVisible";
    private static final String PRECISION_COLUMN = "Precision";
    private static final String MAPPING_PROPERTY = "MappingProperty";

    /**
     * Columns of the property file; DataType, SupportSort and IsVisible are read under the same
     * names as in the metric file.
     */
    private static final String PROPERTY_NAME_COLUMN = "PropertyName";
    private static final String DESCRIPTION_COLUMN = "Description";
    private static final String LENGTH_COLUMN = "Length";
    private static final String DEFAULTVALUE_COLUMN = "DefaultValue";

    /**
     * Columns of the command file, whose rows are grouped by measurable type rather than by
     * resource type.
     */
    private static final String MEASURABLE_TYPE_COLUMN = "MeasurableType";
    private static final String COMMAND_ID_COLUMN = "CommandID";
    private static final String COMMAND_TYPE_COLUMN = "CommandType";
    private static final String COMMAND_KEY_PROPERTY_NAMES_COLUMN = "CommandKeyPropertyNames";
    private static final String COMMAND_TEMPLATE_COLUMN = "CommandTemplate";

    /**
     * A threshold entry counts as valid only when splitting it on the colon yields exactly a name
     * and a value, as in "major:80".
     */
    private static final int VALID_LENGTH = 2;

    /**
     * Escaped because String.split takes a regular expression, in which a bare vertical bar
     * matches the empty string and would split between every character.
     */
    private static final String DELIMITER_VERTICAL_BAR = "\\|";
    private static final String DELIMITER_COLON = ":";

    /**
     * Canonical strings returned by checkBooleanInput and later turned into booleans with
     * Boolean.valueOf.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    // <typeId, SolutionTypeRecord>
    protected Map<String, SolutionTypeRecord> typeItems;
    // <resourceType, SolutionMetricRecord>
    protected Map<String, List<SolutionMetricRecord>> metricItems;
    // <resourceType, PropertyRecord>
    protected Map<String, List<PropertyRecord>> propertyItems;
    // <measurableType, CommandRecord>
    protected Map<String, List<CommandRecord>> commandItems;

    /**
     * Each map starts empty and is filled only by the read methods.
     */
    public SolutionTmplParser() {
        typeItems = new HashMap<>();
        metricItems = new HashMap<>();
        propertyItems = new HashMap<>();
        commandItems = new HashMap<>();
    }

    /**
     * Runs first in each parse call, so rows from an earlier template file do not linger in the
     * type, metric and property maps.
     */
    @Override
    protected void preClear() {
        this.typeItems.clear();
        this.metricItems.clear();
        this.propertyItems.clear();
    }

    /**
     * Keeps the first row for each TypeID in typeItems, so a later duplicate TypeID never replaces
     * it, but still passes every row, duplicates included, to TypeCommonCache under its solution.
     */
    @Override
    protected void readTypeDatas() {
        CsvUtils.processCsvFile(getTypeFile(), csvParser -> {
            String fileName = getTypeFile().getName();
            csvParser.forEach(csvRecord -> {
                SolutionTypeRecord record = new SolutionTypeRecord();
                record.setSolution(getColumn(fileName, csvRecord, SOLUTION_COLUMN));
                record.setTypeId(getColumn(fileName, csvRecord, TYPEID_COLUMN));
                record.setResourceType(getColumn(fileName, csvRecord, RESOURCETYPE_COLUMN));
                record.setServiceType(getColumn(fileName, csvRecord, SERVICE_TYPE_COLUMN));

                String key = record.getTypeId();
                if (!typeItems.containsKey(key)) {
                    this.typeItems.put(key, record);
                }

                TypeCommonCache.instance().addType(record.getSolution(), record);
            });
        }, isJarModel());
    }

    /**
     * Nothing to build here: type rows are only used as the resource-type-to-TypeID lookup that
     * metric and property parsing go through.
     */
    @Override
    protected void parseTypes() {
        // do nothing
    }

    /**
     * Builds one SolutionMetricRecord per row and groups the records by ResourceType; IsVisible
     * defaults to "true" and SupportSort to "false" when blank or unrecognised.
     */
    @Override
    protected void readMetricDatas() {
        CsvUtils.processCsvFile(getMetricFile(), csvParser -> {
            String fileName = getMetricFile().getName();
            csvParser.forEach(csvRecord -> {
                SolutionMetricRecord record = new SolutionMetricRecord();
                record.setSolution(getColumn(fileName, csvRecord, SOLUTION_COLUMN));
                record.setResourceType(getColumn(fileName, csvRecord, RESOURCETYPE_COLUMN));
                record.setAnalyzerMetricID(getColumn(fileName, csvRecord, ANALYZER_METRICID_COLUMN));
                record.setName(getColumn(fileName, csvRecord, NAME_COLUMN));
                record.setUnit(getColumn(fileName, csvRecord, UNIT_COLUMN));
                record.setDataType(getColumn(fileName, csvRecord, DATATYPE_COLUMN));
                record.setFormula(getColumn(fileName, csvRecord, FORMULA_COLUMN));
                record.setThreshold(getColumn(fileName, csvRecord, THRESHOLD_COLUMN));
                record.setDescription(getColumn(fileName, csvRecord, DESCRIPTION_COLUMN));
                record.setDeliveryPeriod(getColumn(fileName, csvRecord, DELIVERY_PERIOD_COLUMN));
                record.setCollectorPeriod(getColumn(fileName, csvRecord, COLLECTOR_PERIOD_COLUMN));
                record.setPeriodAggregateStrategy(getColumn(fileName, csvRecord, PERIOD_AGGREGATE_STRATEGY_COLUMN));
                record.setGroupAggregateStrategy(getColumn(fileName, csvRecord, GROUP_AGGREGATE_STRATEGY_COLUMN));
                record.setVisibled(checkBooleanInput(
                    getColumn(fileName, csvRecord, IS_VISIBLE_COLUMN), TRUE));
                record.setSupportSort(checkBooleanInput(
                    getColumn(fileName, csvRecord, SUPPORT_SORT_COLUMN), FALSE));
                record.setMappingProperty(getColumn(fileName, csvRecord, MAPPING_PROPERTY));
                // A blank precision leaves the record's precision unset; an unparsable one such as
                // "2.5" is logged and also left unset without dropping the row.
                try {
                    String precisionStr = getColumn(fileName, csvRecord, PRECISION_COLUMN);
                    if (!AnlyStringUtils.isEmpty(precisionStr)) {
                        record.setPrecision(Integer.parseInt(precisionStr));
                    }
                }
                catch (NumberFormatException e) {
                    LOGGER.error("parse precision error, {} {}", record.getSolution(), record.getName());
                }

                // Rows without an analyzer metric id are logged and dropped before grouping, so
                // they never reach parseMetrics.
                if (StringUtils.isEmpty(record.getAnalyzerMetricId())) {
                    LOGGER.warn("AnalyzerMetricId is null, {} {}", record.getSolution(), record.getName());
                    return;
                }

                String key = record.getResourceType();
                // Rows keep their file order within each resource type, which is the order their
                // templates are later created in.
                metricItems.computeIfAbsent(key, v -> new ArrayList<>()).add(record);
            });
        }, isJarModel());
    }

    /**
     * Finds the object types whose type rows carry this resource type: all matching TypeIDs are
     * collected from typeItems, then resolved through BaseTypeCache in one call.
     */
    private List<ObjectType> getObjectTypesByResourceType(String resourceType) {
        List<String> typeIds = this.typeItems.values().stream()
            .filter(record -> record.getResourceType().equals(resourceType))
            .map(SolutionTypeRecord::getTypeId).collect(Collectors.toList());

        return BaseTypeCache.instance().getTypes(typeIds);
    }

    /**
     * For each resource type, the first matching object type gets templates from all of its metric
     * rows; every other matching type gets only the rows that succeeded on that first type, so a
     * row rejected once by newMetricT is skipped for the rest.
     */
    @Override
    protected void parseMetrics() {
        this.metricItems.forEach((resType, recordList) -> {
            List<ObjectType> types = getObjectTypesByResourceType(resType);
            // A resource type with no matching type rows loses all of its metric rows, with a
            // single error logged.
            if (CollectionUtils.isEmpty(types)) {
                LOGGER.error("find type by key: {} failed", resType);
                return;
            }
            ObjectType type = types.remove(0);

            List<SolutionMetricRecord> validRecords = createObjectTypeMetrics(type, recordList);
            types.forEach(typeOther -> {
                createObjectTypeMetrics(typeOther, validRecords);
            });
        });
    }

    /**
     * Creates one metric template per record on the given type and returns the records that
     * produced one; string fields are mapped to enums through EnumUtils, and each created metric
     * is registered in TypeCommonCache under the type's measurable type and has its thresholds
     * registered.
     */
    private List<SolutionMetricRecord> createObjectTypeMetrics(
        ObjectType type, List<SolutionMetricRecord> recordList) {
        List<SolutionMetricRecord> validRecords = new ArrayList<>();
        recordList.forEach(record -> {
            // The resource type is registered on the type before newMetricT runs, so it is added
            // even for a record whose template creation then fails.
            type.addResourceType(record.getSolution(), record.getResourceType());

            MetricTmpl metric = type.newMetricT(record.getAnalyzerMetricId(), record.getName(), record.getSolution());
            // A null template is logged and its record is left out of the returned list, which
            // parseMetrics uses for the remaining types.
            if (null == metric) {
                LOGGER.warn("create analyzer metric id:{}, name:{}, solution:{}  failed",
                    record.getAnalyzerMetricId(), record.getName(), record.getSolution());
                return;
            }
            metric.setUnit(record.getUnit());
            metric.setDescription(record.getDescription());
            metric.setDeliveryPeriod(EnumUtils.getEnumPeriod(record.getDeliveryPeriod()));
            metric.setCollectorPeriods(EnumUtils.getEnumPeriods(record.getCollectorPeriod()));
            metric.setDataType(EnumUtils.getEnumDataType(record.getDataType()));
            metric.setPeriodAggrStrategies(getPeriodAggrStrategies(record.getPeriodAggregateStrategy()));
            metric.setGroupAggregationType(EnumUtils.getEnumAggregationType(record.getGroupAggregateStrategy()));
            metric.setFormula(record.getFormula());
            metric.setVisible(Boolean.valueOf(record.getVisibled()));
            metric.setSupportSort(Boolean.valueOf(record.getSupportSort()));
            metric.setPrecision(record.getPrecision());
            // A mapping property is kept only if a property row of the same resource type has
            // exactly that name; the check reads propertyItems, which TmplParser.parse fills
            // before metrics are read.
            if (!StringUtils.isEmpty(record.getMappingProperty())) {
                if (!isMappingPropertyExist(record.getResourceType(), record.getMappingProperty())) {
                    LOGGER.error("metric:{} {} {} mapping propertyName:{}, not exist",
                        record.getSolution(), record.getResourceType(),
                        record.getAnalyzerMetricId(), record.getMappingProperty());
                }else {
                    metric.setMappingPropertyName(record.getMappingProperty());
                }
            }
            // A metric with an empty formula is marked atomic and any formula text makes it
            // non-atomic; metric templates built here are never set to auto-start.
            boolean isAtomicMetric = record.getFormula().isEmpty();
            metric.setAtomicMetric(isAtomicMetric);
            metric.setAutoStart(false);

            TypeCommonCache.instance().addMetric(type.getMeasurableType(), record.getSolution(), record);
            // Runs once per object type the record is applied to, so a resource type shared by
            // several types passes the same thresholds to FormulaThresholdSetting several times.
            addThreshold(record);
            validRecords.add(record);
        });
        return validRecords;
    }

    /**
     * False when the resource type has no property rows at all; otherwise an exact, case-sensitive
     * name match against those rows.
     */
    private boolean isMappingPropertyExist(String resourceType, String propertyName) {
        List<PropertyRecord> records = this.propertyItems.get(resourceType);
        if (CollectionUtils.isEmpty(records)) {
            return false;
        }
        return records.stream()
            .anyMatch(r -> r.getName().equals(propertyName));
    }

    /**
     * Reads the Threshold column as name:value pairs separated by vertical bars, so "major: 80 |
     * minor:60" registers (major, 80) and (minor, 60) after trimming; an entry such as "critical"
     * or "a:b:c" is logged and skipped while the other entries are still added.
     */
    private void addThreshold(SolutionMetricRecord record) {
        String threshold = record.getThreshold();
        if (StringUtils.isEmpty(threshold)) {
            return;
        }
        String[] items = threshold.split(DELIMITER_VERTICAL_BAR);
        for (String item : items) {
            String[] strs = item.trim().split(DELIMITER_COLON);
            if (strs.length != VALID_LENGTH) {
                LOGGER.error("Invalid threshold {} for [{} : {} : {}]!",
                    item, record.getSolution(), record.getResourceType(), record.getAnalyzerMetricId());
            }else {
                String thresholdName = strs[0];
                String thresholdValue = strs[1];
                FormulaThresholdSetting.instance().addThreshold(
                    record.getSolution(), record.getResourceType(), record.getAnalyzerMetricId(),
                    thresholdName.trim(), thresholdValue.trim());
            }
        }
    }

    /**
     * Parses chains separated by vertical bars, each chain being aggregation:period steps joined
     * by "->"; input shaped like agg:period->agg:period|agg:period yields a set of two lists, the
     * first with two PeriodStrategy steps and the second with one, and blank input returns null
     * rather than an empty set.
     */
    private Set<List<PeriodStrategy>> getPeriodAggrStrategies(String strategyStr) {
        if (StringUtils.isEmpty(strategyStr)) {
            return null;
        }

        String[] strategyItems = strategyStr.split(DELIMITER_VERTICAL_BAR);
        Set<List<PeriodStrategy>> sets = new HashSet<>();

        for (String item : strategyItems) {
            String[] periodStrategItems = item.split("->");
            List<PeriodStrategy> periodStrategies = new ArrayList<>();

            for (String periodItem : periodStrategItems) {
                String[] actions = periodItem.split(":");
                EnumAggregationType aggrType = EnumUtils.getEnumAggregationType(actions[0]);
                EnumPeriod period = null;
                // A step without a colon keeps its aggregation type but gets a null period, and it
                // is still added after the whole input string is logged.
                if (actions.length > 1) {
                    period = EnumUtils.getEnumPeriod(actions[1]);
                } else {
                    LOGGER.error("PeriodAggregationStragegy format error {}, less period", strategyStr);
                }
                periodStrategies.add(new PeriodStrategy(aggrType, period));
            }
            sets.add(periodStrategies);
        }
        return sets;
    }

    /**
     * Same lookup as getObjectTypesByResourceType: the property group id is matched against the
     * resource type of the type rows.
     */
    private List<ObjectType> getObjectTypesByPropertyGroup(String groupId) {
        List<String> typeIds = this.typeItems.values().stream()
            .filter(record -> record.getResourceType().equals(groupId))
            .map(SolutionTypeRecord::getTypeId).collect(Collectors.toList());
        return BaseTypeCache.instance().getTypes(typeIds);
    }

    /**
     * Builds one PropertyRecord per row and groups the records by ResourceType; SupportSort
     * defaults to "false" and IsVisible to "true" when blank or unrecognised.
     */
    @Override
    protected void readPropertyDatas() {
        CsvUtils.processCsvFile(getPropertyFile(), csvParser -> {
            String fileName = getPropertyFile().getName();
            csvParser.forEach(csvRecord -> {
                PropertyRecord record = new PropertyRecord();
                record.setSolution(getColumn(fileName, csvRecord, SOLUTION_COLUMN));
                record.setResourceType(getColumn(fileName, csvRecord, RESOURCETYPE_COLUMN));
                record.setName(getColumn(fileName, csvRecord, PROPERTY_NAME_COLUMN));
                record.setDescription(getColumn(fileName, csvRecord, DESCRIPTION_COLUMN));
                record.setLength(getColumn(fileName, csvRecord, LENGTH_COLUMN));
                record.setDataType(getColumn(fileName, csvRecord, DATATYPE_COLUMN));
                record.setDefaultValue(getColumn(fileName, csvRecord, DEFAULTVALUE_COLUMN));
                record.setSupportSort(checkBooleanInput(
                    getColumn(fileName, csvRecord, SUPPORT_SORT_COLUMN), FALSE));
                record.setVisibled(checkBooleanInput(
                    getColumn(fileName, csvRecord, IS_VISIBLE_COLUMN), TRUE));

                // Nameless rows are dropped, so every stored property has a name for the
                // mapping-property check in createObjectTypeMetrics.
                if (StringUtils.isEmpty(record.getName())) {
                    LOGGER.warn("Property name is null, {} {}", record.getSolution(), record.getResourceType());
                    return;
                }

                String key = record.getResourceType();
                propertyItems.computeIfAbsent(key, v -> new ArrayList<>()).add(record);
            });
        }, isJarModel());
    }

    /**
     * Same first-type-then-others scheme as parseMetrics: only records accepted by newPropertyT on
     * the first matching type are applied to the remaining types.
     */
    @Override
    protected void parseProperties() {
        this.propertyItems.forEach((group, recordList) -> {
            List<ObjectType> types = getObjectTypesByPropertyGroup(group);
            if (CollectionUtils.isEmpty(types)) {
                LOGGER.error("find type by property groupId:{} failed", group);
                return;
            }
            ObjectType type = types.remove(0);

            List<PropertyRecord> validRecords = createObjectTypeProps(type, recordList);
            types.forEach(typeOther -> {
                createObjectTypeProps(typeOther, validRecords);
            });
        });
    }

    /**
     * Creates one property template per record, typed through EnumUtils.getEnumDataType, registers
     * each accepted record in TypeCommonCache under the type's measurable type and returns the
     * accepted records.
     */
    private List<PropertyRecord> createObjectTypeProps(ObjectType type, List<PropertyRecord> recordList) {
        List<PropertyRecord> validRecords = new ArrayList<>();
        recordList.forEach(record -> {
            type.addResourceType(record.getSolution(), record.getResourceType());

            PropertyTmpl prop = type.newPropertyT(record.getName(),
                EnumUtils.getEnumDataType(record.getDataType()), record.getSolution());
            // A rejected record is logged and left out of the returned list, so later types never
            // see it.
            if (null == prop) {
                LOGGER.warn("create property groupId:{}, name:{}, solution:{} failed",
                    record.getResourceType(), record.getName(), record.getSolution());
                return;
            }

            // An empty Length leaves the template's length unset; a non-numeric one such as "12a"
            // is logged and also left unset while the rest of the property is still filled in.
            if (!record.getLength().isEmpty()) {
                try {
                    prop.setLength(Integer.parseInt(record.getLength()));
                }
                catch (NumberFormatException e) {
                    LOGGER.warn("parse propery length:{}, Number Format Exception", record.getLength());
                }
            }
            prop.setDescription(record.getDescription());
            prop.setDefaultValue(record.getDefaultValue());
            prop.setSupportSort(Boolean.valueOf(record.getSupportSort()));
            prop.setVisible(Boolean.valueOf(record.getVisibled()));

            TypeCommonCache.instance().addProperty(type.getMeasurableType(), record.getSolution(), record);
            validRecords.add(record);
        });
        return validRecords;
    }

    /**
     * Normalises a CSV flag to "true" or "false": after trimming, true or t and false or f match
     * in any case, and blank or other text gives the default, so "Yes" with default "true" returns
     * "true".
     */
    private String checkBooleanInput(String input, String defaultValue) {
        String tmpInput = input.trim();
        if (StringUtils.isEmpty(tmpInput)) {
            return defaultValue;
        }
        if(TRUE.equalsIgnoreCase(tmpInput) || "t".equalsIgnoreCase(tmpInput))
            return TRUE;
        if(FALSE.equalsIgnoreCase(tmpInput) || "f".equalsIgnoreCase(tmpInput))
            return FALSE;
        return defaultValue;
    }

    /**
     * Unlike metrics and properties, commands become templates while reading: each row with a
     * CommandID is kept in commandItems and turned into a CommandTmpl registered in
     * CommandTmplCache, with its record added to TypeCommonCache, both under its measurable type
     * and solution.
     */
    @Override
    protected void readCommandDatas() {
        CsvUtils.processCsvFile(getCommandFile(), csvParser -> {
            String fileName = getCommandFile().getName();
            csvParser.forEach(csvRecord -> {
                CommandRecord record = new CommandRecord();
                record.setSolution(getColumn(fileName, csvRecord, SOLUTION_COLUMN));
                record.setMeasurableType(getColumn(fileName, csvRecord, MEASURABLE_TYPE_COLUMN));
                record.setCommandId(getColumn(fileName, csvRecord, COMMAND_ID_COLUMN));
                record.setCommandType(EnumCommandType.toEnum(getColumn(fileName, csvRecord, COMMAND_TYPE_COLUMN)));
                record.setCommandKeyPropertyNames(
                    parseCommandKeyPropertyNames(
                        getColumn(fileName, csvRecord, COMMAND_KEY_PROPERTY_NAMES_COLUMN)));
                record.setCommandTemplat(getColumn(fileName, csvRecord, COMMAND_TEMPLATE_COLUMN));

                // Rows without a CommandID are logged and produce neither a stored record nor a
                // template.
                if (StringUtils.isEmpty(record.getCommandId())) {
                    LOGGER.warn("CommandId is null, {} {}", record.getSolution(), record.getMeasurableType());
                    return;
                }

                commandItems.computeIfAbsent(record.getMeasurableType(), v -> new ArrayList<>()).add(record);

                // The command id is passed as both constructor arguments.
                CommandTmpl command = new CommandTmpl(record.getCommandId(), record.getCommandId());

                command.setCommandType(record.getCommandType());
                command.setCommandKeyPropertyNames(record.getCommandKeyPropertyNames());
                command.setCmdTemplate(record.getCommandTemplat());

                // 注册到缓存
                CommandTmplCache.instance().addCommand(record.getMeasurableType(), record.getSolution(), command);
                TypeCommonCache.instance().addCommand(record.getMeasurableType(), record.getSolution(), record);
            });
        }, isJarModel());
    }

    /**
     * Splitting "a  b" on single spaces gives a, an empty piece and b, so two names result; input
     * that AnlyStringUtils reports as empty returns an immutable empty list.
     */
    private List<String> parseCommandKeyPropertyNames(String commandKeyPropertyNamesStr) {
        if (AnlyStringUtils.isEmpty(commandKeyPropertyNamesStr)) {
            return Collections.emptyList();
        }

        // space-separated names; blank entries are skipped
        List<String> commandKeyPropertyNames = new ArrayList<String>(10);
        String[] tmpCommandKeyPropertyNames = commandKeyPropertyNamesStr.split(" ");
        for (String tmpCommandKeyPropertyName : tmpCommandKeyPropertyNames) {
            if (!AnlyStringUtils.isEmpty(tmpCommandKeyPropertyName)) {
                commandKeyPropertyNames.add(tmpCommandKeyPropertyName);
            }
        }
        return commandKeyPropertyNames;
    }

    /**
     * Nothing left to do, because readCommandDatas already builds and registers every command
     * template.
     */
    @Override
    protected void parseCommands() {
        // do nothing
    }
}
