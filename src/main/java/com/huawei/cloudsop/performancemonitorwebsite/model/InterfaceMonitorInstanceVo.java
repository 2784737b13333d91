package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The monitored interfaces (by NE id) of one monitor item with their metrics and commands.
 */
@Data
@NoArgsConstructor
public class InterfaceMonitorInstanceVo {
    private Map<String, List<String>> ids = new HashMap<>();

    private List<Object> metrics = new ArrayList<>();

    private List<CommandVo> commands = new ArrayList<>();
}
