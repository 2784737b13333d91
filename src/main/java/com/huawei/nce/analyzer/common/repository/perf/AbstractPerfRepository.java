/*
 * Reads performance records for one aggregate type through a Druid-backed history query and turns
 * them into typed entities. At startup, init resolves the class's generic type argument to a
 * resource type. It then looks up that type's aggregate metadata and derives the object types the
 * repository answers for. Each query method fills in default property names when none are given.
 * It either builds a condition that filters the aggregate root's id column by the given ids or
 * passes a caller-built Druid request through, runs it through DruidHistoryPerfQuery, and converts
 * each time group of rows into entities via buildEntities and the registered entity factory.
 * setPeriod and setResourceType supply values that the condition-building queries read, so they
 * are set before those queries run.
 */
package com.huawei.nce.analyzer.common.repository.perf;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.cache.record.PropertyRecord;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyMetaInfo;
import com.huawei.nce.analyzer.common.repository.CaseInsensitiveUtil;
import com.huawei.nce.analyzer.common.repository.IPerfRepository;
import com.huawei.nce.analyzer.common.repository.factory.IEntityFactory;
import com.huawei.nce.analyzer.common.repository.factory.ObjectFactoryRegister;
import com.huawei.nce.analyzer.common.repository.pm.EntityPmContext;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryResult;
import com.huawei.nce.analyzer.inventory.query.QueryConditionFactory;
import com.huawei.nce.analyzer.inventory.query.perf.HistoryPerfQueryConditon;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidHistoryPerfQuery;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;

/**
 * 默认性能数据仓库实现
 */
@DependsOn("aggregateMetaInfoMgr")
public abstract class AbstractPerfRepository<T extends Measurable> implements IPerfRepository<T> {
    private final static Logger LOGGER = LoggerFactory.getLogger(DefaultPerfRepository.class);

    @Autowired
    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    /**
     * Metadata of the aggregate whose root type is T. It is set in init and stays null when the
     * manager has no entry for the resource type.
     */
    private AggregateMetaInfo aggregateMetaInfo;

    /**
     * Resource types reported by supportResourceTypes. init replaces this with the aggregate's
     * entity object types, or with a one-element set holding T's own resource type.
     */
    private Collection<String> objectTypes = new ArrayList<String>();

    @Autowired
    private DruidHistoryPerfQuery druidHistoryPerfQuery;

    /**
     * Looks up the factory that turns raw property maps into entities; injected through
     * setObjectFactoryRegister.
     */
    private ObjectFactoryRegister objectFactoryRegister;

    // 采集周期
    private EnumPeriod period;

    // 对应的资源类型
    private String resourceType;

    /**
     * Runs once after injection, so aggregateMetaInfoMgr is already available here.
     */
    @PostConstruct
    void init() {
        // T is read from the direct superclass's type argument; for a class declared as extending
        // AbstractPerfRepository<Flow>, tClass is Flow. The cast needs the runtime class itself to
        // extend this class with a concrete type argument.
        Type type = getClass().getGenericSuperclass();
        Class<?> tClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String baseResourceType = EntityHelper.getResourceType(tClass);
        aggregateMetaInfo = aggregateMetaInfoMgr.getAggregateMetaInfo(baseResourceType);
        if (Objects.nonNull(aggregateMetaInfo)) {
            objectTypes = EntityHelper.getResourceType(aggregateMetaInfo.getAllEntityObjectTypes());
        } else {
            // Without aggregate metadata the repository still answers for the base resource type
            // alone, as an immutable one-element collection.
            objectTypes = Collections.singleton(baseResourceType);
        }
    }

    /**
     * 设置指标采集周期
     *
     * @param period 指标采集周期
     */
    public void setPeriod(EnumPeriod period) {
        Assert.notNull(period, "period is null");
        // Used by the id-based queries whenever the caller passes no period of its own.
        this.period = period;
    }

    /**
     * 设置资源类型
     *
     * @param resourceType 资源类型
     */
    public void setResourceType(String resourceType) {
        Assert.notEmpty(resourceType, "resourceType is empty");
        // resourceType feeds the query condition, the extended-property lookup and the typeName
        // tagging in buildEntities.
        this.resourceType = resourceType;
    }

