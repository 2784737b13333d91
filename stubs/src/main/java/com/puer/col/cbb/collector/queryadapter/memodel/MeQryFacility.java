/*
 * Stand-in for the collector query adapter's MeQryFacility (outside code): device queries by NE id
 * (LLDP neighbours, BRAS interfaces and users, OLT MAC tables, VSI names) that the collector
 * service runs on the NE over the NE's stored communication parameters. That collector service
 * is not part of this program and is not rebuilt: each query here is answered with error code
 * 4000009 (no communication parameters for the NE) and no data, and the request is logged. The
 * bridge queries of MeQryFacilityAutoDiscovery and QueryLSWMacNum read the NE over SNMP with the
 * NE's SNMP parameters of the NE resource management service (commuParamType SNMP, content
 * hostIp, port, community, version): forwardingEntries.
 */
package com.puer.col.cbb.collector.queryadapter.memodel;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.puer.col.cbb.collector.queryadapter.model.BrasInfUserInfoReq;
import com.puer.col.cbb.collector.queryadapter.model.BrasInfUserInfoRsp;
import com.puer.col.cbb.collector.queryadapter.model.BrasInterfaceTableRsp;
import com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo;
import com.puer.col.cbb.collector.queryadapter.model.LldpInfoReq;
import com.puer.col.cbb.collector.queryadapter.model.LldpInfoRsp;
import com.puer.col.cbb.collector.queryadapter.model.OltInterfaceMacInfoReq;
import com.puer.col.cbb.collector.queryadapter.model.OltInterfaceMacInfoRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVsiNaMaReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVsiNaMaRsp;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.RestSnmpProxy;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V1And2cSnmpParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MeQryFacility {
    /**
     * The communication parameters of the NE are not known to the collector.
     */
    public static final int COMMPARAM_NOT_EXIST = 4000009;

    /**
     * The NE did not answer.
     */
    static final int DEVICE_UNREACHABLE = 4100001;

    private static final String DOT1Q_TP_FDB_PORT = "1.3.6.1.2.1.17.7.1.2.2.1.2";

    private static final String DOT1D_BASE_PORT_IF_INDEX = "1.3.6.1.2.1.17.1.4.1.2";

    private static final String IF_NAME = "1.3.6.1.2.1.31.1.1.1.1";

    private static final String IF_DESCR = "1.3.6.1.2.1.2.2.1.2";

    private static final ObjectMapper JSON =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final Logger LOGGER = LoggerFactory.getLogger(MeQryFacility.class);

    private MeQryFacility() {
    }

    static <T extends ErrCodeBo> T unanswered(T rsp, String query, String meId) {
        LOGGER.warn("device query {} for NE {} not run: no collector service holds its communication parameters",
            query, meId);
        rsp.setErrCode(COMMPARAM_NOT_EXIST);
        return rsp;
    }

    /**
     * The MAC addresses the NE's bridge learned, as {VLAN, MAC (xxxx-xxxx-xxxx), interface name}:
     * Q-BRIDGE-MIB dot1qTpFdbPort (indexed by VLAN and MAC), the bridge port's ifIndex
     * (dot1dBasePortIfIndex, else the port number) and its ifName (else ifDescr). Null when the NE
     * has no SNMP parameters; a device that does not answer throws.
     */
    public static List<String[]> forwardingEntries(String meId) throws CommException {
        RestSnmpProxy snmp = snmpOf(meId);
        if (snmp == null) {
            return null;
        }
        try {
            Map<String, String> ifIndexes = column(snmp, DOT1D_BASE_PORT_IF_INDEX);
            Map<String, String> names = column(snmp, IF_NAME);
            if (names.isEmpty()) {
                names = column(snmp, IF_DESCR);
            }
            List<String[]> entries = new ArrayList<>();
            for (Map.Entry<String, String> fdb : column(snmp, DOT1Q_TP_FDB_PORT).entrySet()) {
                String[] index = fdb.getKey().split("\\.");
                if (index.length != 7) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (int i = 1; i < 7; i++) {
                    mac.append(String.format("%02x", Integer.parseInt(index[i]))).append(i % 2 == 0 && i < 6 ? "-" : "");
                }
                String ifIndex = ifIndexes.getOrDefault(fdb.getValue(), fdb.getValue());
                entries.add(new String[] {index[0], mac.toString(), names.getOrDefault(ifIndex, ifIndex)});
            }
            return entries;
        } finally {
            snmp.release();
        }
    }

    /**
     * An SNMP session on the NE with its SNMP communication parameters; null when it has none.
     */
    static RestSnmpProxy snmpOf(String meId) throws CommException {
        RestfulParametes query = new RestfulParametes();
        query.put("resids", meId);
        query.put("commuparam-type", "SNMP");
        JsonNode params;
        try {
            params = JSON.readTree(RestfulFactory.getRestInstance()
                .get("/rest/neresmgmtservice/v1/necommuparams", query).getResponseContent()).path("neCommuParams");
        } catch (ServiceException | IOException e) {
            throw new CommException(CommException.REQUEST_FAILED, "reading the snmp parameters of " + meId + ": " + e);
        }
        if (params.size() == 0) {
            return null;
        }
        return new RestSnmpProxy(JSON.convertValue(params.get(0).path("commuParamContent"), V1And2cSnmpParam.class));
    }

    private static Map<String, String> column(RestSnmpProxy snmp, String oid) throws CommException {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, String>> row : snmp.getBatchMibValue(new String[] {oid})
            .entrySet()) {
            if (row.getValue().get(oid) != null && !"0".equals(row.getKey())) {
                values.put(row.getKey(), row.getValue().get(oid));
            }
        }
        return values;
    }

    /**
     * The answer of a device that could not be read: error code 4100001 (device unreachable).
     */
    static <T extends ErrCodeBo> T unreachable(T rsp, String query, String meId, CommException e) {
        LOGGER.warn("device query {} for NE {} failed: {}", query, meId, e.getErrorMsg());
        rsp.setErrCode(DEVICE_UNREACHABLE);
        return rsp;
    }

    public static LldpInfoRsp queryLldpInfo(LldpInfoReq req) {
        return unanswered(new LldpInfoRsp(), "lldp", req == null ? null : req.getMeId());
    }

    public static BrasInterfaceTableRsp queryBrasInterfaceTable(String meId) {
        return unanswered(new BrasInterfaceTableRsp(), "bras interface table", meId);
    }

    public static BrasInfUserInfoRsp queryInfUserInfo(BrasInfUserInfoReq req) {
        return unanswered(new BrasInfUserInfoRsp(), "bras interface users", req == null ? null : req.getMeId());
    }

    public static OltInterfaceMacInfoRsp queryOLTIfMacInfo(OltInterfaceMacInfoReq req) {
        return unanswered(new OltInterfaceMacInfoRsp(), "olt interface mac", req == null ? null : req.getMeId());
    }

    public static QueryVsiNaMaRsp queryVsiName(QueryVsiNaMaReq req) {
        return unanswered(new QueryVsiNaMaRsp(), "vsi names", req == null ? null : req.getMeid());
    }
}
