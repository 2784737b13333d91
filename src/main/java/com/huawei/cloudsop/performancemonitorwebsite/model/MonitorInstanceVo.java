package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The monitored objects of one monitor item with their metrics and commands.
 */
@Data
@NoArgsConstructor
public class MonitorInstanceVo {
    private List<String> ids = new ArrayList<>();

    private List<Object> metrics = new ArrayList<>();

    private List<CommandVo> commands = new ArrayList<>();
}
