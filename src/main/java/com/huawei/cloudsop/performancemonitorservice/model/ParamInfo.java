package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitor instance query: resource type, fields, keys, filters and page.
 */
@Data
@NoArgsConstructor
public class ParamInfo {
    private String resType;

    private List<String> fields = new ArrayList<>();

    private List<String> keys = new ArrayList<>();

    private List<Map<String, Object>> filters = new ArrayList<>();

    private PageInfo page;
}
