/*
 * Writes packet-loss counters to a CSV file. The first SNMP object of a collect result is
 * converted through JSON into an ordered map of PacketLoss records, and each record becomes one
 * eight-column row of time, port and six interface counters. A header row is written when the file
 * does not yet exist in HFS. Saves to one path are serialised with a counted lock object in this
 * class's own static map, and no default file name is built.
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
import com.huawei.nce.util.HFSOperationUtils;
import com.huawei.unic.ip.model.PacketLoss;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections.CollectionUtils;

public class PacketLossSaver extends BaseSaver {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MibTableDataSaver.class);

    /**
     * Column order matches the indexes filled in saveResult: time at 0, port at 1, then inbound
     * and outbound discards, errors and unicast packets.
     */
    private static final String[] HEADER = {"time", "port", "ifInDiscards", "ifInErrors",
            "ifInUcastPkts", "ifOutDiscards", "ifOutErrors", "ifOutUcastPkts"};

    // 文件名称和文件锁的Map表
    private static final Map<String, Object> FILE_LOCKS = new ConcurrentHashMap<>();

    public PacketLossSaver() {
        LOGGER.info("{} PacketLossSaver instance success", "output-plugin-hfs:");
    }

    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.error("{} PacketLossSaver should not build default fileName, check collect config file",
                "output-plugin-hfs:");
        return null;
    }

    @Override
    public void saveResult(String collectResult, String filePath,
                           CollectResultExtendInfo collectResultExtendInfo) {
        List<MsgData> msgDataList = filterMsgData(collectResult, EnumValidateMsgPolicy.SNMP_MSG)
                .get(EnumValidateMsgPolicy.SNMP_MSG);
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult has no snmp data to save", "output-plugin-hfs:");
            return;
        }

        List<Object> snmpMsg = msgDataList.get(0).getSnmpMsg();
        if (null == snmpMsg || snmpMsg.isEmpty()) {
            LOGGER.error("{} PacketLossSaver: packetLoss is null. collectResult is null.", "output-plugin-hfs:");
            return;
        }

        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of
        // concurrent saves; it formats in the JVM default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        DefaultCsvOperator csvOperator = null;
        // compute is atomic per key, so saves to one path share one AtomicInteger as monitor, and
        // its count tells how many hold or wait for it.
        synchronized (FILE_LOCKS.compute(filePath, (key, value) -> {
            AtomicInteger users = value == null ? new AtomicInteger() : (AtomicInteger) value;
            users.incrementAndGet();
            return users;
        })) {
            try {
                String jsonStr = JsonUtil.marshal(snmpMsg.get(0));
                LinkedHashMap<String, PacketLoss> plMap = JsonUtil.unMarshal(jsonStr, new TypeReferenceMap());
                csvOperator = new DefaultCsvOperator(filePath);

                // 首次写入数据时写入表头
                if (!HFSOperationUtils.isHfsFileExists(filePath)) {
                    // The existence check runs inside the lock, so saves to one path make it one
                    // after another rather than at once.
                    csvOperator.writeLine(HEADER);
                }

                // line is reused and refilled for each record before writeLine, with indexes
                // matching HEADER.
                String[] line = new String[8];
                for (Map.Entry<String, PacketLoss> entry : plMap.entrySet()) {
                    PacketLoss pl = entry.getValue();

                    // The period time is read as epoch milliseconds, so 60000 is one minute past
                    // the epoch, and printed as yyyy-MM-dd HH:mm:ss.
                    line[0] = dateFormat.format(new Date(Long.parseLong(pl.getCurrentPeriodTime())));
                    // The map key is not written; the port column takes the record's interface
                    // name.
                    line[1] = pl.getIfName();
                    line[2] = pl.getIfInDiscards();
                    line[3] = pl.getIfInErrors();
                    line[4] = pl.getIfInUcastPkts();
                    line[5] = pl.getIfOutDiscards();
                    line[6] = pl.getIfOutErrors();
                    line[7] = pl.getIfOutUcastPkts();

                    csvOperator.writeLine(line);
                }
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
            } finally {
                if (csvOperator != null) {
                    csvOperator.close();
                }
            }
        }
        // The lock entry is dropped once no save for the path holds or waits for it, so the map
        // does not keep every path.
        FILE_LOCKS.computeIfPresent(filePath,
                (key, value) -> ((AtomicInteger) value).decrementAndGet() == 0 ? null : value);
    }

    /**
     * Keeps the generic map type at runtime so unMarshal builds PacketLoss values in JSON order.
     */
    static class TypeReferenceMap extends TypeReference<LinkedHashMap<String, PacketLoss>> {
    }
}
