/*
 * Persists the result of a Python-script CLI collection. The JSON result is split into CLI and
 * SNMP message groups, and the CLI group is always written as a big-command result. Text and CSV
 * files are written only when the script item has no persistence script and its persistence type
 * is not XML. The other two branches only log an error.
 */
package com.huawei.nce.unic.output.saver.python;

import static com.huawei.nce.unic.output.model.EnumValidateMsgPolicy.CLI_MSG;
import static com.huawei.nce.unic.output.model.EnumValidateMsgPolicy.SNMP_MSG;
import static java.util.Locale.ENGLISH;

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

import org.apache.commons.lang3.StringUtils;

/**
 * python 脚本落盘类型 cli文件落盘保存
 *
 */
public class PythonCliSaver extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PythonCliSaver.class);

    /**
     * Constructor
     */
    public PythonCliSaver() {
        LOGGER.info("{} PythonCliSaver instance success", Constant.LOG_TAG);
    }

    /**
     * 构造文件名
     *
     * @param context  采集结果相关信息 envSystemTime 使用环境的系统时间 neIp 网元IP neUuid网元的UUID modelName 网元的版本信息
     * @return String 返回的文件名称
     */
    @Override
    public String buildDefaultFileName(CollectResultExtendInfo context) {
        // Uses the inherited common name builder, the same one XMLCliSaver uses.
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
    public void saveResult(String collectResult, String dir, CollectResultExtendInfo context) {
        LOGGER.info("{} PythonCliSaver begin saveResult", Constant.LOG_TAG);

        Map<EnumValidateMsgPolicy, List<MsgData>> groupMsg = filterMsgData(collectResult, CLI_MSG, SNMP_MSG);

        // The big-command result is saved before the persistence settings are read, so it is
        // written in every branch below.
        DefaultResultMgr.getInstance().saveBigCommandResult(groupMsg.get(CLI_MSG), dir, context);
        // 若使用自定义落盘脚本则不需要进行小命令的文件落盘处理
        String persistenceScript = context.getScriptItem().getPersistenceScript();
        String persistenceType = context.getScriptItem().getPersistenceType();
        // A null or empty persistence script selects the built-in writers; any non-empty name goes
        // to the else branch.
        if (StringUtils.isEmpty(persistenceScript)) {
            // The value is upper-cased and then compared ignoring case, so "xml" or "Xml" also
            // match XML_SCRIPT.
            if (persistenceType.toUpperCase(ENGLISH)
                    .equalsIgnoreCase(Constant.XML_SCRIPT)) {
                LOGGER.error("save common result to xml file not achieve!!");
            }
            else {
                // CLI messages go to the text writer and SNMP messages to the CSV writer.
                DefaultResultMgr.getInstance().saveTxtResult(groupMsg.get(CLI_MSG), dir, context);
                DefaultResultMgr.getInstance().saveCsvResult(groupMsg.get(SNMP_MSG), dir, context);
            }
        }
        else {
            LOGGER.error("save common result by special script not achieve!!");
        }
        LOGGER.info("{} PythonCliSaver end saveResult", Constant.LOG_TAG);
    }

}
