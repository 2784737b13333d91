/*
 * Shared base for inventory repositories. It turns an EntityInvFilter into a Tinyf filter string
 * and maps domain property names to inventory column names and back. It also turns InvQueryRsp
 * rows into Measurable entities through the entity factory. The helpers chain as follows: the
 * check methods validate input; toTinyfFilter and toInventoryPropertyName fill an InvQueryReq;
 * buildInvQueryReqByTimestamp sets a time; and toEntityData converts the response, renaming keys
 * with toPropertyKeyValues before buildEntities. The static name table drives both directions of
 * the mapping. The two managers arrive through Spring setters and must be set before
 * getObjectMetaInfo or buildEntities run.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumFilterOp;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.EntityType;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.EntityFactory;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.ObjectFactoryMgr;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.EntityPmContext;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryRsp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.support.tinyf.query.TinyfFilterBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 领域Repository基类
 */
public abstract class AbstractRepository {
    // 匹配Inventory实例id字段
    private static final String RES_INS_ID = "res_ins_id";

    /**
     * 节点NativeId、FDNId、PhyNEId
     */
    private static final String NODE_NATIVE_ID = "NODENATIVEID";
    private static final String NODE_MOBILECARRIER_FDNID = "FDNID";
    private static final String NODE_MOBILECARRIER_PHY_NE_ID = "NEID";

    /**
     * 接口refParentLtpNativeId
     */
    private static final String INTERFACE_MOBILECARRIER_REFPARENTLTPNATIVEID = "REFPARENTLTPNATIVEID";

    /**
     * 接口REFPARENTLTP
     */
    private static final String INTERFACE_MOBILECARRIER_REFPARENTLTP = "REFPARENTLTP";

    /**
     * LSR
     */
    private static final String NODE_MOBILECARRIER_LSR_ID = "LSRID";

    /**
     * PATCH VERSION
     */
    private static final String NODE_MOBILECARRIER_PATCH_VERSION = "MOBILECARRIER_PATCHVERSION";

    /**
     * single expression
     */
    private static final int SINGLE_EXPRESSION = 1;

    /**
     * propertyName->inventoryPropertyName映射
     * 对于同一ResourceType下propertyName与inventoryPropertyName不同的，一对多则在此维护
     */
    private static final Map<String, String> PROPERTY_NAME_INVENTORY_PROPERTY_NAMES = new HashMap<>();

    static {
        // Names absent from this table pass through unchanged in both directions. For example,
        // property "id" is requested as res_ins_id, and a row key res_ins_id comes back as id.
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("id", RES_INS_ID);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("nativeId", NODE_NATIVE_ID);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("fdn", NODE_MOBILECARRIER_FDNID);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("phyNeId", NODE_MOBILECARRIER_PHY_NE_ID);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("lsrId", NODE_MOBILECARRIER_LSR_ID);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("refParentLtpNativeId", INTERFACE_MOBILECARRIER_REFPARENTLTPNATIVEID);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("refParentLtp", INTERFACE_MOBILECARRIER_REFPARENTLTP);
        PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.put("patchVersion", NODE_MOBILECARRIER_PATCH_VERSION);
    }

    /**
     * getClass() returns the runtime subclass, so each concrete repository gets its own logger
     * rather than one for AbstractRepository.
     */
    @SuppressWarnings("java:S5164")
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Null until Spring calls the setter below; getObjectMetaInfo depends on it.
     */
    private ObjectMetaInfoMgr objectMetaInfoMgr;

    private ObjectFactoryMgr objectFactoryMgr;

    @Autowired
    public void setObjectMetaInfoMgr(ObjectMetaInfoMgr objectMetaInfoMgr) {
        this.objectMetaInfoMgr = objectMetaInfoMgr;
    }

    @Autowired
    public void setObjectFactoryMgr(ObjectFactoryMgr objectFactoryMgr) {
        this.objectFactoryMgr = objectFactoryMgr;
    }

