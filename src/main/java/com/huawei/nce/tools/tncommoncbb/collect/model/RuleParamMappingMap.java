/*
 * A LinkedHashMap from String to RuleParamMapping, so iterating it returns entries in insertion
 * order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import java.util.LinkedHashMap;

public class RuleParamMappingMap extends LinkedHashMap<String, RuleParamMapping>
{
    private static final long serialVersionUID = 3801124242820219132L;
}
