/*
 * Imported collect template whose nested item tree is flattened into persistence rows.
 * parseTemplatePO builds the template record and fixes the template uuid. parseTemplateItemPO then
 * walks the items depth-first, producing one row per group or item, linked to its parent by uuid,
 * and records the names of non-group items in collectItemNames. Both methods read the shared uuid
 * field, so unless a uuid was set beforehand, parseTemplatePO must run first or every item row
 * gets a null templateUuid. Lombok generates the accessors, constructors and builder.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.template;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * description:导入的采集模板
 *
 */
// 上报数据时属性为空不需要显示在上报数据中
@JsonInclude(value= JsonInclude.Include.NON_NULL)
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CollectTemplate {
    private String name;

    private String description;

    /**
     * 架构场景
     */
    private CollectSceneEnum scene;

    private String group;

    /**
     * Not read by parseTemplatePO, which stamps the current time instead.
     */
    private Long createTime;

    /**
     * Not read by parseTemplatePO either; the stored type is always SYSTEM.
     */
    private String type;

    private List<CollectTemplateItem> items;

    @JsonIgnore
    private String uuid;

    /**
     * Filled only by parseTemplateItemPO and replaced on each call; null before the first call.
     */
    @JsonIgnore
    private Set<String> collectItemNames;

    private boolean mandatory;

    /**
     * Name, description and group are upper-cased with the English locale, and nulls stay null.
     */
    public CollectTemplatePO parseTemplatePO(String source) {
        if (this.uuid == null) {
            this.uuid = UuidUtil.get32BitUuid();
        }
        return CollectTemplatePO.builder()
                .uuid(this.uuid)
                .name(StringUtils.upperCase(this.name, Locale.ENGLISH))
                .description(StringUtils.upperCase(this.description, Locale.ENGLISH))
                .scene(this.scene)
                .type(EnumTemplateType.SYSTEM.name())
                .groupName(StringUtils.upperCase(this.group, Locale.ENGLISH))
                .createTime(Calendar.getInstance().getTimeInMillis())
                .mandatory(this.mandatory)
                .source(source)
                .build();
    }

    /**
     * A null or empty item list yields an empty result and an empty, immutable name set. All rows
     * share one timestamp taken here, so the items of one template carry identical createTime
     * values.
     */
    public List<CollectTemplateItemPO> parseTemplateItemPO() {
        if (CollectionUtils.isEmpty(this.items)) {
            this.collectItemNames = Collections.emptySet();
            return Collections.emptyList();
        }
        this.collectItemNames = new HashSet<>(this.items.size());
        return parseSubItems(items, null, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Works in pre-order: a group row is added before its children, and their parent uuid is the
     * group's newly generated uuid. For [G{A, B}, C] the rows are G, A, B, C with parents null, G,
     * G, null, and the names become {A, B, C}.
     */
    private List<CollectTemplateItemPO> parseSubItems(
            List<CollectTemplateItem> subItems, String pUuid, long currentTime) {
        if (CollectionUtils.isEmpty(subItems)) {
            return Collections.emptyList();
        }

        List<CollectTemplateItemPO> pos = new ArrayList<>(subItems.size());
        for (CollectTemplateItem subItem : subItems) {
            // A null type goes to the else branch and is treated as a plain item; a plain item's
            // own items list is not read.
            if (subItem.getType() == TemplateItemTypeEnum.GROUP) {
                CollectTemplateItemPO groupItem = transItem(subItem, pUuid, currentTime);
                pos.add(groupItem);
                Optional.ofNullable(subItem.getItems())
                        .ifPresent(list -> pos.addAll(parseSubItems(list, groupItem.getUuid(), currentTime)));
            } else {
                CollectTemplateItemPO item = transItem(subItem, pUuid, currentTime);
                // Names are stored upper-cased, and duplicates collapse in the set.
                collectItemNames.add(item.getName());
                pos.add(item);
            }
        }

        return pos;
    }

    private CollectTemplateItemPO transItem(CollectTemplateItem item, String parentUuid, long currentTime) {
        return CollectTemplateItemPO.builder()
                .uuid(UuidUtil.get32BitUuid())
                .templateUuid(this.uuid)
                .parentUuid(parentUuid)
                .itemType(item.getType())
                .collectInterval(item.getCollectInterval())
                .name(StringUtils.upperCase(item.getName(), Locale.ENGLISH))
                .description(StringUtils.upperCase(item.getDescription(), Locale.ENGLISH))
                .selectionFlag(item.getSelection())
                .readonlyFlag(item.getReadonly())
                .resource(item.getResource())
                .createTime(currentTime)
                .metricGroupId(item.getMetricGroupId())
                .build();
    }
}
