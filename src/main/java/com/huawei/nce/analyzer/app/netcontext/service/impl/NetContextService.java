/*
 * Reads and writes the topology net context on a remote REST configuration endpoint through
 * RestAdapter. getTopoNetContext fetches the endpoint and parses its JSON body into a map.
 * updateTopoNetContext first rejects input whose gateway type and service gateway type are both
 * unknown, then serialises the model to JSON and PUTs it to the same endpoint. Whether the PUT
 * succeeds or fails, the outcome is written to the operation log with the two gateway types as
 * detail.
 */
package com.huawei.nce.analyzer.app.netcontext.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.netcontext.model.TopoContextModel;
import com.huawei.nce.analyzer.app.netcontext.service.inf.InetContextService;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class NetContextService implements InetContextService {
    private static final String URI_TOPONETCONTENT = "/rest/svc/l2linkdscv/v2/configs/netcontext";

    private static final Logger LOGGER = LoggerFactory.getLogger(NetContextService.class);

    private static final String GATEWAY_TYPE = "gatewaytype";

    private static final String SERVICE_GWTYPE = "serviceGatewaytype";

    /**
     * i18n key resolved for both the target object and the source name of the operation log entry.
     */
    private String targetStr = "system.netcontext";

    /**
     * i18n key for the operation name of that entry.
     */
    private String updateStr = "system.netcontext.update";

    /**
     * Known gateway types for the service-side check. It includes both UPE and LSW, so it accepts
     * more values than either set in the web resource.
     */
    private static final Set<String> GATEWAY_TYPES = new HashSet<>();

    static {
        GATEWAY_TYPES.add("LSW");
        GATEWAY_TYPES.add("BRAS");
        GATEWAY_TYPES.add("SR");
        GATEWAY_TYPES.add("UPE");
    }

    public void init() {
    }

    @Override
    public Map<String, Object> getTopoNetContext() throws ServiceException {
        LOGGER.info("get Resdisv toponetcontext");
        RestfulParametes restParametes = new RestfulParametes();
        Map<String, Object> result = null;
        try {
            // MapTypeReference turns the JSON object in the response body into a map with string
            // keys. A failed request is logged and rethrown unchanged.
            result = (Map<String, Object>) JsonUtil.fromJson(new RestAdapter(RestfulBackendProxy.getRestful())
                            .get(URI_TOPONETCONTENT, restParametes).getResponseContent(),
                    new MapTypeReference());
        } catch (ServiceException e) {
            LOGGER.error("get toponetcontext error:", e);
            throw e;
        }
        return result;
    }

    @Override
    public void updateTopoNetContext(HttpContext context, TopoContextModel netcontext) throws ServiceException {
        // This check runs before the try block, so a rejected input throws without writing an
        // operation log entry. It passes when at least one of the two types is known.
        if (!validTopoParam(netcontext)) {
            ServiceException e = new ServiceException("1032004", "bad request parameter");
            e.setHttpCode(400);
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam",
                    "updateTopoNetContext check error");
            throw e;
        }
        LOGGER.info("update toponetcontext");
        LogResult isSuc = LogResult.SUCCESSFUL;
        try {
            RestfulParametes restParametes = new RestfulParametes();
            // The body is the whole model as UTF-8 JSON, including the LSW type and the VPN name.
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            restParametes.setRawData(JsonUtil.toJson(netcontext));
            new RestAdapter(RestfulBackendProxy.getRestful()).put(URI_TOPONETCONTENT, restParametes);
        } catch (ServiceException e) {
            isSuc = LogResult.FAILURE;
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR, "datacollect.progress.invalidParam",
                    "updateTopoNetContext check error");
            LOGGER.error("update toponetcontext error:", e);
            // A failed PUT is rethrown. The finally block still writes the operation log
            // before the exception propagates.
            throw e;
        } finally {
            StringBuffer sb = new StringBuffer();
            Locale loc = SysEnvironment.getLocale();
            // Builds the detail as label:value pairs, each ended by a semicolon, with labels
            // localised for the system locale. For example, BRAS and SR give "<gateway
            // label>:BRAS;<service label>:SR;", and a null type is appended as the text "null".
            sb.append(ResourceUtil.getMessage(GATEWAY_TYPE, loc)).append(new StringBuffer(":"))
                    .append(netcontext.getGatewayType()).append(new StringBuffer(";"));
            sb.append(ResourceUtil.getMessage(SERVICE_GWTYPE, loc)).append(new StringBuffer(":"))
                    .append(netcontext.getServiceGatewayType()).append(new StringBuffer(";"));
            writeOpLog(context, isSuc, sb.toString());
        }
    }

    /**
     * Checks that the gateway type or the service gateway type is a known one.
     *
     * @param netcontext topo net context to check
     * @return true when the parameters are acceptable
     */
    private boolean validTopoParam(TopoContextModel netcontext) {
        if (isValidTopoGateWay(netcontext)) {
            LOGGER.error("check types failed,gateway:{},serviceGateway:{}", netcontext.getGatewayType(),
                    netcontext.getServiceGatewayType());
            return false;
        }
        return true;
    }

    /**
     * Returns true when neither the gateway type nor the service gateway type is known.
     *
     * @param netcontext topo net context to check
     * @return true when both types are unknown
     */
    private boolean isValidTopoGateWay(TopoContextModel netcontext) {
        // The service gateway type is looked up as one whole string, so a list such as "BRAS,SR"
        // never matches here. Such input passes only when gatewayType is itself known.
        return !GATEWAY_TYPES.contains(netcontext.getGatewayType()) && !GATEWAY_TYPES
                .contains(netcontext.getServiceGatewayType());
    }

    /**
     * Writes a MINOR level entry against the servlet request of the given context, with target,
     * source and operation names resolved for the current system locale.
     */
    private void writeOpLog(HttpContext httpContext, LogResult isSuccess, String detailInfo) {
        Locale loc = SysEnvironment.getLocale();
        String targetObj = ResourceUtil.getMessage(targetStr, loc);
        String sourceName = ResourceUtil.getMessage(targetStr, loc);
        String operationName = ResourceUtil.getMessage(updateStr, loc);
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(),
                LogLevel.MINOR, targetObj, sourceName,
                operationName, detailInfo, isSuccess);
    }

    /**
     * Subclassing TypeReference keeps the generic type Map<String, Object> available at runtime
     * for the JSON parse.
     */
    private static class MapTypeReference extends TypeReference<Map<String, Object>> {
        public MapTypeReference() {
        }
    }

}
