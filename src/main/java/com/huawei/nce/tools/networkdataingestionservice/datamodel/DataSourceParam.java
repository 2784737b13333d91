/*
 * Wraps a map from data source parameter keys to string values. The map is null until setParamMap
 * is called, and the getter returns that stored map itself.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

import java.util.Map;

public class DataSourceParam
{
    private Map<EnumDataSourceParam, String> paramMap;

    public void setParamMap(Map<EnumDataSourceParam, String> paramMap)
    {
        this.paramMap = paramMap;
    }

    public Map<EnumDataSourceParam, String> getParamMap()
    {
        return paramMap;
    }
}
