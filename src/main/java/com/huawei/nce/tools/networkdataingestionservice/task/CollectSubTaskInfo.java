/*
 * Holds the inputs for one collection sub-task: the task id, the list of NE uuids to collect from,
 * and a map from collect item name to that item's record. It also holds the flags that decide
 * periodic versus one-off handling and the queue type. Lombok generates the accessors, a builder
 * and both constructors. clone is Object's field-by-field copy, so a clone shares the same list
 * and map instances as the original.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CollectSubTaskInfo implements Cloneable {
    private String userId;

    private String taskId;

    private Long createTime;

    @NonNull
    private List<String> neUuidList = new ArrayList<>();

    @NonNull
    private Map<String, CollectItemExtendPO> collectItemPOMap = new HashMap<>();

    /**
     * 是否周期任务入口
     */
    private boolean isPeriodic;

    /**
     * 执行时间点，毫秒
     */
    private long execRoundTime;

    private String appName;

    /**
     * 采集子任务的优先级
     */
    private EnumPriority itemPriority;

    /**
     * 采集子任务的优先队列类型
     */
    private boolean continues;

    /**
     * 采集子任务的数据源类型
     */
    private EnumDatasourceType dataSourceType;

    @Override
    public CollectSubTaskInfo clone() throws CloneNotSupportedException {
        return  (CollectSubTaskInfo) super.clone();
    }

    /**
     * True only when continues is set and the priority is not POST; a null priority also counts as
     * not POST.
     */
    public boolean isContinueTaskSpliter() {
        return isContinues() && getItemPriority() != EnumPriority.POST;
    }
}
