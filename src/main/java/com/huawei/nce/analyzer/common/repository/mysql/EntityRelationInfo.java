/*
 * Pairs a relation declared on a previous entity type with the previous entity instances and the
 * metadata of both ends. Its main work is finding which properties on the next entity hold the
 * previous entity's ID when the relation is one-to-many. It checks for a direct parent link first
 * and falls back to the next entity's own relations toward the previous type.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 两个存在关联关系的实体关系信息
 * <p>
 * 包含两个实体的元数据
 *
 */
class EntityRelationInfo {
    private static final Logger LOGGER = LoggerFactory.getLogger(EntityRelationInfo.class);

    // 前一实体中的关系元数据
    private final RelationMetaInfo relationMetaInfoInPreEntity;
    // 指定关系的下一实体的元数据
    private final EntityMetaInfo nextEntityMetaInfo;
    // 前一实体
    private final List<? extends Measurable> preEntities;
    // 前一实体的元数据
    private final EntityMetaInfo preEntityMetaInfo;

    /**
     * The three metadata arguments must be non-null and are checked with Assert; the list of
     * previous entities is stored without any check.
     */
    EntityRelationInfo(RelationMetaInfo relationMetaInfoInPreEntity,
                       EntityMetaInfo nextEntityMetaInfo,
                       List<? extends Measurable> preEntities,
                       EntityMetaInfo preEntityMetaInfo) {
        Assert.notNull(relationMetaInfoInPreEntity, "relationMetaInfoInPreEntity is null.");
        Assert.notNull(nextEntityMetaInfo, "nextEntityMetaInfo is null.");
        Assert.notNull(preEntityMetaInfo, "preEntityMetaInfo is null.");

        this.relationMetaInfoInPreEntity = relationMetaInfoInPreEntity;
        this.nextEntityMetaInfo = nextEntityMetaInfo;

        this.preEntities = preEntities;
        this.preEntityMetaInfo = preEntityMetaInfo;
    }

    List<? extends Measurable> getPreEntities() {
        return preEntities;
    }

    EntityMetaInfo getPreEntityMetaInfo() {
        return preEntityMetaInfo;
    }

    EntityMetaInfo getNextEntityMetaInfo() {
        return nextEntityMetaInfo;
    }

    RelationMetaInfo getRelationMetaInfoInPreEntity() {
        return relationMetaInfoInPreEntity;
    }

    /**
     * 获取一对多分别在多的一端对应的ID名字
     *
     * @return 一对多分别在多的一端对应的ID名字
     */
    List<String> getManyToOneIdNamesInNextEntity() {
        RelationMetaInfo preRelationMetaInfo = getRelationMetaInfoInPreEntity();
        Class<?> relationTypeInPreEntity = preRelationMetaInfo.getRelationType();

        // Only OneToMany relations are resolved; every other relation type gives an empty list.
        if (!OneToMany.class.equals(relationTypeInPreEntity)) {
            return Collections.emptyList();
        }
        // When the previous entity is the next entity's parent, only the parent ID name is
        // returned and the next entity's relations are not consulted.
        if (preEntityMetaInfo.equals(nextEntityMetaInfo.getParent())) {
            return Arrays.asList(nextEntityMetaInfo.getParentIdName());
        }
        // Otherwise the relations that the next entity declares toward the previous entity's
        // object type are looked up; finding none means no ID names.
        Collection<RelationMetaInfo> nextRelationMetaInfos = nextEntityMetaInfo.getRelationMetaInfo(preEntityMetaInfo.getObjectType());
        if (CollectionUtils.isEmpty(nextRelationMetaInfos)) {
            return Collections.emptyList();
        }

        List<String> idPropertyNames = new ArrayList<>();

        // Only relations whose type equals the mapped counterpart of OneToMany are kept, and every
        // other relation type is skipped.
        Class<?> mappingRelationType = RelationMetaInfo.getMappingRelationType(relationTypeInPreEntity);
        for (RelationMetaInfo nextRelationMetaInfo : nextRelationMetaInfos) {
            if (!nextRelationMetaInfo.getRelationType().equals(mappingRelationType)) {
                continue;
            }

            String idPropertyName = nextRelationMetaInfo.getIdPropertyName();
            // A matching relation without an ID property name is logged together with this
            // object's toString and skipped, so one bad entry does not fail the whole lookup.
            if (StringUtils.isEmpty(idPropertyName)) {
                LOGGER.error("idPropertyName is empty.{}", this);
                continue;
            }

            idPropertyNames.add(idPropertyName);
        }

        // The list can hold several names when the next entity has more than one matching relation
        // to the previous type, and it is empty if all were skipped.
        return idPropertyNames;
    }

    @Override
    public String toString() {
        // Prints only the metadata, not the list of previous entities.
        StringBuilder builder = new StringBuilder();
        builder.append("EntityRelationInfo [preEntityMetaInfo=")
                .append(preEntityMetaInfo)
                .append(", nextEntityMetaInfo=")
                .append(nextEntityMetaInfo)
                .append(", relationMetaInfoInPreEntity=")
                .append(relationMetaInfoInPreEntity)
                .append(']');
        return builder.toString();
    }
}
