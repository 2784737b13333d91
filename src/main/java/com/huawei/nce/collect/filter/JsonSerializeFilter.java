/*
 * Serializes the event header map to a JSON string and stores it as the event's output content,
 * leaving the body untouched. A serialization error is logged and makes the filter return false.
 */
package com.huawei.nce.collect.filter;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.AbstractFilter;

import java.io.IOException;

public class JsonSerializeFilter extends AbstractFilter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JsonSerializeFilter.class);

    @Override
    public boolean doFilter(BasicEvent<?> event) {
        boolean flag = true;
        try {
            // The result goes to the output content string rather than the body bytes.
            event.setOutputContentStr(JacksonUtils.marshal(event.getHeaders()));
        } catch (IOException ioe) {
            LOGGER.error("fail to JsonSerializeFilter", ioe);
            flag = false;
        }
        return flag;
    }

}
