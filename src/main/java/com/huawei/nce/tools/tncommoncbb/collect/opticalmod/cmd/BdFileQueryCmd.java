/*
 * Runs board file-system commands on a network element and parses the text replies. Each method
 * builds an `sftm-show-dir` or `sftm-get-freespace` command and sends it through
 * `SendCmd.sendHostCmd`. It then splits the reply into lines and matches each trimmed line against
 * a regex. For directory listings, every row yields a date, time, size and name, and the methods
 * differ only in what they keep: one size, a name-to-size map, a yes/no, or the first name found
 * in a list. `checkBdFileSize` builds on `getBdFileSize` by polling it until the listed size
 * equals the expected one. All methods are static and share no state.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_ERR;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_NO;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_OK;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_YES;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class BdFileQueryCmd {
    private BdFileQueryCmd() {
    }

    /**
     * 查询单板文件大小
     *
     * @param iNeAgent 网元连接对象
     * @param decBid 单板BoardID
     * @param path 路径
     * @param fileName 文件名
     * @return 文件大小字符串
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public static ModuleCmdResult getBdFileSize(INeAgent iNeAgent, String decBid, String path, String fileName)
        throws PipelineTaskRunException {
        // The result starts as an error with empty data, so it stays an error unless a matching
        // row is found.
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprStatus(DEF_VAL_ERR);
        cmdResult.setCmdOprData("");
        // For example, decBid "12" and path "/a" give the command :sftm-show-dir:12,"/a".
        String showFileCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", decBid, path);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, showFileCmd);
        // On a send failure the send result itself is returned, so the caller sees that command's
        // own data rather than an empty string.
        if (cmdRst.getCmdOprStatus() == DEF_VAL_ERR) {
            return cmdRst;
        }
        // A row such as "01-02-23  10:15AM  2048  mod.bin" gives group 3 "2048" (size) and group 4
        // "mod.bin" (name). Because find() is used, the row may carry extra text before or after,
        // and a name stops at the first whitespace.
        Pattern showFileRegex = Pattern
            .compile("(\\d{2}-\\d{2}-\\d{2})\\s+(\\d{2}:\\d{2}[AP]M)\\s+(\\d+)\\s+(\\S+)");
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        String fileSize = "";
        for (String resultList : cmdResultList) {
            String resultInfo = resultList.trim();
            Matcher modInfoMatcher = showFileRegex.matcher(resultInfo);
            if (modInfoMatcher.find()) {
                String fileFullName = modInfoMatcher.group(4);
                // The name comparison ignores case. The break keeps the size from the first
                // matching row.
                if (fileFullName.equalsIgnoreCase(fileName)) {
                    fileSize = modInfoMatcher.group(3);
                    break;
                }
            }
        }
        // Group 3 always holds at least one digit, so an empty size means no row matched and the
        // status stays an error.
        if (fileSize.length() > 0) {
            cmdResult.setCmdOprStatus(DEF_VAL_OK);
            cmdResult.setCmdOprData(fileSize);
        }
        return cmdResult;
    }

    /**
     * 查询单板文件大小
     *
     * @param iNeAgent 网元连接对象
     * @param decBid 单板BoardID
     * @param path 路径
     * @return 文件大小Map
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public static Map<String, String> getBdFileMap(INeAgent iNeAgent, String decBid, String path)
        throws PipelineTaskRunException {
        // A failed command and an empty directory both produce an empty map, so callers cannot
        // tell them apart.
        Map<String, String> fileMap = new HashMap<>();
        String showFileCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", decBid, path);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, showFileCmd);
        if (cmdRst.getCmdOprStatus() == DEF_VAL_ERR) {
            return fileMap;
        }
        Pattern showFileRegex = Pattern
            .compile("(\\d{2}-\\d{2}-\\d{2})\\s+(\\d{2}:\\d{2}[AP]M)\\s+(\\d+)\\s+(\\S+)");
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            String resultInfo = resultList.trim();
            Matcher modInfoMatcher = showFileRegex.matcher(resultInfo);
            if (modInfoMatcher.find()) {
                // Keys keep the case shown in the listing. If a name appears twice, the later
                // row's size overwrites the earlier one.
                fileMap.put(modInfoMatcher.group(4), modInfoMatcher.group(3));
            }
        }
        return fileMap;
    }

    /**
     * 检查单板文件是否存在
     *
     * @param iNeAgent 网元连接对象
     * @param decBid 单板BoardID
     * @param path 路径
     * @param fileName 文件名
     * @return 是否存在
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public static EnumConstValue checkBdFileExist(INeAgent iNeAgent, String decBid, String path, String fileName)
        throws PipelineTaskRunException {
        // There are three outcomes: NO by default, ERR when the command fails, and YES on the
        // first row whose name matches ignoring case.
        EnumConstValue checkExist = DEF_VAL_NO;
        String showFileCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", decBid, path);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, showFileCmd);
        if (cmdRst.getCmdOprStatus() == DEF_VAL_ERR) {
            checkExist = DEF_VAL_ERR;
            return checkExist;
        }
        Pattern showFileRegex = Pattern
            .compile("(\\d{2}-\\d{2}-\\d{2})\\s+(\\d{2}:\\d{2}[AP]M)\\s+(\\d+)\\s+(\\S+)");
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            String resultInfo = resultList.trim();
            Matcher modInfoMatcher = showFileRegex.matcher(resultInfo);
            if (modInfoMatcher.find()) {
                String fileFullName = modInfoMatcher.group(4);
                if (fileFullName.equalsIgnoreCase(fileName)) {
                    checkExist = DEF_VAL_YES;
                    return checkExist;
                }
            }
        }
        return checkExist;
    }

    /**
     * 检查单板上是否存在列表中的文件
     *
     * @param iNeAgent 网元连接对象
     * @param decBid 单板BoardID
     * @param path 路径
     * @param fileName 文件名list
     * @return 是否存在
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public static ModuleCmdResult checkBdFileExistFromList(INeAgent iNeAgent, String decBid, String path,
                                      List<String> fileName)
        throws PipelineTaskRunException {
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprStatus(DEF_VAL_ERR);
        cmdResult.setCmdOprData("");
        String showFileCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", decBid, path);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, showFileCmd);
        if (cmdRst.getCmdOprStatus() == DEF_VAL_ERR) {
            // This returns the fresh error result with empty data, not the send result as
            // getBdFileSize does.
            return cmdResult;
        }
        Pattern showFileRegex = Pattern
            .compile("(\\d{2}-\\d{2}-\\d{2})\\s+(\\d{2}:\\d{2}[AP]M)\\s+(\\d+)\\s+(\\S+)");
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            String resultInfo = resultList.trim();
            Matcher modInfoMatcher = showFileRegex.matcher(resultInfo);
            if (modInfoMatcher.find()) {
                String fileFullName = modInfoMatcher.group(4);
                // List.contains uses exact, case-sensitive equality. The first matching row in
                // directory order wins, regardless of its position in the list.
                if (fileName.contains(fileFullName)) {
                    cmdResult.setCmdOprStatus(DEF_VAL_OK);
                    cmdResult.setCmdOprData(fileFullName);
                    return cmdResult;
                }
            }
        }
        return cmdResult;
    }

    /**
     * 校验单板文件大小
     *
     * @param iNeAgent 网元连接对象
     * @param decBid 单板BoardID
     * @param path 路径
     * @param fileName 文件名
     * @param fileSize 文件大小
     * @return 检查结果
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public static EnumConstValue checkBdFileSize(INeAgent iNeAgent, String decBid, String path, String fileName,
                                                 String fileSize)
        throws PipelineTaskRunException {
        EnumConstValue checkResult = DEF_VAL_ERR;
        // i advances by 5 per attempt, so 720 allows 144 attempts. Each failed attempt is followed
        // by Common.sleepTime(5).
        int maxTime = 720;
        for (int i = 0; i < maxTime; i = i + 5) {
            // Each attempt re-lists the directory. A listing error only uses up one attempt and
            // does not abort the loop.
            ModuleCmdResult cmdResult = getBdFileSize(iNeAgent, decBid, path, fileName);
            if (cmdResult.getCmdOprStatus() == DEF_VAL_OK) {
                String copyFileSize = cmdResult.getCmdOprData();
                // Sizes are compared as text, so "2048" and "02048" do not match.
                if (StringUtils.equals(copyFileSize, fileSize)) {
                    checkResult = DEF_VAL_OK;
                    return checkResult;
                } else {
                    Common.sleepTime(5);
                }
            } else {
                Common.sleepTime(5);
            }
        }
        // Once the attempts run out, ERR is returned whether the file was never listed or its size
        // never matched.
        return checkResult;
    }

    /**
     * 查询单板可用空间
     *
     * @param iNeAgent 网元连接对象
     * @param decBid 单板BoardID
     * @param path 路径
     * @return 可用空间
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public static ModuleCmdResult getBdFreeSpace(INeAgent iNeAgent, String decBid, String path)
        throws PipelineTaskRunException {
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprStatus(DEF_VAL_ERR);
        cmdResult.setCmdOprData("");
        String modTypeCmd = String.format(Locale.ENGLISH, ":sftm-get-freespace:%s,\"%s\"", decBid, path);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, modTypeCmd);
        if (cmdRst.getCmdOprStatus() == DEF_VAL_ERR) {
            return cmdRst;
        }
        Pattern freeSpaceRegex = Pattern
            .compile("^(\\d+.*?)\\s+(\\w+)\\s+(\\d+)$");
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            String resultInfo = resultList.trim();
            Matcher modInfoMatcher = freeSpaceRegex.matcher(resultInfo);
            if (modInfoMatcher.find()) {
                String freeSpace = modInfoMatcher.group(3);
                cmdResult.setCmdOprStatus(DEF_VAL_OK);
                cmdResult.setCmdOprData(freeSpace);
                break;
            }
        }
        return cmdResult;
    }
}
