package com.huawei.cloudsop.anlyidn5gservice.model;

import java.util.HashMap;

/**
 * One object of an object query answer: property name to value.
 */
public class ItemResMap extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
