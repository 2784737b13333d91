/*
 * Sends one SNMP scan request for a single device address through the asynchronous REST helper and
 * returns the parsed system information, or null when the exchange fails. The operation name picks
 * which data the far end collects.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.puer.col.cbb.protocol.asyrest.NeInteractionHelper;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestType;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.snmpscan.model.NeScanReq;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RestNeScanUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(RestNeScanUtil.class);

    /**
     * Passed to NeInteractionHelper.doRest as its second argument on every scan request.
     */
    private static final int SNMPSCAN_INTERVAL_TIME = 3;

    private RestNeScanUtil() {
    }

    /**
     * Returns null instead of throwing when the call raises CommException, so callers must test
     * the result before using it.
     */
    public static SystemMib snmpScan(String ip, String operName, SnmpProtocolPara snmpPara) {
        NeScanReq req = new NeScanReq();
        req.setIp(ip);
        req.setOperName(operName);
        req.setSnmpPara(snmpPara);
        try {
            SystemMib rsp = NeInteractionHelper.doRest(true, SNMPSCAN_INTERVAL_TIME, ip, AsyRestType.NE_SCAN, req, SystemMib.class);
            return  rsp;
        } catch (CommException e) {
            LOGGER.error("snmp scan failed. ip={}", ip, e.getMessage());
        }
        return null;
    }
}
