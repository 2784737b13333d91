/*
 * Stand-in for the collector query adapter's MeQryFacility (outside code): device queries by NE id
 * (LLDP neighbours, BRAS interfaces and users, OLT MAC tables, VSI names) that the collector
 * service runs on the NE over the NE's stored communication parameters. That collector service
 * is not part of this program and is not rebuilt: each query is answered with error code
 * 4000009 (no communication parameters for the NE) and no data, and the request is logged.
 */
package com.puer.col.cbb.collector.queryadapter.memodel;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MeQryFacility {
    /**
     * The communication parameters of the NE are not known to the collector.
     */
    public static final int COMMPARAM_NOT_EXIST = 4000009;

    private static final Logger LOGGER = LoggerFactory.getLogger(MeQryFacility.class);

    private MeQryFacility() {
    }

    static <T extends ErrCodeBo> T unanswered(T rsp, String query, String meId) {
        LOGGER.warn("device query {} for NE {} not run: no collector service holds its communication parameters",
            query, meId);
        rsp.setErrCode(COMMPARAM_NOT_EXIST);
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
