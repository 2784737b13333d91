/*
 * Tracks the progress of one repository lookup: which requested result ids are still missing,
 * which entities are already loaded, and which change context each entity id shares with its
 * aggregate root. The constructor seeds the set of wanted ids. addFoundEntities records loaded
 * entities by id and moves any wanted ones into the result list, so foundAllResultEntitys turns
 * true once that set drains. The filter methods drop rows or entities whose ids were already
 * loaded. Change contexts must be registered for roots first, through the three-argument
 * initChangeRecord, because the child-level methods look up each child's context by its parent's
 * id and assert that one exists.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 需要查询的实体，查询结果信息
 */
class RepositoryFindContext<T> {
    /**
     * Result entities in the order they matched a wanted id; they are typed as T by an unchecked
     * cast in addResultEntity.
     */
    private final List<T> foundResultEntities = new ArrayList<>();

    /**
     * Every loaded entity keyed by id; the first entity added for an id wins, because
     * addFoundEntities uses putIfAbsent.
     */
    private final Map<String, Measurable> id2foundEntities = new HashMap<>();

    /**
     * Ids still wanted as results; matching entities remove their ids from it, so an empty set
     * means the search is complete.
     */
    private final Set<String> toFindResultEntityIds = new HashSet<>();

    /**
     * Root key-value rows grouped by metadata; it stays null until setMetaInfo2RootKeyValues hands
     * in a map, and addRootEntityKeyValues appends to that map.
     */
    private ConcurrentHashMap<EntityMetaInfo, List<Map<String, Object>>> metaInfo2RootKeyValues = null;

    /**
     * Ids of the roots listed in the map given to setMetaInfo2RootKeyValues, used to skip those
     * roots when more root rows are added.
     */
    private final Set<String> rootEntityIds = new HashSet<>();

    /**
     * 记录每次查询对应的父实体ID和子实体ID的实体变更记录
     */
    private final Map<String, ChangeContext> entityId2ChangeContext = new HashMap<>();

    /**
     * 初始化变更记录,用于求差集
     *
     * @param solution                    解决方案id
     * @param aggregateRootEntities       根实体
     * @param aggregateRootEntityMetaInfo 根实体元信息
     */
    void initChangeRecord(String solution, List<? extends Measurable> aggregateRootEntities,
        EntityMetaInfo aggregateRootEntityMetaInfo) {
        // Roots start the chain: the child-level methods find contexts by parent id, so they
        // depend on the entries made here.
        Assert.isTrue(aggregateRootEntityMetaInfo.isAggregateRoot(),
            "entity should be aggregate root. {}", aggregateRootEntityMetaInfo);
        for (Measurable aggregateRootEntity : aggregateRootEntities) {
            // A context already registered for the same root id is reused, so a root seen twice
            // shares one context instead of getting a second.
            ChangeContext changeContext = this.entityId2ChangeContext.get(aggregateRootEntity.getId());
            if (null == changeContext) {
                changeContext = new ChangeContext(solution);
                this.entityId2ChangeContext.put(aggregateRootEntity.getId(), changeContext);
            }
            // The context goes on the root itself, and a new object change record for the root's
            // metadata is created from it and attached.
            aggregateRootEntity.setChangeContext(changeContext);
            ObjectChangeRecord objectChangeRecord
                = changeContext.createObjectChangeRecord(aggregateRootEntityMetaInfo);
            aggregateRootEntity.setChangeRecord(objectChangeRecord);
        }
    }

