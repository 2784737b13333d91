/*
 * Carries one command to send: its text, protocol, command config and extra data as a string.
 * Unknown JSON properties are ignored, and Lombok generates the accessors.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.EnumProtocol;

import javax.validation.Valid;

import lombok.Getter;
import lombok.Setter;

/**
 * 下发的一条命令（采集侧 CmdSendParam / HWTransCommand 的 JSON）：命令文本、协议（SFTP 时命令为网元上的文件路径）、
 * 命令配置与扩展数据
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CmdSendParam {
    @JsonProperty("command")
    private String command;

    @JsonProperty("protocol")
    private EnumProtocol protocol;

    @Valid
    @JsonProperty("cmdConfig")
    private CmdConfig cmdConfig;

    @JsonProperty("extData")
    private String extData;
}
