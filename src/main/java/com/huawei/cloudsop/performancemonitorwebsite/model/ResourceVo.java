package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The monitor items of one measurable type.
 */
@Data
@NoArgsConstructor
public class ResourceVo {
    private String measurableType;

    private List<MonitorInstanceVo> monitorItems = new ArrayList<>();
}
