/*
 * Static helpers that turn a raw collection result into MsgData lists and build pieces of MIB CSV
 * output. A JSON string is deserialized into MsgData and then filtered by a validation policy.
 * SNMP entries are converted into MibResultModel objects. Separate builders make the file header,
 * the opening row of each item and the closing row of each item. A deserialization failure, or an
 * empty input to the filter, is logged and yields null instead of an exception.
 */
package com.huawei.nce.unic.output.util;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.cimgr.result.csvwriter.MibResultModel;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.DeviceInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 采集结果工具类
 */
public final class CollectResultUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectResultUtils.class);

    private CollectResultUtils() {
    }

    /**
     * 将原始采集返回结果反序列化成MsgData
     *
     * @param collectResult 原始采集返回结果
     * @return 若解析成功返回List<MsgData>, 否则返回null
     */
    public static List<MsgData> traverseResult2MsgData(String collectResult) {
        // Stays null when unMarshal throws, so callers must handle null as well as an empty list.
        List<MsgData> msgDatas = null;
        try {
            // The anonymous TypeReference subclass carries the generic List<MsgData> type, so
            // elements are built as MsgData rather than plain maps.
            msgDatas = JsonUtil.unMarshal(collectResult, new TypeReference<List<MsgData>>() {
            });
        } catch (IOException e) {
            // Only the exception message is logged, not the stack trace or the input text.
            LOGGER.error("{} deserialization msgData fail {}", Constant.LOG_TAG, e.getMessage());
        }
        return msgDatas;
    }

    /**
     * 过滤出符合规则的msgdata
     *
     * @param msgDataList 需要处理的msgData
     * @param enumValidateMsgPolicy 过滤规则
     * @return 返回符合规则的msgData, 若msgDataList为空则为null
     */
    public static List<MsgData> filterMsgData(List<MsgData> msgDataList,
            EnumValidateMsgPolicy enumValidateMsgPolicy) {
        // Null or empty input returns null, not an empty list, so no input and no matches give
        // different results.
        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} msgData list is null", Constant.LOG_TAG);
            return null;
        }
        List<MsgData> res = new ArrayList<>();
        for (MsgData msgData : msgDataList) {
            // Null elements are skipped before the policy is consulted, so hasTargetResult never
            // receives null.
            if (msgData != null) {
                if (enumValidateMsgPolicy.hasTargetResult(msgData)) {
                    res.add(msgData);
                }
            }
        }
        return res;
    }

    /**
     * 从msgData中获取MibResultModel
     *
     * @param msgDataList 需要解析的msgData
     * @return 返回MibResultModel列表, 若msgData为空, 返回空
     */
    public static List<MibResultModel> getMibModelFromMsgData(List<MsgData> msgDataList) {
        List<MibResultModel> mibResultModels = new ArrayList<>();
        for (MsgData msgData : msgDataList) {
            // Each SNMP entry may already be a MibResultModel, or a Map of its fields when it came
            // from generic JSON deserialization.
            List<Object> snmpMsgList = msgData.getSnmpMsg();
            for (Object obj : snmpMsgList) {
                if (obj instanceof MibResultModel) {
                    MibResultModel mibResultModel = (MibResultModel) obj;
                    mibResultModels.add(mibResultModel);
                }
                else if (obj instanceof Map) {
                    // A Map is converted to a fastjson string and parsed back as MibResultModel,
                    // and a null parse result is dropped. Entries of any other type are only
                    // logged, so the output can be shorter than the input.
                    MibResultModel mibResultModel = JSON.parseObject(JSON.toJSONString(obj), MibResultModel.class);
                    if (mibResultModel != null) {
                        mibResultModels.add(mibResultModel);
                    }
                }
                else {
                    LOGGER.warn("{} snmpMsg is not MibResultModel", Constant.LOG_TAG);
                }
            }
        }
        return mibResultModels;
    }

    /**
     * 建立MibResultModel文件头部
     *
     * @param deviceInfo 设备信息
     * @return String 头部信息
     */
    public static String[] buildMibResModelCsvHeader(DeviceInfo deviceInfo) {
        String[] header = new String[3];
        header[0] = "neip=" + deviceInfo.getNeIp();
        header[1] = "sysname=" + deviceInfo.getSysName();
        header[2] = "version=1.0.0";
        return header;
    }

    /**
     * 构造一组csv结果的头部
     *
     * @param ciName 云知采集项名称
     * @param taskStartTime 采集项执行开始时间
     * @return 返回一组csv结果的头部, 若ciName为null, 则新建空字符串
     */
    public static String[] buildMibResModelCsvItemHeader(String ciName, String taskStartTime) {
        // Four cells: the item name, the literal begin, and the start time twice, e.g. [item1,
        // begin, T, T]; a null start time stays null.
        String[] itemHeader = new String[4];
        itemHeader[0] = ciName == null ? "" : ciName;
        itemHeader[1] = "begin";
        itemHeader[2] = taskStartTime;
        itemHeader[3] = taskStartTime;
        return itemHeader;
    }

    /**
     * 一个云知采集项的csv结果行尾字符串
     *
     * @param ciName 云知采集项名称
     * @return 返回一个云知采集项的csv结果的尾部字符串, 如ciName为空, 则新建空字符串
     */
    public static String[] buildItemTailInfo(String ciName) {
        // Uses the same null-to-empty rule for the name as the item header, e.g. [item1, end], so
        // each begin row has a matching end row.
        String[] tail = new String[2];
        tail[0] = ciName == null ? "" : ciName;
        tail[1] = "end";
        return tail;
    }

}
