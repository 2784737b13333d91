/*
 * Queries inventory entities of the Node, Vrf, Interface and VllService classes, filtered by their
 * configuration state, through a REST endpoint. Each timestamped find checks its input, looks up
 * the entity's metadata and builds an InvQueryByConfigReq from the condition. It then posts the
 * request and passes the response to the inherited toEntityData for conversion. The two condition
 * types differ only in where the filter string comes from: EntityQueryCondition's inventory filter
 * is converted with toTinyfFilter, while EntityTinyfQueryCondition supplies one ready-made. The
 * overloads without a timestamp pass 0, which leaves the request with no time window.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository.inventory;

import com.google.common.annotations.VisibleForTesting;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTinyfQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityConfigProFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityRelationConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.VllService;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Vrf;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.EntityType;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IConfigInvRepository;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.ConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.ConfigProFilter;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryByConfigReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryRsp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.Limit;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.RelationConfig;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository.AbstractRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;

@Component
public class EntityInvConfigRepository extends AbstractRepository implements IConfigInvRepository {
    /**
     * 配置状态过滤查询URL
     */
    private static final String URL_QUERY_INVENTORY_CONFIG_STATUS = "/rest/anlymodelservice/v1/cfg/configInvs";

    @Override
    public List<Class<?>> supportObjectClazz() {
        return Arrays.asList(Node.class,
                Vrf.class,
                Interface.class,
                VllService.class);
    }

    /**
     * Fails before any network call when the condition is null, its inventory filter or the entity
     * type does not pass the inherited checks, or the entity class has no metadata. Request and
     * response are both logged as JSON at info level.
     */
    @Override
    public <T extends Measurable> EntityDataDto<T> find(final long timestamp,
                                                        final EntityQueryCondition entityQueryCondition,
                                                        final EntityType entityType) throws AnlyServiceException {
        Assert.notNull(entityQueryCondition, "entityQueryCondition is null");
        checkEntityQueryConditionInvFilter(entityQueryCondition.getEntityInvFilter());
        checkEntityTypeValid(entityType);
        EntityMetaInfo entityMetaInfo = getObjectMetaInfo(entityType.getObjectClazz());
        Assert.notNull(entityMetaInfo, "getEntityMetaInfo is null entityClazz = {}.",
                entityType.getObjectClazz());
        // The metadata's class supplies both the measurable type name and the property list sent
        // in the request, so the response matches the entity's declared properties.
        InvQueryByConfigReq invQueryReq = buildInvQueryReqByQueryCondition(entityType.getApp(),
                entityType.getSolution(), timestamp, entityQueryCondition, entityMetaInfo);
        logger.info("query inv data by queryCondition and configStatus req = {}",
                JsonUtils.toJson(invQueryReq));
        InvQueryRsp invQueryRsp = sendInvQueryReq(invQueryReq);
        logger.info("query inv data by queryCondition and configStatus rsp = {}",
                JsonUtils.toJson(invQueryRsp));
        // The raw response is converted by the inherited toEntityData using the same metadata that
        // shaped the request.
        return toEntityData(invQueryRsp, entityType, entityMetaInfo);
    }

    /**
     * Delegates with timestamp 0, so buildInvQueryByConfigReqTimestamp sets neither a start time
     * nor an end time.
     */
    @Override
    public <T extends Measurable> EntityDataDto<T> find(final EntityQueryCondition entityQueryCondition,
                                                        final EntityType entityType)
            throws AnlyServiceException {
        return this.find(0, entityQueryCondition, entityType);
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> find(final long timestamp,
                                                        final EntityTinyfQueryCondition entityTinyfQueryCondition,
                                                        final EntityType entityType)
            throws AnlyServiceException {
        // The Tinyf filter is sent exactly as given, so it must be non-empty; it does not go
        // through the inventory filter check that the EntityQueryCondition path runs.
        Assert.notNull(entityTinyfQueryCondition, "entityTinyfQueryCondition is null");
        Assert.notEmpty(entityTinyfQueryCondition.getTinyfFilter(), "entityTinyfQueryCondition " +
                "getTinyfFilter is empty");
        checkEntityTypeValid(entityType);
        EntityMetaInfo entityMetaInfo = getObjectMetaInfo(entityType.getObjectClazz());
        Assert.notNull(entityMetaInfo, "getEntityMetaInfo is null entityClazz = {}.",
                entityType.getObjectClazz());
        InvQueryByConfigReq invQueryReq = buildInvQueryReqByTinyfQueryCondition(entityType.getApp(),
                entityType.getSolution(), timestamp, entityTinyfQueryCondition, entityMetaInfo);
        logger.info("query inv data by invConditions req={}", JsonUtils.toJson(invQueryReq));
        InvQueryRsp invQueryRsp = sendInvQueryReq(invQueryReq);
        logger.info("query inv data by invConditions rsp={}", JsonUtils.toJson(invQueryRsp));
        return toEntityData(invQueryRsp, entityType, entityMetaInfo);
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> find(final EntityTinyfQueryCondition entityTinyfQueryCondition,
                                                        final EntityType entityType)
            throws AnlyServiceException {
        return this.find(0, entityTinyfQueryCondition, entityType);
    }

    /**
     * Copies the caller's Tinyf filter string into the request unchanged. Config filters, paging,
     * orders, relation config and timestamp are handled the same way as in
     * buildInvQueryReqByQueryCondition.
     */
    private InvQueryByConfigReq buildInvQueryReqByTinyfQueryCondition(
            String app,
            String solution,
            long timestamp,
            EntityTinyfQueryCondition entityTinyfQueryCondition,
            EntityMetaInfo entityMetaInfo) {
        InvQueryByConfigReq invQueryByConfigReq =
                InvQueryByConfigReq.builder()
                        .app(app)
                        .solution(solution)
                        .measurableType(entityMetaInfo.getObjectClazz().getSimpleName())
                        .queryPropertyName(toInventoryPropertyName(entityMetaInfo.getPropertyNames(),
                                entityMetaInfo.getTypePropertyNames()))
                        .filter(entityTinyfQueryCondition.getTinyfFilter())
                        .configFilters(toConfigFilters(entityTinyfQueryCondition.getConfigFilters()))
                        .limit(toInvQueryReqLimit(entityTinyfQueryCondition.getPageable()))
                        .order(entityTinyfQueryCondition.getOrders())
                        .build();
        // Relation config and time window are set after build() because each is applied only when
        // its input is present or positive.
        buildInvQueryByConfigReqByRelationConfig(invQueryByConfigReq,
                entityTinyfQueryCondition.getRelationConfigFilter());
        buildInvQueryByConfigReqTimestamp(invQueryByConfigReq, timestamp);
        return invQueryByConfigReq;
    }

    /**
     * Visible to tests at package level. The filter is produced by the inherited toTinyfFilter
     * from the inventory filter and the entity's simple class name, with true as the flag
     * argument. The condition's config filters and pageable are read without null checks.
     */
    @VisibleForTesting
    InvQueryByConfigReq buildInvQueryReqByQueryCondition(String app, String solution, long timestamp,
                                                         EntityQueryCondition entityQueryCondition,
                                                         EntityMetaInfo entityMetaInfo) {
        InvQueryByConfigReq invQueryByConfigReq =
                InvQueryByConfigReq.builder()
                        .app(app)
                        .solution(solution)
                        .measurableType(entityMetaInfo.getObjectClazz().getSimpleName())
                        .queryPropertyName(toInventoryPropertyName(entityMetaInfo.getPropertyNames(),
                                entityMetaInfo.getTypePropertyNames()))
                        .filter(toTinyfFilter(entityQueryCondition.getEntityInvFilter(),
                                entityMetaInfo.getObjectClazz().getSimpleName(), true))
                        .configFilters(toConfigFilters(entityQueryCondition.getConfigFilters()))
                        .limit(toInvQueryReqLimit(entityQueryCondition.getPageable()))
                        .order(entityQueryCondition.getOrders())
                        .build();
        // A null relation filter leaves the request's relation config unset; the timestamp step
        // must follow build() because both work on the finished request object.
        buildInvQueryByConfigReqByRelationConfig(invQueryByConfigReq,
                entityQueryCondition.getRelationConfigFilter());
        buildInvQueryByConfigReqTimestamp(invQueryByConfigReq, timestamp);
        return invQueryByConfigReq;
    }

    /**
     * Copies the config name, relation key, measurable type and configured flag into one
     * RelationConfig; nothing is set when the filter is null.
     */
    private void buildInvQueryByConfigReqByRelationConfig(InvQueryByConfigReq invQueryByConfigReq,
                                                          EntityRelationConfigFilter entityRelationConfigFilter) {
        if (Objects.nonNull(entityRelationConfigFilter)) {
            invQueryByConfigReq.setRelationConfig(new RelationConfig(entityRelationConfigFilter.getConfigName(),
                    entityRelationConfigFilter.getRelationKey(), entityRelationConfigFilter.getMeasurableType(),
                    entityRelationConfigFilter.getConfigured()));
        }
    }

    /**
     * Only a positive timestamp sets a window, and start and end get the same value, giving a
     * point-in-time query: 1000 gives startTime = endTime = 1000. Zero or a negative value leaves
     * both fields unset.
     */
    private void buildInvQueryByConfigReqTimestamp(InvQueryByConfigReq invQueryByConfigReq, long timestamp) {
        if (timestamp > 0) {
            invQueryByConfigReq.setStartTime(timestamp);
            invQueryByConfigReq.setEndTime(timestamp);
        }
    }

    /**
     * Maps each EntityConfigFilter to a ConfigFilter in input order. Each of its property filters
     * becomes a ConfigProFilter carrying the name, the value and the name() string of its
     * kvRelation. The input list and each property-filter list are dereferenced directly, so a
     * null one throws NullPointerException. An empty input list yields an empty result.
     */
    private List<ConfigFilter> toConfigFilters(List<EntityConfigFilter> entityConfigFilters) {
        List<ConfigFilter> configFilters = new ArrayList<>(entityConfigFilters.size());
        entityConfigFilters.forEach(entityConfigFilter -> {
            List<ConfigProFilter> configProFilters = new ArrayList<>(entityConfigFilter.getPropertyFilters().size());
            entityConfigFilter.getPropertyFilters().forEach(entityConfigProFilter -> {
                ConfigProFilter configProFilter = new ConfigProFilter(entityConfigProFilter.getName(),
                        entityConfigProFilter.getValue(), entityConfigProFilter.getKvRelation().name());
                configProFilters.add(configProFilter);
            });
            ConfigFilter configFilter = new ConfigFilter(entityConfigFilter.getConfigName(), configProFilters,
                    entityConfigFilter.getConfigured());
            configFilters.add(configFilter);
        });
        return configFilters;
    }

    // converts the 1-based page index into a row offset
    private Limit toInvQueryReqLimit(Pageable pageable) {
        // Example: page 3 with size 20 gives Limit(40, 20), and page 1 gives offset 0. A null
        // Pageable throws NullPointerException here.
        return new Limit((pageable.getPageIndex() - 1) * pageable.getPageSize(), pageable.getPageSize());
    }

    /**
     * Posts the request to the config-status endpoint through HttpRestClient and reads the reply
     * as InvQueryRsp; any failure propagates as the declared AnlyServiceException.
     */
    private InvQueryRsp sendInvQueryReq(InvQueryByConfigReq invQueryReq) throws AnlyServiceException {
        return HttpRestClient.postParamWithBody(URL_QUERY_INVENTORY_CONFIG_STATUS, invQueryReq, InvQueryRsp.class);
    }
}
