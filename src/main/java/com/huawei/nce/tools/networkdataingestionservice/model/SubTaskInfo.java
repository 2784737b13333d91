/*
 * Describes one sub-task split from a collect task: the parent task record, the template item
 * type, the priority, the template ids and the data source type. The constructor is
 * package-private. Lombok's @Builder turns it into a public builder,
 * SubTaskInfo.builder()...build(), so code outside the package creates instances that way. @Setter
 * still allows fields to be changed afterwards.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubTaskInfo {
    CollectTaskPO collectTaskPO;
    TemplateItemTypeEnum itemTypeEnum;
    EnumPriority priority;
    /**
     * The list is kept by reference from the builder, not copied.
     */
    List<String> templateIds;
    EnumDatasourceType datasourceType;

    @Builder
    SubTaskInfo(CollectTaskPO collectTaskPO, TemplateItemTypeEnum itemTypeEnum, EnumPriority priority, List<String> templateIds, EnumDatasourceType datasourceType) {
        this.collectTaskPO = collectTaskPO;
        this.itemTypeEnum = itemTypeEnum;
        this.priority = priority;
        this.templateIds = templateIds;
        this.datasourceType = datasourceType;
    }

    public CollectTaskPO getCollectTaskPO() {
        return this.collectTaskPO;
    }

    public TemplateItemTypeEnum getItemTypeEnum() {
        return this.itemTypeEnum;
    }

    public EnumPriority getPriority() {
        return this.priority;
    }

    public List<String> getTemplateIds() {
        return this.templateIds;
    }

    public EnumDatasourceType getDatasourceType() {
        return this.datasourceType;
    }
}
