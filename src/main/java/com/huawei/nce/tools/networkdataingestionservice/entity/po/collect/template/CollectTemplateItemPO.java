/*
 * Database row for one node of a collect template, linked to its template by templateUuid and to
 * its parent node by parentUuid. itemType tells group nodes from collection nodes. The last three
 * fields are filled from joined tables when a node is queried, not stored on the row itself.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 采集模板项数据库实体：模板中的指标组或采集项
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class CollectTemplateItemPO {
    /**
     * Numeric row id, kept alongside the string uuid.
     */
    private Long id;

    private String uuid;

    private String templateUuid;

    private String parentUuid;

    private TemplateItemTypeEnum itemType;

    /**
     * Nullable Integer, so a node can have no interval, unlike the boolean flags, which default to
     * false.
     */
    private Integer collectInterval;

    private String name;

    private String description;

    private boolean selectionFlag;

    private boolean readonlyFlag;

    private String resource;

    private Long createTime;

    private Long metricGroupId;

    /**
     * 关联的采集项uuid（查询时由采集项表关联得到）
     */
    private String collectItemUuid;

    /**
     * 关联采集项的数据源类型（查询时由采集项表关联得到）
     */
    private String dataSourceType;

    /**
     * 关联采集项的参数（查询时由参数表关联得到）
     */
    private List<CollectItemParamPO> collectParams;
}