    /**
     * getFilterOp() must be non-null, since equals is called on it. AND and OR join every
     * converted expression through one builder. NONE is accepted only when exactly one expression
     * survived conversion, and that string is returned as is. Any other case, such as NONE with
     * two expressions or with the only expression dropped, logs a warning and returns the
     * untouched builder's toString. Expressions dropped by toTinyfFilterExpression are simply left
     * out of the AND or OR.
     */
    protected String toTinyfFilter(EntityInvFilter entityInvFilter, String queryObject, boolean isJoinQueryObject) {
        List<String> expressions = toTinyfFilterExpressions(entityInvFilter, queryObject, isJoinQueryObject);
        TinyfFilterBuilder filterBuilder = toTinyfFilterBuilder(queryObject, isJoinQueryObject);
        if (entityInvFilter.getFilterOp().equals(EnumFilterOp.AND)) {
            filterBuilder.and(expressions);
        } else if (entityInvFilter.getFilterOp().equals(EnumFilterOp.OR)) {
            filterBuilder.or(expressions);
        } else if (entityInvFilter.getFilterOp().equals(EnumFilterOp.NONE)
                && expressions.size() == SINGLE_EXPRESSION) {
            return expressions.iterator().next();
        } else {
            logger.warn("[toTinyfFilter] invFilter expressions is invalid");
        }
        return filterBuilder.toString();
    }

    private TinyfFilterBuilder toTinyfFilterBuilder(String queryObject, boolean isJoinQueryObject) {
        // The constructor taking queryObject is used only when isJoinQueryObject is true; the same
        // choice is made for each single expression and for the combined filter.
        return isJoinQueryObject ? new TinyfFilterBuilder(queryObject) : new TinyfFilterBuilder();
    }

    /**
     * Keeps the input order, but the result can be shorter than getQueryExpressions() because
     * invalid expressions yield Optional.empty and are skipped.
     */
    private List<String> toTinyfFilterExpressions(EntityInvFilter entityInvFilter, String queryObject, boolean isJoinQueryObject) {
        List<String> expressions = new ArrayList<>(entityInvFilter.getQueryExpressions().size());
        for (EntityFilterExpression queryExpression : entityInvFilter.getQueryExpressions()) {
            Optional<String> filterExpression = toTinyfFilterExpression(queryObject, queryExpression.getPropertyName(),
                    queryExpression.getValue(), queryExpression.getExpressionOp(), isJoinQueryObject);
            filterExpression.ifPresent(expressions::add);
        }
        return expressions;
    }

    @SuppressWarnings("all")
    private Optional<String> toTinyfFilterExpression(String queryObject, String propertyName, Object value,
                                                     EnumExpressionOp enumExpressionOp, boolean isJoinQueryObject) {
        // Each expression gets a fresh builder, so its string holds exactly one condition, ready
        // for toTinyfFilter to combine.
        TinyfFilterBuilder filterBuilder = toTinyfFilterBuilder(queryObject, isJoinQueryObject);
        if (Objects.equals(enumExpressionOp, EnumExpressionOp.LIKE)) {
            filterBuilder.like(propertyName, value);
        } else if (Objects.equals(enumExpressionOp, EnumExpressionOp.EQUAL)) {
            filterBuilder.equal(propertyName, value);
        } else if (Objects.equals(enumExpressionOp, EnumExpressionOp.NEQUAL)) {
            filterBuilder.notEqual(propertyName, value);
        } else if (Objects.equals(enumExpressionOp, EnumExpressionOp.GE)) {
            filterBuilder.ge(propertyName, value);
        } else if (Objects.equals(enumExpressionOp, EnumExpressionOp.IN)) {
            // IN needs a Collection value; anything else, null included, is logged and the
            // expression skipped instead of failing the whole filter.
            if (!(value instanceof Collection)) {
                logger.error("[toTinyfFilterBuilder] queryCondition invFilter in op but value not list");
                return Optional.empty();
            }
            Collection<?> objectValues = (Collection<?>) value;
            filterBuilder.in(propertyName, objectValues);
        } else if (Objects.equals(enumExpressionOp, EnumExpressionOp.IS)) {
            filterBuilder.is(propertyName, value);
        } else {
            logger.error("[toTinyfFilterBuilder] queryCondition invFilter op = {} invalid", enumExpressionOp.getExpressionOp());
            return Optional.empty();
        }
        return Optional.of(filterBuilder.toString());
    }

