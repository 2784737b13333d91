/*
 * Wraps a device's CLI protocol settings, which Jackson reads from the JSON key "cli".
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ProtocolInfo {
    @JsonProperty("cli")
    private CliInfo cliInfo;
}
