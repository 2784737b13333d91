/*
 * Makes sure a board's five black-box logs get collected, and copies the SCC board's operation
 * logs. checkAndSend8800BBLog builds one query command per log type for the board, removes each
 * type whose name appears among the already collected file names, then sends whatever is left.
 * collectOplog lists ofs1/log on the SCC board and fetches, via HFCP, each file whose name
 * contains "OPLOG".
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.LogTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 特定日志获取
 * 使用以下命令单独收集日志
 * :log-query:0a,"bb1.log"
 * :log-query:0a,"bb11.log"
 * :log-query:0a,"bb10.log"
 * :log-query:0a,"eqpt"
 * :mon-get-errlog:0a
 */
public final class BlackBoxSpecificLogUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxSpecificLogUtil.class);

    private static final String LOG_QUERY = ":log-query:";

    private BlackBoxSpecificLogUtil() {}

    /**
     * 检查并发送8800的黑匣子日志
     * 
     * @param bidSlot bidSlot,主控和非主控都有可能在这条语句中
     * @param fileNameSet fileNameSet
     * @param iNeAgent iNeAgent
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    public static void checkAndSend8800BBLog(String bidSlot, Set<String> fileNameSet, INeAgent iNeAgent)
            throws StopCollectExceptiopn {
        // 初始化一个默认的命令列表
        Map<LogTypeEnum, String> cmdMap = new HashMap<>(5);
        // bidSlot is placed into each command, so bid "0a" gives :log-query:0a,"bb1.log".
        cmdMap.put(LogTypeEnum.BB1_LOG, LOG_QUERY + bidSlot + ",\"bb1.log\"");
        cmdMap.put(LogTypeEnum.BB11_LOG, LOG_QUERY + bidSlot + ",\"bb11.log\"");
        cmdMap.put(LogTypeEnum.BB10_LOG, LOG_QUERY + bidSlot + ",\"bb10.log\"");
        cmdMap.put(LogTypeEnum.EQPT, LOG_QUERY + bidSlot + ",\"eqpt\"");
        cmdMap.put(LogTypeEnum.ERR_LOG, ":mon-get-errlog:" + bidSlot);

        // 逐行获取一遍
        for (String fileName : fileNameSet) {
            // 列表为空，直接退出
            if (MapUtils.isEmpty(cmdMap)) {
                // Once all five types have been removed, no remaining file name can change
                // anything, so the scan stops.
                break;
            }
            // 当前行字符串为空，则直接继续
            if (StringUtils.isEmpty(fileName)) {
                // Empty names are skipped so they cannot match any log type name.
                continue;
            }
            // 判断当前行字符串，是否已经收集
            // 当已经收集时，直接从待收集列表中去除
            check8800BBLog(cmdMap, fileName);
        }

        // 发送8800的命令
        send8800BBLog(iNeAgent, cmdMap);
    }

    /**
     * 根据已收集的文件名，从命令列表中去除对应的收集指令
     *
     * @param cmdMap cmdMap
     * @param fileName fileName
     */
    private static void check8800BBLog(Map<LogTypeEnum, String> cmdMap, String fileName) {
        // Because of the else-if chain, one file name removes at most one entry: the first of BB1,
        // BB10, BB11, EQPT, ERR_LOG whose name it contains, ignoring case, so the order matters if
        // those names overlap.
        if (StringUtils.containsIgnoreCase(fileName, LogTypeEnum.BB1_LOG.getLogFileName())) {
            // 包含关键字，证明不需要再收集bb1.log
            cmdMap.remove(LogTypeEnum.BB1_LOG);
        } else if (StringUtils.containsIgnoreCase(fileName, LogTypeEnum.BB10_LOG.getLogFileName())) {
            // 找到了bb10.log日志文件
            // 从命令列表中删除bb10.log日志收集指令
            cmdMap.remove(LogTypeEnum.BB10_LOG);
        } else if (StringUtils.containsIgnoreCase(fileName, LogTypeEnum.BB11_LOG.getLogFileName())) {
            // 找到了bb11.log日志文件
            // 从命令列表中删除bb11.log日志收集指令
            cmdMap.remove(LogTypeEnum.BB11_LOG);
        } else if (StringUtils.containsIgnoreCase(fileName, LogTypeEnum.EQPT.getLogFileName())) {
            // 找到了eqpt日志文件
            // 从命令列表中删除eqpt日志收集指令
            cmdMap.remove(LogTypeEnum.EQPT);
        } else if (StringUtils.containsIgnoreCase(fileName, LogTypeEnum.ERR_LOG.getLogFileName())) {
            // 找到了错误日志文件
            // 从命令列表中删除错误日志收集指令
            cmdMap.remove(LogTypeEnum.ERR_LOG);
        } else {
            // A name that matches no type is only logged; the command map stays as it was.
            LOGGER.error("file type not contains in LogTypeEnum with file {}.", fileName);
        }
    }

    /**
     * 当cmdMap不为空时，发送单独日志收集指令
     * 
     * @param iNeAgent iNeAgent
     * @param cmdMap cmdMap
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private static void send8800BBLog(INeAgent iNeAgent, Map<LogTypeEnum, String> cmdMap) throws StopCollectExceptiopn {
        // HashMap iteration has no defined order, so the remaining commands are sent in no fixed
        // order.
        if (MapUtils.isNotEmpty(cmdMap)) {
            // 循环发送列表中的命令
            for (String cmd : cmdMap.values()) {
                // Responses are ignored; a failed query does not stop the rest from being sent.
                CmdSender.sendCmd(cmd, CmdTypeEnum.MML, iNeAgent);
            }
        }
    }

    /**
     * 收集oplog日志
     * 
     * @param sccBoard sccBoard
     * @param iNeAgent iNeAgent
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    public static void collectOplog(BlackBoxLogFile sccBoard, INeAgent iNeAgent) throws StopCollectExceptiopn {
        String sccId = sccBoard.getBid();
        String mmlCmd = ":sftm-show-dir:" + sccId + ",\"ofs1/log\"";
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        // If listing the directory fails, nothing is collected and no error is raised.
        boolean cmdSecceded = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
        if (!cmdSecceded) {
            return;
        }

        String cmdResult = iCmdResponse.getResult();
        // The second element of each parsed entry is used as the file name, so every entry must
        // have at least two elements.
        List<List<String>> filePath = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);
        for (List<String> fileInfo : filePath) {
            String fileName = fileInfo.get(1);
            checkOpLog(sccBoard, fileName, iNeAgent);
        }
    }

    /**
     * check oplog日志
     * 
     * @param boardInfo boardInfo
     * @param fileName fileName
     * @param iNeAgent iNeAgent
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private static void checkOpLog(BlackBoxLogFile boardInfo, String fileName, INeAgent iNeAgent)
            throws StopCollectExceptiopn {
        // The match is case-insensitive, so a name such as "oplog1.txt" also qualifies.
        String OPLOG = "OPLOG";
        if (!StringUtils.containsIgnoreCase(fileName, OPLOG)) {
            return;
        }
        String hfcpPath = "/ofs1/log/" + fileName;
        // The source path is rebuilt as /ofs1/log/<name> with a leading slash, and the local save
        // path is derived from the board and that path.
        String savePath = BlackBoxLogCollectUtil.getLogFileSavePath(boardInfo, hfcpPath);
        // 发送收集指令
        CmdSender.sendCmd(hfcpPath, savePath, CmdTypeEnum.HFCP, iNeAgent);
    }
}