    /**
     * 初始化变更记录,用于求差集
     *
     * @param nextEntities       实体
     * @param entityRelationInfo 实体关系信息
     */
    void initChangeRecord(List<? extends Measurable> nextEntities, EntityRelationInfo entityRelationInfo)
        throws AnlyServiceException {
        // With no child entities there is nothing to link.
        if (CollectionUtils.isEmpty(nextEntities)) {
            return;
        }
        EntityMetaInfo nextEntityMetaInfo = entityRelationInfo.getNextEntityMetaInfo();
        // Children are indexed by id; children matched through a parent's reference are removed
        // from this map, so the second pass handles only the rest. Duplicate ids keep the last
        // entity.
        Map<String, Measurable> nextId2Entities = new HashMap<>();
        for (Measurable nextEntity : nextEntities) {
            String tmpId = nextEntity.getId();
            nextId2Entities.put(tmpId, nextEntity);
        }

        RelationMetaInfo preRelationMetaInfo = entityRelationInfo.getRelationMetaInfoInPreEntity();
        String idPropertyName = preRelationMetaInfo.getIdPropertyName();
        // When the parent side is not one-to-many, the parent holds the child's id in a property,
        // so each parent is matched to its child directly; e.g. a parent whose reference property
        // holds c1 passes its context to child c1.
        if (!OneToMany.class.equals(preRelationMetaInfo.getRelationType())) {
            List<? extends Measurable> preEntities = entityRelationInfo.getPreEntities();
            for (Measurable preEntity : preEntities) {
                String tmpNextEntityId = AnlyObjectUtils.getStrPropertyValue(preEntity, idPropertyName);
                Measurable nextEntity = nextId2Entities.remove(tmpNextEntityId);
                if (null != nextEntity) {
                    ChangeContext tmpChangeContext = this.entityId2ChangeContext.get(preEntity.getId());
                    // The child id is mapped to the parent's context so that the child's own
                    // children can later find it by this id.
                    this.entityId2ChangeContext.put(tmpNextEntityId, tmpChangeContext);
                    initChangeRecord(nextEntity, nextEntityMetaInfo, tmpChangeContext);
                }
            }
        }

        RelationMetaInfo nextRelationMetaInfo = null;
        List<String> preEntityIdNames = null;
        // Remaining children (all of them in the one-to-many case) name their parent through
        // many-to-one id properties; the properties are tried in order, and the first parent id
        // with a registered context wins.
        for (Map.Entry<String, Measurable> nextId2EntityEntry : nextId2Entities.entrySet()) {
            if (null == nextRelationMetaInfo) {
                preEntityIdNames = entityRelationInfo.getManyToOneIdNamesInNextEntity();
            }
            String tmpNextId = nextId2EntityEntry.getKey();
            Measurable tmpNextEntity = nextId2EntityEntry.getValue();
            boolean find = false;
            for (String preEntityIdName : preEntityIdNames) {
                String preEntityId = AnlyObjectUtils.getStrPropertyValue(tmpNextEntity, preEntityIdName);
                ChangeContext tmpChangeContext = this.entityId2ChangeContext.get(preEntityId);
                if (null != tmpChangeContext) {
                    this.entityId2ChangeContext.put(tmpNextId, tmpChangeContext);
                    initChangeRecord(tmpNextEntity, nextEntityMetaInfo, tmpChangeContext);
                    find = true;
                    break;
                }
            }

            // A child for which no parent id finds a context fails this assertion and is left
            // without a change record.
            Assert.isTrue(find, "set nextId changeContext is null. preEntityIdNames={}, {}",
                preEntityIdNames, entityRelationInfo);
        }
    }

    /**
     * Creates the entity's change record from the shared context; only an entity whose metadata
     * marks it as an aggregate root also has the context set on it.
     */
    private void initChangeRecord(Measurable entity, EntityMetaInfo entityMetaInfo,
        ChangeContext changeContext) {
        ObjectChangeRecord objectChangeRecord = changeContext.createObjectChangeRecord(entityMetaInfo);
        entity.setChangeRecord(objectChangeRecord);
        boolean isAggregateRoot = entityMetaInfo.isAggregateRoot();
        if (isAggregateRoot) {
            entity.setChangeContext(changeContext);
        }
    }

