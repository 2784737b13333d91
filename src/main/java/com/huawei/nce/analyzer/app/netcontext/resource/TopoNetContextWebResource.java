/*
 * Checks a topology net context update before handing it to InetContextService, and passes reads
 * straight through to the same service. An update runs three value checks, covering service
 * gateway types, gateway type and LSW type, and then rejects a gateway VPN name of exactly ".".
 * Any failure records an error with TrackerExt and throws a ServiceException with code 1032004 and
 * HTTP status 400 before the service is called. The service update runs and a success
 * OperationResult is returned only when every check passes.
 */
package com.huawei.nce.analyzer.app.netcontext.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.netcontext.model.TopoContextModel;
import com.huawei.nce.analyzer.app.netcontext.service.inf.InetContextService;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.OperationResult;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class TopoNetContextWebResource {

    /**
     * Allowed values for each comma-separated part of serviceGatewayType. Lookups are exact and
     * case-sensitive, so "bras" or " SR" with a leading space fails.
     */
    private static final Set<String> SERVICE_GATEWAY_TYPES = new HashSet<>();

    /**
     * Allowed gatewayType values. Unlike the service gateway set, it holds LSW and not UPE.
     */
    private static final Set<String> GATEWAY_TYPES;

    /**
     * Allowed lswType values, checked only when an LSW type is given.
     */
    private static final Set<String> LSW_TYPES;

    static {
        SERVICE_GATEWAY_TYPES.add("BRAS");
        SERVICE_GATEWAY_TYPES.add("SR");
        SERVICE_GATEWAY_TYPES.add("UPE");

        GATEWAY_TYPES = new HashSet<>();
        GATEWAY_TYPES.add("BRAS");
        GATEWAY_TYPES.add("SR");
        GATEWAY_TYPES.add("LSW");

        LSW_TYPES = new HashSet<>();
        LSW_TYPES.add("L2");
        LSW_TYPES.add("L3");
    }

    @Autowired
    protected transient InetContextService service;

    /**
     * get topu netcontent.
     *
     * @param context http context
     * @return topo net context
     * @throws ServiceException when the query fails
     */
    public Map<String, Object> getTopoNetContext(HttpContext context) throws ServiceException {
        return service.getTopoNetContext();
    }

    /**
     * update topu netcontent.
     *
     * @param netcontext new topo net context
     * @param context http context
     * @return operation result
     * @throws ServiceException when the parameters are invalid
     */
    public OperationResult updateTopoNetContext(TopoContextModel netcontext, HttpContext context)
            throws ServiceException {

        // The checks short-circuit from left to right, and whichever one fails, the caller sees
        // the same error code and message.
        if (!validateServierequestGatewayTypes(netcontext) || !validateGatewayType(netcontext)
                || !validateLswType(netcontext)) {
            ServiceException e = new ServiceException("1032004", "bad request parameter");
            e.setHttpCode(400);
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam",
                    "updateTopoNetContext check error");
            throw e;
        }

        if (".".equals(netcontext.getGatewayVpnName())) {
            ServiceException e = new ServiceException("1032004", "bad request parameter");
            e.setHttpCode(400);
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam",
                    "updateTopoNetContext check error");
            throw e;
        }

        // The service runs its own gateway type check and can still throw a ServiceException,
        // which propagates from here.
        service.updateTopoNetContext(context, netcontext);
        OperationResult operationResult = new OperationResult();
        operationResult.setMsg("success");
        operationResult.setSuccess(true);
        return operationResult;
    }

    private boolean validateServierequestGatewayTypes(TopoContextModel netcontext) {
        String serviceGatewayType = netcontext.getServiceGatewayType();
        // split keeps empty middle parts and drops trailing ones. "BRAS,SR" gives two known values
        // and passes, while "BRAS,,SR" holds an empty part and fails. "," gives an empty array and
        // fails at the isEmpty check, and "" gives one empty part that fails the set lookup.
        String[] servierequestGatewayTypes = serviceGatewayType.split(",");
        if (ObjectUtils.isEmpty(servierequestGatewayTypes)) {
            return false;
        }
        for (String servicegateWayType : servierequestGatewayTypes) {
            if (!SERVICE_GATEWAY_TYPES.contains(servicegateWayType)) {
                return false;
            }
        }
        return true;
    }

    private boolean validateGatewayType(TopoContextModel netcontext) {
        String gatewayType = netcontext.getGatewayType();
        if (StringUtils.isEmpty(gatewayType) || !GATEWAY_TYPES.contains(gatewayType)) {
            return false;
        }
        return true;
    }

    private boolean validateLswType(TopoContextModel netcontext) {
        String lswType = netcontext.getLswType();
        String gatewayType = netcontext.getGatewayType();
        // A BRAS gateway must name an LSW type, while for other gateways it may be empty; for
        // example, gatewayType "SR" with a null lswType passes.
        if ("BRAS".equals(gatewayType) && StringUtils.isEmpty(lswType)) {
            return false;
        }
        if (!StringUtils.isEmpty(lswType) && !LSW_TYPES.contains(lswType)) {
            return false;
        }
        return true;
    }

}
