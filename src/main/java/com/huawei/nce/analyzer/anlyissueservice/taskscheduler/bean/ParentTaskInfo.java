/*
 * Extends the task bean with parent-task settings: a cron expression, an algorithm, data source
 * details, addition and entity type; Lombok generates the accessors.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParentTaskInfo extends TaskInfo {
    
    private String cron;
    
    private String algorithm;
    
    private String dataSource;
    
    private String dataSourceName;
    
    private String dataSourceType;
    
    private String addition;
    
    private String entityType;
}
