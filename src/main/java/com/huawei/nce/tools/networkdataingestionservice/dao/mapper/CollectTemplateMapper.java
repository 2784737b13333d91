/*
 * Declares a MyBatis mapper for collection templates. It covers lookups by scene, type, uuid,
 * name, parent and source, plus batch insert, deletes, update-time and scene-sign updates, and
 * unpublishing by uuid list.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectTemplateMapper {

    /**
     * This takes scene first, then type. getCollectTemplatesByTypeAndScene takes the same two
     * Strings in the reverse order, so arguments swapped at a call site pass the wrong values
     * without any error.
     */
    List<CollectTemplateInfo> getCollectTemplatesBySceneAndType(@Param("scene") String scene,
            @Param("type") String type);

    List<CollectTemplatePO> getAllTemplates();

    void insertTemplates(@Param("list") List<CollectTemplatePO> collectTemplateInfos);

    int deleteTemplateByUuid(String uuid);

    List<CollectTemplateInfo> getCollectTemplatesByTypeAndScene(
            @Param("type") String type, @Param("scene") String scene);

    /**
     * This returns a single object. No match gives null, and several matches make MyBatis throw.
     */
    CollectTemplateInfo getCollectTemplateByUuid(@Param("uuid") String uuid);

    List<CollectTemplateInfo> getCollectTemplateByUuids(@Param("uuids") List<String> uuids);

    /**
     * The Java taskName is bound as name. A query with no match returns null.
     */
    String getCollectTemplateUuidByName(@Param("name") String taskName);

    int countTemplateByName(String name);

    int updateUpdateTime(CollectTemplatePO collectTemplateInfo);

    /**
     * The boxed Long return passes a missing value through as null.
     */
    Long findUpdateTimeByTaskUuid(String taskUuid);

    /**
     * This is a primitive int return, so a null result makes MyBatis throw instead of giving zero.
     */
    int getTemplateNumber();

    void updateSceneSign(@Param("newSign") String newSceneSign, @Param("oldSign") String oldSceneSign);

    String getTemplateUuidByName(String name);

    List<String> getCollectTemplateByParentUuid(@Param("parentUuid") String parentUuid);

    void deleteTemplateBySource(@Param("pluginId") String pluginId);

    List<CollectTemplatePO> getTemplatesBySource(String source);


    /**
     * The Java oldTemplateUuidList is exposed as uuids.
     */
    void unpublishOldTemplate(@Param("uuids") List<String> oldTemplateUuidList);
}
