/*
 * Writes the first SNMP object of a collect result to a CSV file as key/value lines, one per
 * field, in the order the fields come through JSON. Saves to the same path are serialised on a
 * counted lock object held in a static map, which MibObjectDataSaver also uses because it
 * delegates here. No default file name is built.
 */
package com.huawei.nce.unic.output.saver.java;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.writer.DefaultCsvOperator;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections.CollectionUtils;

/**
 * MibTableDataSaver
 *
 */
public class MibTableDataSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibTableDataSaver.class);

    // 文件名称和文件锁的Map表
    private static final Map<String, Object> FILE_LOCKS = new ConcurrentHashMap<>();

    public MibTableDataSaver() {
        LOGGER.info("{} MibTableDataSaver instance success", "output-plugin-hfs:");
    }

    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} MibTableDataSaver should not build default fileName, check collect config",
                "output-plugin-hfs:");
        return null;
    }

    @Override
    public void saveResult(String collectResult, String filePath,
                           CollectResultExtendInfo collectResultExtendInfo) {
        // Only the first message and its first SNMP object are written; any others are ignored.
        List<MsgData> msgDataList = filterMsgData(collectResult, EnumValidateMsgPolicy.SNMP_MSG)
                .get(EnumValidateMsgPolicy.SNMP_MSG);
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult has no snmp data to save", "output-plugin-hfs:");
            return;
        }

        List<Object> snmpMsg = msgDataList.get(0).getSnmpMsg();
        if (null == snmpMsg || snmpMsg.isEmpty()) {
            LOGGER.error("{} msgDataList has no snmp msg", "output-plugin-hfs:");
            return;
        }

        DefaultCsvOperator defaultCsvOperator = null;
        // The object compute returns is the monitor. Because compute is atomic per key, saves to
        // one path get the same AtomicInteger, and its count tells how many hold or wait for it. A
        // save arriving after the last one left creates a fresh entry.
        synchronized (FILE_LOCKS.compute(filePath, (key, value) -> {
            AtomicInteger users = value == null ? new AtomicInteger() : (AtomicInteger) value;
            users.incrementAndGet();
            return users;
        })) {
            try {
                // The marshal and unMarshal round trip turns the message object, whatever its
                // type, into an ordered string map.
                String jsonStr = JsonUtil.marshal(snmpMsg.get(0));
                LinkedHashMap<String, String> plMap =
                        JsonUtil.unMarshal(jsonStr, new MibTableDataSaver.TypeReferenceMap());
                // The writer is opened only after the map is built, so a parse failure leaves it
                // null and the finally block closes nothing.
                defaultCsvOperator = new DefaultCsvOperator(filePath);
                String[] line = new String[2];

                for (Map.Entry<String, String> entry : plMap.entrySet()) {
                    line[0] = entry.getKey();
                    line[1] = entry.getValue();
                    defaultCsvOperator.writeLine(line);
                }
            } catch (IOException e) {
                LOGGER.error("{} write csv fail. {}", "output-plugin-hfs:", e.getMessage());
            } finally {
                if (defaultCsvOperator != null) {
                    // Closing in finally, still inside the lock, lets the next save to the path
                    // start only after this file is closed.
                    defaultCsvOperator.close();
                }
            }
        }

        // The lock entry is removed once no save for the path holds or waits for it,
        // so the map does not grow with every path.
        FILE_LOCKS.computeIfPresent(filePath,
                (key, value) -> ((AtomicInteger) value).decrementAndGet() == 0 ? null : value);
    }

    /**
     * Keeps the generic map type at runtime for unMarshal.
     */
    static class TypeReferenceMap extends TypeReference<LinkedHashMap<String, String>> {
    }
}
