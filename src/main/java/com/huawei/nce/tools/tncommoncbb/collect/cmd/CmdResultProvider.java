/*
 * Converts command responses into CmdResult objects and turns CmdResult lists into the forms that
 * later stages use: HFS message text, MsgData objects, a command-to-result map and an estimated
 * memory size. One overload of formatCmdResultFromResponse takes the southbound ICmdResponse and
 * the other takes the pipeline CmdResponse; only the first sets a send state, and both turn a null
 * result into an empty string. The HFS text wraps each result in a Message element tagged with its
 * command. The size methods give rough byte estimates from fixed overheads plus two bytes per
 * character.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 从各种数据结构中，从命令中获得命令执行结果
 */
public final class CmdResultProvider {
    private CmdResultProvider() {
    }

    /**
     * 获取命令结果
     *
     * @param cmdResult 待处理执行结果
     * @return 命令的执行结果字符串内容, null处理为空字符串
     */
    public static String getCmdResultStr(CmdResult cmdResult) {
        // A null result object yields an empty string, but a non-null object with a null result
        // field returns null.
        if (cmdResult == null) {
            return "";
        }
        return cmdResult.getResult();
    }

    public static boolean isCmdResultContainsTotalRecords(CmdResult cmdResult) {
        String cmdResultStr = getCmdResultStr(cmdResult);
        // This is a case-insensitive substring test for the text "Total records" anywhere in the
        // output.
        return StringUtils.containsIgnoreCase(cmdResultStr, "Total records");
    }

