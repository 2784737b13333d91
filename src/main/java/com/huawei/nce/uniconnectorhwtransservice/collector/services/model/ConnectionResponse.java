/*
 * Reply body for connection operations, holding a status, string error code and message, a result
 * string, a collect time and a temporary file path. Unknown JSON properties are ignored, and
 * Lombok generates the accessors.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 连接操作应答（与采集侧 ConnectorHttpResponse 的 JSON 一致）：状态、数字错误码、错误信息、结果（建连时为连接 ID，
 * 下发命令时为回显）、采集时间，以及文件传输时文件在 HFS 上的临时路径
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectionResponse {
    /**
     * Starts as false, so a reply reads as a failure until status is set.
     */
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;

    @JsonProperty("result")
    private String result;

    /**
     * Boxed Long, so it stays null when no time was set.
     */
    @JsonProperty("collectTime")
    private Long collectTime;

    @JsonProperty("tempFilePath")
    private String tempFilePath;
}
