/*
 * Runs derived-metric calculation on the event and keeps the event only when its resulting headers
 * still hold a non-empty resource ID.
 */
package com.huawei.nce.collect.filter;

import com.huawei.nce.collect.filter.util.FilterConstants;
import com.huawei.nce.collect.filter.util.derivative.DerivativeMetricMappingImp;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.filter.AbstractFilter;
import com.huawei.nce.collector.parser.derivative.IDerivativeMetricMapping;

import org.apache.commons.lang3.StringUtils;

public class DerivativeFilter extends AbstractFilter {
    /**
     * One static mapping instance serves every call on every DerivativeFilter object.
     */
    private static IDerivativeMetricMapping derivativeMetricMapping = new DerivativeMetricMappingImp();

    @Override
    public boolean doFilter(BasicEvent<?> event) {
    	BasicEvent<?> filterRes = derivativeMetricMapping.metricCalculate(event);
        // metricCalculate here returns the same event object, so this reads the possibly replaced
        // headers; a missing or empty resource ID gives false.
        return StringUtils.isNotEmpty(filterRes.getHeaders().get(FilterConstants.RES_ID));
    }

}
