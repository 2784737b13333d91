package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Objects (ids) to monitor with the metrics and commands for them.
 */
@Data
public class MonitorInstanceDto {
    private List<String> ids = new ArrayList<>();

    private List<MetricDto> metrics = new ArrayList<>();

    private List<CommandDto> commands = new ArrayList<>();
}
