/*
 * Stand-in for the collector query adapter's QueryLSWMacNum (outside code): asks the collector
 * service for the number of MACs a LAN switch interface learned. That collector service is not
 * part of this program and is not rebuilt: the answer carries error code 4000009 (no
 * communication parameters for the NE) and no count.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryLSWMacNum {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryLSWMacNum.class);

    public QueryLSWMacNumRsp queryLSWMacNum(QueryLSWMacNumReq req) {
        LOGGER.warn("device query lsw mac number for NE {} not run: no collector service holds its communication "
            + "parameters", req == null ? null : req.getMeId());
        QueryLSWMacNumRsp rsp = new QueryLSWMacNumRsp();
        rsp.setErrCode(4000009);
        return rsp;
    }
}
