package com.huawei.cloudsop.anlymodelservice.model;

import java.util.HashMap;

/**
 * One inventory row: property name to value.
 */
public class InvResMap extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
