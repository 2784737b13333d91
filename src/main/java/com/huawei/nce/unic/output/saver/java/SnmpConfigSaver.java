/*
 * Saves SNMP configuration messages from a collection result as JSON through JsonWriter.
 * saveResult keeps only the SNMP messages and rewrites the path for listed PTN device types. It
 * then writes all messages under a per-path lock held in a reference-counted map shared across
 * instances. buildDefaultFileName delegates to the inherited buildCommonFileName.
 */
package com.huawei.nce.unic.output.saver.java;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.util.DeviceDomainType;
import com.huawei.nce.unic.output.writer.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;

/**
 * SNMP配置保存类 <br/>
 */
public class SnmpConfigSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpConfigSaver.class);

    // PTN设备类型
    private static final List<String> PTN_TYPE = Arrays.asList("PTN6900", "PTN7900", "PTN7900E");
    // 默认文件存放路径格式
    private static final String DEFAULT_FILEPATH_FORMAT = "/%s/%s/%s/%s";

    /**
     * 文件锁
     */
    private static final Map<String, Object> FILE_LOCKS = new ConcurrentHashMap<String, Object>();

    public SnmpConfigSaver() {
        LOGGER.info("{} SnmpConfigSaver instance success", "output-plugin-hfs:");
    }

    /**
     * 生成默认文件绝对路径 <br/>
     *
     * @param collectResultExtendInfo 采集结果附属信息
     * @return 绝对路径
     */
    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        return buildCommonFileName(collectResultExtendInfo);
    }

    /**
     * 保存SNMP配置 <br/>
     *
     * @param collectResult 采集结果
     * @param fileName 文件地址
     * @param collectResultExtendInfo 采集结果附属信息
     */
    @Override
    public void saveResult(String collectResult, String fileName, CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} SnmpConfigSaver begin saveResult", "output-plugin-hfs:");

        List<MsgData> msgDataList = (List) filterMsgData(collectResult, EnumValidateMsgPolicy.SNMP_MSG)
            .get(EnumValidateMsgPolicy.SNMP_MSG);
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult has no snmp data to save", "output-plugin-hfs:");
            return;
        }
        String filePath = fileName;
        // The domain must be PTN and the NE type must be in PTN_TYPE; then every "DC" in the path
        // is replaced by the PTN domain name, e.g. /x/DC/a.json gets that name in place of DC.
        if (DeviceDomainType.PTN.toString().equals(collectResultExtendInfo.getDomain())
            && PTN_TYPE.contains(collectResultExtendInfo.getDeviceInfo().getNeType())) {
            filePath = filePath.replace("DC", DeviceDomainType.PTN.toString());
        }

        try {
            // The counter is taken before the inner try, so the finally below releases exactly the
            // increment made here, even when writing throws.
            Object fileLock = FILE_LOCKS.compute(filePath, (k, v) -> {
                int[] users = v == null ? new int[1] : (int[]) v;
                users[0]++;
                return users;
            });
            try {
                synchronized (fileLock) {
                    // All messages of this result go to one JsonWriter while the path's monitor is
                    // held, so concurrent saves to the same file do not interleave.
                    JsonWriter jsonWriter = new JsonWriter(filePath);
                    jsonWriter.writeMsgData2Json(msgDataList);
                    jsonWriter.close();
                }
            } finally {
                // 释放文件锁
                FILE_LOCKS.computeIfPresent(filePath, (k, v) -> --((int[]) v)[0] == 0 ? null : v);
            }
        } catch (IOException e) {
            // IOExceptions, including those thrown while the lock was held, reach this handler
            // only after the lock count has been released.
            LOGGER.error("{} write json result to hfs failed {}", "output-plugin-hfs:", e.getMessage());
        }

        LOGGER.info("{} SnmpConfigSaver begin saveResult", "output-plugin-hfs:");
    }
}
