/*
 * Writes IP QoS packet-loss collection results as CSV rows, one row per interface entry that
 * carries queue data. saveResult pulls the SNMP messages out of the raw result and locks the
 * target path through a reference-counted map shared by all instances. It writes the header when
 * the file is absent, then hands each message to saveSnmpMsg. saveSnmpMsg round-trips each message
 * through JSON into nested QosPacketLoss maps and builds each row from setLineLst followed by four
 * addIfQueueData calls, in HEADER's column order.
 */
package com.huawei.nce.unic.output.saver.java;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.writer.DefaultCsvOperator;
import com.huawei.nce.util.HFSOperationUtils;
import com.huawei.unic.ip.model.QosPacketLoss;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IP QoS丢包采集结果的持久化实现类 <br/>
 */
public class QosPacketLossSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QosPacketLossSaver.class);

    // CSV 的头部数据定义
    private static final String[] HEADER = {"time", "port", "totalPackets", "totalBytes", "totalDiscardedPackets",
        "totalDiscardedBytes", "passedPackets1", "passedPackets2", "passedPackets3", "passedPackets4", "passedPackets5",
        "passedPackets6", "passedPackets7", "passedPackets8", "passededBytes1", "passededBytes2", "passededBytes3",
        "passededBytes4", "passededBytes5", "passededBytes6", "passededBytes7", "passededBytes8", "discardedPackets1",
        "discardedPackets2", "discardedPackets3", "discardedPackets4", "discardedPackets5", "discardedPackets6",
        "discardedPackets7", "discardedPackets8", "discardedBytes1", "discardedBytes2", "discardedBytes3",
        "discardedBytes4", "discardedBytes5", "discardedBytes6", "discardedBytes7", "discardedBytes8"};

    /**
     * Six fixed columns plus four groups of eight queue values, matching the length of HEADER.
     */
    private static final int LINE_FIELD_COUNT = 38;

    /**
     * Key：文件路径<br/>
     * Value：文件锁
     */
    private static final Map<String, Object> FILE_LOCKS = new ConcurrentHashMap<String, Object>();

    /**
     * 持久化IP QoS丢包采集结果 <br/>
     *
     * @param collectResult 采集结果
     * @param filePath 文件地址
     * @param collectResultExtendInfo 采集结果附属信息
     */
    @Override
    public void saveResult(String collectResult, String filePath, CollectResultExtendInfo collectResultExtendInfo) {
        // 过滤出SNMP消息
        List<Object> snmpMsg = getSnmpMsg(collectResult);
        if (snmpMsg == null) {
            return;
        }

        // A new formatter per call keeps this SimpleDateFormat, which is not thread-safe, unshared
        // between concurrent saves.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        DefaultCsvOperator csvOperator = null;
        // compute runs atomically per key, so concurrent callers for the same path get the same
        // int[] counter, which also serves as the monitor; the count records how many callers hold
        // or wait for it.
        Object fileLock = FILE_LOCKS.compute(filePath, (k, v) -> {
            int[] users = v == null ? new int[1] : (int[]) v;
            users[0]++;
            return users;
        });
        synchronized (fileLock) {
            try {
                csvOperator = new DefaultCsvOperator(filePath);

                // 文件不存在，添加标题
                if (!HFSOperationUtils.isHfsFileExists(filePath)) {
                    csvOperator.writeLine(HEADER);
                }

                // An IOException from any message ends the loop, so later messages of this result
                // are not written.
                for (Object object : snmpMsg) {
                    saveSnmpMsg(object, dateFormat, csvOperator);
                }
            } catch (IOException e) {
                // The failure is logged and not rethrown; the finally block still closes the
                // operator and the lock count is still decremented below.
                LOGGER.error("{} write csv fail. {}", "output-plugin-hfs:", e.getMessage());
            } finally {
                if (csvOperator != null) {
                    csvOperator.close();
                }
            }
        }

        // The entry is dropped once no writer holds or waits for it, so the map keeps no lock for
        // paths that are no longer being written.
        FILE_LOCKS.computeIfPresent(filePath, (k, v) -> --((int[]) v)[0] == 0 ? null : v);
    }

    private void saveSnmpMsg(Object object, SimpleDateFormat dateFormat, DefaultCsvOperator csvOperator)
        throws IOException {
        // 序列化
        String jsonStr = JsonUtil.marshal(object);
        // Marshalling the untyped message and reading it back converts it into a two-level map
        // with QosPacketLoss values at the inner level.
        Map<String, Map<String, QosPacketLoss>> plMap = JsonUtil.unMarshal(jsonStr, new TypeReferenceMap());

        List<String> lineLst = new ArrayList<>();
        // A zero-length array is passed to toArray, so each call allocates a new array sized to
        // the list.
        String[] lineArray = new String[] {};

        // 遍历map
        for (Map.Entry<String, Map<String, QosPacketLoss>> entry : plMap.entrySet()) {
            // The outer key is not written; only the inner QosPacketLoss values become rows.
            Map<String, QosPacketLoss> pl = entry.getValue();
            for (Map.Entry<String, QosPacketLoss> qosPacketLossMap : pl.entrySet()) {
                QosPacketLoss qos = qosPacketLossMap.getValue();
                qos.setSummaryData();
                if (!qos.isHasIfQueueData()) {
                    continue;
                }

                // The period time string is parsed as epoch milliseconds and formatted in the JVM
                // default time zone, e.g. "0" under UTC gives 1970-01-01 00:00:00.
                setLineLst(lineLst, dateFormat.format(new Date(Long.parseLong(qos.getCurrentPeriodTime()))), qos);
                // Groups are appended as passed packets, passed bytes, discarded packets, then
                // discarded bytes, which is the column order of HEADER.
                addIfQueueData(lineLst, qos.getIfQueuePassedPacketsMap());
                addIfQueueData(lineLst, qos.getIfQueuePassededBytesMap());
                addIfQueueData(lineLst, qos.getIfQueueDiscardedPacketsMap());
                addIfQueueData(lineLst, qos.getIfQueueDiscardedBytesMap());

                // 字段数不完整的行不写入
                if (lineLst.size() != LINE_FIELD_COUNT) {
                    continue;
                }

                csvOperator.writeLine(lineLst.toArray(lineArray));
            }
        }
    }

    /**
     * LinkedHashMap keeps entries in the order they are read from JSON, so rows follow the message
     * order.
     */
    static class TypeReferenceMap
        extends TypeReference<LinkedHashMap<String, Map<String, QosPacketLoss>>> {

    }

    /**
     * Clears the reused list first, then adds time, interface name and the four totals, with null
     * totals written as empty strings.
     */
    private void setLineLst(List<String> lineLst, String taskStartTime, QosPacketLoss pl) {
        lineLst.clear();
        lineLst.add(taskStartTime);
        lineLst.add(pl.getIfName());
        lineLst.add(validateValue(pl.getIfQueueTotalPackets()));
        lineLst.add(validateValue(pl.getIfQueueTotalBytes()));
        lineLst.add(validateValue(pl.getIfQueueTotalDiscardedPackets()));
        lineLst.add(validateValue(pl.getIfQueueTotalDiscardedBytes()));
    }

    /**
     * Adds exactly eight values looked up by the keys "1" to "8"; a missing key yields an empty
     * field, e.g. {"1":"10","3":"5"} adds 10, empty, 5 and five empties.
     */
    private void addIfQueueData(List<String> lineLst, Map<String, String> ifQueueMap) {
        for (int i = 1; i <= 8; i++) {
            lineLst.add(validateValue(ifQueueMap.get(String.valueOf(i))));
        }
    }

    /**
     * Maps null to an empty string so a missing counter leaves an empty CSV cell.
     */
    private String validateValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * 本类不生成默认文件名 <br/>
     *
     * @param collectResultExtendInfo 文件名扩展信息
     * @return null
     */
    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        return null;
    }
}
