/*
 * Bridges the topology net-context API to TopoNetContextWebResource by converting models in both
 * directions with ModelUtils.transferObject. Reading turns the resource's map into the API
 * TopoContextModel. Updating converts the API model to the app-package TopoContextModel and calls
 * the resource. It then converts the resource's protocol-library OperationResult into the
 * discovery-scheduler OperationResult returned to callers.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.netcontext.resource.TopoNetContextWebResource;
import com.huawei.nce.analyzer.delegate.TopoNetContextResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.TopoContextModel;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * TopoNetContextResourceDelegateImpl for the topo net context
 *
 */
@Component
public class TopoNetContextResourceDelegateImpl implements TopoNetContextResourceDelegate {

    @Autowired
    private TopoNetContextWebResource topoNetContextResource;

    @Override
    public TopoContextModel getTopoNetContext(HttpContext context) throws ServiceException {
        // The resource returns the context as a generic map, and only the conversion below gives
        // it the shape of TopoContextModel.
        Map<String, Object> map = topoNetContextResource.getTopoNetContext(context);
        return ModelUtils.transferObject(map, TopoContextModel.class);

    }

    @Override
    public OperationResult updateTopoNetContext(HttpContext context, TopoContextModel netcontext)
        throws ServiceException {
        com.huawei.nce.analyzer.app.netcontext.model.TopoContextModel nettxt =
            ModelUtils.transferObject(netcontext, com.huawei.nce.analyzer.app.netcontext.model.TopoContextModel.class);
        // The resource answers with the protocol library's OperationResult, so the result must be
        // converted again before it matches this interface's return type.
        com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.OperationResult rs =
            topoNetContextResource.updateTopoNetContext(nettxt, context);
        return ModelUtils.transferObject(rs, OperationResult.class);
    }
}