    /**
     * 设置实体change信息
     * @param nextEntityId 实体id
     * @param preEntityId 父实体id
     * @param nextEntityMetaInfo 实体meta信息
     * @param preEntityMetaInfo 父实体meta信息
     */
    void setChangeContextWithPreEntityId(String nextEntityId, String preEntityId, EntityMetaInfo nextEntityMetaInfo,
        EntityMetaInfo preEntityMetaInfo) {
        // Both ids must be non-empty and the parent must already have a context; the child then
        // shares that same context instance.
        Assert.notEmpty(nextEntityId, "nextEntityId can not be empty.{}", nextEntityId);
        Assert.notEmpty(preEntityId, "preEntityId can not be empty.{}", preEntityId);
        ChangeContext preChangeContext = this.entityId2ChangeContext.get(preEntityId);
        Assert.notNull(preChangeContext, "preChangeContext is null. nextEntityMetaInfo={},preEntityMetaInfo={}",
            nextEntityMetaInfo, preEntityMetaInfo);
        this.entityId2ChangeContext.put(nextEntityId, preChangeContext);
    }

    /**
     * 根据父实体设置实体change信息
     * @param nextEntityKeyValues 实体字段
     * @param entityRelationInfo
     * entity关系信息
     */
    void setChangeContextWithPreEntities(List<Map<String, Object>> nextEntityKeyValues,
        EntityRelationInfo entityRelationInfo) throws AnlyServiceException {
        // Same two-pass matching as the entity-based initChangeRecord, but over raw key-value
        // rows, and it only fills the id-to-context map; no change records are created here.
        if (CollectionUtils.isEmpty(nextEntityKeyValues)) {
            return;
        }
        EntityMetaInfo nextEntityMetaInfo = entityRelationInfo.getNextEntityMetaInfo();
        String idName = nextEntityMetaInfo.getIdName();
        Map<String, Map<String, Object>> nextEntityId2KeyValues = new HashMap<>();
        for (Map<String, Object> nextEntityKeyValue : nextEntityKeyValues) {
            // Rows are keyed by the string form of their id column value; a later row with the
            // same id replaces an earlier one.
            String tmpId = AnlyStringUtils.valueOf(nextEntityKeyValue.get(idName));
            nextEntityId2KeyValues.put(tmpId, nextEntityKeyValue);
        }

        RelationMetaInfo preRelationMetaInfo = entityRelationInfo.getRelationMetaInfoInPreEntity();
        String idPropertyName = preRelationMetaInfo.getIdPropertyName();
        if (!OneToMany.class.equals(preRelationMetaInfo.getRelationType())) {
            List<? extends Measurable> preEntities = entityRelationInfo.getPreEntities();
            for (Measurable preEntity : preEntities) {
                String tmpNextEntityId = AnlyObjectUtils.getStrPropertyValue(preEntity, idPropertyName);
                Map<String, Object> tmpNextEntityKeyValue = nextEntityId2KeyValues.remove(tmpNextEntityId);
                if (null != tmpNextEntityKeyValue) {
                    ChangeContext tmpChangeContext = this.entityId2ChangeContext.get(preEntity.getId());
                    this.entityId2ChangeContext.put(tmpNextEntityId, tmpChangeContext);
                }
            }
        }

        RelationMetaInfo nextRelationMetaInfo = null;
        List<String> preEntityIdNames = null;
        for (Map.Entry<String, Map<String, Object>> nextEntityId2KeyValueEntry : nextEntityId2KeyValues.entrySet()) {
            if (null == nextRelationMetaInfo) {
                preEntityIdNames = entityRelationInfo.getManyToOneIdNamesInNextEntity();
            }
            String tmpNextEntityId = nextEntityId2KeyValueEntry.getKey();
            Map<String, Object> tmpNextEntityKeyValue = nextEntityId2KeyValueEntry.getValue();
            boolean find = false;
            for (String preEntityIdName : preEntityIdNames) {
                // The parent-id property name is converted with PropertyUtil.getLowerName before
                // it is used as the row key.
                String preEntityId
                    = AnlyMapUtils.getStr(PropertyUtil.getLowerName(preEntityIdName), tmpNextEntityKeyValue,"");
                ChangeContext tmpChangeContext = this.entityId2ChangeContext.get(preEntityId);
                if (null != tmpChangeContext) {
                    this.entityId2ChangeContext.put(tmpNextEntityId, tmpChangeContext);
                    find = true;
                    break;
                }
            }

            Assert.isTrue(find, "set nextEntityId changeContext is null. preEntityIdNames={}, {}",
                preEntityIdNames, entityRelationInfo);
        }
    }

