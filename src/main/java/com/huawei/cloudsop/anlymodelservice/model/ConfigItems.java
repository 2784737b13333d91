package com.huawei.cloudsop.anlymodelservice.model;

import java.util.HashMap;

/**
 * The config rows of a change by operation: create, modify, delete.
 */
public class ConfigItems extends HashMap<String, ConfigProperties> {
    private static final long serialVersionUID = 1L;
}