    /**
     * 根据对象Class获取对象元数据
     *
     * @param objectClazz 对象Class
     * @return 对象元数据
     */
    protected EntityMetaInfo getObjectMetaInfo(Class<?> objectClazz) {
        // Delegates to the injected metadata manager, which must already be set.
        return objectMetaInfoMgr.getEntityMetaInfo(objectClazz);
    }

    /**
     * 构建entities
     *
     * @param entityType          entityType
     * @param entityMetaInfo      entityMetaInfo
     * @param entityPropertyValues entityPropertyValues
     * @param <T>                 实体类型
     * @return List
     * @throws AnlyServiceException 异常
     */
    @SuppressWarnings("unchecked")
    protected <T extends Measurable> List<T> buildEntities(EntityType entityType,
                                                                EntityMetaInfo entityMetaInfo,
                                                                List<Map<String, Object>> entityPropertyValues) throws AnlyServiceException {
        // A null or empty row list returns an immutable empty list without touching any factory.
        if (CollectionUtils.isEmpty(entityPropertyValues)) {
            return Collections.emptyList();
        }
        // The factory is chosen by the entity's object class. The context bundles scope, resource
        // type, metadata, rows and the config factory for it.
        EntityFactory<? extends Measurable> objectFactory = objectFactoryMgr.getEntityFactory(entityType.getObjectClazz());
        EntityPmContext entityPmContext = new EntityPmContext(entityType.getApp(), entityType.getSolution(), entityType.getResourceType(),
                entityMetaInfo, entityPropertyValues, objectFactoryMgr.getCfgFactory());
        // Unchecked cast: the caller's T must match what the factory for getObjectClazz() builds,
        // or a ClassCastException surfaces later at use.
        return (List<T>) objectFactory.build(entityPmContext);
    }

    /**
     * 检查EntityType有效性
     *
     * @param entityType 实体类型
     */
    protected void checkEntityTypeValid(EntityType entityType) {
        // Checks the type itself first, then the four fields that buildEntities reads.
        Assert.notNull(entityType, "entityType is null.");
        Assert.notNull(entityType.getApp(), "get entityType app is null");
        Assert.notNull(entityType.getSolution(), "get entityType solution is null");
        Assert.notNull(entityType.getResourceType(), "get entityType resourceType is null");
        Assert.notNull(entityType.getObjectClazz(), "get entityType objectClazz is null");
    }

    /**
     * 检查EntityQueryCondition有效性
     *
     * @param entityInvFilter 实体查询条件
     */
    protected void checkEntityQueryConditionInvFilter(EntityInvFilter entityInvFilter) {
        // A non-empty expression list is required so that toTinyfFilter has at least one condition
        // to render.
        Assert.notNull(entityInvFilter, "entityQueryCondition entityInvFilter is null");
        Assert.notEmpty(entityInvFilter.getQueryExpressions(), "entityQueryCondition queryExpressions is empty");
    }

    /**
     * PropertyName集合转成InventoryPropertyName
     *
     * @param propertyNames propertyNames
     * @return List
     */
    protected List<String> toInventoryPropertyName(Collection<String> propertyNames) {
        // Order is preserved and mapped names are substituted; for example, ["id", "name"] becomes
        // ["res_ins_id", "name"].
        if (AnlyCollectionUtils.isEmpty(propertyNames)) {
            return Collections.emptyList();
        }
        List<String> invPropertyNames = new ArrayList<>(propertyNames.size());
        addInvPropertyNamesByPropertyNames(propertyNames, invPropertyNames);
        return invPropertyNames;
    }

    /**
     * PropertyName集合转成InventoryPropertyName
     *
     * @param propertyNames     propertyNames
     * @param typePropertyNames typePropertyNames
     * @return List
     */
    protected List<String> toInventoryPropertyName(Collection<String> propertyNames, Collection<String> typePropertyNames) {
        // Returns empty only when both inputs are empty. Type property names are appended after
        // the mapped names without translation; for example, (["nativeId"], ["x"]) gives
        // ["NODENATIVEID", "x"].
        if (AnlyCollectionUtils.isEmpty(propertyNames) && AnlyCollectionUtils.isEmpty(typePropertyNames)) {
            return Collections.emptyList();
        }
        List<String> invPropertyNames = new ArrayList<>(propertyNames.size() + typePropertyNames.size());
        addInvPropertyNamesByPropertyNames(propertyNames, invPropertyNames);
        invPropertyNames.addAll(typePropertyNames);
        return invPropertyNames;
    }

