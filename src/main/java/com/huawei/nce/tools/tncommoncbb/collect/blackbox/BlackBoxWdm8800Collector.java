/*
 * Collects black-box log files from the boards of a network element by sending MML commands
 * through the INeAgent, returning one NeLogFileInfo per handled board. collectLog resolves the SCC
 * board id, optionally collects the operation log and backs up each board, and then hands the
 * board list to handlePhyBoards. handlePhyBoards skips excluded board types, dumps boards found in
 * NON_CPU_BOARD, and sends other boards either to a caller-given file list or to handleCpuBoard.
 * handleCpuBoard tries a whole-board pack first and otherwise lists and fetches files per
 * directory through handleSccBoard or handleNonsccBoard. When bOnlyPath is true, the dump, pack,
 * backup and oplog steps are skipped and only file paths are gathered.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxPackUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxRegexUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxSpecificLogUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LogFileCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.NoCpuBoardLogCollectUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class BlackBoxWdm8800Collector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm8800Collector.class);

    /**
     * Board types that handlePhyBoards dumps as a whole rather than browsing for files; matching
     * is case-insensitive and checks whether an entry contains the board type.
     */
    private static final String[] NON_CPU_BOARD =
        {"tn11mr8", "tn11mr2", "tn11mr4", "tn11mb2", "tn11cmr2", "tn11cmr4", "tn11acs", "tn11scs", "tn11dcm", "tn11dmr1",
            "tn11dcu", "tn11itl", "tn11sbm2", "tn11bmd4", "tn13fiu", "tn14fiu", "tn11bmd8", "tn11gfu", "tn11m08",
            "tn11d08", "tn52sti", "tn12fiu", "tn11ecom", "tn11wsmd4", "tn11wsmd2", "tn11wsm6", "tn11rdu6", "tn12va1",
            "tn12va4", "tn12wsm9", "tn12wsd9", "tn13wsm9", "tn13wsd9", "tn11hba", "tn14wsm9", "tn12dcp", "tn12itl",
            "tn12olp", "tn11mr8v", "tn11rdu9", "tn12wsmd2", "tn21mr2", "tn21mr4", "tn21mb2", "tn21cmr1", "tn21cmr2",
            "tn21cmr4", "tn21dmr1", "tn21dfiu", "tn51fcd", "tn11sfiu", "tn11wsmd2b", "tn12wsmd4", "tn11wsmd4b",
            "tn12wsmd4b", "tn96olp", "tn21fiu", "TNY1XCT1", "TNV1XCS",};

    private String deviceType;

    private INeAgent iNeAgent;

    public BlackBoxWdm8800Collector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxWdm8800Collector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
        throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);

        // The SCC id is resolved from the full board list, before any caller filter replaces it,
        // so the SCC is found even when the filter leaves it out.
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyboards);
        // Without an SCC id no directory listing command can be built, so nothing is collected.
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }

        String neVersion = BlackBoxCollectHelper.queryNeSoftVersion();

        if (!bOnlyPath) {
            BlackBoxLogFile sccBoard = BlackBoxLogCollectUtil.getBoardInfoByBid(sccId, allPhyboards);
            BlackBoxSpecificLogUtil.collectOplog(sccBoard, iNeAgent);
        }

        // 使用参数掉电单板列表
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            // A non-empty caller list fully replaces the queried boards for backup and collection;
            // an empty or null list keeps all boards.
            allPhyboards = filterParamList;
        }
        // 只获取采集路径不需要支持进度
        if (!bOnlyPath) {
            allPhyboards = CacheUtil.checkAndCacheLogBoard(allPhyboards);
        }
        // 设备管备份

        if (!bOnlyPath) {
            // Backup runs over the final board list and before any listing or fetching in
            // handlePhyBoards.
            backupBb(neVersion, allPhyboards);
        }

        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();

        // Results are appended to neLogFileInfos in board order.
        handlePhyBoards(sccId, allPhyboards, neLogFileInfos, bOnlyPath, filterParamList);

        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(), "success",
            neLogFileInfos.size());

        return neLogFileInfos;
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_8800.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        // Returns a new collector bound to the given values; this instance's own fields play no
        // part.
        return new BlackBoxWdm8800Collector(deviceTypeParam, iNeAgentParam);
    }

    private void handlePhyBoards(String sccId, List<BlackBoxLogFile> allPhyboards, List<NeLogFileInfo> neLogFileInfos,
        boolean bOnlyPath, List<BlackBoxLogFile> filterParamList) throws StopCollectExceptiopn {
        for (BlackBoxLogFile eachBid : allPhyboards) {
            // A board is skipped when isMatchPattern reports a match for these patterns, which
            // pair generic excluded types with specific ones to keep.
            String unwantedBd = "efi|piu|aux|ate|fan|apsu";
            String wantedBd = "11AUX|12AUX|15AUX|16AUX|21AUX|18EFI";
            String bidName = eachBid.getBoardType();
            boolean matchPattern = BlackBoxRegexUtil.isMatchPattern(bidName, unwantedBd, wantedBd);
            if (matchPattern) {
                continue;
            }

            // 非CPU就直接dump

            boolean isCpuBoardFlag = false;
            for (String board : NON_CPU_BOARD) {
                // The list entry must contain the board type, so a type such as "tn11mr" also
                // matches the entry "tn11mr8"; a null type matches nothing.
                if (StringUtils.containsIgnoreCase(board, bidName)) {
                    isCpuBoardFlag = true;
                    break;
                }
            }
            // True here means the board was found in NON_CPU_BOARD; such boards yield no
            // NeLogFileInfo, and in path-only mode they are skipped entirely.
            if (isCpuBoardFlag) {
                if (!bOnlyPath) {
                    NoCpuBoardLogCollectUtil.collectNoCpuBoard(eachBid, filterParamList, iNeAgent, deviceType);
                }
                continue;
            }

            // CPU单板
            List<String> paramFileNameList = eachBid.getFilePaths();
            // With no caller-given paths the board's directories are browsed; otherwise only the
            // named files are fetched.
            if (CollectionUtils.isEmpty(paramFileNameList)) {
                handleCpuBoard(sccId, eachBid, bidName, neLogFileInfos, bOnlyPath);
                continue;
            }
            NeLogFileInfo bdLogFileInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, eachBid,
                paramFileNameList);
            neLogFileInfos.add(bdLogFileInfo);
        }
    }

    private void handleCpuBoard(String sccId, BlackBoxLogFile boardInfo, String bidName,
        List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath) throws StopCollectExceptiopn {
        // A board counts as SCC when its type matches the configured SCC regex anywhere
        // (case-insensitive), or, below, when its slot equals the active SCC id.
        String boardType = "NON_SCC";
        String sccType = LogFileCollectUtil.getLogDir().getSccRegex();
        Pattern compile = Pattern.compile(sccType, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(bidName);
        if (matcher.find()) {
            boardType = "SCC";
        }

        String bidSlot = boardInfo.getBid();
        NeLogFileInfo neLogFileInfo = new NeLogFileInfo();
        neLogFileInfo.setBid(bidSlot);

        List<String> filePaths = new ArrayList<>();
        // 尝试整体打包,否则逐个采集文件
        if (!bOnlyPath && BlackBoxPackUtil.checkAndPackLog(deviceType, filePaths, sccId, boardInfo)) {
            neLogFileInfo.setFilePaths(filePaths);
            neLogFileInfos.add(neLogFileInfo);
            return;
        }

        // Example: with sccId "9" and slot "9" the board goes to handleSccBoard even if its type
        // misses the regex.
        if (!bidSlot.equals(sccId) && !"SCC".equals(boardType)) {
            // NON-SCC单板
            handleNonsccBoard(sccId, boardInfo, filePaths, bOnlyPath);
        } else {
            // SCC单板
            handleSccBoard(sccId, boardInfo, filePaths, bOnlyPath);
        }

        neLogFileInfo.setFilePaths(filePaths);

        neLogFileInfos.add(neLogFileInfo);
    }

    private void handleNonsccBoard(String sccId, BlackBoxLogFile boardInfo, List<String> filePaths, boolean bOnlyPath)
        throws StopCollectExceptiopn {
        String bidSlot = boardInfo.getBid();
        // The board's file system is mapped before listing so that the SCC can reach it under
        // bidPath, and the mapping is cleared at the end of this method.
        String mmlCmd = ":cfg-set-dir-map:" + bidSlot;
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);

        String bidPath = BlackBoxLogCollectUtil.makeBidPath(bidSlot);
        HashSet<String> queryFileNameSet = new HashSet<>();

        List<String> nonSccLogPathList = LogFileCollectUtil.getLogDir().getNonSccLogPathList();
        for (String boardFilePath : nonSccLogPathList) {
            // Each directory is listed from the SCC, using the mapped board path plus the
            // configured relative directory.
            mmlCmd = ":sftm-show-dir:" + sccId + ",\"" + bidPath + "/" + boardFilePath + "\"";
            ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);

            boolean isCmdSuccess = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
            if (!isCmdSuccess) {
                // A directory whose listing fails is skipped; the remaining directories are still
                // tried.
                continue;
            }

            String cmdResult = iCmdResponse.getResult();
            List<List<String>> filePath = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);
            for (List<String> fileInfo : filePath) {
                // The second entry of each parsed listing row is taken as the file name.
                String fileName = fileInfo.get(1);
                // The set keeps each distinct name once for the later check, while filePaths
                // receives one entry per listed row.
                queryFileNameSet.add(fileName);
                String hfcpPath =
                    BlackBoxLogCmdUtil.queryAndCollectNoneSCCLog(boardInfo, boardFilePath, fileName, iNeAgent,
                        bOnlyPath);
                filePaths.add(hfcpPath);
            }
        }

        if (!bOnlyPath && CollectionUtils.isNotEmpty(queryFileNameSet)) {
            // The follow-up check only runs when real collection happened and at least one file
            // was listed.
            BlackBoxSpecificLogUtil.checkAndSend8800BBLog(bidSlot, queryFileNameSet, iNeAgent);
        }

        mmlCmd = ":cfg-clr-dir-map:" + bidSlot;
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
    }

    private void handleSccBoard(String sccId, BlackBoxLogFile boardInfo, List<String> filePaths, boolean bOnlyPath)
        throws StopCollectExceptiopn {
        String bidSlot = boardInfo.getBid();
        if (bidSlot.equals(sccId)) {
            if (!bOnlyPath) {
                // The active SCC is dumped before its directories are listed; its own files need
                // no mapping, while any other SCC-type board is mapped like a non-SCC board.
                BlackBoxCmdSendUtil.sendDumpCmd(iNeAgent, sccId);
            }
        } else {
            String mmlCmd = ":cfg-set-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        String bidPath = BlackBoxLogCollectUtil.makeBidPath(bidSlot);
        List<String> sccLogPathList = LogFileCollectUtil.getLogDir().getSccLogPathList();
        for (String boardFilePath : sccLogPathList) {
            // The command path depends on whether the board is the active SCC, so the same loop
            // serves both kinds.
            String mmlCmd = spliceMmlCmd(bidSlot, sccId, boardFilePath, bidPath);
            ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            boolean cmdSecceded = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
            if (!cmdSecceded) {
                continue;
            }

            String cmdResult = iCmdResponse.getResult();
            List<List<String>> filePath = BlackBoxLogCollectUtil.getFilePathSize(cmdResult);
            for (List<String> fileInfo : filePath) {
                String fileName = fileInfo.get(1);
                String hfcpPath;
                if (bidSlot.equals(sccId)) {
                    // Files on the active SCC are fetched through the SCC path; files on other
                    // boards go through the non-SCC path, matching the mapping set up above.
                    hfcpPath =
                        BlackBoxLogCmdUtil.queryAndCollectSCCLog(boardInfo, boardFilePath, fileName, iNeAgent,
                            bOnlyPath);
                } else {
                    hfcpPath =
                        BlackBoxLogCmdUtil.queryAndCollectNoneSCCLog(boardInfo, boardFilePath, fileName, iNeAgent,
                            bOnlyPath);
                }
                filePaths.add(hfcpPath);
            }
        }

        // Only a board mapped at the start is unmapped, leaving the active SCC untouched.
        if (!bidSlot.equals(sccId)) {
            String mmlCmd = ":cfg-clr-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }
    }

    private String spliceMmlCmd(String bidSlot, String sccId, String boardFilePath, String bidPath) {
        String mmlCmd;
        if (bidSlot.equals(sccId)) {
            // Example: sccId "9", slot "9" and directory "log" give :sftm-show-dir:9,"log"; for
            // slot "3" the directory is prefixed with bidPath from makeBidPath("3").
            mmlCmd = ":sftm-show-dir:" + sccId + ",\"" + boardFilePath + "\"";
        } else {
            mmlCmd = ":sftm-show-dir:" + sccId + ",\"" + bidPath + "/" + boardFilePath + "\"";
        }
        return mmlCmd;
    }

    private void backupBb(String neVersion, List<BlackBoxLogFile> allPhyboards) throws StopCollectExceptiopn {
        for (BlackBoxLogFile eachBid : allPhyboards) {
            String bidSlot = eachBid.getBid();
            String bidName = eachBid.getBoardType();

            String regex = "SSN1EGSH|SSN3EAS2";
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(bidName);
            // The version check is a plain string comparison and only runs when the board type
            // matches, so neVersion is not read for other boards. Example: "5-51-13-9" compares
            // greater than "5-51-13-10" because '9' follows '1'.
            if (matcher.find() && neVersion.compareTo("5-51-13-10") >= 0) {
                continue;
            }

            // Each remaining board is backed up by slot; the command response is not checked.
            String mmlCmd = ":mon-backup-bb:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        // Two whole-device export commands follow the per-board backups, once per collection,
        // whatever the board list held.
        CmdSender.sendCmd(":cfg-gsp-test:\"asontest exportlog\"", CmdTypeEnum.MML, iNeAgent);
        CmdSender.sendCmd(":cfg-gsp-test:\"exportalllog\"", CmdTypeEnum.MML, iNeAgent);
    }
}