    @Override
    public List<T> findByFilter(String solution, TinyFQuerySQL filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<T> findByFilter(String solution, TinyFQuerySQL filter, Long timestamp) {
        throw new UnsupportedOperationException();
    }

    /**
     * Runs a caller-built Druid request at one-minute granularity, not the configured period, and
     * returns entities keyed by the time of each result group. A null or empty result gives an
     * empty map.
     */
    @Override
    public Map<Long, List<T>> findByDruidReq(String solution, DruidQueryRequest druidQueryRequest) {
        EntityMetaInfo aggregateRootMetaInfo = aggregateMetaInfo.getAggregateRootMetaInfo();
        // This mutates the caller's request: when it asks for no properties, the root's field
        // names plus any extended names are written into it.
        if (AnlyCollectionUtils.isEmpty(druidQueryRequest.getProperties())) {
            List<String> perfPropertyNames = getEntityPerfPropertyNames(solution, aggregateRootMetaInfo);
            druidQueryRequest.setProperties(perfPropertyNames);
        }
        HistoryQueryResult result = druidHistoryPerfQuery.findInvs(solution, EnumPeriod.MIN1, druidQueryRequest);
        if (result == null || result.getTotalSize() <= 0) {
            return Collections.emptyMap();
        }

        Map<Long, List<T>> time2EntitiesMap = new HashMap<>();

        Map<Long, List<Map<String, Object>>> datasGroupByTime = result.getDatasGroupByTime();
        for (Map.Entry<Long, List<Map<String, Object>>> entry : datasGroupByTime.entrySet()) {
            // Keys become case-insensitive, so property names from the store match metadata names
            // whatever their letter case.
            List<Map<String, Object>> maps = CaseInsensitiveUtil.convertToCaseInsensitiveList(entry.getValue());
            List<T> entities = buildEntities(solution, aggregateRootMetaInfo, maps);
            time2EntitiesMap.put(entry.getKey(), entities);
        }

        return time2EntitiesMap;
    }

    @Override
    public List<T> findAggregateRootByIds(String solution, Collection<String> ids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<T> findAggregateRootByIds(String solution, Collection<String> ids, Long timestamp) {
        // Single-timestamp lookup using the configured period and the default property set.
        return findByIdsAndPeriod(solution, ids, timestamp, Collections.emptyList(), null);
    }

    /**
     * Queries one timestamp for the given ids. A non-null periodPara overrides the configured
     * period, and an empty propertiesPara falls back to the root's field names plus extended
     * names.
     */
    protected List<T> findByIdsAndPeriod(String solution, Collection<String> ids, long timestamp,
            List<String> propertiesPara, EnumPeriod periodPara) {
        EntityMetaInfo aggregateRootMetaInfo = aggregateMetaInfo.getAggregateRootMetaInfo();
        List<String> properties = propertiesPara;
        if (AnlyCollectionUtils.isEmpty(properties)) {
            properties = getEntityPerfPropertyNames(solution, aggregateRootMetaInfo);
        }

        HistoryPerfQueryConditon condition = null;
        if (periodPara == null) {
            condition = new HistoryPerfQueryConditon(solution, resourceType, timestamp, period, properties);
        } else {
            condition = new HistoryPerfQueryConditon(solution, resourceType, timestamp, periodPara, properties);
        }

        // Restricts rows to those whose aggregate root id column value is among ids.
        condition.addCondition(QueryConditionFactory.inExpression(aggregateRootMetaInfo.getIdName(), ids));

        HistoryQueryResult result = druidHistoryPerfQuery.findInvs(condition);
        if (result == null || result.getTotalSize() <= 0) {
            return Collections.emptyList();
        }

        Map<Long, List<Map<String, Object>>> datasGroupByTime = result.getDatasGroupByTime();
        // Only the group returned first by the map's iterator is used, so rows under any other
        // timestamp in the result are dropped.
        List<Map<String, Object>> entityKeyValues = datasGroupByTime.entrySet().iterator().next().getValue();

        List<Map<String, Object>> maps = CaseInsensitiveUtil.convertToCaseInsensitiveList(entityKeyValues);
        return buildEntities(solution, aggregateRootMetaInfo, maps);
    }

    /**
     * Range query from startTime to endTime with the configured period. Each time group becomes
     * its own entity list; for example, groups at t1 and t2 give a two-entry map.
     */
    @Override
    public Map<Long, List<T>> findByIds(String solution, Collection<String> ids, long startTime, long endTime,
            List<String> propertiesPara) {
        EntityMetaInfo aggregateRootMetaInfo = aggregateMetaInfo.getAggregateRootMetaInfo();
        List<String> properties = propertiesPara;
        if (AnlyCollectionUtils.isEmpty(properties)) {
            properties = getEntityPerfPropertyNames(solution, aggregateRootMetaInfo);
        }

        HistoryPerfQueryConditon condition = new HistoryPerfQueryConditon(solution, resourceType, startTime, endTime,
                period, properties);
        condition.addCondition(QueryConditionFactory.inExpression(aggregateRootMetaInfo.getIdName(), ids));

        HistoryQueryResult result = druidHistoryPerfQuery.findInvs(condition);
        if (result != null && result.getTotalSize() > 0) {
            Map<Long, List<T>> time2EntitiesMap = new HashMap<>();
            Map<Long, List<Map<String, Object>>> datasGroupByTime = result.getDatasGroupByTime();
            for (Map.Entry<Long, List<Map<String, Object>>> entry : datasGroupByTime.entrySet()) {
                List<Map<String, Object>> maps = CaseInsensitiveUtil.convertToCaseInsensitiveList(entry.getValue());
                List<T> entities = buildEntities(solution, aggregateRootMetaInfo, maps);
                time2EntitiesMap.put(entry.getKey(), entities);
            }
            return time2EntitiesMap;
        }
        return Collections.emptyMap();
    }

    @Override
    public void save(String solution, T aggregateRoot) throws AnlyServiceException {
        throw new UnsupportedOperationException();
    }

    @Autowired
    public void setObjectFactoryRegister(ObjectFactoryRegister objectFactoryRegister) {
        this.objectFactoryRegister = objectFactoryRegister;
    }

    @Override
    public Collection<String> supportResourceTypes() {
        return objectTypes;
    }

    @Override
    public String supportResourceType() {
        return resourceType;
    }

    /**
     * Builds the default property list: the root's non-null field names first, then extended names
     * from the type cache.
     */
    private List<String> getEntityPerfPropertyNames(String solution, EntityMetaInfo entityMetaPar) {
        List<String> propertyNames = new ArrayList<String>();
        AnlyCollectionUtils.addNotNulls(propertyNames, entityMetaPar.getFieldNames());
        initExPropertyNames(solution, propertyNames);
        return propertyNames;
    }

    private List<T> buildEntities(String solution, EntityMetaInfo aggregateRootMetaInfo,
            List<Map<String, Object>> entityKeyValues) {
        // Tags each row with a typeName derived from resourceType, compared case-insensitively:
        // SctpFlow gives SCTP, GtpFlow gives GTP and VLL_MONITOR gives VLL, while other types
        // leave rows untouched. The maps are changed in place before the factory reads them.
        for (Map<String, Object> entityKeyValue : entityKeyValues) {
            if ("SctpFlow".equalsIgnoreCase(resourceType)) {
                entityKeyValue.put("typeName", "SCTP");
            }
            if ("GtpFlow".equalsIgnoreCase(resourceType)) {
                entityKeyValue.put("typeName", "GTP");
            }
            if ("VLL_MONITOR".equalsIgnoreCase(resourceType)) {
                entityKeyValue.put("typeName", "VLL");
            }
        }
        EntityPmContext entityPmContainer = new EntityPmContext(solution, aggregateRootMetaInfo, entityKeyValues);
        IEntityFactory<? extends Measurable, ?> objectFactory = this.objectFactoryRegister
                .getEntityFactory(aggregateRootMetaInfo);
        try {
            // The factory is typed with a wildcard, so its result is cast through a raw List and
            // its elements are taken as T. A factory failure is logged and yields an empty list
            // instead of propagating.
            return (List<T>) (List) objectFactory.build(entityPmContainer);
        } catch (AnlyServiceException e) {
            LOGGER.error("buildEntities error.", e);
            return Collections.emptyList();
        }
    }

    /**
     * Appends the column name of each type property of the aggregate root, in the metadata's
     * iteration order.
     */
    protected void initTypePropertyNames(List<String> propertyNames) {
        Collection<PropertyMetaInfo> typePropertyMetaInfos = aggregateMetaInfo.getAggregateRootMetaInfo()
                .getTypePropertyNames();
        for (PropertyMetaInfo typePropertyMetaInfo : typePropertyMetaInfos) {
            String typePropertyName = typePropertyMetaInfo.getColumnName();
            propertyNames.add(typePropertyName);
        }
    }

    /**
     * Adds names from the type cache's property group for this solution and resource type. Only
     * records named domainType are kept, so the list gains domainType once per such record, or
     * nothing when the group is empty.
     */
    protected void initExPropertyNames(String solution, List<String> propertyNames) {
        List<PropertyRecord> propertyRecords = TypeCommonCache.instance().getPropertiesByPropertyGroup(solution,
                resourceType);
        if (AnlyCollectionUtils.isEmpty(propertyRecords)) {
            return;
        }
        for (PropertyRecord propertyRecord : propertyRecords) {
            if ((propertyRecord != null) && !(StringUtils.isEmpty(propertyRecord.getName())) && "domainType".equals(propertyRecord.getName())){
                propertyNames.add(propertyRecord.getName());
            }
        }
    }
}
