package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;

/**
 * The config rows of one operation (create, modify or delete).
 */
public class ConfigProperties extends ArrayList<ConfigPropertyItems> {
    private static final long serialVersionUID = 1L;
}
