package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * kafka消息队列接收对象
 *
 **/
@ToString
@Getter
@Setter
public class KafkaRawEventRecordDto {

    /**
     * 数据记录类型
     */
    private String recordType;

    /**
     * 数据记录内容
     */
    private String recordData;

}
