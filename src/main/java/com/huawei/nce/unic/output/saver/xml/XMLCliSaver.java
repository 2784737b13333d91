/*
 * Persists the result of an XML-script CLI collection, with no condition on the script item. The
 * JSON result is grouped into CLI and SNMP messages. The CLI group is saved both as a big-command
 * result and as text, and the SNMP group is saved as CSV. The file name comes from the inherited
 * common builder.
 */
package com.huawei.nce.unic.output.saver.xml;

import static com.huawei.nce.unic.output.model.EnumValidateMsgPolicy.CLI_MSG;
import static com.huawei.nce.unic.output.model.EnumValidateMsgPolicy.SNMP_MSG;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.DefaultResultMgr;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.util.Constant;

import java.util.List;
import java.util.Map;

/**
 * CLI采集方式XML脚本格式的云知落盘保存类
 */
public class XMLCliSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XMLCliSaver.class);

    /**
     * Constructor
     */
    public XMLCliSaver() {
        LOGGER.info("{} XMLCliSaver instance success", Constant.LOG_TAG);
    }

    /**
     * 构造文件名
     *
     * @param context 采集结果相关信息 envSystemTime 使用环境的系统时间 neIp 网元IP neUuid 网元的UUID modelName 网元的版本信息
     * @return String 返回的文件名称
     */
    @Override
    public String buildDefaultFileName(CollectResultExtendInfo context) {
        return buildCommonFileName(context);
    }

    /**
     * 将json格式结果转换成csv及txt格式 并经文件命名后保存至指定目录下
     *
     * @param collectResult json格式的采集结果
     * @param dir 文件储存的目录
     * @param context 采集结果相关信息
     */
    @Override
    public void saveResult(String collectResult, String dir,
            CollectResultExtendInfo context) {
        LOGGER.info("{} XMLCliSaver begin saveResult", Constant.LOG_TAG);
        // Only the CLI and SNMP groups are requested; each is read back below by its policy key.
        Map<EnumValidateMsgPolicy, List<MsgData>> groupMsg = filterMsgData(collectResult, CLI_MSG, SNMP_MSG);
        // The CLI list feeds two writers in turn, big-command first and then text, and neither
        // step depends on the script item.
        DefaultResultMgr.getInstance().saveBigCommandResult(groupMsg.get(CLI_MSG), dir, context);
        DefaultResultMgr.getInstance().saveTxtResult(groupMsg.get(CLI_MSG), dir, context);
        DefaultResultMgr.getInstance().saveCsvResult(groupMsg.get(SNMP_MSG), dir, context);
        LOGGER.info("{} XMLCliSaver end saveResult", Constant.LOG_TAG);
    }
}
