/*
 * Holds one operation record of a monitor task, bound by Jackson straight to the fields because
 * getter and setter detection is switched off, with unknown JSON keys ignored. Lombok supplies the
 * accessors and toString. Every field is a reference type, so a key missing from the JSON leaves
 * that field null rather than zero.
 */
package com.misara.srv.monitorinstance.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * <p>
 * 监控实例操作信息列表
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@Getter
@Setter
@ToString
public class MonitorTaskTable {

    @JsonProperty("taskId")
    private Long taskId;

    @JsonProperty("subTaskId")
    private Long subTaskId;

    @JsonProperty("nodeName")
    private String nodeName;

    @JsonProperty("measurableType")
    private String measurableType;

    @JsonProperty("operateType")
    private String operateType;

    @JsonProperty("state")
    private String state;

    @JsonProperty("createTime")
    private Long createTime;

    @JsonProperty("finishTime")
    private Long finishTime;

    @JsonProperty("result")
    private String result;
}