    /**
     *  设置metaInfo键值对
     * @param tmpMetaInfo2RootKeyValues metaInfo与根实体键值对的映射
     */
    void setMetaInfo2RootKeyValues (ConcurrentHashMap<EntityMetaInfo, List<Map<String, Object>>>
        tmpMetaInfo2RootKeyValues) {
        // A null map leaves the current root rows and ids unchanged.
        if (null == tmpMetaInfo2RootKeyValues) {
            return;
        }

        // The caller's map is kept by reference, so rows later added by addRootEntityKeyValues go
        // into that same map.
        this.metaInfo2RootKeyValues = tmpMetaInfo2RootKeyValues;
        for (Map.Entry<EntityMetaInfo, List<Map<String, Object>>> metaInfo2RootKeyValuesEntry
            : tmpMetaInfo2RootKeyValues.entrySet()) {
            EntityMetaInfo tmpMetaInfo = metaInfo2RootKeyValuesEntry.getKey();
            String idName = tmpMetaInfo.getIdName();
            List<Map<String, Object>> tmpKeyValues = metaInfo2RootKeyValuesEntry.getValue();
            // Each listed row's id is recorded so that addRootEntityKeyValues can skip roots
            // already present.
            for (Map<String, Object> tmpKeyValue : tmpKeyValues) {
                String tmpId = AnlyStringUtils.valueOf(tmpKeyValue.get(idName));
                this.rootEntityIds.add(tmpId);
            }
        }
    }

    /**
     * 增加根实体信息
     * @param tmpMetaInfo2RootKeyValues 根实体键值对信息
     */
    void addRootEntityKeyValues(Map<EntityMetaInfo, List<Map<String, Object>>> tmpMetaInfo2RootKeyValues){
        if(AnlyMapUtils.isEmpty(tmpMetaInfo2RootKeyValues)){
            return;
        }
        for (Map.Entry<EntityMetaInfo, List<Map<String, Object>>>
            tmpMetaInfo2RootKeyValueEntry : tmpMetaInfo2RootKeyValues.entrySet()) {
            EntityMetaInfo tmpMetaInfo = tmpMetaInfo2RootKeyValueEntry.getKey();
            String idName = tmpMetaInfo.getIdName();
            List<Map<String, Object>> tmpRootKeyValues = tmpMetaInfo2RootKeyValueEntry.getValue();
            for (Map<String, Object> tmpRootKeyValue : tmpRootKeyValues) {
                String tmpId = AnlyStringUtils.valueOf(tmpRootKeyValue.get(idName));
                // A row is appended only if its id has been neither loaded nor listed as a root.
                // Its id is not added to rootEntityIds here, so only the two sets named in this
                // check decide whether later rows are skipped.
                if (!this.id2foundEntities.containsKey(tmpId) && !this.rootEntityIds.contains(tmpId)) {
                    AnlyMapUtils.putAndCreateListIfAbsent(this.metaInfo2RootKeyValues, tmpMetaInfo,
                        tmpRootKeyValue);
                }
            }
        }
    }

    /**
     * The wanted ids are copied into the set, so later removals leave the caller's collection
     * alone; duplicate ids collapse to one entry.
     */
    RepositoryFindContext(Collection<String> toFindResultIds) {
        this.toFindResultEntityIds.addAll(toFindResultIds);
    }

