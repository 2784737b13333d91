/*
 * Holds one alarm record as a mutable bean; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString over every field.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity;

import lombok.Data;

@Data
public class AlarmInfoEntity {
    private String csn;
    private String deviceId;
    private String nativeId;
    private String rssUuid;
    private String alarmId;
    private long alarmTime;
    private long clearTime;
    private int alarmStatus;
    private String matchKey;
    private int dataCollectStatus;
    private String platformMoi;
}
