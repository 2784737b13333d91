/*
 * Parses text replies of device commands into maps and wraps command results for output.
 * parseResult splits a reply into CRLF lines and passes them, by exact command text, to the board
 * or main control board parser, each matching lines against regex patterns. parserShowDirResult
 * turns a directory listing into file name to size entries. The format methods turn CmdResultBean
 * lists into MsgData objects or a command-to-output map, and two getters supply empty strings for
 * missing response parts.
 */
package com.huawei.nce.collector.rtn.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdResultBean;
import com.huawei.nce.collector.rtn.constant.RegexConst;
import com.huawei.nce.collector.rtn.enumeration.EnumCmdSendState;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * CmdResultParser.
 *
 */
public final class CmdResultParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultParser.class);

    /**
     * Constructor.
     */
    private CmdResultParser() {
    }

    /**
     * parseResult.
     *
     * @param cmd cmd
     * @param cmdResult cmdResult
     * @return Map<String, String>
     */
    public static Map<String, String> parseResult(String cmd, String cmdResult) {
        // A null or empty reply, or any command other than the two handled ones, yields an empty
        // mutable map; an unknown command is only logged.
        Map<String, String> resultMap = new HashMap<>();
        if (StringUtils.isNotEmpty(cmdResult)) {
            String[] cmdResultArr = cmdResult.split("\\r\\n");
            if (StringUtils.equals(cmd, ":cfg-get-board")) {
                resultMap = packageBoardResult(cmdResultArr);
            } else if (StringUtils.equals(cmd, ":hsc-get-work")) {
                resultMap = packageMainControlBoard(cmdResultArr);
            } else {
                LOGGER.error("{} is not exist cmd", cmd);
            }
        }
        return resultMap;
    }

    /**
     * packageBoardResult.
     *
     * @param cmdResultArr cmdResultArr
     * @return Map<String, String>
     */
    public static Map<String, String> packageBoardResult(String[] cmdResultArr) {
        Map<String, String> resultMap = new HashMap<>();
        // Lines are trimmed before matching. Slot ids of one board type are joined with commas in
        // line order, so slots 1 and 3 on two lines give "1,3".
        for (String rowResult : cmdResultArr) {
            String newRowResult = rowResult.trim();
            Matcher lgcBoardRegMatcher = RegexConst.LGC_BOARD_REG.matcher(newRowResult);
            if (lgcBoardRegMatcher.find()) {
                String soltIds = lgcBoardRegMatcher.group(1);
                String bdType = lgcBoardRegMatcher.group(2);
                if (resultMap.get(bdType) != null) {
                    String newsoltIds = resultMap.get(bdType) + "," + soltIds;
                    resultMap.put(bdType, newsoltIds);
                } else {
                    resultMap.put(bdType, soltIds);
                }
            }
        }
        return resultMap;
    }

    /**
     * packageMainControlBoard.
     *
     * @param cmdResultArr cmdResultArr
     * @return Map<String, String>
     */
    public static Map<String, String> packageMainControlBoard(String[] cmdResultArr) {
        Map<String, String> resultMap = new HashMap<>();
        // Stops at the first line that matches either pattern, trying the two-board pattern first;
        // with no match the map stays empty.
        for (String rowResult : cmdResultArr) {
            Matcher matcher = RegexConst.MAIN_CONTROL_BOARD_REG.matcher(rowResult);
            Matcher matcherSingle = RegexConst.MAIN_CONTROL_SINGLE_BOARD_REG.matcher(rowResult);
            if (matcher.find()) {
                String mainControlBoardone = matcher.group(1);
                String mainControlBoardoneStatus = matcher.group(2);
                String mainControlBoardtwo = matcher.group(3);
                String mainControlBoardtwoStatus = matcher.group(4);
                resultMap.put(mainControlBoardone, mainControlBoardoneStatus);
                resultMap.put(mainControlBoardtwo, mainControlBoardtwoStatus);
                break;
            } else if (matcherSingle.find()) {
                String mainControlBoardone = matcherSingle.group(1);
                String mainControlBoardoneStatus = matcherSingle.group(2);
                resultMap.put(mainControlBoardone, mainControlBoardoneStatus);
                break;
            }
        }
        return resultMap;
    }

    /**
     * parserShowDirResult.
     *
     * @param cmdResult cmdResult
     * @return Map<String, String>
     */
    public static Map<String, String> parserShowDirResult(String cmdResult) {
        Map<String, String> logNameMap = new HashMap<>();
        // A reply containing "failed! cmd" gives an empty map without further parsing.
        if (StringUtils.contains(cmdResult, "failed! cmd")) {
            return logNameMap;
        }
        String[] cmdResultArr = splitResult(cmdResult);
        for (String cmdResultLineInfo : cmdResultArr) {
            if (!StringUtils.contains(cmdResultLineInfo, "<DIR>")) {
                String[] logNames = getLogNames(cmdResultLineInfo);
                // Only lines that split into exactly five fields count; the last field is the name
                // and the one before it the size. A later line with the same name overwrites the
                // earlier size.
                if (logNames.length == 5) {
                    String logName = logNames[logNames.length - 1];
                    String logSize = logNames[logNames.length - 2];
                    logNameMap.put(logName, logSize);
                }
            }
        }
        return logNameMap;
    }

    /**
     * formatCmdResultToMsgData.
     *
     * @param cmdResultList cmdResultList
     * @return List<MsgData>
     */
    public static List<MsgData> formatCmdResultToMsgData(List<CmdResultBean> cmdResultList) {
        if (cmdResultList == null || CollectionUtils.isEmpty(cmdResultList)) {
            return new ArrayList<>();
        }
        List<MsgData> msgDataList = new ArrayList<>();
        Iterator<CmdResultBean> iterator = cmdResultList.iterator();
        while (iterator != null && iterator.hasNext()) {
            CmdResultBean cmdResult = iterator.next();
            // FAILED results are dropped and the rest keep their order; a null response, CLI text
            // or HFS path becomes an empty string.
            if (cmdResult.getSendState() != EnumCmdSendState.FAILED) {
                MsgData msgData = new MsgData(cmdResult.getCommand(), getCmdResultStr(cmdResult),
                        getCmdHfsPath(cmdResult), cmdResult.getSavePath());
                msgDataList.add(msgData);
            }
        }
        return msgDataList;
    }

    public static String getCmdResultStr(CmdResultBean cmdResult) {
        // Returns an empty string instead of null when the bean, its response or the CLI text is
        // missing.
        if (cmdResult == null || cmdResult.getCmdResponse() == null) {
            return "";
        }
        if (cmdResult.getCmdResponse().getCliResult() == null) {
            return "";
        }
        return cmdResult.getCmdResponse().getCliResult();
    }

    public static String getCmdHfsPath(CmdResultBean cmdResult) {
        // Same null handling as getCmdResultStr, applied to the HFS file path.
        if (cmdResult == null || cmdResult.getCmdResponse() == null) {
            return "";
        }
        if (cmdResult.getCmdResponse().getHfsFilePath() == null) {
            return "";
        }
        return cmdResult.getCmdResponse().getHfsFilePath();
    }

    /**
     * formatCmdResultToMap.
     *
     * @param cmdResultList cmdResultList
     * @return Map<String, String>
     */
    public static Map<String, String> formatCmdResultToMap(List<CmdResultBean> cmdResultList) {
        Map<String, String> resultToMap = new HashMap<>();
        // Keyed by command text, so a later result with the same command replaces the earlier
        // output; FAILED results are kept here, unlike in formatCmdResultToMsgData.
        for (CmdResultBean cmdResult : cmdResultList) {
            String cmd = cmdResult.getCommand();
            String cmdResultStr = getCmdResultStr(cmdResult);
            resultToMap.put(cmd, cmdResultStr);
        }
        return resultToMap;
    }

    // Drops the 4 header lines and the 3 trailer lines of the output.
    private static String[] splitResult(String cmdResult) {
        String[] cmdResultArr = cmdResult.split("\\r\\n");
        // Replies of four lines or fewer are returned whole. Math.max keeps the range valid for
        // short replies: 6 lines give an empty array, 10 lines keep indexes 4 to 6.
        if (cmdResultArr.length > 4) {
            cmdResultArr = Arrays.copyOfRange(cmdResultArr, 4, Math.max(4, cmdResultArr.length - 3));
        }
        return cmdResultArr;
    }

    private static String[] getLogNames(String cmdResultLineInfo) {
        // Runs of spaces collapse to one before splitting, but a leading space still gives an
        // empty first field, which counts toward the five fields the caller expects.
        if (StringUtils.contains(cmdResultLineInfo, "<DIR>")) {
            return new String[0];
        }
        String logResult = cmdResultLineInfo;
        logResult = logResult.replaceAll(" +", " ");
        return logResult.split(" ");
    }
}
