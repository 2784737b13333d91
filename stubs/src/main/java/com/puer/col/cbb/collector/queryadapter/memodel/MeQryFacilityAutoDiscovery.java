/*
 * Stand-in for the collector query adapter's MeQryFacilityAutoDiscovery (outside code): the device
 * queries by NE id used by link auto-discovery (ARP, bridge MAC, LAN switch VLAN/MAC tables, BRAS
 * users, PTN VSI MACs, remote backup profiles) that the collector service runs on the NE. That
 * collector service is not part of this program and is not rebuilt: each query is answered with
 * error code 4000009 (no communication parameters for the NE) and no data, and the request is
 * logged.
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

public final class MeQryFacilityAutoDiscovery {
    private MeQryFacilityAutoDiscovery() {
    }

    public static QueryArpInfoByInterfaceRsp queryArpInfoByInterface(QueryArpInfoByInterfaceReq req) {
        return MeQryFacility.unanswered(new QueryArpInfoByInterfaceRsp(), "arp", req == null ? null : req.getMeId());
    }

    public static QueryBridgeMacRsp queryBridgeMacSNMP(QueryBridgeMacReq req) {
        return MeQryFacility.unanswered(new QueryBridgeMacRsp(), "bridge mac", req == null ? null : req.getMeId());
    }

    public static QueryLSWMacSummaryRsp queryLSWMacSummary(QueryLSWMacSummaryReq req) {
        return MeQryFacility.unanswered(new QueryLSWMacSummaryRsp(), "lsw mac summary",
            req == null ? null : req.getMeId());
    }

    public static QueryLSWVlanAndMacAllRsp queryLSWVlanAndMacAll(QueryLSWVlanAndMacAllReq req) {
        return MeQryFacility.unanswered(new QueryLSWVlanAndMacAllRsp(), "lsw vlan and mac (all)",
            req == null ? null : req.getMeId());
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
