/*
 * Mutable row holding a string-to-string inventory map, a string-to-Double data map and two id
 * strings; both maps start empty, never null.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RowUtil {
    private static final int SIZE = 10;

    private Map<String, String> inventory = new HashMap<>(SIZE);

    private Map<String, Double> data = new HashMap<>(SIZE);

    private String resId;

    private String id;
}
