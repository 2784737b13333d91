/*
 * Stand-in for the collector query adapter's QueryLSWMacNum (outside code): asks the collector
 * service for the number of MACs a LAN switch interface learned. That collector service is not
 * part of this program and is not rebuilt: the NE is read over SNMP with its SNMP parameters
 * (MeQryFacility.forwardingEntries); without them the answer carries error code 4000009 (no
 * communication parameters for the NE) and no count, 4100001 when the NE does not answer.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import com.puer.col.cbb.collector.queryadapter.memodel.MeQryFacility;
import com.puer.col.cbb.protocol.exception.CommException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryLSWMacNum {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryLSWMacNum.class);

    public QueryLSWMacNumRsp queryLSWMacNum(QueryLSWMacNumReq req) {
        List<String[]> entries;
        try {
            entries = MeQryFacility.forwardingEntries(req == null ? null : req.getMeId());
        } catch (CommException e) {
            LOGGER.warn("device query lsw mac number for NE {} failed: {}", req.getMeId(), e.getErrorMsg());
            QueryLSWMacNumRsp rsp = new QueryLSWMacNumRsp();
            rsp.setErrCode(4100001);
            return rsp;
        }
        if (entries != null) {
            QueryLSWMacNumRsp rsp = new QueryLSWMacNumRsp();
            rsp.setNum((int) entries.stream().filter(entry -> entry[2].equalsIgnoreCase(req.getIfName())).count());
            return rsp;
        }
        LOGGER.warn("device query lsw mac number for NE {} not run: no collector service holds its communication "
            + "parameters", req == null ? null : req.getMeId());
        QueryLSWMacNumRsp rsp = new QueryLSWMacNumRsp();
        rsp.setErrCode(4000009);
        return rsp;
    }
}
