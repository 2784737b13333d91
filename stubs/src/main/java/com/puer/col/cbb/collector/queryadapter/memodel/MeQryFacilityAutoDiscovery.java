/*
 * Stand-in for the collector query adapter's MeQryFacilityAutoDiscovery (outside code): the device
 * queries by NE id used by link auto-discovery (ARP, bridge MAC, LAN switch VLAN/MAC tables, BRAS
 * users, PTN VSI MACs, remote backup profiles) that the collector service runs on the NE. That
 * collector service is not part of this program and is not rebuilt: each query is answered with
 * error code 4000009 (no communication parameters for the NE) and no data, and the request is
 * logged; the bridge MAC and the LAN switch VLAN/MAC entries of an interface are read from an NE
 * with SNMP parameters over SNMP (MeQryFacility.forwardingEntries; 4100001 when it does not answer).
 */
package com.puer.col.cbb.collector.queryadapter.memodel;

import com.puer.col.cbb.collector.queryadapter.querymodel.QueryArpInfoByInterfaceReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryArpInfoByInterfaceRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBrasInfUserReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBrasInfUserRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBridgeMacReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBridgeMacRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacSummaryReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacSummaryRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacAllReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacAllRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacAllRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacInfoReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacInfoRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryPTNQualifyVsiMacInfoReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryPTNQualifyVsiMacInfoRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryRemoteBackupProfileNameReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryRemoteBackupProfileNameRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QuerySubInterfaceOfRPFReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QuerySubInterfaceOfRPFRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVlanInfoOfPortReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVlanInfoOfPortRsp;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.RestSnmpProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MeQryFacilityAutoDiscovery {
    private static final String DOT1D_BASE_BRIDGE_ADDRESS = "1.3.6.1.2.1.17.1.1";

    private MeQryFacilityAutoDiscovery() {
    }

    public static QueryArpInfoByInterfaceRsp queryArpInfoByInterface(QueryArpInfoByInterfaceReq req) {
        return MeQryFacility.unanswered(new QueryArpInfoByInterfaceRsp(), "arp", req == null ? null : req.getMeId());
    }

    public static QueryBridgeMacRsp queryBridgeMacSNMP(QueryBridgeMacReq req) {
        String meId = req == null ? null : req.getMeId();
        QueryBridgeMacRsp rsp = new QueryBridgeMacRsp();
        try {
            RestSnmpProxy snmp = MeQryFacility.snmpOf(meId);
            if (snmp == null) {
                return MeQryFacility.unanswered(rsp, "bridge mac", meId);
            }
            try {
                // dot1dBaseBridgeAddress, read as hex octets xx:xx:xx:xx:xx:xx
                Map<String, String> row = snmp.getBatchMibValue(new String[] {DOT1D_BASE_BRIDGE_ADDRESS}).get("0");
                String mac = row == null ? null : row.get(DOT1D_BASE_BRIDGE_ADDRESS);
                rsp.setBridgeMac(mac == null ? null : mac.replace(":", "").replaceAll("(.{4})(?=.)", "$1-"));
            } finally {
                snmp.release();
            }
            return rsp;
        } catch (CommException e) {
            return MeQryFacility.unreachable(rsp, "bridge mac", meId, e);
        }
    }

    public static QueryLSWMacSummaryRsp queryLSWMacSummary(QueryLSWMacSummaryReq req) {
        return MeQryFacility.unanswered(new QueryLSWMacSummaryRsp(), "lsw mac summary",
            req == null ? null : req.getMeId());
    }

    public static QueryLSWVlanAndMacAllRsp queryLSWVlanAndMacAll(QueryLSWVlanAndMacAllReq req) {
        String meId = req == null ? null : req.getMeId();
        QueryLSWVlanAndMacAllRsp rsp = new QueryLSWVlanAndMacAllRsp();
        try {
            List<String[]> entries = MeQryFacility.forwardingEntries(meId);
            if (entries == null) {
                return MeQryFacility.unanswered(rsp, "lsw vlan and mac (all)", meId);
            }
            String inf = (req.getInterfaceType() + req.getInterfaceNumber()).replace(" ", "");
            List<QueryLSWVlanAndMacAllRspBean> beans = new ArrayList<>();
            for (String[] entry : entries) {
                if (inf.equalsIgnoreCase(entry[2].replace(" ", ""))) {
                    QueryLSWVlanAndMacAllRspBean bean = new QueryLSWVlanAndMacAllRspBean();
                    bean.setMeId(meId);
                    bean.setVlanId(entry[0]);
                    bean.setMacAddress(entry[1]);
                    bean.setLearnedFromInf(entry[2]);
                    beans.add(bean);
                }
            }
            rsp.setVlanMacInfoList(beans);
            return rsp;
        } catch (CommException e) {
            return MeQryFacility.unreachable(rsp, "lsw vlan and mac (all)", meId, e);
        }
    }

    public static QueryLSWVlanAndMacInfoRsp queryLSWVlanAndMacInfo(QueryLSWVlanAndMacInfoReq req) {
        return MeQryFacility.unanswered(new QueryLSWVlanAndMacInfoRsp(), "lsw vlan and mac",
            req == null ? null : req.getMeId());
    }

    public static QueryVlanInfoOfPortRsp queryVlanInfoOfPort(QueryVlanInfoOfPortReq req) {
        return MeQryFacility.unanswered(new QueryVlanInfoOfPortRsp(), "vlan of port", req == null ? null : req.getMeId());
    }

    public static QueryBrasInfUserRsp queryBrasInfUser(QueryBrasInfUserReq req) {
        return MeQryFacility.unanswered(new QueryBrasInfUserRsp(), "bras users", req == null ? null : req.getMeId());
    }

    public static QueryPTNQualifyVsiMacInfoRsp queryPTNQualifyVsiMacInfo(QueryPTNQualifyVsiMacInfoReq req) {
        return MeQryFacility.unanswered(new QueryPTNQualifyVsiMacInfoRsp(), "ptn vsi mac",
            req == null ? null : req.getMeId());
    }

    public static QueryRemoteBackupProfileNameRsp queryRemoteBackupProfile(QueryRemoteBackupProfileNameReq req) {
        return MeQryFacility.unanswered(new QueryRemoteBackupProfileNameRsp(), "remote backup profiles",
            req == null ? null : req.getMeId());
    }

    public static QuerySubInterfaceOfRPFRsp querySubInterfaceOfRPF(QuerySubInterfaceOfRPFReq req) {
        return MeQryFacility.unanswered(new QuerySubInterfaceOfRPFRsp(), "sub-interfaces of rpf",
            req == null ? null : req.getMeId());
    }
}
