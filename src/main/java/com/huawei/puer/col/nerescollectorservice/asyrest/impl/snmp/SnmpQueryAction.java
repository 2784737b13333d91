/*
 * Runs an SNMP read through a proxy that was registered earlier in SnmpProxyCache, found by the
 * request's snmpKey. The query type picks the read style: a read with an index, a batch read into
 * a map, a batch read streamed into a BigDataStorager, or otherwise a get-next read. The result
 * goes into the SnmpQueryRsp content as JSON. A large streamed result goes in instead as a file
 * count plus a bigDataId, under which the storager is registered with
 * NeResponseCacheResourceDelegateImpl.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest.impl.snmp;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.huawei.puer.col.nerescollectorservice.impl.NeResponseCacheResourceDelegateImpl;
import com.puer.col.cbb.protocol.bigdata.BigDataStorager;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpQueryReq;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpQueryRsp;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpQueryType;
import com.puer.col.cbb.protocol.snmp.SnmpProxy;
import com.puer.col.cbb.protocol.snmp.SnmpProxyCache;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpQueryAction implements AsyRestActionInf {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpQueryAction.class);

    @Override
    public String doAction(String realReq) {
        SnmpQueryReq queryReq = null;
        try {
            queryReq = JsonUtil.getMapper().readValue(realReq, SnmpQueryReq.class);
        } catch (IOException e) {
            LOGGER.error("pare to SnmpQueryReq failed. realReq={}", realReq);
            return null;
        }

        SnmpQueryRsp rsp = new SnmpQueryRsp();
        // Starts empty so the error and end log lines have a value even before the key is read.
        String snmpKey = "";
        try {
            snmpKey = queryReq.getSnmpKey();
            SnmpProxy snmp = SnmpProxyCache.getSnmpProxy(snmpKey);

            String[] oids = queryReq.getOidValues();

            LOGGER.warn("begin SnmpQueryAction. snmpKey={}, oids={}", snmpKey, JsonUtil.toJson(oids));

            // Query types are compared against SnmpQueryType ordinals, so reordering that enum
            // changes which branch a given number selects.
            if (queryReq.getQueryType() == SnmpQueryType.TYPE_1.ordinal()) {
                Map<String, String> tRsp = snmp.getMibValue(oids, queryReq.getIndex());

                rsp.setContent(JsonUtil.getMapper().writeValueAsString(tRsp));
            } else if (queryReq.getQueryType() == SnmpQueryType.TYPE_2.ordinal()) {
                try {
                    Map<String, LinkedHashMap<String, String>> tRsp = snmp.getBatchMibValue(oids);
                    rsp.setContent(JsonUtil.getMapper().writeValueAsString(tRsp));
                } catch (CommException e) {
                    // CommException is rethrown to reach the outer handler that fills the error
                    // fields; any other failure is only logged, which leaves the content unset.
                    throw e;
                } catch (Exception e) {
                    LOGGER.error("Internal ERROR!");
                }
            } else if (queryReq.getQueryType() == SnmpQueryType.TYPE_3.ordinal()) {
                // Streamed data spills into a temp folder under the var path, in a subfolder named
                // after the process.
                String tempFilePath = SysEnvironment.getVarPath() + File.separator
                        + DefaultEnvUtil.getProcessName() + File.separator + "temp" + File.separator;

                BigDataStorager bdi = new BigDataStorager(tempFilePath);
                try {
                    snmp.getBatchMibValue(oids, bdi);
                } catch (CommException e) {
                    // Closed before rethrowing because nothing else takes ownership of the
                    // storager on this path.
                    bdi.close();
                    throw e;
                } catch (Exception e) {
                    LOGGER.error("Internal ERROR!");
                }

                List<String> files = bdi.getTempFileLists();
                // When spill files exist, the storager stays open and is handed to the cache under
                // a random UUID. The content then holds only the file count, so three files give
                // "3".
                if (!files.isEmpty()) {
                    rsp.setContent(String.valueOf(files.size()));

                    String bdiUuid = UUID.randomUUID().toString();
                    NeResponseCacheResourceDelegateImpl.addNewBdi(bdiUuid, bdi);
                    rsp.setBigDataId(bdiUuid);
                } else {
                    // With no spill files, everything fit in the in-memory pool; the pool is
                    // returned directly and the storager is closed.
                    List<Map<String, String>> contents = bdi.getDataWritePool();
                    rsp.setContent(JsonUtil.getMapper().writeValueAsString(contents));

                    bdi.close();
                }

            } else {
                Map<String, String> tRsp = snmp.getNextMibValue(oids);
                rsp.setContent(JsonUtil.getMapper().writeValueAsString(tRsp));
            }
        } catch (CommException e) {
            LOGGER.error("SnmpQueryAction failed. snmpKey={}, errmsg={}", snmpKey, e.getMessage());

            rsp.setErrCode(e.getErrorCode());
            rsp.setErrMsg(e.getErrorMsg());
        } catch (JsonProcessingException e) {
            LOGGER.error("SnmpQueryAction failed. json error. snmpKey={}, errmsg={}", snmpKey, e.getMessage());
            return "";
        } catch (IOException e) {
            // Only logged; the partly filled response is still serialized below.
            LOGGER.error("Failed to close BigDataStorager. snmpKey={}, errmsg={}", snmpKey, e.getMessage());
        } finally {
            LOGGER.warn("end SnmpQueryAction. snmpKey={}", snmpKey);
        }

        try {
            return JsonUtil.getMapper().writeValueAsString(rsp);
        } catch (JsonProcessingException e) {
            LOGGER.error("pare SnmpCreateAction rsp to json failed. snmpKey={}, rsp={}", snmpKey, rsp);
            return null;
        }
    }
}
