/*
 * Helper routines for black-box log collection that send MML queries through CmdSender and parse
 * the text replies with regular expressions. The replies yield SCC ids, board lists, version
 * strings and directory listings. Other helpers build the path strings used as HFCP sources and
 * local save locations. Replies are split on newlines and matched line by line, so lines that do
 * not match are dropped. Several methods read the agent or NE id from the ContextCache singleton,
 * which must be filled before they are called.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShowDirLogFile;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class BlackBoxLogCollectUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxLogCollectUtil.class);

    private BlackBoxLogCollectUtil() {
    }

    /**
     * Takes the SCC id from the hsc-get-work reply, e.g. a line 'Work board: 712 ' yields 712,
     * since digits followed by whitespace are required. If the command fails or nothing matches,
     * the first board whose type contains SCC, ctu or sca, ignoring case, is used. With no such
     * board the result is the empty string.
     */
    public static String getSccId(INeAgent iNeAgent, List<BlackBoxLogFile> allPhyboards)
        throws StopCollectExceptiopn {
        // qureysccid
        ICmdResponse iCmdResponse = CmdSender.sendCmd(":hsc-get-work", CmdTypeEnum.MML, iNeAgent);

        // 判断命令是否执行成功
        boolean cmdSecceeded = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
        String sccId = "";
        if (cmdSecceeded) {
            // 获取到sccid
            String cmdResult = iCmdResponse.getResult();
            String regex = "Work.+?:\\s*(\\d+)\\s";
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(cmdResult);
            if (matcher.find()) {
                sccId = matcher.group(1);
            }
        }
        // 通过上一条命令，无法获取SCC
        if (StringUtils.isEmpty(sccId) && CollectionUtils.isNotEmpty(allPhyboards)) {
            // 优先使用类型是SCC的单板获取日志文件
            for (BlackBoxLogFile phyBoardLogFile : allPhyboards) {
                String boardType = phyBoardLogFile.getBoardType();
                if (StringUtils.containsIgnoreCase(boardType, "SCC")
                    || StringUtils.containsIgnoreCase(boardType, "ctu")
                    || StringUtils.containsIgnoreCase(boardType, "sca")) {
                    sccId = phyBoardLogFile.getBid();
                    return sccId;
                }
            }
        }
        return sccId;
    }

    /**
     * Returns the first board with an equal bid, or a new board holding only that bid, with its
     * type unset, when none matches.
     */
    public static BlackBoxLogFile getBoardInfoByBid(String bid, List<BlackBoxLogFile> allPhyBoards) {
        List<BlackBoxLogFile> boardList =
            allPhyBoards.stream().filter(board -> board.getBid().equals(bid)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(boardList)) {
            return boardList.get(0);
        } else {
            BlackBoxLogFile boardInfo = new BlackBoxLogFile();
            boardInfo.setBid(bid);
            return boardInfo;
        }

    }

    /**
     * Returns the first regex match in the :ver reply with dots replaced by hyphens, e.g. 1.2.3
     * becomes 1-2-3. An empty reply or no match gives the empty string.
     */
    public static String getVersion(String regex) throws StopCollectExceptiopn {
        // 先获取设备版本号
        String cmdResult = BlackBoxCmdSendUtil.getMMLCmdResult(":ver", "");

        if (StringUtils.isEmpty(cmdResult)) {
            return "";
        }

        // 命令执行成功，则按正则获取版本号信息
        List<String> matchedResultList = BlackBoxRegexUtil.getMatchedResultByReg(cmdResult, regex, true);
        if (CollectionUtils.isEmpty(matchedResultList)) {
            return "";
        }
        // 版本号将.替换为-
        return matchedResultList.get(0).replace(".", "-");
    }

    // 获取显示设备上日志文件路径的正则,返回list中包含文件路径和文件内存大小
    public static List<List<String>> getFilePathSize(String data) {
        // FTQ命令上报的数据为多行，转换成行
        String[] filePath = data.split("\n");
        List<List<String>> filePathList = new ArrayList<>();
        // 提取单板文件中的文件路径
        String regex = "(AM|PM)\\s+(\\d+)\\s+(.+?)\\s";
        // Each listing line needs AM or PM, a digit size, then a name followed by whitespace. For
        // example, '... PM  2048 messages.log ' gives [2048, messages.log], but a name that ends
        // the line does not match. The inner list is always [size, name], and callers index it by
        // position.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        for (String filename : filePath) {
            List<String> eachFile = new ArrayList<>();
            Matcher matcher = pattern.matcher(filename);
            if (matcher.find()) {
                eachFile.add(matcher.group(2).trim());
                eachFile.add(matcher.group(3).trim());
                filePathList.add(eachFile);
            }
        }
        return filePathList;
    }

    // 获取显示设备上日志文件路径名称和内存大小列表
    public static List<ShowDirLogFile> parseShowDirLogFile(String cmdResult) {
        // FTQ命令上报的数据为多行，转换成行
        String[] filePath = cmdResult.split("\n");
        List<ShowDirLogFile> logFileList = new ArrayList<>();
        // 提取单板文件中的文件路径
        String regex = "(AM|PM)\\s+(\\d+)\\s+(.+?)\\s";
        // Uses the same pattern as getFilePathSize, but puts the size and name into a
        // ShowDirLogFile instead of a positional list.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        for (String filename : filePath) {
            Matcher matcher = pattern.matcher(filename);
            if (matcher.find()) {
                ShowDirLogFile queryLogFile = new ShowDirLogFile();
                queryLogFile.setFileSize(matcher.group(2).trim());
                queryLogFile.setFileName(matcher.group(3).trim());
                logFileList.add(queryLogFile);
            }
        }
        return logFileList;
    }

    // 通过:cfg-get-phybd查询所有物理单板
    public static List<BlackBoxLogFile> getAllPhyboards(INeAgent iNeAgent) throws StopCollectExceptiopn {
        return getAllBoards(":cfg-get-phybd", RegexConst.BOARD_REG, iNeAgent);
    }

    /**
     * Builds one BlackBoxLogFile per matching reply line, with capture group 1 as the bid and
     * group 2 as the board type, so any pattern passed in must define those groups in that order.
     * A failed command, or a reply containing failed! in any case, gives an empty list.
     */
    private static List<BlackBoxLogFile> getAllBoards(String cmd, Pattern pattern, INeAgent iNeAgent)
        throws StopCollectExceptiopn {
        // 用于保存Bid信息
        List<BlackBoxLogFile> bidList = new ArrayList<>();

        // 发送命令
        ICmdResponse iCmdResponse = CmdSender.sendCmd(cmd, CmdTypeEnum.MML, iNeAgent);
        boolean cmdSucceeded = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
        if (!cmdSucceeded) {
            return bidList;
        }

        // MML命令执行的结果
        String cmdResult = iCmdResponse.getResult();

        // 命令执行错误返回
        if (StringUtils.containsIgnoreCase(cmdResult, "failed!")) {
            return bidList;
        }

        // 命令执行正常返回
        String[] cmdResultList = cmdResult.split("\n");
        for (String boardList : cmdResultList) {
            String boardStr = boardList.trim();
            Matcher matcher = pattern.matcher(boardStr);
            if (matcher.find()) {
                BlackBoxLogFile blackBoxLogFile = new BlackBoxLogFile();
                blackBoxLogFile.setBid(matcher.group(1));
                blackBoxLogFile.setBoardType(matcher.group(2));
                bidList.add(blackBoxLogFile);
            }
        }
        return bidList;
    }

    public static List<BlackBoxLogFile> getAllLgcBoards() throws StopCollectExceptiopn {
        // The agent comes from ContextCache here rather than from a parameter as in
        // getAllPhyboards.
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        return getAllBoards(":cfg-get-board", RegexConst.LGC_BOARD_REG, iNeAgent);
    }

    /**
     * Examples: 712 becomes bd-0-712, while a bid already containing a hyphen, such as 1-712,
     * becomes bd-1-712.
     */
    public static String makeBidPath(String bid) {
        String bidPath = "";
        if (bid.contains("-")) {
            bidPath = "bd-" + bid;
        } else {
            bidPath = "bd-0-" + bid;
        }
        return bidPath;
    }

    public static void executeSingleBackUp(String bid) throws StopCollectExceptiopn {
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        String mmlCmd = ":mon-backup-bb:" + bid;
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
    }

    // 是否为1800II整框设备，整框设备不支持按单板采集
    public static boolean is1800IIDeviceType(String result) {
        String singleLine;
        String[] lines = result.split("\n");
        // The word after the model must be followed by whitespace, and the first matching line
        // with 2UPacketSubrack ends the scan with true.
        Pattern pattern = Pattern.compile("OptiXOSN1800\\s+(\\w+)\\s", Pattern.CASE_INSENSITIVE);

        for (String line : lines) {
            singleLine = line;
            Matcher matcher = pattern.matcher(singleLine);
            if (matcher.find()) {
                String subDeviceType = matcher.group(1);
                if ("2UPacketSubrack".equalsIgnoreCase(subDeviceType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins directory and name with a slash and ensures a leading slash, e.g. both var/log and
     * /var/log with a.log give /var/log/a.log. The parts are passed as format arguments, so a
     * percent sign in them is not read as a format code.
     */
    public static String getHfcpPath(String logFileDir, String fileName) {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append("%s").append("/").append("%s");
        String format = pathBuilder.toString();
        if (StringUtils.isEmpty(logFileDir) || !logFileDir.startsWith("/")) {
            format = "/" + format;
        }
        return String.format(Locale.ENGLISH, format, logFileDir, fileName);
    }

    /**
     * Builds /<bid>-<type><path>, adding a leading slash to the path if it lacks one; e.g. bid
     * 712, type SCC and var/log/a.log give /712-SCC/var/log/a.log.
     */
    public static String getLogFileSavePath(BlackBoxLogFile boardInfo, String fileFullPath) {
        StringBuilder pathBuilder = new StringBuilder("/");
        String filePath = fileFullPath;
        if (!fileFullPath.startsWith("/")) {
            filePath = "/" + fileFullPath;
        }

        pathBuilder.append(boardInfo.getBid()).append("-").append(boardInfo.getBoardType()).append(filePath);
        return pathBuilder.toString();
    }

    public static String getLogFileSavePath(BlackBoxLogFile boardInfo, String fileDir, String fileName) {
        String fileFullPath = BlackBoxLogCollectUtil.getHfcpPath(fileDir, fileName);
        return getLogFileSavePath(boardInfo, fileFullPath);
    }

    /**
     * Keeps boards with a non-empty bid that is in the online list or equals sccId, so the SCC
     * board stays even when it is missing from that list. Every other board is logged as not
     * online. sccId must not be null.
     */
    public static List<BlackBoxLogFile> getOnlinePhyBoard(String sccId, List<BlackBoxLogFile> allPhyBoard,
        List<String> onlineBoardIdList) {
        List<BlackBoxLogFile> onlinePhtBoardList = new ArrayList<>();
        String neId = ContextCache.getInstance().getNeId();
        for (BlackBoxLogFile blackBoxLogFile : allPhyBoard) {
            String bid = blackBoxLogFile.getBid();
            if (StringUtils.isNotEmpty(bid) && (onlineBoardIdList.contains(bid) || sccId.equals(bid))) {
                onlinePhtBoardList.add(blackBoxLogFile);
            } else {
                LOGGER.error("Ne:{} has not online board {}, type {} ", neId, bid, blackBoxLogFile.getBoardType());
            }
        }
        return onlinePhtBoardList;
    }
}
