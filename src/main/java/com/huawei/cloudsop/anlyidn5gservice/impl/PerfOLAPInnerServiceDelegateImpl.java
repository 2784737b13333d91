/*
 * Answers port performance queries in three steps: PerfPortManager replaces the port ids,
 * PerfOLAPhpServiceDelegate runs the query, and PerfPortManager maps the ids in the result back.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.PerfOLAPInnerServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.delegate.PerfOLAPhpServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortManager;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PerfOLAPInnerServiceDelegateImpl implements PerfOLAPInnerServiceDelegate {

    @Autowired
    private PerfPortManager perfPortManager;

    @Autowired
    private PerfOLAPhpServiceDelegate delegate;

    /**
     * Any value returned by replaceIfId is ignored, so the query relies on the ids being replaced
     * within portRequests itself. The two replace calls must stay around the query in this order.
     */
    @Override
    public Map<String, Map<String, List<TimeQuato>>> getPortData(HttpContext context,
                                                                 List<PortRequest> portRequests)
        throws ServiceException{

        // replace portId
        perfPortManager.replaceIfId(portRequests);

        // do query
        Map<String, Map<String, List<TimeQuato>>> rst =  delegate.getPortData(context,portRequests);

        // replace portId back
        return perfPortManager.replaceIfIdBack(rst);
    }
}
