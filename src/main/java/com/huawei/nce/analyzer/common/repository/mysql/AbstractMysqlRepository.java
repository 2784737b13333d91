/*
 * Loads measurable domain objects from MySQL tables and writes their recorded changes back. Reads
 * turn a MyBatis mapper statement into SQL text through the session and run it through
 * InvQueryDao. Metric, config and command rows are loaded by calling the mapper directly. When the
 * resource type has aggregate metadata, the repository walks parent ids up to the root rows,
 * builds the roots, then loads members breadth-first along relation metadata, building objects
 * with factories looked up per metadata. Saving turns each changed entity's record into delete,
 * update and insert mapper calls. The aggregate metadata, entity metadata and supported types are
 * set once in init and are only read afterwards.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.delta.IChangeContext;
import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.common.repository.CaseInsensitiveUtil;
import com.huawei.nce.analyzer.common.repository.IMysqlRepositoryFactory;
import com.huawei.nce.analyzer.common.repository.factory.IEntityFactory;
import com.huawei.nce.analyzer.common.repository.factory.IValueObjectFactory;
import com.huawei.nce.analyzer.common.repository.factory.ObjectFactoryRegister;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.ConfigConditionContext;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmChangeRecord;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmConditionContext;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmUpdateCommandInfo;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmUpdateConfigInfo;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmUpdateMetricInfo;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.common.repository.pm.ConfigPm;
import com.huawei.nce.analyzer.common.repository.pm.EntityPmContext;
import com.huawei.nce.analyzer.common.repository.pm.IPmMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.MetricPm;
import com.huawei.nce.analyzer.common.repository.pm.RelationPm;
import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.dao.InvQueryDao;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.ApplicationAssert;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *
 * 后台仓库,用于加载聚合数据
 *
 */
public abstract class AbstractMysqlRepository<T extends Measurable> implements IMysqlRepositoryFactory<T> {
    private final static Logger LOGGER = LoggerFactory.getLogger(EntityRelationInfo.class);

    /**
     * 对象的资源类型
     */
    protected String resourceType;

    /**
     * mybatis mapper 管理器
     */
    protected MapperManager mapperMgr;

    /**
     * 聚合元数据
     */
    private AggregateMetaInfo aggregateMetaInfo;

    /**
     * 该仓库支持实例化的类型
     */
    private Collection<String> objectTypes = new ArrayList<>();

    /**
     * 聚合元数据管理类,用于获取聚合元数据
     */
    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    /**
     * 实体元数据信息
     */
    private EntityMetaInfo entityMeta;

    /**
     * 实例化工厂
     */
    private ObjectFactoryRegister objectFactoryRegister;

    /**
     * pm转换器
     */
    private PmMysqlConverter pmConverter;
    /**
     * Runs the SQL text built by SQLPrinter for every row query here. The metric, config and
     * command loads, the max-begin-time query and all writes go through the mapper instead.
     */
    private InvQueryDao invQueryDao;

    public AggregateMetaInfoMgr getAggregateMetaInfoMgr() {
        return aggregateMetaInfoMgr;
    }

    public InvQueryDao getInvQueryDao() {
        return invQueryDao;
    }

    /**
     * Setter injection: nothing here checks for null, so every DAO-backed query depends on Spring
     * having set this field first.
     */
    @Autowired
    public void setInvQueryDao(InvQueryDao invQueryDao) {
        this.invQueryDao = invQueryDao;
    }

    /**
     * 通过spring注入AggregateMetaInfoMgr
     *
     * @param aggregateMetaInfoMgr AggregateMetaInfoMgr
     */
    @Autowired
    public void setAggregateMetaInfoMgr(AggregateMetaInfoMgr aggregateMetaInfoMgr) {
        // This must be injected before the PostConstruct init runs, because initByResourceType
        // dereferences it without a null check.
        this.aggregateMetaInfoMgr = aggregateMetaInfoMgr;
    }

    /**
     * bean依赖注入完成后执行初始化
     */
    @PostConstruct
    void init() {
        // The empty string makes initByResourceType take the resource type from the subclass's
        // generic argument. For example, a subclass declared as extending
        // AbstractMysqlRepository<Foo> resolves to EntityHelper.getResourceType(Foo.class).
        initByResourceType("");
    }

    /**
     * 通过父类泛型的方式获取资源对象类型
     *
     * @return Class<T> 对象类型
     */
    private Class<T> getSuperClassGenricType() {
        // Only the direct superclass of the runtime class is inspected. A class that extends
        // another, non-generic subclass sees a plain Class here, not a ParameterizedType, and gets
        // null.
        Type genType = getClass().getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return null;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (params.length == 0) {
            return null;
        }
        // A type variable or a parameterized argument such as List<X> is not a Class, so it yields
        // null and initByResourceType stops early.
        if (!(params[0] instanceof Class)) {
            return null;
        }
        return (Class) params[0];
    }

    /**
     * 获取当前仓库支持的资源类型
     *
     * @return Collection<String> 资源对象类型列表
     */
    @Override
    public Collection<String> supportResourceTypes() {
        // This is the collection built in initByResourceType. It stays the initial empty list when
        // init returned early because no generic type could be resolved.
        return objectTypes;
    }

    /**
     * 通过SQL过滤器加载当前仓库支持的实例化对象（聚合根），当前时间
     *
     * @param filter SQL过滤器
     * @return List<T> Measurable集合
     */
    @Override
    public List<T> findByFilter(String solution, TinyFQuerySQL filter) {
        // A null timestamp travels unchanged into PmConditionContext, and that is how the
        // current-time query is told apart from the historical overloads.
        return findByFilter(solution, filter, null);
    }

    /**
     * 通过SQL过滤器加载当前仓库支持的实例化对象（聚合根），历史时间
     *
     * @param solution  拓扑名称
     * @param filter    SQL过滤条件
     * @param timeStamp 历史时间戳
     * @return List<T> Measurable集合
     */
    @Override
    public List<T> findByFilter(String solution, String filter, long timeStamp) {
        // A null or empty where clause returns an empty list without querying, so it never means
        // "select all".
        if (StringUtils.isEmpty(filter)) {
            LOGGER.warn("filter is empty.");
            return Collections.emptyList();
        }
        // Wraps the raw where clause and points the FROM table at the table that pmConverter maps
        // entityMeta to for this solution.
        TinyFQuerySQL tinyFQuerySQL = new TinyFQuerySQL();
        tinyFQuerySQL.setWhereClause(filter);
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(solution, entityMeta);
        tinyFQuerySQL.setFromTables(Collections.singletonList(pmMetaInfo.getTableName()));
        // The primitive timestamp is autoboxed, so this overload always runs a historical query
        // and never passes null.
        return findByFilter(solution, tinyFQuerySQL, timeStamp);
    }

    /**
     * 自定义sql查询
     *
     * @param condition InvQueryCondition
     * @return List<Map<String, Object>> 查询结果集
     */
    @Override
    public List<Map<String, Object>> findByFilter(InvQueryCondition condition) {
        // The solution in the condition decides which physical tables the converter returns for
        // the entity metadata.
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(condition.getSolution(), entityMeta);
        TinyFQuerySQL tinyFQuerySql = condition.getTinyFQuerySql();
        // A missing filter is created and stored back into the caller's condition, so the
        // condition is changed by this call.
        if (tinyFQuerySql == null) {
            tinyFQuerySql = new TinyFQuerySQL();
            condition.setTinyFQuerySql(tinyFQuerySql);
        }
        // Any FROM table the caller set is replaced by the single entity table.
        tinyFQuerySql.setFromTables(Collections.singletonList(pmMetaInfo.getTableName()));
        // Only this path passes the caller's pageable. The count and max-time variants pass null,
        // so they cover every matching row.
        PmConditionContext pmConditionContext = new PmConditionContext(tinyFQuerySql, pmMetaInfo,
            condition.getTimestamp(), condition.getPageable());
        // The caller's chosen SQL property names go to the mapper statement through the context.
        pmConditionContext.setCustomProperties(condition.getSqlPropertyNames());
        // These rows are returned as the DAO gives them. The case-insensitive conversion applied
        // on the object-building paths is not done here.
        return queryKeyValues(pmConditionContext);
    }

