/*
 * Answers the SNMP agent service's two operations. SNMP operation tasks are converted through JSON
 * into the SNMP module's common models, handed to its delegate, and the answer is converted back.
 * Ping requests are first validated by the SNMP module's parameter check. Each address is then
 * pinged once on a shared daemon pool of eight threads, and the caller waits for all the results,
 * which are returned as "true" or "false" for each key of the request.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.SNMPAgentDelegate;
import com.huawei.nce.collector.agent.services.model.PingRequest;
import com.huawei.nce.collector.agent.services.model.PingResponse;
import com.huawei.nce.collector.agent.services.model.SnmpOperParam;
import com.huawei.nce.collector.agent.services.model.SnmpOperRestResponse;
import com.huawei.nce.collector.snmp.business.IcmpPingBusiness;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;
import com.huawei.nce.collector.snmp.model.SnmpCommonPingRequest;
import com.huawei.nce.collector.snmp.util.CheckSnmpParams;
import com.huawei.nce.collector.snmp.util.SnmpErrorCodeConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The agent's ping job: each NE address of the request is pinged once (3 s), all at the same time,
 * after the SNMP agent's checks of ping requests. The SNMP operations of the same service are the
 * SNMP agent's (071 SNMPAgentDelegate), whose models carry the same JSON.
 */
@Component
public class SnmpPingDelegateImpl implements SNMPAgentDelegate {
    /**
     * One echo per address is sent, so a single lost reply already reports the address as
     * unreachable.
     */
    private static final int PING_COUNT = 1;

    private static final int PING_TIMEOUT = 3000;

    private static final int PING_THREADS = 8;

    /**
     * The pool lives as long as the bean and is shared by all requests; at most eight pings run at
     * once, and with twenty addresses the rest wait for free threads. Daemon threads do not keep
     * the JVM alive.
     */
    private final ExecutorService pingExecutor = Executors.newFixedThreadPool(PING_THREADS,
        new ThreadFactoryBuilder().setNameFormat("agent-ping-%d").setDaemon(true).build());

    @Autowired
    private com.huawei.nce.collector.snmp.service.SNMPAgentDelegate snmpAgent;

    @Override
    public SnmpOperRestResponse submitSnmpOperTask(HttpContext context, List<SnmpOperParam> params)
        throws ServiceException {
        // Conversion relies on both model sets using the same JSON property names; ManagerClient's
        // mapper ignores any property the target model lacks.
        List<SnmpCommonOperParam> operParams = ManagerClient.MAPPER.convertValue(params,
            new TypeReference<List<SnmpCommonOperParam>>() { });
        SnmpCommonOperRestResponse response = snmpAgent.submitSnmpOperTask(context, operParams);
        return ManagerClient.MAPPER.convertValue(response, SnmpOperRestResponse.class);
    }

    @Override
    public PingResponse submitPingTask(HttpContext context, PingRequest pingRequest) throws ServiceException {
        PingResponse response = new PingResponse();
        // The session id is echoed in every answer, including a rejected one.
        response.setSessionID(pingRequest.getSessionID());
        SnmpCommonPingRequest check = new SnmpCommonPingRequest();
        check.setPingParams(pingRequest.getPingParams());
        check.setSessionID(pingRequest.getSessionID());
        // A failed check returns the params-wrong code before any ping is started.
        if (!CheckSnmpParams.getInstance().checkPingRequest(check)) {
            response.setErrorCode(SnmpErrorCodeConstant.SNMP_PING_PARAMS_WRONG);
            response.setErrorMsg("ping params check error");
            return response;
        }
        Map<String, CompletableFuture<Boolean>> pings = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : pingRequest.getPingParams().entrySet()) {
            // Addresses that fail the IP format check give false without a ping, because && skips
            // the ping call.
            pings.put(entry.getKey(), CompletableFuture.supplyAsync(() -> IcmpPingBusiness.getInstance()
                .isValidIpAddr(entry.getValue()) && IcmpPingBusiness.getInstance().ping(entry.getValue(), PING_COUNT,
                PING_TIMEOUT), pingExecutor));
        }
        // The results are joined in request key order. join blocks until each ping ends and
        // rethrows a ping's exception as CompletionException.
        List<String> order = new ArrayList<>(pings.keySet());
        for (String dn : order) {
            response.getPingResps().put(dn, String.valueOf(pings.get(dn).join()));
        }
        // The OK code is set once every address has an answer, even when all of them are "false".
        response.setErrorCode(SnmpErrorCodeConstant.SNMP_PING_OK);
        return response;
    }
}
