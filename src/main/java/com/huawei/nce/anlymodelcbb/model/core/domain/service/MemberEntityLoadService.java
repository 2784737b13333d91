/*
 * Attaches related member entities to parent Measurables, using relation metadata from
 * ObjectMetaInfoMgr and repositories from RepositoryRegister. For each requested member class, the
 * parent type's relations to that class are read and handled one by one. Per relation, a load-id
 * to parent map is built, its key set is sent in one repository query for the member type, and
 * then each parent gets its own map. The parent's relation field is reset to an empty List or Map,
 * and the parent's add method is invoked reflectively with every member whose key matches. The
 * keys depend on the relation type: for ManyToOne the parent's reference value is matched against
 * the member's own id, and for OneToMany and OneToOne the parent's id is matched against the
 * member's relation id property.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.service;

import com.google.common.base.MoreObjects;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.RelationMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.ManyToOne;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToMany;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToOne;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.EntityType;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IRepository;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.RepositoryRegister;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 成员实体加载类
 *
 */
@Component
public class MemberEntityLoadService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MemberEntityLoadService.class);
    /**
     * Non-ManyToOne queries request only page 1 with at most 500 members, so only that one page of
     * matches is attached.
     */
    private static final int PAGE_SIZE = 500;
    private static final int PAGE_INDEX = 1;

    @Autowired
    private ObjectMetaInfoMgr objectMetaInfoMgr;

    @Autowired
    private RepositoryRegister repositoryRegister;

    /**
     * 加载关联对象
     *
     * @param parentEntities      领域模型实体
     * @param entityType          实体类型
     * @param memberObjectClazzs  子实体对象类型列表
     */
    public void loadMemberEntites(List<? extends Measurable> parentEntities, EntityType entityType,
                                  List<Class<?>> memberObjectClazzs) {
        // A null or empty class list does nothing, not even the metadata lookup.
        if (CollectionUtils.isEmpty(memberObjectClazzs)) {
            return;
        }
        try {
            // 获取父实体的元数据
            EntityMetaInfo parentObjectMeta = objectMetaInfoMgr.getEntityMetaInfo(entityType.getObjectClazz());
            Assert.notNull(parentObjectMeta, "getParentObjectMeta is null");
            for (Class<?> memberObjectClazz : memberObjectClazzs) {
                LOGGER.info("[loadMemberEntites] load memberObjectClazz = {}", memberObjectClazz.getSimpleName());
                List<RelationMetaInfo> relationMetas = parentObjectMeta
                        .getMemberRelationsByRelationEntityType(memberObjectClazz);
                if (CollectionUtils.isEmpty(relationMetas)) {
                    LOGGER.warn("[loadMemberEntites] gerRelationMetaInfo by memberObjectClazz = {} is null",
                            memberObjectClazz);
                    // This returns rather than continues, so a member class without relations also
                    // stops the classes after it in the list from loading.
                    return;
                }
                for (RelationMetaInfo relationMeta : relationMetas) {
                    // Each relation causes its own repository query and its own pass over all
                    // parents.
                    loadMemberEntitesByRelationMeta(parentEntities, entityType, parentObjectMeta, relationMeta);
                }
            }
        } catch (AnlyServiceException e) {
            // Service exceptions, including wrapped reflection failures, are logged and not
            // rethrown. Parents already processed keep their attached members.
            LOGGER.error("[loadMemberEntites] exception = ", e);
        }
    }

    /**
     * Builds the combined map only to get the set of load ids for the query. Matching then runs
     * per parent.
     */
    private void loadMemberEntitesByRelationMeta(List<? extends Measurable> parentEntities, EntityType entityType,
                                                 EntityMetaInfo parentObjectMeta, RelationMetaInfo relationMeta)
            throws AnlyServiceException {
        // 原始对象对应的加载字段值MAP<id值,原始对象>
        Map<String, Measurable> memberLoadIdToParentEntity =
                getMemberLoadIdToParentEntity(parentEntities, parentObjectMeta, relationMeta);
        // 查询成员对象
        List<? extends Measurable> memberEntites = loadMembersByLoadIds(entityType.getApp(),entityType.getSolution(),
                memberLoadIdToParentEntity.keySet(), relationMeta);
        // 关联
        for (Measurable parentEntity : parentEntities) {
            // Each parent gets a freshly built single-entry map, so a parent whose load id is
            // shared with another still receives the matching members.
            initParentMemberEntites(getMemberLoadIdToParentEntity(Collections.singletonList(parentEntity),
                    parentObjectMeta, relationMeta), memberEntites, parentObjectMeta, relationMeta);
        }
    }

    // 将查询到的成员对象关联到原始对象上
    private void initParentMemberEntites(Map<String, Measurable> memberLoadIdToParentEntity,
                                         List<? extends Measurable> memberEntities, EntityMetaInfo parentObjectMeta,
                                         RelationMetaInfo relationMetaInfo) throws AnlyServiceException {
        // When the query returned no members, the parent's relation field is not reset at all; it
        // keeps its previous value.
        if (CollectionUtils.isEmpty(memberLoadIdToParentEntity) || CollectionUtils.isEmpty(memberEntities)) {
            return;
        }
        // 给原始对象加集合的壳子
        initMemberEntities(memberLoadIdToParentEntity.values(), relationMetaInfo);
        // 关联成员
        setParentEntitiesMemberEntites(memberLoadIdToParentEntity, memberEntities, relationMetaInfo);
    }

    /**
     * 关联主实体与成员实体
     *
     * @param memberLoadIdToParentEntity 加载ID到主实体的映射
     * @param memberEntites              子实体列表
     * @param relationMeta               子实体关联关系
     * @throws AnlyServiceException 请求服务异常
     */
    private void setParentEntitiesMemberEntites(Map<String, Measurable> memberLoadIdToParentEntity,
                                                List<? extends Measurable> memberEntites,
                                                RelationMetaInfo relationMeta)
            throws AnlyServiceException {
        Set<Map.Entry<String, Measurable>> memberLoadIdToParentEntries = memberLoadIdToParentEntity.entrySet();
        // Every parent entry scans the full member list, e.g. key "p1" collects every member whose
        // key is "p1". The cost is parents times members.
        for (Map.Entry<String, Measurable> memberLoadIdToParentEntry : memberLoadIdToParentEntries) {
            // 每个原始对象对应的子对象
            List<Measurable> memberEntitiesInParent = new ArrayList<>(10);
            for (Measurable memberEntity : memberEntites) {
                // Objects.equals lets a member with a null key match a parent keyed by null.
                if (Objects.equals(getMemberIdInParentEntity(memberEntity, relationMeta),
                        memberLoadIdToParentEntry.getKey())) {
                    memberEntitiesInParent.add(memberEntity);
                }
            }
            // A parent with no matching member gets no add call, so it keeps the empty container
            // set by initMemberEntities.
            setParentEntityMemberEntites(memberLoadIdToParentEntry.getValue(), memberEntitiesInParent, relationMeta);
        }
    }

    /**
     * 根据具体的字段设置父对象的字段关联链接对象
     *
     * @param parentEntity 父对象
     * @param memberEntities  子对象列表
     * @param relationMetaInfo  关联关系
     */
    private void setParentEntityMemberEntites(Measurable parentEntity,
                                              List<Measurable> memberEntities,
                                              RelationMetaInfo relationMetaInfo) throws AnlyServiceException {
        // The add method is looked up only when there is something to add.
        if (CollectionUtils.isEmpty(memberEntities)) {
            return;
        }
        try {
            // getMethod finds only a public method with exactly the member type as its parameter,
            // so an add method declared with a supertype parameter is not found.
            Method addMethod = parentEntity.getClass().getMethod(relationMetaInfo.getAddMethodName(),
                    relationMetaInfo.getResType());
            for (Measurable memberEntity : memberEntities) {
                addMethod.invoke(parentEntity, memberEntity);
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException exception) {
            // Reflection failures are wrapped so that loadMemberEntites logs them like any other
            // service exception.
            throw new AnlyServiceException(exception);
        }
    }

    // 给原始对象聚合根加个壳接收关系
    // 比如对象的关系 RelationObjectRef里面是<String, InterfaceObject>节点
    // 那么对象的关系，和链接的对象的存储定义的方式是一样，一样是MAP
    private void initMemberEntities(Collection<? extends Measurable> parentEntities,
            RelationMetaInfo relationMetaInfo) throws AnlyServiceException {
        // 如果是集合对象
        if (Objects.equals(relationMetaInfo.getFieldType(), List.class)) {
            // Each load replaces the field with a new empty list, so members from an earlier load
            // are dropped, not duplicated.
            for (Measurable parentEntity : parentEntities) {
                AnlyObjectUtils.setPropertyValue(
                        parentEntity, relationMetaInfo.getFieldName(), new ArrayList<>(10));
            }
        } else if (Objects.equals(relationMetaInfo.getFieldType(), Map.class)) {
            for (Measurable parentEntity : parentEntities) {
                AnlyObjectUtils.setPropertyValue(parentEntity, relationMetaInfo.getFieldName(), new HashMap<>(16));
            }
        } else { // 不是上面两种集合形式
            // For other field types nothing is reset, but the add method is still invoked
            // afterwards.
            LOGGER.error("[initMemberEntities] relationMetaInfo = {} fieldType not support", relationMetaInfo);
        }
    }

    /**
     * 获取子实体关联的主实体的ID
     *
     * @param memberEntity  子实体对象
     * @param relationMeta  双方关联关系自定义对象
     * @return 主实体的ID
     * @throws AnlyServiceException 请求服务异常
     */
    private String getMemberIdInParentEntity(Measurable memberEntity, RelationMetaInfo relationMeta)
            throws AnlyServiceException {
        // A null result matches only a parent whose load id is also null.
        if (Objects.isNull(memberEntity) || Objects.isNull(relationMeta)) {
            LOGGER.error("memberEntity or relationMeta is null ");
            return null;
        }
        // The relation type decides which side carries the key. For ManyToOne it is the member's
        // own id, read from its real object through the member type's id property. For OneToMany
        // and OneToOne it is the member's relation id property, with a bare Object and an empty
        // property name used in place of nulls.
        if (Objects.equals(relationMeta.getRelationType(), ManyToOne.class)) {
            EntityMetaInfo memberObjectMeta = objectMetaInfoMgr.getEntityMetaInfo(relationMeta.getResType());
            if (Objects.isNull(memberObjectMeta)) {
                LOGGER.error("getMemberObjectMetaInfo is null by relationOjectClazz = {}", relationMeta.getResType());
                throw new AnlyServiceException("getMemberObjectMetaInfo is null");
            }
            // 如果是引用对象是多对一的关系，直接用对应的引用对象的ID做键就可以
            return (String) AnlyObjectUtils.getPropertyValue(memberEntity.getRealObj(), memberObjectMeta.getIdPropertyName());
        } else if (Objects.equals(relationMeta.getRelationType(), OneToMany.class)
                || Objects.equals(relationMeta.getRelationType(), OneToOne.class)) {
            // 如果是一对多，一对一的关系，用关系中的ID字段值做为键
            return (String) AnlyObjectUtils.getPropertyValue(MoreObjects.firstNonNull(
                    memberEntity.getRealObj(), new Object()), MoreObjects.firstNonNull(
                            relationMeta.getIdPropertyName(), ""));
        } else {
            // Other relation types are rejected here and in getMemberLoadIdToParentEntity alike.
            LOGGER.error("[loadObjectRelationMembers] fieldType = {} is invalid", relationMeta.getFieldType());
            throw new AnlyServiceException("fieldType is invalid");
        }
    }

    /**
     * 获取哪些原始对象等待加载成员，MAP如下: <身份标识,org.xxx.ObjectA>
     * @param parentEntities    领域实体列表
     * @param entityMetaInfo    领域实体元数据信息
     * @param relationMeta      关联关系自定义对象
     * @return <身份标识,org.xxx.ObjectA>map
     * @throws AnlyServiceException 模型业务异常
     */
    private Map<String, Measurable> getMemberLoadIdToParentEntity(List<? extends Measurable> parentEntities,
            EntityMetaInfo entityMetaInfo, RelationMetaInfo relationMeta) throws AnlyServiceException {
        // Parents sharing one load id collapse to the last one put, so members are attached to each
        // parent through its own single-entry map.
        Map<String, Measurable> loadIdToParentEntities = new HashMap<>(parentEntities.size());
        // 如果对象是引用对象
        if (Objects.equals(relationMeta.getRelationType(), ManyToOne.class)) {
            // For a reference relation, the parent's value of the relation id property is the key,
            // e.g. a parent holding "m1" waits for the member whose id is "m1".
            for (Measurable parentEntity : parentEntities) {
                loadIdToParentEntities.put(AnlyObjectUtils
                        .getPropertyValue(parentEntity, relationMeta.getIdPropertyName()), parentEntity);
            }
        } else if (Objects.equals(relationMeta.getRelationType(), OneToMany.class)
                || Objects.equals(relationMeta.getRelationType(), OneToOne.class)) {
            // 如果是一对多，一对一，就用原始对象的ID做为关联字段
            for (Measurable parentEntity : parentEntities) {
                // The parent's own id is the key, matched later against each member's relation id
                // property.
                loadIdToParentEntities.put(AnlyObjectUtils.getPropertyValue(
                        parentEntity, entityMetaInfo.getIdPropertyName()), parentEntity);
            }
        } else {
            LOGGER.error("[loadObjectRelationMembers] fieldType = {} is invalid", relationMeta.getFieldType());
            throw new AnlyServiceException("fieldType is invalid");
        }
        return loadIdToParentEntities;
    }

    // 多对一时按ID列表直接查询成员对象，否则按关联字段过滤查询
    private List<? extends Measurable> loadMembersByLoadIds(
            String app, String solution, Set<String> memberIds, RelationMetaInfo relationMetaInfo)
            throws AnlyServiceException {
        // The repository is chosen by member type, and the query is scoped by the app and solution
        // of the parent entity type.
        IRepository repository = repositoryRegister.getRepository(relationMetaInfo.getResType());
        Assert.notNull(repository,
                "can't find repository, relationObjectClazz = {}",  relationMetaInfo.getResType());
        // The entity type passed to the repository uses the member class's simple name as its type
        // name.
        EntityType entityType = new EntityType(app, solution,
                relationMetaInfo.getResType(), relationMetaInfo.getResType().getSimpleName());
        // 如果子节点保存引用关系
        if (Objects.equals(relationMetaInfo.getRelationType(), ManyToOne.class)) {
            // Reference members are fetched directly by id, without paging.
            return repository.find(new ArrayList(memberIds), entityType);
        } else {
            // 按关联字段的值列表过滤成员对象
            EntityInvFilter entityInvFilter = new EntityInvFilter();
            // A single IN expression selects members whose relation id property equals any parent
            // id.
            entityInvFilter.addSingleQueryExpression(
                    new EntityFilterExpression(
                            relationMetaInfo.getIdPropertyName(), new ArrayList<>(memberIds), EnumExpressionOp.IN));
            EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
                    .pageable(new Pageable(PAGE_INDEX, PAGE_SIZE))
                    .entityInvFilter(entityInvFilter).build();
            // Only the entity list of the paged result is used, so any other data the result
            // carries is ignored.
            EntityDataDto<? extends Measurable> entityDatas = repository.find(entityQueryCondition,
                    entityType);
            return entityDatas.getEntities();
        }
    }
}
