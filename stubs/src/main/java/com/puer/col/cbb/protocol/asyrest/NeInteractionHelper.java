/*
 * Stand-in for the collector building block's NeInteractionHelper (outside code): hands one device
 * interaction to the NE interaction service and waits for its answer. Here the interaction runs in
 * this process on the protocol stand-ins, against the device the request names: NE_SCAN
 * (SnmpScanUtil), PING (PingUtil) and SSHKey (SSHKey). The request and the answer are copied
 * through JSON as over REST. An asynchronous call runs as a slow task that is polled every
 * interval seconds, up to setting nce.col.interaction.timeout seconds (default 300).
 */
package com.puer.col.cbb.protocol.asyrest;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestType;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.snmpscan.cbb.collector.snmp.sqm.SnmpScanUtil;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.PingUtil;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.model.PingReq;
import com.puer.col.cbb.protocol.snmpscan.model.NeScanReq;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.col.cbb.protocol.sshkey.SSHKey;
import com.puer.col.cbb.protocol.sshkey.SSHKeyReq;
import com.puer.col.cbb.protocol.task.SlowTaskUtil;
import com.puer.col.cbb.protocol.task.TaskResult;
import com.puer.col.cbb.protocol.task.TaskState;

import java.util.UUID;

public final class NeInteractionHelper {
    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private NeInteractionHelper() {
    }

    public static <T> T doRest(boolean asynchronous, int intervalSeconds, String neIp, AsyRestType type, Object req,
        Class<T> rspClass) throws CommException {
        if (type == null) {
            throw new CommException(CommException.REQUEST_FAILED, "no interaction type");
        }
        Object answer;
        if (!asynchronous) {
            answer = interact(type, req);
        } else {
            String key = UUID.randomUUID().toString();
            SlowTaskUtil.runSlowTask(key, () -> interact(type, req));
            long deadline = System.currentTimeMillis()
                + Long.parseLong(SystemUtil.getSetting("nce.col.interaction.timeout",
                    "NCE_COL_INTERACTION_TIMEOUT", "300")) * 1000L;
            long interval = Math.max(1, intervalSeconds) * 1000L;
            try {
                while (true) {
                    TaskResult result = SlowTaskUtil.getSlowTaskResult(key);
                    if (result != null && result.getTaskState() == TaskState.SUCESS) {
                        answer = result.getTaskResultData();
                        break;
                    }
                    if (result == null || result.getTaskState() == TaskState.FAILURE) {
                        throw new CommException(CommException.REQUEST_FAILED,
                            type + " interaction with " + neIp + " failed");
                    }
                    if (System.currentTimeMillis() > deadline) {
                        throw new CommException(CommException.TIMEOUT, type + " interaction with " + neIp + " timed out");
                    }
                    Thread.sleep(interval);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new CommException(CommException.TIMEOUT, type + " interaction with " + neIp + " interrupted");
            } finally {
                SlowTaskUtil.removeSlowTask(key);
            }
        }
        return answer == null ? null : MAPPER.convertValue(answer, rspClass);
    }

    private static Object interact(AsyRestType type, Object req) throws CommException {
        switch (type) {
            case NE_SCAN:
                NeScanReq scan = MAPPER.convertValue(req, NeScanReq.class);
                SnmpProtocolPara para = scan.getSnmpPara();
                if (para == null) {
                    throw new CommException(CommException.SNMP_PARAM_ERROR, "no snmp parameters for " + scan.getIp());
                }
                para.setIp(scan.getIp());
                return SnmpScanUtil.snmpScan(scan.getOperName(), para);
            case PING:
                return PingUtil.doPing(MAPPER.convertValue(req, PingReq.class));
            case SSHKey:
                SSHKeyReq key = MAPPER.convertValue(req, SSHKeyReq.class);
                return SSHKey.getSSHkeyFingerPrint(key.getUserName(), key.getHost(), key.getPort());
            default:
                throw new CommException(CommException.REQUEST_FAILED, "interaction type " + type + " is session based");
        }
    }
}
