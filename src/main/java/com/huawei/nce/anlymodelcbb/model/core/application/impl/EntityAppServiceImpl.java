/*
 * Serves entity and inventory lookups and saves entity configs for the application layer. Each
 * find method validates its DTOs, builds an EntityType from app, solution, objectClazz and
 * resourceType, and takes a repository from RepositoryRegister. It calls the repository's
 * current-state overload when the timestamp is 0 and the historical overload otherwise. When
 * entities come back, it loads their member entities and, if capability ids were requested, their
 * object configs. save turns entities into config change records and posts them over REST, logging
 * failures instead of throwing them.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.impl;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTinyfQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.EntityType;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IConfigInvRepository;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IInvRepository;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IRepository;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.RepositoryRegister;
import com.huawei.nce.anlymodelcbb.model.core.domain.service.MeasurableConfigLoader;
import com.huawei.nce.anlymodelcbb.model.core.domain.service.MemberEntityLoadService;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.ObjectFactoryMgr;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigChangeRecords;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigChangeResp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigReq;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 实体应用服务实现。
 */
@Component
public class EntityAppServiceImpl implements EntityAppService {


    /**
     * Sentinel timestamp: isFindCurrent treats exactly this value as a current-data query. Every
     * overload without a timestamp passes it, and a caller who passes 0 explicitly gets the same
     * current lookup, not a historical lookup at time 0.
     */
    private static final long CURRENT_TIMESTAMP = 0;

    private static final Logger LOGGER = LoggerFactory.getLogger(EntityAppServiceImpl.class);


    /**
     * Gives per-objectClazz repositories for plain and config-filtered queries, plus one inventory
     * repository that no class selects.
     */
    private final RepositoryRegister repositoryRegister;

    private final MemberEntityLoadService memberEntityLoadService;

    /**
     * Gives the config factory used by loadObjectConfigs and the object meta info manager used
     * when building config requests.
     */
    private final ObjectFactoryMgr objectFactoryMgr;

    /**
     * 构造函数
     *
     * @param repositoryRegister       RepositoryRegister
     * @param memberEntityLoadService MemberEntityLoadService
     * @param objectFactoryMgr        ObjectFactoryMgr
     */
    @Autowired
    public EntityAppServiceImpl(RepositoryRegister repositoryRegister, MemberEntityLoadService memberEntityLoadService,
        ObjectFactoryMgr objectFactoryMgr) {
        this.repositoryRegister = repositoryRegister;
        this.memberEntityLoadService = memberEntityLoadService;
        this.objectFactoryMgr = objectFactoryMgr;
    }

    @Override
    public <T extends Measurable> List<T> findByIds(long timestamp, List<String> ids, EntityTypeDto entityTypeDto)
        throws AnlyServiceException {
        // A null or empty id list returns before any validation, so a null entityTypeDto is not
        // rejected here; findByIds(5L, null, null) returns an empty list.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        checkEntityType(entityTypeDto);
        // The repository is chosen by objectClazz alone; app, solution and resourceType reach it
        // only through the EntityType built below.
        IRepository repository = repositoryRegister.getRepository(entityTypeDto.getObjectClazz());
        Assert.notNull(repository, "can't find repository, objectClazz = {}", entityTypeDto.getObjectClazz());
        EntityType entityType = new EntityType(entityTypeDto.getApp(), entityTypeDto.getSolution(),
            entityTypeDto.getObjectClazz(), entityTypeDto.getResourceType());
        // Timestamp 0 selects find(ids, entityType); any other value, negative ones included,
        // selects the timestamped overload.
        List<T> entities = isFindCurrent(timestamp) ? repository.find(ids, entityType)
            : repository.find(timestamp, ids, entityType);
        // Post-processing runs only when the repository returned entities and the DTO asks for
        // extra data; a null result counts as empty and is returned unchanged. Member loading runs
        // before config loading.
        if (!CollectionUtils.isEmpty(entities) && !CollectionUtils.isEmpty(entityTypeDto.getMemberObjectClazzs())) {
            memberEntityLoadService.loadMemberEntites(entities, entityType, entityTypeDto.getMemberObjectClazzs());
        }
        if (!CollectionUtils.isEmpty(entities) && !CollectionUtils.isEmpty(entityTypeDto.getObjectCapIds())) {
            loadObjectConfigs(entities, entityTypeDto);
        }
        return entities;
    }

