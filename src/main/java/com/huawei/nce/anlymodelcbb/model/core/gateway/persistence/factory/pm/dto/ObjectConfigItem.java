/*
 * A map from a string key to a map of property names and values; ObjectConfigItems holds a list of
 * these.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import java.util.HashMap;
import java.util.Map;

public class ObjectConfigItem extends HashMap<String, Map<String, Object>> {
    private static final long serialVersionUID = -981039440100933219L;
}
