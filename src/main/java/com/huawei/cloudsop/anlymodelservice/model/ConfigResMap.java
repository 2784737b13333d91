package com.huawei.cloudsop.anlymodelservice.model;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * The configs of one object: object id to its configs by config class.
 */
public class ConfigResMap extends HashMap<String, JSONObject> {
    private static final long serialVersionUID = 1L;
}
