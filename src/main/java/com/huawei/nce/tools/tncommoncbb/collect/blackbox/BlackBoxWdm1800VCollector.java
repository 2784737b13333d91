/*
 * Collects black-box logs from the boards of one NE (network element) and returns one
 * NeLogFileInfo per collected board. The flow finds all physical boards and the SCC board ID,
 * reads the NE software version, and narrows the boards to the filter list when one is given. EOS
 * boards are handled first, then OSN log binaries, then either the pack or the non-pack flow,
 * chosen by comparing the version string with PACK_VERSION. The bOnlyPath flag runs the same
 * routing but skips the MML commands and cache steps, so only the collect paths are resolved.
 * deviceType and iNeAgent are set once per instance and used by every helper.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.constant.BlackBoxConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxSpecificLogUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LogFileCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.NoCpuBoardLogCollectUtil;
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

/**
 * WDM1800V collector
 */
public class BlackBoxWdm1800VCollector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm1800VCollector.class);

    /**
     * minimum NE version that supports black box pack
     */
    private static final String PACK_VERSION = "5-67-05-22";

    /**
     * minimum NE version that uses the new pack path
     */
    private static final String VERSION_PACH_PATH = "5-67-06-23";

    /**
     * check if is cpu board
     */
    private static final Pattern CHECK_CPU_BOARD =
        Pattern.compile("scc|tnf1c12x5r|tnf1wats2|tnf1wats1|TNF2C12X10RE|TNF2C12X10RPE", Pattern.CASE_INSENSITIVE);

    /**
     * check if is pack board
     */
    private static final Pattern CHECK_PACK_BOARD =
        Pattern.compile("f5scc|z5scc|tnz1scc|a1scc|z8scc|h1scc", Pattern.CASE_INSENSITIVE);

    /**
     * check if is pack board group one; versions from 5-67-06-23 on use the new path, others use the old path
     */
    private static final Pattern CHECK_PACK_BOARD_GROUP_ONE =
        Pattern.compile("f5scc|a1scc|tnz1scc|h1scc", Pattern.CASE_INSENSITIVE);

    /**
     * check if is EOS board group, collect black box file directly
     */
    private static final Pattern CHECK_EOS_BOARD_GROUP =
        Pattern.compile("efs8|egs4|egs4d|em6t|em6f", Pattern.CASE_INSENSITIVE);

    /**
     * check if is OSN board group, collect log binary file
     */
    private static final Pattern CHECK_OSN_BOARD_GROUP =
        Pattern.compile("efs8|ef8f|em6t|em6f", Pattern.CASE_INSENSITIVE);

    /**
     * Passed to LoggerUtil and NoCpuBoardLogCollectUtil; it stays null on instances built by the
     * no-argument constructor.
     */
    private String deviceType;

    /**
     * Agent used for every MML command and file transfer; a usable instance comes from the
     * two-argument constructor or getBlackBoxCollector.
     */
    private INeAgent iNeAgent;

    /**
     * constructor of BlackBoxWdm1800VCollector
     *
     * @param deviceType device type
     * @param iNeAgent ne agent
     */
    public BlackBoxWdm1800VCollector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    /**
     * constructor of BlackBoxWdm1800VCollector
     */
    public BlackBoxWdm1800VCollector() {
        // The no-argument instance is meant to call getBlackBoxCollector on; its null agent and
        // device type are not fit for collecting.
        this(null, null);
    }

    /**
     * collect blackbox data of WDM1800V device
     *
     * @param filterParamList list of param
     * @param bOnlyPath  true: query collect path, false: do collect work
     * @return list of NeLogFileInfo
     * @throws StopCollectExceptiopn Special Exception
     */
    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
        throws StopCollectExceptiopn {
        // Writes the device type and agent details to the log before any board query.
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);

        // find all boards
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        // get scc ID
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyboards);
        // Without an SCC ID no board can be mapped or copied, so the method returns an empty list
        // before sending any command.
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }
        // neVersion is used with compareTo in later steps, so it must not be null here.
        String neVersion = BlackBoxCollectHelper.queryNeSoftVersion();
        // Looked up in the full board list before any filtering, so the operation log and the
        // non-pack flow always use the real SCC board.
        BlackBoxLogFile sccBoard = BlackBoxLogCollectUtil.getBoardInfoByBid(sccId, allPhyboards);

        // collect the operation log
        if (!bOnlyPath) {
            // Operation Logs
            BlackBoxSpecificLogUtil.collectOplog(sccBoard, iNeAgent);
        }

        // if the filterParamList param, collect it; or collect all boards
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            // The filter list fully replaces the discovered boards, and its entries may carry
            // explicit file paths that later override the computed ones.
            allPhyboards = filterParamList;
        }
        // check and cache the current collected boards
        if (!bOnlyPath) {
            // In collect mode the cache decides which boards go on; boards it drops are skipped by
            // every later step.
            allPhyboards = CacheUtil.checkAndCacheLogBoard(allPhyboards);
        }
        // collect log files of EOS boards
        List<NeLogFileInfo> neLogFileInfoList = new ArrayList<>();
        // The board list is not pruned after this call, so EOS boards are passed to the pack or
        // non-pack flow too.
        neLogFileInfoList.addAll(handleEosBoard(neVersion, sccId, allPhyboards, bOnlyPath));

        if (!bOnlyPath) {
            // collect OSN log binary file
            handleOsnBlackBox(allPhyboards);
        }
        // Example: "5-67-05-22" or "5-67-06-23" gives a result of zero or more and takes the pack
        // flow; "5-67-04-10" takes the non-pack flow.
        if (neVersion.compareTo(PACK_VERSION) >= 0) {
            // for versions 5-67-05-22 and later, they support pack black box
            neLogFileInfoList.addAll(handleSupportPackBoard(neVersion, sccId, allPhyboards, bOnlyPath, filterParamList));
        } else {
            // Boards that do not support black box packaging
            List<NeLogFileInfo> newLogFileInfoList =
                handelNonSupportPack(sccBoard, allPhyboards, bOnlyPath, filterParamList);
            neLogFileInfoList.addAll(newLogFileInfoList);
        }
        // Logs the number of collected entries, which can be zero when no board matched.
        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(), "success",
            neLogFileInfoList.size());
        return neLogFileInfoList;
    }

    /**
     * get the collect rule
     *
     * @return the enumeration of BlackBoxCollectRuleEnum.WDM_RULE_1800V
     */
    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_1800V.getValue();
    }

    /**
     * get the object of IBlackBoxCollector
     *
     * @param deviceType type of the device
     * @param iNeAgent ne agent
     * @return the object of BlackBoxWdm1800VCollector
     */
    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceType, INeAgent iNeAgent) {
        return new BlackBoxWdm1800VCollector(deviceType, iNeAgent);
    }

    /**
     * Only boards whose type contains an EOS name are handled; each one gives exactly one result
     * entry.
     */
    private List<NeLogFileInfo> handleEosBoard(String neVersion, String sccId, List<BlackBoxLogFile> allPhyboards,
        boolean bOnlyPath) throws StopCollectExceptiopn {
        List<NeLogFileInfo> neLogFileInfoList = new ArrayList<>(allPhyboards.size());
        for (BlackBoxLogFile eachBid : allPhyboards) {
            String bdSlot = eachBid.getBid();
            String bdName = eachBid.getBoardType();
            Matcher checkIsEosBoard = CHECK_EOS_BOARD_GROUP.matcher(bdName);
            if (!checkIsEosBoard.find()) {
                continue;
            }

            if (!bOnlyPath) {
                // backup blackbox
                String mmlCmd = ":mon-backup-bb:" + bdSlot;
                // The backup command is sent before collecting, so the files about to be copied
                // hold the current black-box data.
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            }

            List<String> collectPath = eachBid.getFilePaths();
            NeLogFileInfo singleBidLogInfo;
            // With no explicit paths, handleCollectPath limits an EOS board to ofs1/log, plus any
            // F5-group extras, before the file is mapped or copied through the SCC.
            if (CollectionUtils.isEmpty(collectPath)) {
                collectPath = handleCollectPath(neVersion, bdName, bOnlyPath);
                // NON_SCC card, map backup file, copy directly
                singleBidLogInfo =
                    BlackBoxLogCmdUtil.nonSCCollectByMapOrCopy(iNeAgent, eachBid, sccId, collectPath, bOnlyPath);
            } else {
                // Explicit paths from the filter entry are collected as given, with no backup-path
                // computation.
                singleBidLogInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, eachBid, collectPath);
            }
            neLogFileInfoList.add(singleBidLogInfo);
        }
        return neLogFileInfoList;
    }

    /**
     * Runs only in collect mode; the OCP command list is sent once, even when the board list is
     * empty.
     */
    private void handleOsnBlackBox(List<BlackBoxLogFile> allPhyboards) throws StopCollectExceptiopn {
        // send the OCP query commands
        for (String mmlCmd : BlackBoxConst.OCP_CMD_LIST) {
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }
        for (BlackBoxLogFile eachBid : allPhyboards) {
            String bdSlot = eachBid.getBid();
            String bdName = eachBid.getBoardType();

            // collect the logs of slot 50 and 60
            if ("50".equals(bdSlot) || "60".equals(bdSlot)) {
                String mmlCmd = ":mon-get-errlog:" + bdSlot;
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
                mmlCmd = ":log-query:" + bdSlot + ",\"" + "bb9.log" + "\"";
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            }

            // collect the log binary for group OSN board
            Matcher matcher = CHECK_OSN_BOARD_GROUP.matcher(bdName);
            // An OSN-group board in slot 50 or 60 gets the error-log command twice, once from each
            // branch.
            if (matcher.find()) {
                String mmlCmd = ":mon-get-errlog:" + bdSlot;
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
                for (String logName : BlackBoxConst.LOG_NAME_LIST) {
                    mmlCmd = ":log-query:" + bdSlot + ",\"" + logName + "\"";
                    CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
                }
            }
        }
    }

    /**
     * Walks every board: non-CPU boards go to a separate collector, and CPU boards are packed if
     * needed, collected, then have their pack file removed.
     */
    private List<NeLogFileInfo> handleSupportPackBoard(String neVersion, String sccId,
        List<BlackBoxLogFile> allPhyboards, boolean bOnlyPath, List<BlackBoxLogFile> filterParamList)
        throws StopCollectExceptiopn {
        List<NeLogFileInfo> neLogFileInfoList = new ArrayList<>(allPhyboards.size());
        // collect the file of other boards, and collect the file of specified path
        for (BlackBoxLogFile eachBid : allPhyboards) {
            String bidSlot = eachBid.getBid();
            String bidName = eachBid.getBoardType();
            boolean boardIsPack = false;
            Matcher checkIsCpuBoard = CHECK_CPU_BOARD.matcher(bidName);
            // In path-only mode non-CPU boards add no entry at all, so the returned list covers
            // CPU boards only.
            if (!checkIsCpuBoard.find()) {
                if (!bOnlyPath) {
                    NoCpuBoardLogCollectUtil.collectNoCpuBoard(eachBid, filterParamList, iNeAgent, deviceType);
                }
                continue;
            }

            // check if is pack board
            Matcher matcher = CHECK_PACK_BOARD.matcher(bidName);
            // boardIsPack is set only when the pack command was really sent, so the delete command
            // at the end of the loop never runs in path-only mode.
            if (matcher.find()) {
                // pack module logs
                if (!bOnlyPath) {
                    String mmlCmd = ":cfg-pack-dir:" + bidSlot;
                    CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
                    boardIsPack = true;
                }
            }
            List<String> paramFilePathList = eachBid.getFilePaths();
            NeLogFileInfo singleBidLogInfo;
            if (CollectionUtils.isEmpty(paramFilePathList)) {
                List<String> collectPath = handleCollectPath(neVersion, bidName, bOnlyPath);
                // The SCC board reads its own files by query and copy; every other CPU board is
                // reached through the SCC by mapping or copying.
                if (bidSlot.equals(sccId)) {
                    singleBidLogInfo = BlackBoxLogCmdUtil
                        .queryAndCollectLogByCopy(eachBid, sccId, collectPath, iNeAgent, bOnlyPath);
                } else {
                    singleBidLogInfo =
                        BlackBoxLogCmdUtil.nonSCCollectByMapOrCopy(iNeAgent, eachBid, sccId, collectPath, bOnlyPath);
                }
            } else {
                singleBidLogInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, eachBid,
                    paramFilePathList);
            }
            neLogFileInfoList.add(singleBidLogInfo);
            // The pack file is deleted only after this board's collection step has returned.
            if (boardIsPack) {
                // delete the pack file
                String mmlCmd = ":cfg-del-packfile:" + bidSlot;
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            }
        }
        return neLogFileInfoList;
    }

    /**
     * Builds the directory list for one board: two base paths, SCC extras, pack paths by version,
     * an EOS override, then F5-group extras, with duplicates removed at the end.
     */
    private List<String> handleCollectPath(String neVersion, String bidName, boolean bOnlyPath) {
        List<String> collectPath = new ArrayList<>();
        collectPath.add("ofs1/log");
        collectPath.add("ofs1/bios/log");

        // SCC boards collect additional paths
        Pattern sccPattern = Pattern.compile(LogFileCollectUtil.getLogDir().getSccRegex(), Pattern.CASE_INSENSITIVE);
        Matcher matcher = sccPattern.matcher(bidName);

        if (matcher.find()) {
            collectPath.add("ofs1/droplog");
            collectPath.add("ofs1/bda");
            collectPath.add("ofs2/ocp");
            collectPath.add("ofs2/log");
            collectPath.add("mfs/ion");
            // Path-only mode returns before fillPackDir and the EOS override, so the listed paths
            // for SCC boards never include the pack directories.
            if (bOnlyPath) {
                handF5BoardLogPath(bidName, collectPath);
                HashSet<String> collectPathSet = new HashSet<>(collectPath);
                collectPath.clear();
                collectPath.addAll(collectPathSet);
                return collectPath;
            }
        }

        fillPackDir(neVersion, bidName, collectPath);
        // EOS boards only collect ofs1/log
        matcher = CHECK_EOS_BOARD_GROUP.matcher(bidName);
        // The override discards all pack and SCC paths, but handF5BoardLogPath below can still add
        // paths for names that also match its patterns.
        if (matcher.find()) {
            collectPath.clear();
            collectPath.add("ofs1/log");
        }

        handF5BoardLogPath(bidName, collectPath);
        // Going through a HashSet removes duplicates but drops the order. Example: an f5scc board
        // at version "5-67-06-23" in collect mode gets six paths from fillPackDir and three from
        // handF5BoardLogPath; ofs2/log appears twice, so eight distinct paths remain.
        HashSet<String> collectPathSet = new HashSet<>(collectPath);
        // remove duplicate paths
        collectPath.clear();
        collectPath.addAll(collectPathSet);
        return collectPath;
    }

    private void fillPackDir(String neVersion, String bidName, List<String> collectPath) {
        // pack board group one uses the new pack path from VERSION_PACH_PATH on
        Matcher matcher = CHECK_PACK_BOARD_GROUP_ONE.matcher(bidName);
        // At or above VERSION_PACH_PATH, group-one boards replace the list with both pack
        // directories plus the log, droplog and ion paths.
        if (matcher.find() && neVersion.compareTo(VERSION_PACH_PATH) >= 0) {
            collectPath.clear();
            collectPath.add("ofs1/pack");
            collectPath.add("ofs2/pack");
            collectPath.add("ofs1/log");
            collectPath.add("ofs1/droplog");
            collectPath.add("ofs2/log");
            collectPath.add("mfs/ion");
        } else {
            String regex = "z5scc|tnz1scc|z8scc";
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(bidName);
            // In this branch an f5scc name always comes with a version below VERSION_PACH_PATH,
            // since f5scc is in group one. z5scc, tnz1scc (older versions) and z8scc at any
            // version get only pack, droplog and ion paths; a1scc or h1scc below the version keep
            // the list unchanged.
            if (matcher.find()
                || (StringUtils.containsIgnoreCase(bidName, "f5scc") && neVersion.compareTo(VERSION_PACH_PATH) < 0)) {
                collectPath.clear();
                collectPath.add("ofs1/pack");
                collectPath.add("ofs2/pack");
                collectPath.add("ofs1/droplog");
                collectPath.add("mfs/ion");
            }
        }
    }

    /**
     * Only appends; duplicates such as ofs2/log are removed by the caller.
     */
    private void handF5BoardLogPath(String bidName, List<String> collectPath) {
        // extra log paths for f5scc, a1scc, tnz1scc and h1scc boards
        String regex = "f5scc|a1scc|tnz1scc|h1scc";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(bidName);
        if (matcher.find()) {
            collectPath.add("ofs1/cfg");
            collectPath.add("ofs2/log");
            collectPath.add("mfs/cfg");
        }
        // extra log paths for z1scc, z2uxcl, a1scc and h1scc boards
        regex = "z1scc|z2uxcl|a1scc|h1scc";
        pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(bidName);
        // a1scc and h1scc match both patterns, so ofs2/log is added twice for them.
        if (matcher.find()) {
            collectPath.add("ofs1/bios/log");
            collectPath.add("ofs2/log");
        }
    }

    /**
     * Used for versions below PACK_VERSION: directory lists come from the configured log directory
     * settings rather than from handleCollectPath, and no pack commands are sent.
     */
    private List<NeLogFileInfo> handelNonSupportPack(BlackBoxLogFile sccBoard, List<BlackBoxLogFile> bidList,
        boolean bOnlyPath, List<BlackBoxLogFile> filterParamList) throws StopCollectExceptiopn {
        List<NeLogFileInfo> neLogFileInfoList = new ArrayList<>(bidList.size());
        // sccBoard comes from getBoardInfoByBid, and getBid is called on it here, so it must not
        // be null.
        String sccId = sccBoard.getBid();
        // collect the file of other boards, and collect the file of specified path
        for (BlackBoxLogFile eachBid : bidList) {
            String bidName = eachBid.getBoardType();
            Matcher checkIsCpuBoard = CHECK_CPU_BOARD.matcher(bidName);
            if (!checkIsCpuBoard.find()) {
                if (!bOnlyPath) {
                    NoCpuBoardLogCollectUtil.collectNoCpuBoard(eachBid, filterParamList, iNeAgent, deviceType);
                }
                continue;
            }
            // A CPU board counts as SCC only when its type matches the configured SCC regex; the
            // other CPU boards use the non-SCC path list.
            String boardType = "NON_SCC";
            BlackBoxCollectDir blackBoxCollectDir = LogFileCollectUtil.getLogDir();
            String regex = blackBoxCollectDir.getSccRegex();
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(bidName);
            if (matcher.find()) {
                boardType = "SCC";
            }
            List<String> paramFilePathList = eachBid.getFilePaths();
            String bidSlot = eachBid.getBid();
            NeLogFileInfo singleBidLogInfo;
            if (CollectionUtils.isEmpty(paramFilePathList)) {
                List<String> sccLogPathList = blackBoxCollectDir.getSccLogPathList();
                List<String> nonSccLogPathList = blackBoxCollectDir.getNonSccLogPathList();
                // The SCC board itself uses query and copy; other SCC-type boards use the SCC path
                // list but are reached through the SCC by mapping or copying.
                if (bidSlot.equals(sccId)) {
                    singleBidLogInfo = BlackBoxLogCmdUtil
                        .queryAndCollectLogByCopy(eachBid, sccId, sccLogPathList, iNeAgent, bOnlyPath);
                } else if ("SCC".equals(boardType)) {
                    singleBidLogInfo =
                        BlackBoxLogCmdUtil.nonSCCollectByMapOrCopy(iNeAgent, eachBid, sccId, sccLogPathList, bOnlyPath);
                } else {
                    singleBidLogInfo = BlackBoxLogCmdUtil
                        .nonSCCollectByMapOrCopy(iNeAgent, eachBid, sccId, nonSccLogPathList, bOnlyPath);
                }
            } else {
                // Explicit paths from the filter entry override both configured lists.
                singleBidLogInfo = BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, eachBid,
                    paramFilePathList);
            }
            neLogFileInfoList.add(singleBidLogInfo);
        }
        return neLogFileInfoList;
    }
}
