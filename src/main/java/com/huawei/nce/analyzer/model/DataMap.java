package com.huawei.nce.analyzer.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Inventory rows keyed by their id: each value maps column names to values.
 */
public class DataMap extends HashMap<String, Map<String, Object>> {
    private static final long serialVersionUID = 1L;
}