    /**
     * Returns true at the first result that contains the marker; an empty list gives false.
     */
    public static boolean isCmdResultContainsTotalRecords(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (isCmdResultContainsTotalRecords(cmdResult)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 将ICmdResponse转化为CmdResult
     *
     * @param cmd         实际下发给NCE执行的命令
     * @param cmdResponse 命令执行完成后，由对应南向返回的结果
     * @return 转化后的CmdResult
     */
    public static CmdResult formatCmdResultFromResponse(String cmd, ICmdResponse cmdResponse) {
        CmdResult cmdResult = new CmdResult();
        cmdResult.setCommand(cmd);

        // A successful response keeps its output and HFS path; a failed one keeps only the error
        // message and leaves the HFS path and error code null.
        if (cmdResponse.isStatus()) {
            if (cmdResponse.getResult() == null) {
                cmdResult.setResult("");
            } else {
                cmdResult.setResult(cmdResponse.getResult());
            }

            cmdResult.setResultHfsPath(cmdResponse.getHfsFilePath());
            cmdResult.setSendState(EnumCmdSendState.SUCCESS);
        } else {
            cmdResult.setSendState(EnumCmdSendState.FAILED);
            cmdResult.setStateInfo(cmdResponse.getErrorMsg());
            cmdResult.setResult("");
        }

        return cmdResult;
    }

    /**
     * 将Pipeline组件的执行结果转化为CmdResult
     *
     * @param cmd         实际下发给NCE执行的命令
     * @param cmdResponse 命令执行完成后，由Pipeline返回的结果
     * @return 转化后CmdResult
     */
    public static CmdResult formatCmdResultFromResponse(String cmd, CmdResponse cmdResponse) {
        CmdResult cmdResult = new CmdResult();
        cmdResult.setCommand(cmd);

        // Unlike the ICmdResponse overload, no send state is set here, so it stays null.
        if (cmdResponse.getCliResult() == null) {
            cmdResult.setResult("");
        } else {
            cmdResult.setResult(cmdResponse.getCliResult());
        }

        cmdResult.setResultHfsPath(cmdResponse.getHfsFilePath());

        return cmdResult;
    }

    /**
     * 将命令执行错误消息信息转为CmdResult
     *
     * @param cmd          执行的命令字符串
     * @param errorCode    命令发送错误码
     * @param errorMessage 错误消息
     * @return 转换后的结果
     */
    public static CmdResult formatCmdResultFromFailedResponse(String cmd, String errorCode, String errorMessage) {
        CmdResult cmdResult = new CmdResult();
        cmdResult.setSendState(EnumCmdSendState.FAILED);
        cmdResult.setCommand(cmd);
        cmdResult.setResult("");
        cmdResult.setErrorCode(errorCode);
        cmdResult.setStateInfo(errorMessage);

        return cmdResult;
    }

    public static List<MsgData> formatCmdResultToMsgData(List<CmdResult> cmdResultList) {
        List<MsgData> msgDataList = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            // An invalid or failed result becomes an empty message body but still gets a MsgData
            // entry.
            String cmdResultHfsStr = formatCmdResultToSaveHfsResult(cmdResult);

            // The HFS path is passed as both of the last two MsgData arguments.
            MsgData msgData = new MsgData(cmdResult.getCommand(), cmdResultHfsStr,
                    cmdResult.getResultHfsPath(),
                    cmdResult.getResultHfsPath());

            msgDataList.add(msgData);
        }

        return msgDataList;
    }

    /**
     * 将命令结果列表转为，<命令，命令执行结果>形式，存入Map
     *
     * @param cmdResultList 命令执行结果列表
     * @return <命令，命令执行结果>的Map
     */
    public static Map<String, String> formatCmdResultToMap(List<CmdResult> cmdResultList) {
        Map<String, String> cmd2CmdResultStrMap = new HashMap<>();
        for (CmdResult cmdResult : cmdResultList) {
            String cmd = cmdResult.getCommand();
            String cmdResultStr = getCmdResultStr(cmdResult);
            // A repeated command overwrites the earlier entry, so the last result for that command
            // wins.
            cmd2CmdResultStrMap.put(cmd, cmdResultStr);
        }

        return cmd2CmdResultStrMap;
    }

    /**
     * 将命令行和命令结果格式化为存入HFS的字符串
     *
     * @param cmdResult 待处理执行结果
     * @return 格式化后的字符串
     */
    public static String formatCmdResultToSaveHfsResult(CmdResult cmdResult) {
        // Results that fail the state check are logged and produce an empty string instead of a
        // Message block.
        if (!CmdResultMatchUtil.isCmdResultStateValid(cmdResult)) {
            LoggerUtil.logOfCollectItem("format cmd hfs result failed, cmd {} is null or state failed!",
                    cmdResult.getCommand());
            return "";
        }

        return formatCmdResultToSaveHfsResult(cmdResult.getCommand(), cmdResult.getResult());
    }

    /**
     * For command LST X and result abc, this produces the opening Message tag with cmd LST X, a
     * CRLF, abc, another CRLF, the closing tag and a final CRLF.
     */
    public static String formatCmdResultToSaveHfsResult(String cmd, String cmdResult) {
        final StringBuilder cmdResultBuilder = new StringBuilder();
        cmdResultBuilder.append("<Message cmd = \"")
                .append(cmd)
                .append("\">")
                .append("\r\n")
                .append(cmdResult);
        if (StringUtils.isNotEmpty(cmdResult)) {
            // 如果执行结果没有换行符，则存入HFS时结果的末行要添加\r\n
            if (cmdResult.charAt(cmdResult.length() - 1) != '\n') {
                cmdResultBuilder.append("\r\n");
            }
        }

        cmdResultBuilder.append("</Message>");
        cmdResultBuilder.append("\r\n");
        return cmdResultBuilder.toString();
    }

    public static long getCmdResultByteSize(CmdResult cmdResult) {
        long resultSize = 0;
        // Each non-null result counts a fixed 80 for the object plus each field's estimate; a null
        // result counts 0.
        int classSize = 80;
        if (cmdResult != null) {
            resultSize += getCmdResultFieldSize(cmdResult.getCommand());
            resultSize += getCmdResultFieldSize(cmdResult.getResult());
            resultSize += getCmdResultFieldSize(cmdResult.getResultHfsPath());
            resultSize += getCmdResultFieldSize(cmdResult.getStateInfo());
            resultSize += getCmdResultFieldSize(cmdResult.getErrorCode());
            resultSize += classSize;
        }

        return resultSize;
    }

    /**
     * A null or empty list sums to 0.
     */
    public static long getCmdResultByteSize(List<CmdResult> cmdResultList) {
        long allSize = 0;
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return allSize;
        }

        for (CmdResult cmdResult : cmdResultList) {
            allSize += getCmdResultByteSize(cmdResult);
        }

        return allSize;
    }

    private static long getCmdResultFieldSize(String field) {
        if (field == null) {
            return 0;
        }

        // Each string counts 40 bytes of overhead plus 2 bytes per UTF-16 char, so a 10-character
        // field counts 40 + 20 = 60 and a null field counts 0.
        return 40 + field.length() * 2;
    }

    public static long getCmdResultMapSize(Map<String, String> cmdResultMap) {
        long allSize = 0;
        if (MapUtils.isEmpty(cmdResultMap)) {
            return allSize;
        }

        for (Map.Entry<String, String> mapEntry : cmdResultMap.entrySet()) {
            allSize += getCmdResultFieldSize(mapEntry.getKey());
            allSize += getCmdResultFieldSize(mapEntry.getValue());
        }

        // A fixed 40 is added once for the map itself, and only when the map is non-empty.
        allSize += 40;

        return allSize;
    }
}
