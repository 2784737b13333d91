/*
 * Serves flow topology and its performance data by forwarding to BasestationFlowTopoPerfService.
 * getFlowTopo passes its arguments straight through. getPerfData first checks the length of the
 * flow id list and the port list. When either check fails it returns an empty TopoPerfData;
 * otherwise it writes a success operation log and then fetches the data.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.FlowTopoServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.service.BasestationFlowTopoPerfService;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 流拓扑查询
 */
@Component
public class FlowTopoServiceDelegateImpl implements FlowTopoServiceDelegate {
    private final static OssLog LOGGER = OssLogFactory.getLogger(FlowTopoServiceDelegateImpl.class);

    @Autowired
    private BasestationFlowTopoPerfService flowTopoService;

    @Override
    public String getFlowTopo(HttpContext context, String id, long time, String flowtype, String domainType) {
        LOGGER.error("start getFlowTopo, id:{}, time:{}, flowtype:{}, domainType:{}", id, time, flowtype, domainType);
        // The arguments are forwarded unchanged, and the service's string result is returned as
        // is.
        return flowTopoService.getFlowTopo(id, time, flowtype, domainType);
    }

    @Override
    public TopoPerfData getPerfData(HttpContext context, TopoInfo flowTopoInfo, long startTime, String domainType) throws ServiceException {
        // Both lists are checked with CommonUtil.checkStringLength against the bounds 0 and 255; a
        // failed check returns an empty result without throwing and without writing an operation
        // log.
        if (!CommonUtil.checkStringLength(flowTopoInfo.getFlowIdList(), 0, 255)) {
            LOGGER.error("Request param error: [getPerfData], parameter flowIdList check failed!");
            return new TopoPerfData();
        }
        if (!CommonUtil.checkStringLength(flowTopoInfo.getPortList(), 0, 255)) {
            LOGGER.error("Request param error, parameter portList check failed!");
            return new TopoPerfData();
        }
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitFlowPerfData", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.faultAnlysisSummary", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitFlowPerfData", loc);
        // The log is written with outcome true before the service call, so it records success even
        // if getPerfData then throws.
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);
        return flowTopoService.getPerfData(flowTopoInfo, startTime, domainType);
    }

}
