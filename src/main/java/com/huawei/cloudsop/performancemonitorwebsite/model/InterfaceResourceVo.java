package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The interface monitor items of one measurable type.
 */
@Data
@NoArgsConstructor
public class InterfaceResourceVo {
    private String measurableType;

    private List<InterfaceMonitorInstanceVo> monitorItems = new ArrayList<>();
}