    /**
     * 将查询到的inventory的key-value对InventoryName转成PropertyName
     *
     * @param inventoryKeyValues inventoryKeyValues
     * @return List
     */
    protected List<Map<String, Object>> toPropertyKeyValues(List<Map<String, Object>> inventoryKeyValues) {
        if (AnlyCollectionUtils.isEmpty(inventoryKeyValues)) {
            return Collections.emptyList();
        }
        // 如果key在inventory中配置，则查询到的Inventory KeyValue转成PropertyKeyValue，统一在这里处理
        List<Map<String, Object>> propertyKeyValues = new ArrayList<>(inventoryKeyValues);
        // For each table entry, every row holding the inventory column has it moved to the
        // property name. For example, {res_ins_id=7, name=a} becomes {name=a, id=7}, and an
        // existing "id" value would be overwritten.
        for (Map.Entry<String, String> propertyName2InventoryPropertyNameEntry : PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.entrySet()) {
            String propertyName = propertyName2InventoryPropertyNameEntry.getKey();
            String inventoryPropertyName = propertyName2InventoryPropertyNameEntry.getValue();
            for (Map<String, Object> propertyKeyValue : propertyKeyValues) {
                if (!propertyKeyValue.containsKey(inventoryPropertyName)) {
                    continue;
                }
                propertyKeyValue.put(propertyName, propertyKeyValue.get(inventoryPropertyName));
                propertyKeyValue.remove(inventoryPropertyName);
            }
        }
        return propertyKeyValues;
    }

    /**
     * 按时间戳构建快照时间条件
     *
     * @param invQueryReq invQueryReq
     * @param timestamp   timestamp
     */
    protected void buildInvQueryReqByTimestamp(InvQueryReq invQueryReq, long timestamp) {
        // Zero or negative leaves the window untouched. A positive value makes start equal to end,
        // selecting a single instant.
        if (timestamp > 0) {
            invQueryReq.setStartTime(timestamp);
            invQueryReq.setEndTime(timestamp);
        }
    }

    /**
     * 查询分页数据-构建实体列表
     *
     * @param invQueryRsp invQueryRsp
     * @param entityType  entityType
     * @param entityMetaInfo entityMetaInfo
     * @param <T>         T extends Measurable
     * @return EntityDataDto
     * @throws AnlyServiceException exception
     */
    protected <T extends Measurable> EntityDataDto<T> toEntityData(InvQueryRsp invQueryRsp,
                                                                        EntityType entityType,
                                                                        EntityMetaInfo entityMetaInfo) throws AnlyServiceException {
        // With no rows, only the result type is passed on and the factory is not called.
        if (CollectionUtils.isEmpty(invQueryRsp.getItems())) {
            return new EntityDataDto<>(invQueryRsp.getResultType());
        }
        // Keys are renamed first so buildEntities gets rows keyed by property names, for example
        // id rather than res_ins_id.
        List<Map<String, Object>> propertyKeyValues = toPropertyKeyValues(invQueryRsp.getItems());
        List<T> entities = buildEntities(entityType, entityMetaInfo, propertyKeyValues);
        return new EntityDataDto<>(invQueryRsp.getResultType(), entities, invQueryRsp.getTotalNum());
    }

    /**
     * Appends one name per input, mapped if the table has it, otherwise unchanged; duplicates are
     * kept.
     */
    private void addInvPropertyNamesByPropertyNames(Collection<String> propertyNames, List<String> invPropertyNames) {
        for (String propertyName : propertyNames) {
            if (PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.containsKey(propertyName)) {
                invPropertyNames.add(PROPERTY_NAME_INVENTORY_PROPERTY_NAMES.get(propertyName));
            } else {
                invPropertyNames.add(propertyName);
            }
        }
    }
}