    /**
     * 自定义sql查询数量
     *
     * @param condition InvQueryCondition
     * @return long 查询数量
     */
    @Override
    public long findCountByFilter(InvQueryCondition condition) {
        // Prepares the filter the same way as findByFilter(InvQueryCondition): it creates a
        // missing filter and forces the FROM table to the entity table.
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(condition.getSolution(), entityMeta);
        TinyFQuerySQL tinyFQuerySql = condition.getTinyFQuerySql();
        if (tinyFQuerySql == null) {
            tinyFQuerySql = new TinyFQuerySQL();
            condition.setTinyFQuerySql(tinyFQuerySql);
        }
        tinyFQuerySql.setFromTables(Collections.singletonList(pmMetaInfo.getTableName()));
        // The pageable is null so the count is not limited to one page.
        PmConditionContext pmConditionContext = new PmConditionContext(condition.getTinyFQuerySql(), pmMetaInfo,
            condition.getTimestamp(), null);
        // The count statement is turned into SQL text and run through the DAO rather than through
        // the mapper.
        String sql = SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
            "com.huawei.nce.analyzer.common.repository.mysql." + "persistence.PmMysqlMapper.findHistoryPropertyCountByFilter",
            pmConditionContext);
        // Expects at least one row with a NUM column. An empty result throws
        // IndexOutOfBoundsException, a missing NUM throws NullPointerException, and a non-numeric
        // value throws NumberFormatException.
        return Long.parseLong(invQueryDao.query(sql).get(0).get("NUM").toString());
    }

    /**
     * 通过filter获取表的某些字段最大时间
     *
     * @param condition InvQueryCondition
     * @return Long 来至于mysql的timeStamp 时间戳long行
     */
    @Override
    public Long findMaxBeginTimeByFilter(InvQueryCondition condition) {
        // Uses the same filter preparation as the other InvQueryCondition queries, with no
        // pageable.
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(condition.getSolution(), entityMeta);
        TinyFQuerySQL tinyFQuerySql = condition.getTinyFQuerySql();
        if (tinyFQuerySql == null) {
            tinyFQuerySql = new TinyFQuerySQL();
            condition.setTinyFQuerySql(tinyFQuerySql);
        }
        tinyFQuerySql.setFromTables(Collections.singletonList(pmMetaInfo.getTableName()));
        PmConditionContext pmConditionContext = new PmConditionContext(condition.getTinyFQuerySql(), pmMetaInfo,
                condition.getTimestamp(), null);
        // Logs the SQL text of the same statement that the mapper call below runs, at info level,
        // for every call.
        LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.findMaxBeginTimeByFilter",
                pmConditionContext));
        // Unlike the row queries, this result comes from the mapper method itself and not from the
        // DAO.
        return getMapper().findMaxBeginTimeByFilter(pmConditionContext);
    }

    /**
     * 通过SQL过滤器加载当前仓库支持的实例化对象（聚合根），历史时间
     *
     * @param solution  拓扑名称
     * @param filter    SQL过滤条件
     * @param timestamp 历史时间戳
     * @return List<T> Measurable集合
     */
    @Override
    public List<T> findByFilter(String solution, TinyFQuerySQL filter, Long timestamp) {
        // Solution and filter are required. The timestamp may be null, which selects the
        // current-time query.
        Assert.notNull(solution, "solution should not be null.");
        Assert.notNull(filter, "TinyFQuerySQL should not be null.");

        // 存在聚合，需要查询全聚合
        if (Objects.nonNull(aggregateMetaInfo)) {
            // With aggregate metadata, the filter is applied to the aggregate root's table and the
            // whole aggregate is then loaded.
            return findByRootMetaInfo(solution, filter, timestamp);
        } else {
            // Without aggregate metadata, only the matched entities are built and no member graph
            // is walked.
            return findByEntityMetaInfo(solution, filter, timestamp);
        }
    }

    /**
     * 根据RootMetaInfo查询设备
     *
     * @param solution  拓扑名称
     * @param filter    过滤条件
     * @param timestamp 历史时间戳
     * @return 查询结果设备列表
     */
    private List<T> findByRootMetaInfo(String solution, TinyFQuerySQL filter, Long timestamp) {
        // 获取聚合根实体元数据信息
        EntityMetaInfo aggregateRootMetaInfo = aggregateMetaInfo.getAggregateRootMetaInfo();

        // 转换成pm元数据
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(solution, aggregateRootMetaInfo);
        // Matches rows of the aggregate root table with the caller's filter at the given
        // timestamp. No pageable is passed, so every match is loaded.
        List<Map<String, Object>> entityKeyValues = queryKeyValues(
            new PmConditionContext(filter,  pmMetaInfo, timestamp, null));
        // Rows become case-insensitive maps so later lookups by metadata id and parent-id names
        // match whatever column case the DAO returns.
        List<Map<String, Object>> caseInsensitiveList = CaseInsensitiveUtil.convertToCaseInsensitiveList(entityKeyValues);

        // 查询项值对象
        Map<EntityMetaInfo, List<Map<String, Object>>> metaInfo2RootKeyValues = getRootEntityKeyValues(solution,
            aggregateRootMetaInfo, caseInsensitiveList, timestamp);

        // An empty map means no matched row produced a root, so nothing is built.
        if (AnlyMapUtils.isEmpty(metaInfo2RootKeyValues)) {
            return Collections.emptyList();
        }

        // The ids of the matched rows seed the RepositoryFindContext. Its set of ids that were
        // never built is logged at the end of buildAggregates.
        List<String> ids = getEntityIds(caseInsensitiveList, aggregateRootMetaInfo.getIdName());

        // 构建设备
        List<T> entities;
        // A service exception from building or from the initMembers hook drops the whole batch and
        // returns an empty list, so partial results are never returned.
        try {
            entities = buildAggregates(solution, metaInfo2RootKeyValues,
                new RepositoryFindContext<>(ids), timestamp);
            if (CollectionUtils.isEmpty(entities)) {
                return entities;
            }
            // The hook runs only when at least one aggregate was built.
            initMembers(solution, entities, aggregateMetaInfo.getAggregateRootMetaInfo(), timestamp);
        } catch (AnlyServiceException e) {
            LOGGER.error("buildAggregates error.", e);
            // 丢弃设备返回空
            return Collections.emptyList();
        }
        return  entities;
    }

    /**
     * 根据EntityMetaInfo查询设备
     *
     * @param solution  拓扑名称
     * @param filter    过滤条件
     * @param timestamp 历史时间戳
     * @return 查询结果设备列表
     */
    private List<T> findByEntityMetaInfo(String solution, TinyFQuerySQL filter, Long timestamp) {
        // Uses entityMeta, the metadata of the resource type itself, not an aggregate root.
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(solution, entityMeta);

        // 查询项值对象
        List<Map<String, Object>> entityKeyValues = queryKeyValues(
               new PmConditionContext(filter, pmMetaInfo, timestamp, null));
        // Same case-insensitive conversion as the aggregate path, so buildEntities can read ids by
        // metadata name.
        List<Map<String, Object>> caseInsensitiveList = CaseInsensitiveUtil.convertToCaseInsensitiveList(entityKeyValues);

        // 构建设备
        List<T> entities = (List<T>) buildEntities(solution, entityMeta, caseInsensitiveList);
        // 加载设备初始化信息
        initMembers(solution, entities, entityMeta, timestamp);
        // Unlike the aggregate path, initMembers has already run even when no entity was built.
        // buildEntities also turns a factory failure into an empty list here.
        return entities;
    }

    /**
     * 查询key，value简单值
     *
     * @param pmConditionContext 查询条件上下文
     * @return List<Map < String, Object>> 返回查询结果集
     */
    private List<Map<String, Object>> queryKeyValues(PmConditionContext pmConditionContext) {
        // The mapper's findHistoryPropertyByFilter statement is only rendered to SQL text against
        // the current session with this context. The query itself runs through the DAO, not
        // through the mapper.
        String sql = SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql." + "persistence.PmMysqlMapper.findHistoryPropertyByFilter",
                pmConditionContext);
        // Every row query logs its where clause at warn level, including the internally built id
        // filters.
        LOGGER.warn("where:{}", pmConditionContext.getFilter().getWhereClause());
        // Returns the DAO rows without case-insensitive conversion. Callers that read columns by
        // metadata name convert them themselves.
        return invQueryDao.query(sql);
    }

    /**
     * 通过多个id获取聚合根对象
     *
     * @param solution 拓扑名称
     * @param ids      id列表
     * @return List<T> Measurable集合
     */
    @Override
    public List<T> findAggregateRootByIds(String solution, Collection<String> ids) {
        // A null timestamp means a current-time lookup.
        return findAggregateRootByIds(solution, ids, null);
    }

    /**
     * 通过多个id获取聚合根对象
     *
     * @param solution  拓扑名称
     * @param ids       id列表
     * @param timestamp 历史时间戳
     * @return List<T> Measurable集合
     */
    @Override
    public List<T> findAggregateRootByIds(String solution, Collection<String> ids, Long timestamp) {
        // Only solution is checked here. A null or empty id collection is handled just below.
        Assert.notNull(solution, "solution is null.");

        // 判断id 集合是否为空
        if (CollectionUtils.isEmpty(ids)) {
            // Returns before aggregateMetaInfo is touched, so an empty request costs no query.
            return Collections.emptyList();
        }
        // The root lookup dereferences aggregateMetaInfo, so this path needs a resource type that
        // has aggregate metadata.
        try {
            // 查询根节点的idName 集合
            Map<EntityMetaInfo, List<Map<String, Object>>> metaInfo2RootKeyValues = getRootEntityKeyValue(solution, ids,
                aggregateMetaInfo.getAggregateRootMetaInfo(), timestamp);
            // Empty when none of the ids resolved to a row or to any root row above it.
            if (AnlyMapUtils.isEmpty(metaInfo2RootKeyValues)) {
                return Collections.emptyList();
            }
            // 聚合查询结果集
            List<T> entitys = buildAggregates(solution, metaInfo2RootKeyValues, new RepositoryFindContext<>(ids), timestamp);
            // An empty build skips the initMembers hook.
            if (CollectionUtils.isEmpty(entitys)) {
                return entitys;
            }
            initMembers(solution, entitys, aggregateMetaInfo.getAggregateRootMetaInfo(), timestamp);
            return entitys;
        } catch (AnlyServiceException e) {
            // The exception is logged and swallowed, so callers cannot tell a failure from an
            // empty result.
            LOGGER.error("findByIds ex", e);
            return Collections.emptyList();
        }
    }

    /**
     * 加载设备的初始化信息
     *
     * @param solution 拓扑名称
     * @param dtos     设备集合
     * @param metaInfo 设备元数据信息
     * @param time     查询时的时间戳
     */
    @Override
    public void initMembers(String solution, List<T> dtos, EntityMetaInfo metaInfo, Long time) {
        // Default hook that only logs. Subclasses override it to attach extra data after objects
        // are built. The aggregate paths call it only with a non-empty list, while
        // findByEntityMetaInfo always calls it.
        LOGGER.debug("initMembers is empty.");
    }

    /**
     * 保存聚合根对象，变更上下文必须为ChangeContext类型
     *
     * @param solution      拓扑名称
     * @param aggregateRoot 更新的设备
     * @throws AnlyServiceException 分析服务异常
     */
    @Override
    public void save(String solution, T aggregateRoot) throws AnlyServiceException {
        // 设备根节点为空的话直接返回
        if (null == aggregateRoot) {
            // A null root returns before the solution check, so save(null, null) does nothing and
            // does not fail.
            return;
        }
        Assert.notNull(solution, "solution is null.");
        // The runtime class may be the declared root type or any subclass of it. An unrelated type
        // fails the assertion.
        Class<?> aggregateRootObjectType = aggregateMetaInfo.getAggregateRootMetaInfo().getObjectType();
        ApplicationAssert.isTrue(aggregateRootObjectType.isAssignableFrom(aggregateRoot.getClass()), null,
            "aggregateRoot type invalid. aggregateRootObjectType={}, aggregateRootObjectType={}",
            aggregateRootObjectType, aggregateRoot.getClass());

        // 获取当前设备的变更上下文
        IChangeContext tmpChangeContext = aggregateRoot.getChangeContext();
        // The change context must be this package's ChangeContext, because only that type is read
        // for per-metadata change records.
        Assert.notNull(tmpChangeContext, "ChangeContext is null.");
        Assert.isTrue(tmpChangeContext instanceof ChangeContext, "ChangeContext type invalid. type={}",
            tmpChangeContext.getClass().getName());
        ChangeContext changeContext = (ChangeContext) tmpChangeContext;
        // One ObjectChangeRecord per entity metadata in the aggregate. Each becomes one
        // PmChangeRecord.
        Map<EntityMetaInfo, ObjectChangeRecord> metaInfo2ChangeRecords = changeContext.getMetaInfo2ChangeRecords();
        List<PmChangeRecord> pmChangeRecords = new ArrayList<>(metaInfo2ChangeRecords.size());
        for (Map.Entry<EntityMetaInfo, ObjectChangeRecord> metaInfo2ChangeRecordEntry : metaInfo2ChangeRecords.entrySet()) {
            ObjectChangeRecord objectChangeRecord = metaInfo2ChangeRecordEntry.getValue();
            PmChangeRecord pmChangeRecord = objectChangeRecord.toPmChangeRecord();
            // Records with no change are skipped before any table lookup, so an unchanged
            // aggregate reaches executeSave with an empty list.
            if (!pmChangeRecord.isChanged()) {
                continue;
            }
            EntityMetaInfo entityMetaInfoKey = metaInfo2ChangeRecordEntry.getKey();
            // Table names are resolved per solution, because toPmMetaInfo takes the solution. Only
            // the metric and command table names are set here. Config writes are named by the keys
            // of each record's config maps.
            IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(solution, entityMetaInfoKey);
            pmChangeRecord.setMetricTableName(pmMetaInfo.getMetricTableName());
            pmChangeRecord.setCommandTableName(pmMetaInfo.getCommandTableName());
            pmChangeRecords.add(pmChangeRecord);
        }
        // The change context is cleared only if every mapper call returned normally. If one
        // throws, the changes stay recorded, and this method does no rollback of the statements
        // that already ran.
        boolean success = false;
        try {
            executeSave(pmChangeRecords);
            success = true;
        } finally {
            if (success) {
                changeContext.clear();
            }
        }
    }

    /**
     * 获取mapper
     *
     * @return PmMysqlMapper
     */
    private PmMysqlMapper getMapper() {
        // Every mapper call in this class uses the mapper for this one fixed data source name,
        // whatever the solution is.
        return mapperMgr.getMapper(PmMysqlMapper.class, "trafficinvcollectordb");
    }

    /**
     * 获取mapperMgr
     *
     * @return MapperManager
     */
    MapperManager getMapperMgr() {
        return mapperMgr;
    }

    /**
     * 设置mysql mapper管理类
     *
     * @param mapperMgr MapperManager
     */
    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        // Used both to get the mapper and to get the SQL session that SQLPrinter renders
        // statements against.
        this.mapperMgr = mapperMgr;
    }

    ObjectFactoryRegister getObjectFactoryRegister() {
        return objectFactoryRegister;
    }

    /**
     * 设置实例工厂。
     *
     * @param objectFactoryRegister 实例工厂
     */
    @Autowired
    public void setObjectFactoryRegister(ObjectFactoryRegister objectFactoryRegister) {
        // Supplies the entity and value-object factories, looked up per metadata, that turn loaded
        // rows into objects.
        this.objectFactoryRegister = objectFactoryRegister;
    }

    PmMysqlConverter getPmConverter() {
        return pmConverter;
    }

    /**
     * 设置Pm 转换器。
     *
     * @param pmConverter Pm 转换器
     */
    @Autowired
    public void setPmConverter(PmMysqlConverter pmConverter) {
        // Maps entity metadata plus solution to physical table and column names. Every query and
        // write in this class depends on it.
        this.pmConverter = pmConverter;
    }

    /**
     * 设备分段加载策略，从聚合根开始加载;
     * 加载成对应的ID的设备，并查询对应关联的子节点。
     *
     * @param solution            拓扑名称
     * @param rootEntityKeyValues 键值对
     * @param context             仓库查询上下文
     * @param timestamp           mysql的时间戳
     * @return List<T> Measurable集合
     * @throws AnlyServiceException 分析服务异常
     */
    private List<T> buildAggregates(String solution,
                                    Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityKeyValues,
                                    RepositoryFindContext<T> context, Long timestamp) throws AnlyServiceException {
        // The roots are copied into a ConcurrentHashMap that is also handed to the context.
        // filterNoParent can add new roots through context.addRootEntityKeyValues while this loop
        // iterates. The ConcurrentHashMap iterator does not throw ConcurrentModificationException,
        // and the outer loop runs again until the map is empty, so roots found during one pass are
        // built in a later pass.
        ConcurrentHashMap<EntityMetaInfo, List<Map<String, Object>>> tmpMetaInfo2RootKeyValues =
            new ConcurrentHashMap<>(rootEntityKeyValues);
        context.setMetaInfo2RootKeyValues(tmpMetaInfo2RootKeyValues);
        // root节点
        while (!tmpMetaInfo2RootKeyValues.isEmpty()) {
            Iterator<Map.Entry<EntityMetaInfo, List<Map<String, Object>>>> it = tmpMetaInfo2RootKeyValues.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<EntityMetaInfo, List<Map<String, Object>>> metaInfo2RootIdEntry = it.next();
                // The entry is removed before it is processed, so each metadata batch is built
                // once. A later re-add for the same metadata shows up as a new entry.
                it.remove();
                EntityMetaInfo rootEntityMetaInfo = metaInfo2RootIdEntry.getKey();
                List<Map<String, Object>> rootKeyValues = metaInfo2RootIdEntry.getValue();

                // 过滤根节点
                List<Map<String, Object>> filterRootEntityKeyValues = context.filterFoundEntityKeyValues(rootKeyValues,
                    rootEntityMetaInfo.getIdName());

                // 构建根设备
                List<? extends Measurable> aggregateRootEntities = buildEntities(solution, rootEntityMetaInfo,
                    filterRootEntityKeyValues);
                // All rows were already built as members or earlier roots, so there is nothing new
                // to register or expand.
                if (CollectionUtils.isEmpty(aggregateRootEntities)) {
                    continue;
                }
                // The roots are registered and their change records started before their members
                // are loaded. This lets member lookups skip them and attach member change records
                // to them.
                context.addFoundEntities(rootEntityMetaInfo, aggregateRootEntities);
                context.initChangeRecord(solution, aggregateRootEntities, rootEntityMetaInfo);
                // 构建设备根设备的成员数据
                initMemberEntities(solution, aggregateRootEntities, rootEntityMetaInfo, context, timestamp);
            }
        }
        // The whole set of ids that were requested but never built is logged, even though the
        // message says size.
        Set<String> notFindResultIds = context.getNotFindResultEntityIds();
        if (!notFindResultIds.isEmpty()) {
            LOGGER.warn("not find id size={}", notFindResultIds);
        }
        // Only the found result entities come back, not every member entity that was built along
        // the way.
        return context.getFoundResultEntities();
    }

    /**
     * 构建Entity；
     * 构建失败时返回空列表.
     *
     * @param solution           拓扑名称
     * @param entityMetaInfoPara 实体类元素信息
     * @param entityKeyValues    实体相对应的值
     * @return List<? extends Measurable> Measurable集合
     */
    private List<? extends Measurable> buildEntities(String solution, EntityMetaInfo entityMetaInfoPara,
                                                     List<Map<String, Object>> entityKeyValues) {
        // Returning on empty input matters because getEntityPmContext asserts that at least one id
        // exists.
        if (CollectionUtils.isEmpty(entityKeyValues)) {
            return Collections.emptyList();
        }
        //查询entity 信息
        EntityPmContext entityPmContainer = getEntityPmContext(solution, entityKeyValues, entityMetaInfoPara);
        // The factory is chosen by metadata. The rows, plus any metric, config, command and
        // relation data, go to it together in one context.
        IEntityFactory<? extends Measurable, ?> objectFactory = objectFactoryRegister.getEntityFactory(entityMetaInfoPara);
        try {
            // A factory failure is logged and becomes an empty list, so callers such as
            // buildAggregates simply skip that batch.
            return objectFactory.build(entityPmContainer);
        } catch (AnlyServiceException e) {
            LOGGER.error("buildEntities error.", e);
            // 丢弃设备返回空
            return Collections.emptyList();
        }
    }

    /**
     * 构建值对象，如果找不到值对象在元数据中的工厂，则返回空
     *
     * @param solution             拓扑名称
     * @param valueObjectKeyValues 值对象map
     * @param valueObjectMetaInfo  值对象元数据信息
     * @param parentObjects        父聚合根
     * @param <ValueObjectTypeT>   值对象类型T
     * @param <ParentTypeT>        父聚合根类型T
     * @return List<ValueObjectTypeT> 值对象集合
     */
    <ValueObjectTypeT, ParentTypeT> List<ValueObjectTypeT> buildValueObjects(String solution,
                                                                             List<Map<String, Object>> valueObjectKeyValues,
                                                                             ValueObjectMetaInfo valueObjectMetaInfo,
                                                                             List<ParentTypeT> parentObjects) {

        // Empty input returns before any factory lookup or context creation.
        if (CollectionUtils.isEmpty(valueObjectKeyValues)) {
            return Collections.emptyList();
        }
        //获取值对象工厂
        IValueObjectFactory<ValueObjectTypeT, ParentTypeT> objectFactory = (IValueObjectFactory<ValueObjectTypeT, ParentTypeT>) objectFactoryRegister
            .getValueObjectFactory(valueObjectMetaInfo);
        // A value-object type with no registered factory yields an empty list, not an error.
        if (Objects.isNull(objectFactory)) {
            return Collections.emptyList();
        }
        //查询对象值对象
        ValueObjectPmContext valueObjectPmContext = getValueObjectPmContext(solution, valueObjectKeyValues,
            valueObjectMetaInfo);
        try {
            // The parent objects are passed to the factory, and factory failures are logged and
            // turned into an empty list.
            return objectFactory.build(valueObjectPmContext, parentObjects);
        } catch (AnlyServiceException e) {
            LOGGER.error("buildValueObjects error.", e);
            // 丢弃设备返回空
            return Collections.emptyList();
        }
    }

    /**
     * 获取值对象上下文
     *
     * @param solution             拓扑名称
     * @param valueObjectKeyValues 值对象map
     * @param valueObjectMetaInfo  值对象元数据信息
     * @return ValueObjectPmContext 值对象上下文
     */
    private ValueObjectPmContext getValueObjectPmContext(String solution,
                                                    List<Map<String, Object>> valueObjectKeyValues,
                                                    ValueObjectMetaInfo valueObjectMetaInfo) {
        // Holds only the rows and metadata. Unlike the entity context, it loads no extra tables.
        return new ValueObjectPmContext(solution, valueObjectKeyValues, valueObjectMetaInfo);
    }

    /**
     * 查询Entity的上下文及关联值对象并构建entity所需要上下文对象
     *
     * @param solution        拓扑名称
     * @param entityKeyValues 实体对象属性 key-value map
     * @param entityMetaPara  实体类元数据信息
     * @return EntityPmContext 形成的实体上下文
     */
    private EntityPmContext getEntityPmContext(String solution,
                                            List<Map<String, Object>> entityKeyValues,
                                            EntityMetaInfo entityMetaPara) {
        // Rows without an id value are skipped. If none has an id, the assertion fails, even
        // though buildEntities and buildRelationEntities already return early on empty input.
        List<String> ids = getEntityIds(entityKeyValues, entityMetaPara.getIdName());
        Assert.notEmpty(ids, "entity ids is null. {}", entityMetaPara);
        EntityPmContext entityPmContext = new EntityPmContext(solution, entityMetaPara, entityKeyValues);
        // The same ids drive up to four batch loads below. Each one is turned on separately by a
        // flag in the entity annotation.
        IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(solution, entityMetaPara);
        PmMysqlMapper mapper = getMapper();

        // 指标类
        if (EntityHelper.isBuildMetricTable(entityMetaPara.getEntityAnnotation())) {
            // The metric query is logged as SQL text and then run through the mapper with the same
            // ids and tables.
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                    "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.findMetricByEntityIds",
                    new PmConditionContext(ids, pmMetaInfo)));
            List<MetricPm> metricPms = mapper.findMetricByEntityIds(new PmConditionContext(ids, pmMetaInfo));
            entityPmContext.setMetricPms(metricPms);
        }
        if (EntityHelper.isBuildConfigTable(entityMetaPara.getEntityAnnotation())) {
            // Config rows are grouped by the config class's fully qualified name, with one query
            // per config metadata. Two metadata entries with the same class would overwrite each
            // other.
            Map<String, List<Map<String, Object>>> configPms = new HashMap<>(16);
            if (!AnlyMapUtils.isEmpty(entityMetaPara.getConfigMetaInfos())) {
                for (ConfigMetaInfo configMetaInfo : entityMetaPara.getConfigMetaInfos().values()) {
                    //配置类
                    List<Map<String, Object>> configPm = mapper
                            .findConfigByEntityIds(new ConfigConditionContext(ids, configMetaInfo));
                    configPms.put(configMetaInfo.getClazz().getName(), configPm);
                }
            }
            // A map is set whenever config tables are enabled, even if the entity declares no
            // config metadata and the map is empty.
            entityPmContext.setConfigPms(configPms);
        }
        if (EntityHelper.isBuildCommandTable(entityMetaPara.getEntityAnnotation())) {
            //命令类
            List<CommandPm> commandPms = mapper.findCommandByEntityIds(new PmConditionContext(ids, pmMetaInfo));
            // Commands are loaded in one mapper call for all ids at once.
            entityPmContext.setCommandPms(commandPms);
        }
        if (EntityHelper.isBuildLinkTable(entityMetaPara.getEntityAnnotation())) {
            //关系类
            List<RelationPm> crossAggregateRelations = findCrossAggregateRelations(ids, pmMetaInfo, mapper);
            // Cross-aggregate relations are loaded only when the link-table flag is set.
            entityPmContext.setCrossAggregateRelations(crossAggregateRelations);
        }
        return entityPmContext;
    }

    /**
     * 执行保存
     *
     * @param pmChangeRecords pm修改记录列表
     */
    private void executeSave(List<PmChangeRecord> pmChangeRecords) {
        // One mapper instance serves every record. Each record's metrics, then commands, then
        // configs are written before the next record starts.
        PmMysqlMapper mapper = getMapper();
        for (PmChangeRecord pmChangeRecord : pmChangeRecords) {
            executeSaveMetric(pmChangeRecord, mapper);
            executeSaveCommand(pmChangeRecord, mapper);
            executeSaveConfig(pmChangeRecord, mapper);
        }
    }

    /**
     * 更新命令表
     *
     * @param pmChangeRecord pm变更记录
     * @param mapper         mapper
     */
    private void executeSaveCommand(PmChangeRecord pmChangeRecord, PmMysqlMapper mapper) {
        // Each changed command is updated in its own mapper call, with its own property change
        // items and the command table name resolved in save.
        Map<CommandPm, List<PropertyChangeItem>> updateCommands = pmChangeRecord.getUpdateCommands();
        // 存在需要更新的命令
        if (!AnlyMapUtils.isEmpty(updateCommands)) {
            // This log shows the updateCommands statement rendered from the whole record, while
            // the loop below calls updateCommand once per entry.
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql." + "persistence.PmMysqlMapper.updateCommands", pmChangeRecord));
            String commandTableName = pmChangeRecord.getCommandTableName();
            for (Map.Entry<CommandPm, List<PropertyChangeItem>> updateCommandEntry : updateCommands.entrySet()) {
                mapper.updateCommand(
                    new PmUpdateCommandInfo(commandTableName, updateCommandEntry.getKey(), updateCommandEntry.getValue()));
            }
        }
        // New commands are inserted in a single mapper call that receives the whole change record.
        List<CommandPm> createCommands = pmChangeRecord.getCreateCommands();
        // 存在需要插入的命令
        if (!CollectionUtils.isEmpty(createCommands)) {
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.createCommands", pmChangeRecord));
            mapper.createCommands(pmChangeRecord);
        }
        // Deletions come after updates and inserts for commands, while metrics are deleted first.
        List<CommandPm> deleteCommands = pmChangeRecord.getDeleteCommands();
        // 存在需要删除的命令
        if (!CollectionUtils.isEmpty(deleteCommands)) {
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.deleteCommands", pmChangeRecord));
            mapper.deleteCommands(pmChangeRecord);
        }
    }

    /**
     * 更新config表
     *
     * @param pmChangeRecord pm变更记录
     * @param mapper         mapper
     */
    private void executeSaveConfig(PmChangeRecord pmChangeRecord, PmMysqlMapper mapper) {
        // Updates are issued one config row at a time: each row gets its own PmUpdateConfigInfo
        // carrying the map key and that row's change item.
        Map<String, List<ConfigPm>> updateConfigs = pmChangeRecord.getUpdateConfigs();
        if (!AnlyMapUtils.isEmpty(updateConfigs)) {
            // 存在需要更新的config
            for (Map.Entry<String, List<ConfigPm>> updateConfigEntry : updateConfigs.entrySet()) {
                for (ConfigPm configPm : updateConfigEntry.getValue()) {
                    // A new info object for each row keeps one row's change items out of another
                    // row's update.
                    PmUpdateConfigInfo changeInfo = new PmUpdateConfigInfo(updateConfigEntry.getKey());
                    changeInfo.addPropertyChangemItems(configPm.getConfigPropertyChangeItem());
                    LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                        "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.updateConfig", changeInfo));
                    mapper.updateConfig(changeInfo);
                }
            }
        }
        Map<String, List<ConfigPm>> createConfigs = pmChangeRecord.getCreateConfigs();
        // 存在需要插入的config
        if (!AnlyMapUtils.isEmpty(createConfigs)) {
            for (Map.Entry<String, List<ConfigPm>> createConfigEntry : createConfigs.entrySet()) {
                // For creates, all rows under one key go into a single info object, so each key
                // costs one insert call.
                PmUpdateConfigInfo changeInfo = new PmUpdateConfigInfo(createConfigEntry.getKey());
                for (ConfigPm configPm : createConfigEntry.getValue()) {
                    changeInfo.addPropertyChangemItems(configPm.getConfigPropertyChangeItem());
                }
                LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                    "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.createConfigs", changeInfo));
                mapper.createConfigs(changeInfo);
            }
        }
        Map<String, List<ConfigPm>> deleteConfigs = pmChangeRecord.getDeleteConfigs();
        // 存在需要删除的config
        if (!AnlyMapUtils.isEmpty(deleteConfigs)) {
            for (Map.Entry<String, List<ConfigPm>> deleteConfigEntry : deleteConfigs.entrySet()) {
                // Deletes are batched per key in the same way as creates.
                PmUpdateConfigInfo changeInfo = new PmUpdateConfigInfo(deleteConfigEntry.getKey());
                for (ConfigPm configPm : deleteConfigEntry.getValue()) {
                    changeInfo.addPropertyChangemItems(configPm.getConfigPropertyChangeItem());
                }
                LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                    "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.deleteConfigs", changeInfo));
                mapper.deleteConfigs(changeInfo);
            }
        }
    }

    /**
     * 更新metric表
     *
     * @param pmChangeRecord pm变更记录
     * @param mapper         mapper
     */
    private void executeSaveMetric(PmChangeRecord pmChangeRecord, PmMysqlMapper mapper) {
        // Metric deletes run before updates and inserts in the same record.
        List<MetricPm> deleteMetrics = pmChangeRecord.getDeleteMetrics();
        // 存在需要删除的metric
        if (!CollectionUtils.isEmpty(deleteMetrics)) {
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql." + "persistence.PmMysqlMapper.deleteMetrics", pmChangeRecord));
            mapper.deleteMetrics(pmChangeRecord);
        }
        Map<MetricPm, List<PropertyChangeItem>> updateMetrics = pmChangeRecord.getUpdateMetrics();
        // 存在需要更新的metric
        if (!AnlyMapUtils.isEmpty(updateMetrics)) {
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql." + "persistence.PmMysqlMapper.updateMetrics", pmChangeRecord));
            // The metric table name was resolved from the solution in save, and every update entry
            // uses it.
            String metricTableName = pmChangeRecord.getMetricTableName();
            for (Map.Entry<MetricPm, List<PropertyChangeItem>> updateMetricEntry : updateMetrics.entrySet()) {
                // Each changed metric gets its own update call with its property change items.
                mapper.updateMetric(
                    new PmUpdateMetricInfo(metricTableName, updateMetricEntry.getKey(), updateMetricEntry.getValue()));
            }
        }
        List<MetricPm> createMetrics = pmChangeRecord.getCreateMetrics();
        // 存在需要插入的metric
        if (!CollectionUtils.isEmpty(createMetrics)) {
            LOGGER.info(SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql" + ".persistence.PmMysqlMapper.createMetrics",
                pmChangeRecord));
            // All new metrics are inserted with one call that receives the whole change record.
            mapper.createMetrics(pmChangeRecord);
        }
    }

    /**
     * 查询聚合关系pm
     *
     * @param ids        id列表
     * @param pmMetaInfo pm类元数据信息
     * @param mapper     mapper
     * @return List<RelationPm> 跨聚合关联关系列表
     */
    private List<RelationPm> findCrossAggregateRelations(List<String> ids, IPmMetaInfo pmMetaInfo, PmMysqlMapper mapper) {
        // Concatenates the relations that this entity's table stores with those that other tables
        // store pointing at these ids.
        List<RelationPm> crossAggregateRelationPms = new ArrayList<>();
        crossAggregateRelationPms.addAll(findCrossAggregateRelationsSaveBySelf(ids, pmMetaInfo, mapper));
        crossAggregateRelationPms.addAll(findCrossAggregateRelationsSaveByOthers(ids, pmMetaInfo, mapper));
        return crossAggregateRelationPms;
    }

    /**
     * 查询自身保存的跨聚合关联关系
     *
     * @param ids        id列表
     * @param pmMetaInfo pm类元数据信息
     * @param mapper     mapper
     * @return List<RelationPm> 跨聚合关联关系列表
     */
    private List<RelationPm> findCrossAggregateRelationsSaveBySelf(List<String> ids, IPmMetaInfo pmMetaInfo, PmMysqlMapper mapper) {
        Map<String, Class<?>> relationType2ObjectTypes = pmMetaInfo.getSelfSaveCrossAggregateRelationTypes();
        // Returns an empty list when the metadata lists no relation types stored with the entity
        // itself.
        if (AnlyMapUtils.isEmpty(relationType2ObjectTypes)) {
            return Collections.emptyList();
        }
        LOGGER.debug("findCrossAggregateRelationsSaveBySelf,ids={},mapper={}", ids, mapper);
        // TODO 查询关联表数据
        return new ArrayList<>();
    }

    /**
     * 查询otherRelation保存的跨聚合关联关系
     *
     * @param ids        id列表
     * @param pmMetaInfo pm类元数据信息
     * @param mapper     mapper
     * @return List<RelationPm> 跨聚合关联关系列表
     */
    private List<RelationPm> findCrossAggregateRelationsSaveByOthers(List<String> ids, IPmMetaInfo pmMetaInfo, PmMysqlMapper mapper) {
        Map<String, Class<?>> relationTableName2ObjectTypes = pmMetaInfo
            .getOtherSaveCrossAggregateRelationTableNames();
        // Returns an empty list when no other table is declared as storing relations to this
        // entity.
        if (AnlyMapUtils.isEmpty(relationTableName2ObjectTypes)) {
            return Collections.emptyList();
        }
        String relationTypeName = pmMetaInfo.getRelationTypeName();
        List<RelationPm> crossAggregateRelationPms = new ArrayList<>();
        for (Map.Entry<String, Class<?>> relationTableName2ObjectTypeEntry : relationTableName2ObjectTypes.entrySet()) {
            String otherRelationTableName = relationTableName2ObjectTypeEntry.getKey();
            Class<?> objectType = relationTableName2ObjectTypeEntry.getValue();
            LOGGER.debug("findCrossAggregateRelationsSaveByOthers objectType={}", objectType);
            Map<String, Object> params = new HashMap<>();
            params.put("targetIds", ids);
            params.put("targetEntityTypeName", relationTypeName);
            params.put("otherRelationTableName", otherRelationTableName);
            LOGGER.debug("findCrossAggregateRelationsSaveByOthers objectType={},mapper={},param={}", objectType, mapper,
                params);
        }
        return crossAggregateRelationPms;
    }

    /**
     * 根据关联关系查询下一节点的成员设备
     *
     * @param solution            拓扑名称
     * @param entityRelationInfo  设备间的关联关系信息
     * @param context             仓库查询上下文
     * @param timestamp           查询历史信息所需要的时间戳Long值
     * @return List<? extends Measurable> Measurable集合
     * @throws AnlyServiceException 分析服务异常
     */
    private List<? extends Measurable> findRelationEntities(String solution, EntityRelationInfo entityRelationInfo,
                                                            RepositoryFindContext<T> context, Long timestamp) throws AnlyServiceException {
        // No predecessors means no keys to look up, so no query is run.
        List<? extends Measurable> preEntities = entityRelationInfo.getPreEntities();
        if (CollectionUtils.isEmpty(preEntities)) {
            return Collections.emptyList();
        }
        //根据关系里面找下一节点键值对
        List<Map<String, Object>> nextEntityKeyValues = findNextEntityKeyValues(solution, entityRelationInfo, timestamp);
        // The next metadata is the member type reached through this relation.
        EntityMetaInfo nextMetaInfo = entityRelationInfo.getNextEntityMetaInfo();
        // This has to run before the two build steps. It removes, in place, the rows whose parent
        // is not among the predecessors and routes them to the root map, so only rows that belong
        // here are linked or built below.
        filterNoParent(solution, nextEntityKeyValues, entityRelationInfo, context, timestamp);
        // Rows whose entities already exist are only linked to the predecessors, not built again.
        buildRelationWithFoundEntities(nextEntityKeyValues, nextMetaInfo, preEntities, context);
        // The remaining rows are built with the predecessors passed in. Factory exceptions
        // propagate from here, unlike in buildEntities.
        return buildRelationEntities(solution, nextEntityKeyValues, nextMetaInfo, preEntities, context);
    }

    /**
     * 过滤没有parent设备的成员
     *
     * @param solution            拓扑名称
     * @param nextEntityKeyValues 下个实体key-值对 map
     * @param entityRelationInfo  实体关系信息
     * @param context             仓库查询上下文
     * @param timestamp           查询历史信息所需要的时间戳Long值
     * @throws AnlyServiceException 分析服务异常
     */
    private void filterNoParent(String solution, List<Map<String, Object>> nextEntityKeyValues,
                                EntityRelationInfo entityRelationInfo, RepositoryFindContext<T> context, Long timestamp)
            throws AnlyServiceException {
        EntityMetaInfo nextEntityMetaInfo = entityRelationInfo.getNextEntityMetaInfo();
        String parentIdName = nextEntityMetaInfo.getParentIdName();
        // A member type without a parent-id property cannot be checked against its predecessors,
        // so every row is kept.
        if (AnlyStringUtils.isEmpty(parentIdName)) {
            return;
        }
        List<? extends Measurable> preEntities = entityRelationInfo.getPreEntities();
        List<Map<String, Object>> noParentEntityKeyValues = new ArrayList<>();
        // Example: predecessors with ids A and B, and rows whose parent ids are A and C. The row
        // with C is removed and collected, and the row with A stays.
        Set<String> parentIds = new HashSet<>(getEntityIds(preEntities));
        Iterator<Map<String, Object>> it = nextEntityKeyValues.iterator();
        while (it.hasNext()) {
            Map<String, Object> nextEntityKeyValue = it.next();
            String nextEntityParentId = AnlyStringUtils.valueOf(nextEntityKeyValue.get(parentIdName));
            // 没有设置过parent节点
            if (!parentIds.contains(nextEntityParentId)) {
                noParentEntityKeyValues.add(nextEntityKeyValue);
                // The removal goes through the iterator, so the caller's list is shortened in
                // place without ConcurrentModificationException.
                it.remove();
            }
        }
        // The moved rows are first linked in the change context, then their ancestry is resolved
        // up to roots. The result is added to the root map that buildAggregates keeps draining.
        context.setChangeContextWithPreEntities(noParentEntityKeyValues, entityRelationInfo);
        Map<EntityMetaInfo, List<Map<String, Object>>> metaInfo2RootKeyValues = getRootEntityKeyValue(solution,
            noParentEntityKeyValues, entityRelationInfo.getNextEntityMetaInfo(), context, timestamp);
        context.addRootEntityKeyValues(metaInfo2RootKeyValues);
    }

    /**
     * 根据关系构建Entity
     *
     * @param solution            拓扑名称
     * @param nextEntityKeyValues 下个实体Key-value map
     * @param nextMetaInfo        实体元数据信息
     * @param preEntities         实体列表
     * @param context             仓库查询上下文
     * @param <PreType>           实体类型
     * @return List<? extends Measurable> Measurable集合
     * @throws AnlyServiceException 分析服务异常
     */
    private <PreType> List<? extends Measurable> buildRelationEntities(String solution,
                                                                       List<Map<String, Object>> nextEntityKeyValues,
                                                                       EntityMetaInfo nextMetaInfo,
                                                                       List<PreType> preEntities, RepositoryFindContext<T> context)
            throws AnlyServiceException {
        // Drops rows whose entity was already built, so a member reachable along two paths is
        // created only once.
        List<Map<String, Object>> filterFoundEntityKeyValues = context.filterFoundEntityKeyValues(nextEntityKeyValues,
            nextMetaInfo.getIdName());
        if (CollectionUtils.isEmpty(filterFoundEntityKeyValues)) {
            return Collections.emptyList();
        }
        EntityPmContext entityPmContainer = getEntityPmContext(solution, filterFoundEntityKeyValues, nextMetaInfo);
        // The unchecked cast lets the predecessor list be passed as the factory's parent type.
        IEntityFactory<? extends Measurable, PreType> objectFactory = (IEntityFactory<? extends Measurable, PreType>) objectFactoryRegister
            .getEntityFactory(nextMetaInfo);
        return objectFactory.build(entityPmContainer, preEntities);
    }

    /**
     * 构建设备之间的关联
     *
     * @param nextEntityKeyValues 下一节点的map
     * @param nextMetaInfo        下一节点的元数据信息
     * @param preEntities         上一节点列表
     * @param context             仓库查询上下文
     */
    private void buildRelationWithFoundEntities(List<Map<String, Object>> nextEntityKeyValues,
                                                EntityMetaInfo nextMetaInfo,
                                                List<? extends Measurable> preEntities,
                                                RepositoryFindContext<T> context) {
        // Picks the already-built entities that match the rows. Only these are linked, so no
        // entity is built twice.
        List<? extends Measurable> filterOutFoundEntities = context.filterOutFoundEntities(nextEntityKeyValues,
            nextMetaInfo.getIdName());
        if (CollectionUtils.isEmpty(filterOutFoundEntities)) {
            return;
        }
        IEntityFactory<? extends Measurable, ?> objectFactory = objectFactoryRegister.getEntityFactory(nextMetaInfo);
        // The factory connects the existing entities to the new predecessors using the relation
        // metadata of the next type.
        objectFactory.buildRelations(filterOutFoundEntities, preEntities, nextMetaInfo);
    }

    /**
     * 查找下属节点相应的key——value map
     *
     * @param solution           拓扑名称
     * @param entityRelationInfo 实体关系信息
     * @return List<Map < String, Object>> 键值对
     * @throws AnlyServiceException 分析服务异常
     */
    private List<Map<String, Object>> findNextEntityKeyValues(String solution,
                                                              EntityRelationInfo entityRelationInfo,
                                                              Long timestamp) throws AnlyServiceException {
        EntityMetaInfo nextMetaInfo = entityRelationInfo.getNextEntityMetaInfo();
        IPmMetaInfo nextPmMetaInfo = pmConverter.toPmMetaInfo(solution, nextMetaInfo);
        // The relation type recorded on the predecessor side decides which side holds the key: the
        // children for one-to-many, the predecessor otherwise.
        RelationMetaInfo preRelationMetaInfo = entityRelationInfo.getRelationMetaInfoInPreEntity();
        List<? extends Measurable> preEntities = entityRelationInfo.getPreEntities();
        List<Map<String, Object>> nextEntityKeyValues;
        // 如果当前节点是 1:n的关系，通过下一节点中的关联id查询
        if (OneToMany.class.equals(preRelationMetaInfo.getRelationType())) {
            // For one-to-many, the children hold the key. Each many-to-one id column in the child
            // table is queried with all predecessor ids, giving one query per column. The results
            // are joined, so a child that matches through two columns appears twice.
            List<String> preEntityIds = getEntityIds(preEntities);
            List<String> idPropertyNames = entityRelationInfo.getManyToOneIdNamesInNextEntity();
            nextEntityKeyValues = new ArrayList<>();
            for (String idPropertyName : idPropertyNames) {
                String namespace = "com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper.findPropertyByRelationIds";
                // The context for this branch has no timestamp, unlike the branch below.
                String sql = SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                        namespace,
                        new PmConditionContext(preEntityIds, idPropertyName, nextPmMetaInfo));
                List<Map<String, Object>> tmpNextEntityKeyValues = invQueryDao.query(sql);

                if (!CollectionUtils.isEmpty(tmpNextEntityKeyValues)) {
                    // Each batch is converted to case-insensitive maps before merging, so lookups
                    // by metadata name work across batches.
                    List<Map<String, Object>> caseInsensitiveList = CaseInsensitiveUtil.convertToCaseInsensitiveList(tmpNextEntityKeyValues);
                    nextEntityKeyValues.addAll(caseInsensitiveList);
                }
            }
        } else {
            // Otherwise each predecessor holds the next entity's id in a property. These values
            // are read by name and queried against the next table's id column at the given
            // timestamp.
            List<String> nextEntityIds = getEntityPropertyByEntities(preEntities,
                preRelationMetaInfo.getIdPropertyName());
            nextEntityKeyValues = findPropertyByIds(nextEntityIds, nextPmMetaInfo.getIdColumnName(),
                timestamp, nextPmMetaInfo);
        }
        return nextEntityKeyValues;
    }

    /**
     * 获取实体ID列表
     *
     * @param entities Measurable列表
     * @return List<String> ID列表
     */
    private List<String> getEntityIds(List<? extends Measurable> entities) {
        // Ids are taken in list order with no null filtering or removal of duplicates.
        List<String> ids = new ArrayList<>();
        for (Measurable entity : entities) {
            ids.add(entity.getId());
        }
        return ids;
    }

    /**
     * 获取实体IDs
     *
     * @param entityKeyValues 实体对象属性 key-value map
     * @param idPropertyName  idName
     * @return List<String> Id信息
     */
    private List<String> getEntityIds(List<Map<String, Object>> entityKeyValues, String idPropertyName) {
        if (CollectionUtils.isEmpty(entityKeyValues)) {
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> entityKeyValue : entityKeyValues) {
            // Rows without a value for the id name are skipped, so the result can be shorter than
            // the input.
            String tmpId = AnlyStringUtils.valueOf(entityKeyValue.get(idPropertyName));
            if (null != tmpId) {
                ids.add(tmpId);
            }
        }
        return ids;
    }

    /**
     * 根据实体列表属性信息查找下级元素信息
     *
     * @param entities     Measurable列表
     * @param propertyName propertyName
     * @return List<String> 属性信息
     * @throws AnlyServiceException 分析服务异常
     */
    private List<String> getEntityPropertyByEntities(List<? extends Measurable> entities, String propertyName) throws AnlyServiceException {
        List<String> parentIds = new ArrayList<>();
        for (Measurable preEntity : entities) {
            // Property values are read by name from each entity. A failure to read a value
            // surfaces as AnlyServiceException.
            parentIds.add(AnlyObjectUtils.getStrPropertyValue(preEntity, propertyName));
        }
        return parentIds;
    }

    /**
     * 通过IDs字段查询根元素信息
     *
     * @param ids               ID列表
     * @param time              时间戳
     * @param entityMetaInfo    实体元数据信息
     * @param solution          拓扑名称
     * @return Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults 根节点实体元信息map
     */
    private Map<EntityMetaInfo, List<Map<String, Object>>> getRootEntityKeyValue(String solution,
                                                                                 Collection<String> ids,
                                                                                 EntityMetaInfo entityMetaInfo, Long time) {
        // The requested ids are both the first query keys and already marked as seen. The walk
        // starts at the given metadata's own table, not at its parent, and has no context to link
        // in.
        Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults = new HashMap<>();
        Set<String> foundEntityIds = new HashSet<>(ids);
        Set<String> parentIds = new HashSet<>(ids);
        initRootEntityKeyValues(solution, parentIds, entityMetaInfo, foundEntityIds, rootEntityResults, null, time);
        return rootEntityResults;
    }

    /**
     * 获取根节点实体key-value
     *
     * @param solution            拓扑名称
     * @param entityKeyValues     实体key-value map
     * @param entityMetaInfo      实体元数据信息
     * @param context             仓库查询上下文
     * @param time                时间戳
     * @return Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults 根节点实体元信息map
     */

    private Map<EntityMetaInfo, List<Map<String, Object>>> getRootEntityKeyValue(String solution,
                                                                                 List<Map<String, Object>> entityKeyValues,
                                                                                 EntityMetaInfo entityMetaInfo,
                                                                                 RepositoryFindContext<T> context,
                                                                                 Long time) {
        // No rows means no roots, and the immutable empty map is returned without any query.
        if (CollectionUtils.isEmpty(entityKeyValues)) {
            return Collections.emptyMap();
        }
        Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults = new HashMap<>();
        Set<String> foundEntityIds = new HashSet<>();
        Set<String> parentIds = new HashSet<>();
        // The given rows are sorted first. Rows with no parent id become roots under their own
        // metadata, and the rest supply the parent ids that are queried one level up.
        setParentIds(entityKeyValues, entityMetaInfo, foundEntityIds, rootEntityResults, parentIds, context);
        initRootEntityKeyValues(solution, parentIds, entityMetaInfo.getParent(), foundEntityIds, rootEntityResults,
            context, time);
        return rootEntityResults;
    }

    /**
     * 初始化根节点实体key-value
     *
     * @param solution            拓扑名称
     * @param parentIds           父节点ID列表
     * @param parentMetaInfo      父节点实体元信息
     * @param foundEntityIds      被查询过的实体ids
     * @param rootEntityResults   根节点实体元信息map
     * @param context             仓库查询上下文
     */
    private void initRootEntityKeyValues(String solution, Set<String> parentIds, EntityMetaInfo parentMetaInfo,
                                         Set<String> foundEntityIds, Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults,
                                         RepositoryFindContext<T> context, Long time) {
        // 当前节点的父ID不为空
        EntityMetaInfo pMetaInfo = parentMetaInfo;
        // Each pass loads the rows with the current parent ids from the current level's table and
        // sorts them into roots or next-level parent ids. It then moves up one metadata level. The
        // walk ends when no parent ids remain.
        while (!parentIds.isEmpty()) {
            IPmMetaInfo pmMetaInfo = pmConverter.toPmMetaInfo(solution, pMetaInfo);
            TinyFQuerySQL tinyFQuerySQL = new TinyFQuerySQL();
            tinyFQuerySQL.setFromTables(Collections.singletonList(pmMetaInfo.getTableName()));
            tinyFQuerySQL.setWhereClause(buildFilterByKeys(pmMetaInfo.getIdColumnName(), parentIds));
            List<Map<String, Object>> tmpEntityKeyValues = queryKeyValues(new PmConditionContext(tinyFQuerySQL,
                pmMetaInfo, time, null));
            if (CollectionUtils.isEmpty(tmpEntityKeyValues)) {
                // If none of the parent ids exist at this timestamp, the walk stops. Children
                // whose ancestors are missing then produce no root.
                break;
            }
            List<Map<String, Object>> caseInsensitiveList = CaseInsensitiveUtil.convertToCaseInsensitiveList(tmpEntityKeyValues);

            // 重新设置parentids
            parentIds.clear();
            // Since foundEntityIds is shared by all levels, a parent already queried at any level
            // is never queried again.
            setParentIds(caseInsensitiveList, pMetaInfo, foundEntityIds, rootEntityResults, parentIds, context);
            pMetaInfo = pMetaInfo.getParent();
        }
    }

    /**
     * 根据ID列表生成以or连接的过滤条件
     *
     * @param columnName 列名
     * @param ids         ID列表
     * @return String 查询过滤器
     */
    private String buildFilterByKeys(String columnName, Collection<String> ids) {
        // Example: column ID and ids a and b give " ( ID = 'a') or ( ID = 'b') ". The term order
        // follows the collection's iteration order, which is unspecified for a HashSet.
        StringJoiner joiner = new StringJoiner("or");
        for (String id : ids) {
            joiner.add(String.format(Locale.ENGLISH, " ( %s = '%s') ", columnName, escapeSqlValue(id)));
        }
        return joiner.toString();
    }

    /**
     * 转义SQL字符串字面量中的反斜杠和单引号
     *
     * @param value 原始值
     * @return String 转义后的值
     */
    private String escapeSqlValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled and single quotes doubled, so a value a'b\c becomes a''b\\c
        // inside the quoted literal. A null value comes back as null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 根据聚合根信息及相应的key——valuemap 获取根节点的相应的key——value
     *
     * @param solution            拓扑名称
     * @param entityMetaInfo      实体元数据信息
     * @param entityKeyValues     实体key-value map
     * @param timestamp           时间戳
     * @return Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults 根节点实体元信息map
     */
    private Map<EntityMetaInfo, List<Map<String, Object>>> getRootEntityKeyValues(String solution,
                                                                                 EntityMetaInfo entityMetaInfo,
                                                                                 List<Map<String, Object>> entityKeyValues,
                                                                                 Long timestamp) {
        Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults = new HashMap<>();
        Set<String> foundEntityIds = new HashSet<>();
        Set<String> parentIds = new HashSet<>();
        // Works on a copy, because the loop clears its list each pass and must leave the caller's
        // row list alone.
        List<Map<String, Object>> tmpEntityKeyValues = new ArrayList<>(entityKeyValues);
        EntityMetaInfo parentMetaInfo = entityMetaInfo;
        IPmMetaInfo pmMetaInfo;
        while (!CollectionUtils.isEmpty(tmpEntityKeyValues)) {
            parentIds.clear();
            // Example: three rows, two with parent D1 and one with no parent. The parentless row
            // is stored as a root under its metadata, and D1 alone becomes the next query key.
            setParentIds(tmpEntityKeyValues, parentMetaInfo, foundEntityIds, rootEntityResults, parentIds, null);
            // 当前节点的父ID为空，说明当前节点为根节点
            if (parentIds.isEmpty()) {
                // No row at this level points upward, so every remaining row has been stored as a
                // root and the climb ends.
                break;
            }
            tmpEntityKeyValues.clear();
            parentMetaInfo = parentMetaInfo.getParent();
            pmMetaInfo = pmConverter.toPmMetaInfo(solution, parentMetaInfo);
            // The parent ids are looked up in the parent table at the same timestamp. An empty
            // result ends the loop through its condition.
            tmpEntityKeyValues = findPropertyByIds(parentIds, pmMetaInfo.getIdColumnName(), timestamp, pmMetaInfo);
        }
        return rootEntityResults;
    }

    /**
     * 构建当前节点下面成员节点的信息；
     * 并动态缓存当前成员节点的关系间的信息
     *
     * @param solution           拓扑名称
     * @param rootEntities       根设备实体列表
     * @param context            仓库查询上下文
     * @param timestamp          时间戳
     * @param rootEntityMetaInfo 根实体元数据信息
     * @throws AnlyServiceException 分析服务异常
     */
    private void initMemberEntities(String solution, List<? extends Measurable> rootEntities,
                                    EntityMetaInfo rootEntityMetaInfo, RepositoryFindContext<T> context, Long timestamp)
            throws AnlyServiceException {
        //构建关系列表
        Queue<EntityRelationInfo> entityRelationInfos = new LinkedList<>();
        // A breadth-first walk: each queue entry pairs one relation with all the predecessors of
        // one level, so every relation costs one batch lookup per level.
        addEntityRelationInfo2Queue(rootEntities, rootEntityMetaInfo, entityRelationInfos);
        while (null != entityRelationInfos.peek()) {
            EntityRelationInfo entityRelationInfo = entityRelationInfos.poll();
            // Guards the poll even though peek has just returned a non-null entry.
            if (null == entityRelationInfo) {
                continue;
            }
            List<? extends Measurable> memberEntities = findRelationEntities(solution, entityRelationInfo, context, timestamp);
            // Members that are already known are dropped, so cycles in the relation graph do not
            // loop forever.
            List<? extends Measurable> filterMemberEntities = context.filterFoundEntities(memberEntities);
            if (!CollectionUtils.isEmpty(filterMemberEntities)) {
                EntityMetaInfo nextMetaInfo = entityRelationInfo.getNextEntityMetaInfo();
                // The new members' own relations are queued before they are registered. Their
                // change records are started before they are marked found, matching the order used
                // for roots.
                addEntityRelationInfo2Queue(filterMemberEntities, nextMetaInfo, entityRelationInfos);
                context.initChangeRecord(filterMemberEntities, entityRelationInfo);
                context.addFoundEntities(nextMetaInfo, filterMemberEntities);
            }
        }
    }

    /**
     * 实体关联信息添加到队列中
     *
     * @param preEntities           Measurable列表
     * @param preEntityMetaInfo     实体元数据信息
     * @param entityRelationInfos   实体元数据对象集合
     */
    private void addEntityRelationInfo2Queue(List<? extends Measurable> preEntities, EntityMetaInfo preEntityMetaInfo,
                                             Queue<EntityRelationInfo> entityRelationInfos) {
        // 构建成员设备的成员数据
        Collection<Map<RelationMetaInfo, EntityMetaInfo>> relation2EntityMetaInfosCollection = preEntityMetaInfo.getMembers();
        // Every relation of every member map gets its own queue entry, and all entries share the
        // same predecessor list.
        for (Map<RelationMetaInfo, EntityMetaInfo> relation2Entitys : relation2EntityMetaInfosCollection) {
            for (Map.Entry<RelationMetaInfo, EntityMetaInfo> relation2EntityMetaInfoEntry : relation2Entitys.entrySet()) {
                RelationMetaInfo relationMetaInfo = relation2EntityMetaInfoEntry.getKey();
                EntityMetaInfo relationEntityMetaInfo = relation2EntityMetaInfoEntry.getValue();
                entityRelationInfos.add(new EntityRelationInfo(relationMetaInfo, relationEntityMetaInfo,
                    preEntities, preEntityMetaInfo));
            }
        }
    }

    /**
     * 设置父parentIds
     *
     * @param entityKeyValues      实体key-value map
     * @param entityMetaInfo       实体元数据信息
     * @param foundEntityIds       被查询过的实体ids
     * @param rootEntityResults    根节点实体元信息map
     * @param parentIds            父节点ID列表
     * @param context              仓库查询上下文
     */
    private void setParentIds(List<Map<String, Object>> entityKeyValues, EntityMetaInfo entityMetaInfo,
                              Set<String> foundEntityIds,
                              Map<EntityMetaInfo, List<Map<String, Object>>> rootEntityResults, Set<String> parentIds,
                              RepositoryFindContext<T> context) {
        String parentIdPropertyName = entityMetaInfo.getParentIdName();
        String idName = entityMetaInfo.getIdName();
        for (Map<String, Object> tmpEntityKeyValue : entityKeyValues) {
            String parentId = AnlyStringUtils.valueOf(tmpEntityKeyValue.get(parentIdPropertyName));
            // A type without a parent-id property, or a row with an empty parent id, is a root and
            // is grouped under its metadata in the results.
            if (null == parentIdPropertyName || AnlyStringUtils.isEmpty(parentId)) {
                AnlyMapUtils.putAndCreateListIfAbsent(rootEntityResults, entityMetaInfo, tmpEntityKeyValue);
            } else {
                // A parent already seen is skipped, so each parent id is queried at most once
                // across all levels of one walk.
                if (foundEntityIds.contains(parentId)) {
                    continue;
                }
                parentIds.add(parentId);
                foundEntityIds.add(parentId);
                // With a context, the child is linked to its parent in the change context.
                // getRootEntityKeyValues passes a null context, so it only collects ids.
                if (null != context) {
                    String tmpEntityId = AnlyStringUtils.valueOf(tmpEntityKeyValue.get(idName));
                    context.setChangeContextWithPreEntityId(tmpEntityId, parentId,
                        entityMetaInfo, entityMetaInfo.getParent());
                }
            }
        }
    }

    /**
     * 通过ID列表生成sql过滤器
     *
     * @param ids        ID列表
     * @param columnName 列名
     * @param tableName  表名
     * @return TinyFQuerySQL SQL查询语句
     */
    private TinyFQuerySQL genFilter(Collection<String> ids, String columnName, String tableName) {
        TinyFQuerySQL filter = new TinyFQuerySQL();
        filter.setFromTables(Collections.singletonList(tableName));
        // This builds an IN list, while initRootEntityKeyValues uses the OR form from
        // buildFilterByKeys.
        String where = buildWhere(ids, columnName);
        filter.setWhereClause(where);
        return filter;
    }

    /**
     * 动态通过SQL where 语句；
     * 只支持名称为String类型
     *
     * @param ids               ids
     * @param idColumnName      id列名
     * @return String
     */
    private String buildWhere(Collection<String> ids, String idColumnName) {
        // Example: column ID and ids a and b give "ID in ('a','b')". Every id is quoted, so only
        // string ids are supported.
        StringBuilder builder = new StringBuilder(idColumnName + " in (");
        boolean first = true;
        for (String id : ids) {
            if (!first) {
                builder.append(',');
            }
            first = false;
            builder.append("'").append(escapeSqlValue(id)).append("'");
        }
        builder.append(')');
        return builder.toString();
    }

    /**
     * 历史查询根据IDs字段查询属性信息
     *
     * @param ids           ID集合
     * @param getIdColumnName id列名
     * @param timestamp     时间戳
     * @param pmMetaInfo    pm元数据信息
     * @return List<Map<String, Object>> 返回历史查询结果集
     */
    List<Map<String, Object>> findPropertyByIds(Collection<String> ids, String getIdColumnName, Long timestamp,
                                                 IPmMetaInfo pmMetaInfo) {
        // The id filter goes through the same statement as the filtered history query, with the
        // timestamp deciding the point in time.
        TinyFQuerySQL filter = genFilter(ids, getIdColumnName, pmMetaInfo.getTableName());
        PmConditionContext pmConditionContext = new PmConditionContext(filter, pmMetaInfo, timestamp,
            null);
        String sql = SQLPrinter.getNamespaceSql(mapperMgr.getSqlSession(),
                "com.huawei.nce.analyzer.common.repository.mysql." + "persistence.PmMysqlMapper.findHistoryPropertyByFilter",
                pmConditionContext);
        List<Map<String, Object>> historyPropertyByFilter = invQueryDao.query(sql);
        // The rows are converted here, so every caller can read columns by metadata name.
        return CaseInsensitiveUtil.convertToCaseInsensitiveList(historyPropertyByFilter);
    }

    /**
     * 根据仓库类支持的资源类型进行初始化
     *
     * @param resourceTypePara 资源类型
     */
    void initByResourceType(String resourceTypePara) {
        // 获取对象的类型
        this.resourceType = resourceTypePara;
        // An empty resource type is replaced by one derived from the generic argument. If none can
        // be resolved, init returns, leaving both kinds of metadata null and objectTypes empty.
        if (StringUtils.isEmpty(this.resourceType)) {
            Class<?> tClass = getSuperClassGenricType();
            if (Objects.isNull(tClass)) {
                return;
            }
            this.resourceType = EntityHelper.getResourceType(tClass);
        }
        // 获取聚合元数据信息
        this.aggregateMetaInfo = aggregateMetaInfoMgr.getAggregateMetaInfo(this.resourceType);
        // 实体元数据信息
        this.entityMeta = aggregateMetaInfoMgr.getEntityMetaInfo(this.resourceType);
        // 存在聚合，需要初始化全聚合的相关信息
        if (Objects.nonNull(aggregateMetaInfo)) {
            // With aggregate metadata, the supported types are every entity type in the aggregate
            // except value objects that are marked as saved by themselves.
            Collection<Class<?>> allEntityObjectTypes = aggregateMetaInfo.getAllEntityObjectTypes();
            Map<Class<?>, ValueObjectMetaInfo> totalClazz2ValueObjectMetaInfos =
                aggregateMetaInfoMgr.getTotalClazz2ValueObjectMetaInfos();
            Set<Class<?>> collect = allEntityObjectTypes.stream().filter(type -> {
                if (!totalClazz2ValueObjectMetaInfos.containsKey(type)) {
                    return true;
                }
                // A value-object type that is not self-saved stays supported. One that is
                // self-saved is dropped from this repository's types.
                return !totalClazz2ValueObjectMetaInfos.get(type).isSelfSave();
            }).collect(Collectors.toSet());
            // The kept classes are mapped to resource-type names, and those names become what
            // supportResourceTypes reports.
            this.objectTypes = EntityHelper.getResourceType(collect);
        } else {
            // Without aggregate metadata, the repository supports exactly its own resource type.
            this.objectTypes = Collections.singleton(this.resourceType);
        }
    }
}
