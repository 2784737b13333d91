/*
 * Writes a CSV of interface indexes and names beside a traffic output file. saveResult keeps only
 * the SNMP messages, derives the interface file path from the traffic path, and calls
 * saveIfIndexName only when that file is not yet on HFS. saveIfIndexName converts the first SNMP
 * entry into a string map and writes it under a per-path lock kept in a reference-counted map
 * shared by all instances.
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

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;

/**
 * IP接口流量路由方式接口入流量和出流量保存类实现 <br/> IP接口流量的接口入流量和出流量，采集方式选择路由方式时，该类用于采集结果持久化
 */
public class RouteIfOctectDataSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RouteIfOctectDataSaver.class);

    // CSV 的头部数据定义
    private static final String[] HEADER = {"ifIndex", "ifName"};

    private static final String DEFAULTMIBVALUE = "-1/-1";

    /**
     * Key：文件路径<br/>
     * Value：文件锁
     */
    private static final Map<String, Object> FILE_LOCKS = new ConcurrentHashMap<String, Object>();

    public RouteIfOctectDataSaver() {
        LOGGER.info("{} RouteIfOctectDataSaver instance success", "output-plugin-hfs:");
    }

    /**
     * 该持久化实现类不应生成默认文件名
     *
     * @param collectResultExtendInfo 文件名扩展信息
     * @return null
     */
    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} RouteIfOctectDataSaver should not build default fileName, check collect config",
            "output-plugin-hfs:");
        return null;
    }

    /**
     * 保存接口入流量和出流量的接口
     *
     * @param collectResult 采集结果
     * @param filePath 文件地址
     * @param collectResultExtendInfo 采集结果附属信息
     */
    @Override
    public void saveResult(String collectResult, String filePath, CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} RouteIfOctectDataSaver begin saveResult", "output-plugin-hfs:");

        // filterMsgData returns a map keyed by policy; only the SNMP_MSG entry is used, cast
        // unchecked to a list of MsgData.
        List<MsgData> msgDataList = (List) filterMsgData(collectResult, EnumValidateMsgPolicy.SNMP_MSG)
            .get(EnumValidateMsgPolicy.SNMP_MSG);
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult has no snmp data to save", "output-plugin-hfs:");
            return;
        }
        for (MsgData msgData : msgDataList) {
            // SNMP消息
            List<Object> snmpMsg = msgData.getSnmpMsg();
            // Messages with an empty SNMP list are logged and skipped, and the loop continues with
            // the next one.
            if (snmpMsg.isEmpty()) {
                LOGGER.error("{} snmpMsg isEmpty", "output-plugin-hfs:");
                continue;
            }

            // String.replace changes every occurrence, e.g. /data/ne1_traffic.csv becomes
            // /data/ne1_interface.csv; the name depends only on filePath, so all messages in the
            // loop target the same file.
            String newFileName = filePath.replace("_traffic", "_interface");
            try {
                // 接口文件已存在时不再写入
                if (!HFSOperationUtils.isHfsFileExists(newFileName)) {
                    saveIfIndexName(snmpMsg, newFileName);
                }
            } catch (IOException e) {
                // An IOException from the existence check is logged with the device IP, and the
                // loop moves on to the next message.
                LOGGER.error("{} save data fail. DeviceIP: {}", "output-plugin-hfs:",
                    collectResultExtendInfo.getDeviceInfo().getNeIp(), e);
            }
        }
        LOGGER.info("{} RouteIfOctectDataSaver end saveResult", "output-plugin-hfs:");
    }

    /**
     * Only the first SNMP entry is read; it is deserialized as a string-to-string map whose key
     * fills the ifIndex column and whose value fills ifName.
     */
    private void saveIfIndexName(List<Object> snmpMsg, String fileName) {
        if (snmpMsg.get(0) == null) {
            LOGGER.error("{} interface message is empty", "output-plugin-hfs:");
            return;
        }

        Map<String, String> ifNameMap = null;
        try {
            // A failed conversion is logged and leaves the map null, which the check below treats
            // like an empty map.
            ifNameMap = JsonUtil.unMarshal(JsonUtil.marshal(snmpMsg.get(0)), new TypeReferenceMap1());
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }

        if (null == ifNameMap || ifNameMap.isEmpty()) {
            LOGGER.error("{} interface message is empty", "output-plugin-hfs:");
            return;
        }

        DefaultCsvOperator csvFileOperate = null;

        // Atomic compute gives every caller for this path the same int[] counter as monitor and
        // counts holders and waiters; computeIfPresent below decrements it.
        Object fileLock = FILE_LOCKS.compute(fileName, (k, v) -> {
            int[] users = v == null ? new int[1] : (int[]) v;
            users[0]++;
            return users;
        });
        synchronized (fileLock) {
            try {
                csvFileOperate = new DefaultCsvOperator(fileName, false);
                // The header is written on every call, since this method only runs when the
                // interface file did not yet exist.
                csvFileOperate.writeLine(HEADER);
                // One array is reused for all rows and overwritten before each writeLine.
                String[] line = new String[2];
                for (Map.Entry<String, String> entry : ifNameMap.entrySet()) {
                    // Entries with a null name are skipped; HashMap gives no fixed row order.
                    if (entry.getValue() != null) {
                        line[0] = entry.getKey();
                        line[1] = entry.getValue();
                        csvFileOperate.writeLine(line);
                    }
                }
            } catch (IOException e) {
                // Write failures are only logged; the finally block closes the operator and the
                // lock count is still released.
                LOGGER.error(e.getMessage(), e);
            } finally {
                if (csvFileOperate != null) {
                    csvFileOperate.close();
                }
            }
        }

        // The entry is dropped once no writer holds or waits for it.
        FILE_LOCKS.computeIfPresent(fileName, (k, v) -> --((int[]) v)[0] == 0 ? null : v);
    }

    static class TypeReferenceMap1 extends TypeReference<HashMap<String, String>> {

    }

}
