package com.huawei.nce.tools.networkdataingestionservice.model.resource;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 任务下网元资源的资源集合
 **/
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class TaskNeResource {
    /**
     * 资源类型
     */
    private EnumResourceType resType;

    /**
     * 资源
     */
    private List<ResourceEntity> resources;
}
