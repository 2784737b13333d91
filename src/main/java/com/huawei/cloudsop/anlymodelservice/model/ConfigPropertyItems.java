package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;

/**
 * The properties of one config row of a change.
 */
public class ConfigPropertyItems extends ArrayList<ConfigPropertyItem> {
    private static final long serialVersionUID = 1L;
}