    /**
     * Records each entity by id, keeping earlier ones, then checks the whole batch against the
     * wanted ids.
     */
    void addFoundEntities(EntityMetaInfo entityMetaInfo, Collection<? extends Measurable> foundEntities) {
        for (Measurable foundEntity : foundEntities) {
            this.id2foundEntities.putIfAbsent(foundEntity.getId(), foundEntity);
        }
        addResultEntity(foundEntities);
    }

    <EntityTypeT extends Measurable> List<EntityTypeT> filterFoundEntities(Collection<EntityTypeT> entities) {
        // Returns a new list of the given entities minus those whose id is already loaded; the
        // input collection itself is not changed.
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        List<EntityTypeT> filterEntities = new ArrayList<EntityTypeT>(entities);
        Iterator<EntityTypeT> it = filterEntities.iterator();
        while (it.hasNext()) {
            EntityTypeT entity = it.next();
            if (this.id2foundEntities.containsKey(entity.getId())) {
                it.remove();
            }
        }
        return filterEntities;
    }

    List<Map<String, Object>> filterFoundEntityKeyValues(Collection<Map<String, Object>> entityKeyValues,
        String idPropertyName) {
        if (CollectionUtils.isEmpty(entityKeyValues)) {
            return Collections.emptyList();
        }
        // Keeps rows whose id value, in string form, is not yet loaded; filterOutFoundEntities
        // does the opposite and returns the loaded entities for such rows.
        List<Map<String, Object>> notFoundEntityKeyValues = new ArrayList<>();
        for (Map<String, Object> entityKeyValue : entityKeyValues) {
            String tmpId = AnlyStringUtils.valueOf(entityKeyValue.get(idPropertyName));
            if (!this.id2foundEntities.containsKey(tmpId)) {
                notFoundEntityKeyValues.add(entityKeyValue);
            }
        }
        return notFoundEntityKeyValues;
    }

    <EntityTypeT extends Measurable> List<EntityTypeT> filterOutFoundEntities(
        Collection<Map<String, Object>> entityKeyValues, String idPropertyName) {
        if (CollectionUtils.isEmpty(entityKeyValues)) {
            return Collections.emptyList();
        }
        // Each row is mapped to the already loaded entity with the same id, and ids not yet loaded
        // are skipped; the cast to the caller's type is unchecked.
        List<EntityTypeT> foundEntities = new ArrayList<>();
        for (Map<String, Object> entityKeyValue : entityKeyValues) {
            String tmpId = AnlyStringUtils.valueOf(entityKeyValue.get(idPropertyName));
            Measurable tmpEntity = this.id2foundEntities.get(tmpId);
            if (null != tmpEntity) {
                foundEntities.add((EntityTypeT) tmpEntity);
            }
        }
        return foundEntities;
    }

    boolean foundAllResultEntitys() {
        return this.toFindResultEntityIds.isEmpty();
    }

    boolean foundEntity(String id) {
        return this.id2foundEntities.containsKey(id);
    }

    /**
     * The live list is returned, so callers see entities added after this call.
     */
    List<T> getFoundResultEntities() {
        return this.foundResultEntities;
    }

    /**
     * The live set is returned; after the search it holds the ids that were never found.
     */
    Set<String> getNotFindResultEntityIds() {
        return this.toFindResultEntityIds;
    }

    private void addResultEntity(Collection<? extends Measurable> entities) {
        // Once every wanted id is found the loop is skipped. Null entries are ignored, and an id
        // reaches the results only the first time, because remove returns false for it afterwards.
        if (this.toFindResultEntityIds.isEmpty()) {
            return;
        }
        for (Measurable entity : entities) {
            if (null == entity) {
                continue;
            }
            if (this.toFindResultEntityIds.remove(entity.getId())) {
                this.foundResultEntities.add((T) entity);
            }
        }
    }
}
