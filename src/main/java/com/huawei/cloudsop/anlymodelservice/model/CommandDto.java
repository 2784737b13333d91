package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A command to run on monitored objects with its parameter.
 */
@Data
public class CommandDto {
    private String commandId;

    private String param;
}
