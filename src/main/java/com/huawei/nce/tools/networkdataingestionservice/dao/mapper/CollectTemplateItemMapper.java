/*
 * Declares a MyBatis mapper for collection template items. It covers lookups by template or item
 * group, batch insert, selection-flag updates, parent and related item lookups, and deletions by
 * template or by plugin source.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.TemplateItemExtendRelationPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CollectTemplateItemMapper {

    /**
     * The Java collectTemplateUuid is exposed to the statement as templateUuid.
     */
    List<CollectTemplateItemPO> getCollectTemplateItemInfos(@Param("templateUuid") String collectTemplateUuid);

    /**
     * The list is bound explicitly under the name list for iteration in the statement.
     */
    void insertTemplateItems(@Param("list") List<CollectTemplateItemPO> templateItemInfos);

    int deleteTemplateItemByTemplateUuid(String uuid);

    List<Long> getMetricGroupIds(String collectTemplateUuid);

    List<TemplateItemExtendRelationPO> getItemByTemplateUuid(String collectTemplateUuid);

    /**
     * The list is again bound as list. The int result reports the affected rows.
     */
    int updateSelectionFlag(@Param("list") List<CollectTemplateItemPO> collectTemplateItemPOS);

    List<CollectTemplateItemPO> getTemplateItemsByTemplateUuid(String uuid);

    List<CollectTemplateItemPO> getCollectItemInfo(@Param("templateUuid") String collectTemplateId,
            @Param("itemGroupUuid") String itemGroupUuid);

    /**
     * The Java clueItemUuid list is exposed as itemList.
     */
    List<String> getAllParentItem(@Param("itemList") List<String> clueItemUuid);

    /**
     * The list is bound as parentID, with a capital ID, even though the Java name is uuid.
     */
    List<String> getPostPreItem(@Param("parentID") List<String> uuid);

    void deleteTemplateItemBySource(@Param("pluginId") String pluginId);
}
