/*
 * Applies the shared DataMetricMapper to the event in place; returns false only when no mapper
 * instance is available, otherwise true whatever the mapping did.
 */
package com.huawei.nce.collect.filter;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.filter.AbstractFilter;
import com.huawei.nce.collector.source.DataMetricMapper;

public class MapperFilter extends AbstractFilter {
  
    @Override
    public boolean doFilter(BasicEvent<?> event) {
        DataMetricMapper dataMetricMapper = DataMetricMapper.getInstance();
        if (null != dataMetricMapper) {
            dataMetricMapper.doMapping(event);
           return true;
        }
        return false;
    }
  
}
