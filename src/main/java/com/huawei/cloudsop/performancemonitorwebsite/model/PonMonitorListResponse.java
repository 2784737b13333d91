package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of PON monitor instances: rows and total.
 */
@Data
@NoArgsConstructor
public class PonMonitorListResponse {
    private List<Map<String, Object>> data = new ArrayList<>();

    private int row;
}
