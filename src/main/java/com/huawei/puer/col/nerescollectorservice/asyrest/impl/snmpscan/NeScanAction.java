/*
 * Performs an SNMP discovery scan of one network element. The JSON body becomes a NeScanReq,
 * SnmpScanUtil.snmpScan runs with the operator name and protocol parameters, and the resulting
 * SystemMib is returned as JSON.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.snmpscan;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.snmpscan.cbb.collector.snmp.sqm.SnmpScanUtil;
import com.puer.col.cbb.protocol.snmpscan.model.NeScanReq;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeScanAction implements AsyRestActionInf {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeScanAction.class);

    @Override
    public String doAction(String realReq) {
        NeScanReq req = null;
        try {
            req = JsonUtil.getMapper().readValue(realReq, NeScanReq.class);
        } catch (IOException e) {
            LOGGER.error("pare to NeScanReq failed. exception={}", e.getClass().getSimpleName());
            return null;
        }

        SnmpProtocolPara snmpPara = req.getSnmpPara();
        // Copies the request's top-level ip into the protocol parameters, which are fetched
        // through the same getter that supplies the scan call.
        snmpPara.setIp(req.getIp());
        try {
            LOGGER.warn("begin NeScanAction ip={}", req.getIp());

            //发起扫描
            SystemMib rsp = SnmpScanUtil.snmpScan(req.getOperName(), req.getSnmpPara());
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            LOGGER.error("pare NeScanAction rsp to json failed. ip={}", req.getIp());
            // A serialization failure returns an empty string, unlike the null returned for an
            // unreadable request; the finally block still logs the end.
            return "";
        } finally {
            LOGGER.warn("end NeScanAction ip={}", req.getIp());
        }
    }
}
