/*
 * One node of a template's item tree as read from JSON. Only GROUP nodes have their child items
 * used, and missing keys keep the defaults of a one-time, selected, read-only item.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.collect.template;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Getter
@Setter
public class CollectTemplateItem {
    private TemplateItemTypeEnum type = TemplateItemTypeEnum.ONCE;

    private String name;

    private String description;

    private Integer collectInterval;

    private Boolean selection = true;

    private Boolean readonly = true;

    private String resource;

    private Long metricGroupId;

    private List<CollectTemplateItem> items;

}
