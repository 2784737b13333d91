/*
 * Turns raw device command output into maps. parseResult splits the text on CRLF and picks a
 * parser by exact command string: the board parser or the main-control-board parser, each matching
 * rows against a pattern from RegexConst. parserShowDirResult instead drops the echo lines around
 * a directory listing and maps each five-field file row's name to its size. The class holds no
 * state beyond a logger, so the methods can be called independently and in any order.
 */
package com.huawei.nce.collector.rtn.cmd;

import static com.huawei.nce.collector.rtn.constant.CommandConst.BOARD_CMD;
import static com.huawei.nce.collector.rtn.constant.CommandConst.DIR_FLAG;
import static com.huawei.nce.collector.rtn.constant.CommandConst.FAILED_CMD;
import static com.huawei.nce.collector.rtn.constant.CommandConst.HSC_CMD;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.constant.RegexConst;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * 说明：cmd结果数据解析器
 */
public final class CmdResultParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdResultParser.class);

    private CmdResultParser() {
    }

    /**
     * A null cmdResult throws NullPointerException at the split. An unrecognized cmd, including
     * null, is only logged and yields an empty mutable map.
     */
    public static Map<String, String> parseResult(String cmd, String cmdResult) {
        Map<String, String> resultMap = new HashMap<>();
        // Only CRLF breaks lines here; output that uses bare LF stays as a single element, so at
        // most one row can match.
        String[] cmdResultArr = cmdResult.split("\\r\\n");

        // 按命令类型解析结果数据
        if (StringUtils.equals(cmd, BOARD_CMD)) {
            // 解析板卡信息
            resultMap = packageBoardResult(cmdResultArr);
        } else if (StringUtils.equals(cmd, HSC_CMD)) {
            // 解析主控板卡信息
            resultMap = packageMainControlBoard(cmdResultArr);
        } else {
            LOGGER.error("{} is not exist cmd", cmd);
        }

        return resultMap;
    }

    /**
     * 解析板卡数据
     *
     * @param cmdResultArr 需要解析的结果值
     * @return 板卡数据
     */
    public static Map<String, String> packageBoardResult(String[] cmdResultArr) {
        Map<String, String> resultMap = new HashMap<>();
        // 板卡信息解析，同一板卡类型的槽位号以逗号拼接
        for (String rowResult : cmdResultArr) {
            String newRowResult = rowResult.trim();
            Matcher matcher = RegexConst.LGC_BOARD_REG.matcher(newRowResult);
            if (matcher.find()) {
                String soltIds = matcher.group(1);
                String bdType = matcher.group(2);

                // Slot ids of one board type are joined in row order: rows giving slot 1 and then
                // slot 3 for the same type produce "1,3". A repeated slot is appended again, not
                // skipped.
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
     * 分析主控板情况
     *
     * @param cmdResultArr 需要解析的结果值
     * @return 主控板的状态：主控板1：Good、主控板2：Bad
     */
    public static Map<String, String> packageMainControlBoard(String[] cmdResultArr) {
        // 正常情况主控板两块，使用LinkedHashMap保持有序
        LinkedHashMap<String, String> resultMap = new LinkedHashMap<>();
        for (String rowResult : cmdResultArr) {
            Matcher matcher = RegexConst.MAIN_CONTROL_BOARD_REG.matcher(rowResult);
            if (matcher.find()) {
                String mainControlBoardOne = matcher.group(1);
                String mainControlBoardOneStatus = matcher.group(2);
                String mainControlBoardTwo = matcher.group(3);
                String mainControlBoardTwoStatus = matcher.group(4);
                // Rows are matched untrimmed. Each matching row adds two entries: group 1 mapped
                // to group 2, and group 3 mapped to group 4. A board id seen again overwrites its
                // status but keeps its first insertion position.
                resultMap.put(mainControlBoardOne, mainControlBoardOneStatus);
                resultMap.put(mainControlBoardTwo, mainControlBoardTwoStatus);
            }
        }
        return resultMap;
    }

    /**
     * 解析show-dir的文件目录
     *
     * @param cmdResult cmd结果
     * @return key：文件名称，value：文件大小
     */
    public static Map<String, String> parserShowDirResult(String cmdResult) {
        // Returns a mutable HashMap. A null cmdResult passes the contains check below and then
        // throws NullPointerException inside splitResult.
        Map<String, String> logNameMap = new HashMap<>();

        // 如果cmd执行失败，直接返回空
        if (StringUtils.contains(cmdResult, FAILED_CMD)) {
            // One occurrence of FAILED_CMD anywhere in the text discards the whole listing, even
            // rows that look valid.
            return logNameMap;
        }

        // 如果执行成功，处理结果
        String[] cmdResultArr = splitResult(cmdResult);
        for (String cmdResultLineInfo : cmdResultArr) {
            // 如果是文件夹，判断下一行
            if (StringUtils.contains(cmdResultLineInfo, DIR_FLAG)) {
                continue;
            }

            String[] logNames = getLogNames(cmdResultLineInfo);
            // 长度校验
            if (logNames.length == 5) {
                String logName = logNames[logNames.length - 1];
                String logSize = logNames[logNames.length - 2];
                logNameMap.put(logName, logSize);
            }
        }
        return logNameMap;
    }

    /**
     * 解析文件名称，过滤没用的结果
     *
     * @param cmdResultLineInfo show-dir结果中的一行文件信息
     * @return 按单空格分割后的文件信息，文件夹返回空数组
     */
    private static String[] getLogNames(String cmdResultLineInfo) {
        // 文件夹，过滤
        if (StringUtils.contains(cmdResultLineInfo, DIR_FLAG)) {
            // The empty array fails the caller's five-field check, so a directory row never enters
            // the map even when this helper is reached directly.
            return new String[]{};
        }

        // 解析文件信息：需要把字符串多空格转化为一个空格
        String logResult = cmdResultLineInfo;
        // Runs of spaces collapse to one so the split yields one token per field. Tabs are not
        // collapsed, and trailing blanks add no token because String.split drops trailing empty
        // strings.
        logResult = logResult.replaceAll(" +", " ");

        // 单空格分割
        return logResult.split(" ");
    }

    /**
     * With more than four lines, the first four and last three are dropped, so five to seven lines
     * leave nothing. Four or fewer lines come back unchanged.
     */
    private static String[] splitResult(String cmdResult) {
        String[] cmdResultArr = cmdResult.split("\\r\\n");
        // 过滤cmd开头4行回显和结尾3行，过滤前开头为：
        // Start interact.
        //
        // show-dir result:     [127]log
        //
        //       Dir              2017-02-24   11:31:21
        if (cmdResultArr.length > 4) {
            // The upper bound is held at 4 or more so copyOfRange never gets an end before its
            // start; ten lines, for example, keep indices 4 to 6.
            cmdResultArr = Arrays.copyOfRange(cmdResultArr, 4, Math.max(4, cmdResultArr.length - 3));
        }
        return cmdResultArr;
    }
}