    @Override
    public <T extends Measurable> List<T> findByIds(List<String> ids, EntityTypeDto entityTypeDto)
        throws AnlyServiceException {
        // Delegates with the sentinel 0, so this always reads current data.
        return findByIds(CURRENT_TIMESTAMP, ids, entityTypeDto);
    }


    @Override
    public <T extends Measurable> EntityDataDto<T> findByQueryCondition(long timestamp,
        EntityQueryCondition entityQueryCondition, EntityTypeDto entityTypeDto) throws AnlyServiceException {
        // Checks run in a fixed order: condition, inventory filter, then entity type. A request
        // missing both the filter and the DTO fails with the filter message.
        Assert.notNull(entityQueryCondition, "entityQueryCondition is null");
        checkEntityQueryConditionInvFilter(entityQueryCondition.getEntityInvFilter());
        checkEntityType(entityTypeDto);
        EntityType entityType = new EntityType(entityTypeDto.getApp(), entityTypeDto.getSolution(),
            entityTypeDto.getObjectClazz(), entityTypeDto.getResourceType());
        EntityDataDto<T> entityDataDto;
        // Only when configFilters and relationConfigFilter are both null does the plain repository
        // answer. Setting either one sends the query to the config-inventory repository, which is
        // registered separately per objectClazz, so a class with only a plain repository fails the
        // assert below.
        if (Objects.isNull(entityQueryCondition.getConfigFilters())
            && Objects.isNull(entityQueryCondition.getRelationConfigFilter())) {
            IRepository repository = repositoryRegister.getRepository(entityTypeDto.getObjectClazz());
            Assert.notNull(repository, "can't find repository, objectClazz = {}", entityTypeDto.getObjectClazz());
            entityDataDto = isFindCurrent(timestamp) ? repository.find(entityQueryCondition, entityType)
                : repository.find(timestamp, entityQueryCondition, entityType);
        } else {
            IConfigInvRepository configInvRepository =
                repositoryRegister.getConfigInvRepository(entityTypeDto.getObjectClazz());
            Assert.notNull(configInvRepository, "can't find configInvRepository, objectClazz = {}",
                entityTypeDto.getObjectClazz());
            entityDataDto = isFindCurrent(timestamp) ? configInvRepository.find(entityQueryCondition, entityType)
                : configInvRepository.find(timestamp, entityQueryCondition, entityType);
        }
        // Member loading and config loading work on the entity list inside the returned page,
        // under the same emptiness rules as findByIds.
        if (!CollectionUtils.isEmpty(entityDataDto.getEntities()) && !CollectionUtils
            .isEmpty(entityTypeDto.getMemberObjectClazzs())) {
            memberEntityLoadService.loadMemberEntites(
                entityDataDto.getEntities(), entityType, entityTypeDto.getMemberObjectClazzs());
        }
        if (!CollectionUtils.isEmpty(entityDataDto.getEntities()) && !CollectionUtils
            .isEmpty(entityTypeDto.getObjectCapIds())) {
            loadObjectConfigs(entityDataDto.getEntities(), entityTypeDto);
        }
        return entityDataDto;
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> findByQueryCondition(EntityQueryCondition entityQueryCondition,
        EntityTypeDto entityTypeDto) throws AnlyServiceException {
        return findByQueryCondition(CURRENT_TIMESTAMP, entityQueryCondition, entityTypeDto);
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> findByTinyfQueryCondition(long timestamp,
        EntityTinyfQueryCondition entityTinyfQueryCondition, EntityTypeDto entityTypeDto)
        throws AnlyServiceException {
        Assert.notNull(entityTinyfQueryCondition, "entityTinyfQueryCondition is null");
        // Unlike findByQueryCondition, this method does not check the inventory filter; it
        // requires a non-empty tinyf filter instead.
        Assert.notEmpty(entityTinyfQueryCondition.getTinyfFilter(), "entityTinyfQueryCondition tinyFilter is empty");
        checkEntityType(entityTypeDto);
        EntityType entityType = new EntityType(entityTypeDto.getApp(), entityTypeDto.getSolution(),
            entityTypeDto.getObjectClazz(), entityTypeDto.getResourceType());
        EntityDataDto<T> entityDataDto;
        // Same routing rule as findByQueryCondition: either config filter being non-null selects
        // the config-inventory repository.
        if (Objects.isNull(entityTinyfQueryCondition.getConfigFilters())
            && Objects.isNull(entityTinyfQueryCondition.getRelationConfigFilter())) {
            IRepository repository = repositoryRegister.getRepository(entityTypeDto.getObjectClazz());
            Assert.notNull(repository, "can't find repository, objectClazz = {}", entityTypeDto.getObjectClazz());
            entityDataDto = isFindCurrent(timestamp) ? repository.find(entityTinyfQueryCondition, entityType)
                : repository.find(timestamp, entityTinyfQueryCondition, entityType);
        } else {
            IConfigInvRepository iConfigInvRepository =
                repositoryRegister.getConfigInvRepository(entityTypeDto.getObjectClazz());
            Assert.notNull(iConfigInvRepository, "can't find iConfigInvRepository, objectClazz = {}",
                entityTypeDto.getObjectClazz());
            entityDataDto = isFindCurrent(timestamp) ? iConfigInvRepository.find(entityTinyfQueryCondition, entityType)
                : iConfigInvRepository.find(timestamp, entityTinyfQueryCondition, entityType);
        }
        // Same post-processing as the other find methods, applied to the entities of the returned
        // page.
        if (!CollectionUtils.isEmpty(entityDataDto.getEntities()) && !CollectionUtils
            .isEmpty(entityTypeDto.getMemberObjectClazzs())) {
            memberEntityLoadService
                .loadMemberEntites(entityDataDto.getEntities(), entityType, entityTypeDto.getMemberObjectClazzs());
        }
        if (!CollectionUtils.isEmpty(entityDataDto.getEntities()) && !CollectionUtils
            .isEmpty(entityTypeDto.getObjectCapIds())) {
            loadObjectConfigs(entityDataDto.getEntities(), entityTypeDto);
        }
        return entityDataDto;
    }

    @Override
    public <T extends Measurable> EntityDataDto<T> findByTinyfQueryCondition(
        EntityTinyfQueryCondition entityTinyfQueryCondition, EntityTypeDto entityTypeDto)
        throws AnlyServiceException {
        return findByTinyfQueryCondition(CURRENT_TIMESTAMP, entityTinyfQueryCondition, entityTypeDto);
    }

    @Override
    public InvDataDto findInvByQueryCondition(InvQueryCondition invQueryCondition, InvTypeDto invTypeDto)
        throws AnlyServiceException {
        // Delegates with the sentinel 0, so the inventory repository's current-state overload
        // answers.
        return findInvByQueryCondition(CURRENT_TIMESTAMP, invQueryCondition, invTypeDto);
    }

    @Override
    public InvDataDto findInvByQueryCondition(long timestamp, InvQueryCondition invQueryCondition,
        InvTypeDto invTypeDto) throws AnlyServiceException {
        Assert.notNull(invQueryCondition, "invQueryCondition is null");
        // Inventory queries validate InvTypeDto directly: objectClazz is not required here but
        // queryObject is. The inventory filter gets the same IN-value check as entity queries.
        checkEntityQueryConditionInvFilter(invQueryCondition.getEntityInvFilter());
        Assert.notNull(invTypeDto, "invTypeDto is null");
        Assert.notEmpty(invTypeDto.getSolution(), "get entityTypeDto solution is null");
        Assert.notEmpty(invTypeDto.getResourceType(), "get entityTypeDto resourceType is null");
        Assert.notEmpty(invTypeDto.getQueryObject(), "get entityTypeDto queryObject is null");
        // A single inventory repository serves all types, so the lookup takes no class key.
        IInvRepository invRepository = repositoryRegister.getInvRepository();
        Assert.notNull(invRepository, "can't find invRepository");
        // Same timestamp rule as the entity queries: 0 means current, anything else is historical.
        return isFindCurrent(timestamp) ? invRepository.findInv(invQueryCondition, invTypeDto)
                : invRepository.findInv(timestamp, invQueryCondition, invTypeDto);
    }

    @Override
    public <T extends Measurable> void save(List<T> entities, EntityTypeDto entityTypeDto) {
        // Empty or null input is logged at warn level and ignored; save never throws for it.
        if (AnlyCollectionUtils.isEmpty(entities)) {
            LOGGER.warn("entities are empty");
            return;
        }

        ConfigReq req = buildConfigReq(entities);
        // When the builder yields no change records, no REST call is made.
        if (AnlyCollectionUtils.isEmpty(req.getConfigs())) {
            return;
        }
        ConfigChangeResp rsp = null;
        String url = "/rest/anlymodelservice/v1/cfg/configs/action";
        // A failed post is logged and swallowed, so callers of save get no exception in that case.
        try {
            rsp = HttpRestClient.postParamWithBody(url, req, ConfigChangeResp.class);
        } catch (AnlyServiceException e) {
            LOGGER.error("rest request of {} failed: {}", url, e);
            return;
        }

        // A non-success status is only logged; save returns normally whatever the outcome.
        if (rsp.getStatus() != EnumOperStatus.SUCCESS) {
            LOGGER.error("rest request of {} is not succ, status {}", url, rsp.getStatus());
        }
    }

    /**
     * 注册观测类对应ObjectCapId的缓存数据。
     *
     * @param entities 待初始化观测对象
     * @param entityTypeDto 查询参数
     * @throws AnlyServiceException 模型服务已知异常
     */
    public void loadObjectConfigs(List<? extends Measurable> entities, EntityTypeDto entityTypeDto)
        throws AnlyServiceException {
        // Delegates to MeasurableConfigLoader with the config factory held by objectFactoryMgr;
        // the find methods call this only when objectCapIds is non-empty.
        MeasurableConfigLoader.initObjectConfigs(entities, entityTypeDto, objectFactoryMgr.getCfgFactory());
    }

    /**
     * Returns the request save would post, without the empty-input checks and without sending
     * anything.
     */
    public <T extends Measurable> ConfigReq saveForTest(List<T> entities, EntityTypeDto entityTypeDto) {
        return buildConfigReq(entities);
    }

    private <T extends Measurable> ConfigReq buildConfigReq(List<T> entities) {
        // ConfigReqBuilder derives the change records from the object meta info; they are added to
        // the config list that a new ConfigReq exposes.
        List<ConfigChangeRecords> configChangeRecords =
            ConfigReqBuilder.buildEntityCfg(objectFactoryMgr.getObjectMetaInfoMgr(), entities);
        ConfigReq req = new ConfigReq();
        req.getConfigs().addAll(configChangeRecords);
        // Every built request is serialised to JSON and logged at warn level, including requests
        // that later turn out empty.
        LOGGER.warn("req: {}", JsonUtils.toJson(req));
        return req;
    }

    /**
     * objectClazz only has to be non-null, while solution and resourceType must be non-empty; app
     * is not checked.
     */
    private <T extends Measurable> void checkEntityType(EntityTypeDto entityTypeDto) {
        Assert.notNull(entityTypeDto, "entityTypeDto is null");
        Assert.notNull(entityTypeDto.getObjectClazz(), "get entityTypeDto objectClazz is null");
        Assert.notEmpty(entityTypeDto.getSolution(), "get entityTypeDto solution is null");
        Assert.notEmpty(entityTypeDto.getResourceType(), "get entityTypeDto resourceType is null");
    }

    private void checkEntityQueryConditionInvFilter(EntityInvFilter entityInvFilter) {
        Assert.notNull(entityInvFilter, "entityQueryCondition entityInvFilter is null");
        Assert.notEmpty(entityInvFilter.getQueryExpressions(), "entityQueryCondition queryExpressions is empty");
        // Only IN expressions are examined. Example: one non-IN expression with a string value
        // plus two IN expressions, one with a list and one with a string. The non-IN one is
        // skipped and the string-valued IN makes the invalid list size 1, so the assert below
        // fails.
        List<EntityFilterExpression> filterExpressions = entityInvFilter.getQueryExpressions().stream().filter(
            entityFilterExpression -> Objects.equals(entityFilterExpression.getExpressionOp(), EnumExpressionOp.IN))
            .collect(Collectors.toList());
        // With no IN expressions, nothing more is checked.
        if (CollectionUtils.isEmpty(filterExpressions)) {
            return;
        }
        List<EntityFilterExpression> invalidFilterExpressions = filterExpressions.stream()
            .filter(filterExpression -> !(filterExpression.getValue() instanceof Collection))
            .collect(Collectors.toList());
        // Any IN expression whose value is not a Collection, null included, fails this assert.
        Assert.isTrue(invalidFilterExpressions.isEmpty(), "filterExpression op is in but object not instanceof List");
    }

    private boolean isFindCurrent(long timestamp) {
        // Exact equality with the sentinel; no other value counts as current.
        return timestamp == CURRENT_TIMESTAMP;
    }
}
