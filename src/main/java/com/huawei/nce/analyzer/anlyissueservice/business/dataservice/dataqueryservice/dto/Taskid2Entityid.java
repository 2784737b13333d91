/*
 * Lombok's @Data generates the accessors, equals and toString, and @NoArgsConstructor adds an
 * empty constructor beside the two-id one.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.dataqueryservice.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 影响面查询记录，保存taskid=〉taskid的关系，以及关联的基础实体id(如vim id)与上层实体的关系
 */
@Data
@NoArgsConstructor
public class Taskid2Entityid {

    /**
     * Sets only the two ids; the name and type stay null and the numeric fields stay zero.
     */
    public Taskid2Entityid(String taskId, long entityId) {
        this.taskId = taskId;
        this.entityId = entityId;
    }

    private String taskId;

    private long entityId;

    private String entityName;

    private String entityType;

    private long count;

    private long entityIdRoot;

    private String taskIdRoot;
}
