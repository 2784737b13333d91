/*
 * Persists the result of an XML-script SNMP collection as CSV, but only when the context's domain
 * is PTN or DC. For any other domain the messages are grouped and then nothing is written. It
 * builds no default file name, so the target must come from the caller through the second argument
 * of saveResult.
 */
package com.huawei.nce.unic.output.saver.xml;

import static com.huawei.nce.unic.output.model.EnumValidateMsgPolicy.SNMP_MSG;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.DefaultResultMgr;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.util.Constant;
import com.huawei.nce.unic.output.util.DeviceDomainType;

import java.util.List;
import java.util.Map;

/**
 * XML脚本格式SNMP落盘保存类
 */
public class XMLSnmpSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XMLSnmpSaver.class);

    /**
     * Constructor
     */
    public XMLSnmpSaver() {
        LOGGER.info("{} XMLSnmpSaver instance success", Constant.LOG_TAG);
    }

    /**
     * 返回null值
     *
     * @param context 采集结果相关信息
     * @return String 返回null值
     */
    @Override
    public String buildDefaultFileName(CollectResultExtendInfo context) {
        // Returning null leaves naming to the collect configuration; the warning flags a
        // configuration that relied on a default name.
        LOGGER.warn("{} XMLSnmpSaver should not build default fileName, check collect config", Constant.LOG_TAG);
        return null;
    }

    /**
     * PTN域及DC域时将json格式结果转换成csv格式 并经文件命名后保存至指定目录下
     *
     * @param collectResult json格式的采集结果
     * @param fileName 信息文件名
     * @param context 采集结果相关信息
     */
    @Override
    public void saveResult(String collectResult, String fileName,
            CollectResultExtendInfo context) {
        LOGGER.info("{} XMLSnmpSaver begin saveResult", Constant.LOG_TAG);
        // Only the SNMP group is extracted, since this saver writes nothing for CLI messages.
        Map<EnumValidateMsgPolicy, List<MsgData>> groupMsg = filterMsgData(collectResult, SNMP_MSG);
        // The domain is compared with the enum names ignoring case, so "ptn" or "Dc" match; a null
        // domain matches neither and nothing is saved.
        if ((DeviceDomainType.PTN.toString()
                .equalsIgnoreCase(context.getDomain()))
                || DeviceDomainType.DC.toString()
                .equalsIgnoreCase(context.getDomain())) {
            DefaultResultMgr.getInstance().saveCsvResult(groupMsg.get(SNMP_MSG), fileName, context);
        }
        LOGGER.info("{} XMLSnmpSaver end saveResult", Constant.LOG_TAG);
    }


}
