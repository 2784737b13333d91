/*
 * Copies the event's timestamp, period and resource ID into its header map, so later steps that
 * read only headers, such as serializing headers into the body, carry these values.
 */
package com.huawei.nce.collect.filter;

import com.huawei.nce.collect.filter.util.FilterConstants;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.filter.AbstractFilter;

import java.util.Map;

/**
 * 将时间、资源ID和周期写入事件头
 */
public class AssemblyFilter extends AbstractFilter {
    private static final String NEW_TIME_ID = "timeId";

    private static final String NEW_RES_ID = "resId";

    @Override
    public boolean doFilter(BasicEvent<?> event) {
        int period = event.getPeriod();
        long timestamp = event.getTimestamp();
        // The resource ID is read from the extend-data map under the same key it is written to in
        // the headers; a missing entry yields null.
        String resId = event.getExtendDataMap().get(FilterConstants.RES_ID);
        Map<String, String> headers = event.getHeaders();
        // Numbers are stored as decimal strings, for example a timestamp of 12345 becomes "12345".
        headers.put(FilterConstants.TIME_ID, String.valueOf(timestamp));
        headers.put(FilterConstants.RES_ID, resId);
        headers.put(FilterConstants.PERIOD, String.valueOf(period));
        // 同时写入驼峰形式的键
        headers.put(NEW_TIME_ID, String.valueOf(timestamp));
        headers.put(NEW_RES_ID, resId);
        // Returns true on every path, so this filter never drops an event.
        return true;
    }
}
