/*
 * Replaces the event body with the JSON form of its header map, encoded as UTF-8 bytes. On a
 * marshalling or encoding failure the error is logged and false is returned.
 */
package com.huawei.nce.collect.filter;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.AbstractFilter;

import java.io.IOException;

/**
 * 将headers序列化为JSON后覆盖body
 */
public class CoverBodyByHeaderFilter extends AbstractFilter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CoverBodyByHeaderFilter.class);

    @Override
    public boolean doFilter(BasicEvent<?> event) {
        boolean doFilterSuccess = true;
        try {
            event.setBody(JsonUtil.marshal(event.getHeaders()).getBytes("UTF-8"));
        } catch (IOException e) {
            LOGGER.error("marshal the headers failed : {}", e);
            // setBody is never reached after an exception, so the body keeps its previous content
            // and the false result reports the failure.
            doFilterSuccess = false;
        }
        return doFilterSuccess;
    }

}
