/*
 * Reads inventory entities of the Node, Vrf, Region, Interface and VllService classes from a REST
 * inventory endpoint, either by a list of ids or by query conditions. Every path checks the entity
 * type, resolves its EntityMetaInfo and builds an InvQueryReq that names the object's simple class
 * name and its properties. It then posts the request and converts the reply. Id lookups turn the
 * response items into property maps and build entity instances, returning a plain list. Condition
 * lookups return the inherited toEntityData result. The timestamp goes to the inherited
 * buildInvQueryReqByTimestamp, and the overloads without one pass 0.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository.inventory;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTinyfQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.VllService;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Vrf;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.EntityType;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IRepository;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryRsp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.Limit;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository.AbstractRepository;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.support.tinyf.query.TinyfFilterBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class EntityInvRepository extends AbstractRepository implements IRepository {
    private static final String URL_QUERY_INVENTORY = "/rest/anlymodelservice/v1/res/inventory";

    @Override
    public List<Class<?>> supportObjectClazz() {
        return Arrays.asList(Node.class, Vrf.class, Region.class, Interface.class, VllService.class);
    }

    /**
     * The entity type is checked before the id list, so an invalid type fails even when no ids are
     * given. An empty id list then returns an empty list without sending any request.
     */
    @Override
    public <T extends Measurable> List<T> find(long timestamp, List<String> ids, EntityType entityType)
            throws AnlyServiceException {
        checkEntityTypeValid(entityType);
        if (AnlyCollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        EntityMetaInfo entityMetaInfo = getObjectMetaInfo(entityType.getObjectClazz());
        Assert.notNull(entityMetaInfo, "getEntityMetaInfo is null entityClazz = {}.", entityType.getObjectClazz());
        InvQueryReq invQueryReq = buildInvQueryReqByIds(entityType.getApp(), entityType.getSolution(),
                timestamp, ids, entityMetaInfo);
        logger.info("query inv data by ids req={}", JsonUtils.toJson(invQueryReq));
        InvQueryRsp invQueryRsp = sendInvQueryReq(invQueryReq);
        logger.info("query inv data by ids rsp={}", JsonUtils.toJson(invQueryRsp));
        // Spring's CollectionUtils.isEmpty treats a null item list as empty, so a reply without
        // items gives an empty list rather than an error.
        if (CollectionUtils.isEmpty(invQueryRsp.getItems())) {
            return Collections.emptyList();
        }
        // Each response item becomes a map from property name to value, and buildEntities creates
        // instances of the type's class from those maps.
        List<Map<String, Object>> propertyKeyValues = toPropertyKeyValues(invQueryRsp.getItems());
        return buildEntities(entityType, entityMetaInfo, propertyKeyValues);
    }

    /**
     * Delegates with timestamp 0, the value the other overloads also use for a query without a
     * time.
     */
    @Override
    public <T extends Measurable> List<T> find(List<String> ids, EntityType entityType) throws AnlyServiceException {
        return this.find(0, ids, entityType);
    }

    /**
     * Before any request is sent, requires a non-null condition, a valid inventory filter and
     * entity type, and metadata for the class. Both request and response are logged as JSON at
     * info level.
     */
    @Override
    public <T extends Measurable> EntityDataDto<T> find(long timestamp,
                                                        EntityQueryCondition entityQueryCondition,
                                                        EntityType entityType) throws AnlyServiceException {
        Assert.notNull(entityQueryCondition, "entityQueryCondition is null");
        checkEntityQueryConditionInvFilter(entityQueryCondition.getEntityInvFilter());
        checkEntityTypeValid(entityType);
        EntityMetaInfo entityMetaInfo = getObjectMetaInfo(entityType.getObjectClazz());
        Assert.notNull(entityMetaInfo, "getEntityMetaInfo is null entityClazz = {}.", entityType.getObjectClazz());
        InvQueryReq invQueryReq = buildInvQueryReqByQueryCondition(entityType.getApp(), entityType.getSolution(),
                timestamp, entityQueryCondition, entityMetaInfo);
        logger.info("query inv data by conditions req={}", JsonUtils.toJson(invQueryReq));
        InvQueryRsp invQueryRsp = sendInvQueryReq(invQueryReq);
        logger.info("query inv data by conditions rsp={}", JsonUtils.toJson(invQueryRsp));
        return toEntityData(invQueryRsp, entityType, entityMetaInfo);
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> find(EntityQueryCondition entityQueryCondition,
                                                        EntityType entityType)
            throws AnlyServiceException {
        return this.find(0, entityQueryCondition, entityType);
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> find(long timestamp,
                                                        EntityTinyfQueryCondition entityTinyfQueryCondition,
                                                        EntityType entityType)
            throws AnlyServiceException {
        // The Tinyf filter must be non-empty because it is sent verbatim and skips the inventory
        // filter check used for EntityQueryCondition.
        Assert.notNull(entityTinyfQueryCondition, "entityTinyfQueryCondition is null");
        Assert.notEmpty(entityTinyfQueryCondition.getTinyfFilter(), "entityTinyfQueryCondition " +
                "getTinyfFilter is empty");
        checkEntityTypeValid(entityType);
        EntityMetaInfo entityMetaInfo = getObjectMetaInfo(entityType.getObjectClazz());
        Assert.notNull(entityMetaInfo, "getEntityMetaInfo is null entityClazz = {}.", entityType.getObjectClazz());
        InvQueryReq invQueryReq = buildInvQueryReqByTinyfQueryCondition(entityType.getApp(), entityType.getSolution(),
                timestamp, entityTinyfQueryCondition, entityMetaInfo);
        logger.info("query inv data by tinyfConditions req={}", JsonUtils.toJson(invQueryReq));
        InvQueryRsp invQueryRsp = sendInvQueryReq(invQueryReq);
        logger.info("query inv data by tinyfConditions rsp={}", JsonUtils.toJson(invQueryRsp));
        return toEntityData(invQueryRsp, entityType, entityMetaInfo);
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> find(EntityTinyfQueryCondition entityTinyfQueryCondition,
                                                        EntityType entityType)
            throws AnlyServiceException {
        return this.find(0, entityTinyfQueryCondition, entityType);
    }

    /**
     * Builds an "in" filter on the metadata's id property over all given ids, so one request
     * covers the whole list. The Limit is built from 1 and the id count: ids [a, b, c] give
     * Limit(1, 3). Duplicate ids still count toward that size.
     */
    private InvQueryReq buildInvQueryReqByIds(String app, String solution, long timestamp,
                                              List<String> ids, EntityMetaInfo entityMetaInfo) {
        TinyfFilterBuilder filterBuilder = new TinyfFilterBuilder(entityMetaInfo.getObjectClazz().getSimpleName());
        filterBuilder.in(entityMetaInfo.getIdProperty().getName(), ids);
        InvQueryReq invQueryReq = InvQueryReq.builder()
                .app(app)
                .solution(solution)
                .queryObj(entityMetaInfo.getObjectClazz().getSimpleName())
                .queryPropertyName(toInventoryPropertyName(entityMetaInfo.getPropertyNames(),
                        entityMetaInfo.getTypePropertyNames()))
                .filter(filterBuilder.toString())
                .limit(new Limit(1, ids.size()))
                .build();
        buildInvQueryReqByTimestamp(invQueryReq, timestamp);
        return invQueryReq;
    }

    /**
     * Converts the inventory filter with the inherited toTinyfFilter. The Pageable's page index
     * and size are passed into Limit unchanged, with no offset conversion here. A null Pageable
     * throws NullPointerException.
     */
    private InvQueryReq buildInvQueryReqByQueryCondition(String app, String solution, long timestamp,
                                                         EntityQueryCondition entityQueryCondition,
                                                         EntityMetaInfo entityMetaInfo) {
        InvQueryReq invQueryReq = InvQueryReq.builder()
                .app(app)
                .solution(solution)
                .queryObj(entityMetaInfo.getObjectClazz().getSimpleName())
                .queryPropertyName(toInventoryPropertyName(entityMetaInfo.getPropertyNames(),
                        entityMetaInfo.getTypePropertyNames()))
                .filter(toTinyfFilter(entityQueryCondition.getEntityInvFilter(),
                        entityMetaInfo.getObjectClazz().getSimpleName(), true))
                .limit(new Limit(entityQueryCondition.getPageable().getPageIndex(),
                        entityQueryCondition.getPageable().getPageSize()))
                .order(entityQueryCondition.getOrders())
                .build();
        buildInvQueryReqByTimestamp(invQueryReq, timestamp);
        return invQueryReq;
    }

    /**
     * Uses the caller's Tinyf filter string exactly as supplied. Paging and orders are copied the
     * same way as in buildInvQueryReqByQueryCondition, with page index and size passed to Limit
     * unchanged.
     */
    private InvQueryReq buildInvQueryReqByTinyfQueryCondition(String app,
                                                              String solution,
                                                              long timestamp,
                                                              EntityTinyfQueryCondition entityTinyfQueryCondition,
                                                              EntityMetaInfo entityMetaInfo) {
        InvQueryReq invQueryReq = InvQueryReq.builder()
                .app(app)
                .solution(solution)
                .queryObj(entityMetaInfo.getObjectClazz().getSimpleName())
                .queryPropertyName(toInventoryPropertyName(entityMetaInfo.getPropertyNames(),
                        entityMetaInfo.getTypePropertyNames()))
                .filter(entityTinyfQueryCondition.getTinyfFilter())
                .limit(new Limit(entityTinyfQueryCondition.getPageable().getPageIndex(),
                        entityTinyfQueryCondition.getPageable().getPageSize()))
                .order(entityTinyfQueryCondition.getOrders())
                .build();
        // Runs after build() because the inherited timestamp step modifies the finished request
        // object.
        buildInvQueryReqByTimestamp(invQueryReq, timestamp);
        return invQueryReq;
    }

    /**
     * Posts the request to the inventory endpoint through HttpRestClient and reads the reply as
     * InvQueryRsp; any failure propagates as the declared AnlyServiceException.
     */
    private InvQueryRsp sendInvQueryReq(InvQueryReq invQueryReq) throws AnlyServiceException {
        return HttpRestClient.postParamWithBody(URL_QUERY_INVENTORY, invQueryReq, InvQueryRsp.class);
    }
}
