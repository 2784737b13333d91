/*
 * Holds a Kafka data source's topic name and topic type.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo;

import lombok.Data;

@Data
public class KafkaDatasourceProperty {
    private String topic;
    private String topicType;
}
