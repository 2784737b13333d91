package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The protocols of an NE for a collection instance.
 */
@Data
@NoArgsConstructor
public class NeProtocolInfo {
    private CliProtocolParam cli;
}
