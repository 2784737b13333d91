package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.DeviceSubTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCollectByDirUtil;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Black box log collection script for plug-ins
 */
public class BlackBoxWdm9800Collector implements IBlackBoxCollector {
    /**
     * One collector per device type and agent; the instance also holds deviceSubType, which
     * collectLog sets, so an instance is not meant to be shared between collections.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm9800Collector.class);

    private String deviceType;

    private INeAgent iNeAgent;

    /**
     * Stays NA until queryDeviceSubType runs, and falls back to NA when the query fails or no line
     * of its reply is recognised.
     */
    private DeviceSubTypeEnum deviceSubType = DeviceSubTypeEnum.NA;

    /**
     * Black box log collection
     *
     * @param deviceTypeParam device type
     * @param iNeAgentParam neagent information
     */
    public BlackBoxWdm9800Collector(String deviceTypeParam, INeAgent iNeAgentParam) {
        this.deviceType = deviceTypeParam;
        this.iNeAgent = iNeAgentParam;
    }

    /**
     * Construction function
     */
    public BlackBoxWdm9800Collector() {
        // Leaves device type and agent null; getBlackBoxCollector builds a bound instance from
        // such a prototype.
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath) throws StopCollectExceptiopn {

        LoggerUtil.logDeviceInfo(this.deviceType, this.iNeAgent);

        // Obtain all physical boards
        List<BlackBoxLogFile> bidList = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        // Without an SCC id no board can be collected, so the whole request yields an empty list.
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, bidList);
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }
        // Collect and save oplog separately
        if (!bOnlyPath) {
            // The SCC board is looked up in the full board list, before a caller filter can
            // replace that list.
            BlackBoxLogFile sccBoard = BlackBoxLogCollectUtil.getBoardInfoByBid(sccId, bidList);
            BlackBoxSpecificLogUtil.collectOplog(sccBoard, iNeAgent);
        }

        // If the request return path is not empty, a single board command request is filtered
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            // A non-empty filter replaces the board list, so only the requested boards are
            // processed from here on.
            bidList = filterParamList;
        }

        // Check the log boards and cache them
        if (!bOnlyPath) {
            bidList = CacheUtil.checkAndCacheLogBoard(bidList);
        }

        // Must run before backupBb and getBoardLogFileInfos, since both branch on deviceSubType.
        queryDeviceSubType();

        // Back up black box logs
        if (!bOnlyPath) {
            backupBb(bidList);
        }

        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();
        List<NeLogFileInfo> bidLogFileInfos = getBoardLogFileInfos(sccId, bidList, bOnlyPath, filterParamList);
        neLogFileInfos.addAll(bidLogFileInfos);

        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(), "success",
                neLogFileInfos.size());
        return neLogFileInfos;
    }

    /**
     * Get routing rules
     *
     * @return rule value
     */
    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_9800.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        return new BlackBoxWdm9800Collector(deviceTypeParam, iNeAgentParam);
    }

    /**
     * Obtain logs of all single boards
     *
     * @param sccId scc id
     * @param bidList bid list
     * @param bOnlyPath Should I return just the path
     * @param filterParamList black box filter param list
     * @return neLogFileInfos
     */
    private List<NeLogFileInfo> getBoardLogFileInfos(String sccId, List<BlackBoxLogFile> bidList, boolean bOnlyPath,
                                                     List<BlackBoxLogFile> filterParamList) throws StopCollectExceptiopn {
        // Skipped boards and boards without a CPU add no entry, so the result can be shorter than
        // bidList.
        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>(bidList.size());
        for (BlackBoxLogFile eachBid : bidList) {
            try {
                List<String> paramFilePathList = eachBid.getFilePaths();
                // Explicitly requested file paths bypass the board-type filter and the CPU check
                // below.
                if (CollectionUtils.isNotEmpty(paramFilePathList)) {
                    NeLogFileInfo neLogFileInfo = BlackBoxLogCmdUtil
                            .collectAssignedLogFiles(iNeAgent, sccId, eachBid, paramFilePathList);
                    neLogFileInfos.add(neLogFileInfo);
                    continue;
                }

                // Boards of type efi/piu/aux/ate/fan/apsu are not collected
                String unWantedBd = "efi|piu|aux|ate|fan|apsu";

                // For DC908, exi/psu/PANEL and TMN1MS04/TMN2MS04/TMN1MD02/TMN2MD02 boards are skipped as well
                if (deviceSubType == DeviceSubTypeEnum.DC908) {
                    // This list replaces the default one, so efi, piu and apsu boards are
                    // collected on DC908. The trailing $ skips those four boards only when the
                    // name ends with them.
                    unWantedBd = "exi|psu|aux|ate|fan|PANEL|TMN1MS04$|TMN2MS04$|TMN1MD02$|TMN2MD02$";
                }

                // These boards should still collect log files
                String wantedBd = "TMF1AUX|TMF2AUX|TMF3AUX";
                String bidPhyName = eachBid.getBoardType();
                // Board names in wantedBd are collected even though they also match "aux" in
                // unWantedBd.
                boolean matchPattern = BlackBoxRegexUtil.isMatchPattern(bidPhyName, unWantedBd, wantedBd);
                if (matchPattern) {
                    continue;
                }
                boolean isCpuBoard = checkCpuBoard(bidPhyName);
                if (!isCpuBoard) {
                    if (!bOnlyPath) {
                        // Boards without a CPU are collected through a separate path and never
                        // appear in the returned list.
                        NoCpuBoardLogCollectUtil.collectNoCpuBoard(eachBid, filterParamList, iNeAgent, deviceType);
                    }
                    continue;
                }

                // Collect single board logs
                neLogFileInfos.add(getNeLogFileInfo(sccId, eachBid, bOnlyPath));
            } catch (IndexOutOfBoundsException | IllegalArgumentException exception) {
                // Only these exceptions are caught per board, so one bad board is logged and the
                // loop goes on; StopCollectExceptiopn ends the whole collection.
                LOGGER.error("BlackBox log collect single board Failed. NE-ID : {}, Bid : {}.exception is {}",
                        ContextCache.getInstance().getNeId(), eachBid.getBid(), exception);
            }
        }
        return neLogFileInfos;
    }

    /**
     * Collect all log files for a single board
     *
     * @param sccId scc id
     * @param eachBid bid
     * @param bOnlyPath Should I return just the path
     * @return neLogFileInfo
     */
    private NeLogFileInfo getNeLogFileInfo(String sccId, BlackBoxLogFile eachBid, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        String regex = LogFileCollectUtil.getLogDir().getSccRegex();
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(eachBid.getBoardType());
        String boardType = "NON_SCC";
        // find() matches anywhere in the board type, case-insensitively, so any board containing
        // the SCC pattern is treated as a CTU.
        if (matcher.find()) {
            boardType = "CTU";
        }

        List<String> filePaths = new ArrayList<>();
        NeLogFileInfo neLogFileInfo = new NeLogFileInfo();
        String bidSlot = eachBid.getBid();
        neLogFileInfo.setBid(bidSlot);
        // The list is attached before it is filled, so paths added later by packing or by the
        // handlers end up in the returned object.
        neLogFileInfo.setFilePaths(filePaths);

        // Compress the log directory and return the summary path of the compressed package.
        // If packing is not done, the log files in the black box are collected one by one
        if (!bOnlyPath) {
            if (BlackBoxPackUtil.checkAndPackLog(deviceType, filePaths, sccId, eachBid)) {
                // Once packing has succeeded, the per-file directory collection below is skipped.
                return neLogFileInfo;
            }
        }
        // Collect logs, including normal Board and CTU logs
        if (bidSlot.equals(sccId) || "CTU".equals(boardType)) {
            handleSccBoard(filePaths, sccId, eachBid, bOnlyPath);
        } else {
            handleNonSccBoard(filePaths, sccId, eachBid, bOnlyPath);
        }
        return neLogFileInfo;
    }

    /**
     * Handling NonScc boards
     *
     * @param filePaths file path
     * @param sccId scc id
     * @param boardInfo single board information
     * @param bOnlyPath Should I return just the path
     */
    private void handleNonSccBoard(List<String> filePaths, String sccId, BlackBoxLogFile boardInfo, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        String bidSlot = boardInfo.getBid();
        String mmlCmd = ":cfg-set-dir-map:" + bidSlot;
        // The board's directory is mapped before the query and cleared afterwards; the two
        // commands stay paired around the query.
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);

        List<String> blackBoxDir = LogFileCollectUtil.getLogDir().getNonSccLogPathList();
        filePaths.addAll(BlackBoxCollectByDirUtil.queryAndCollectLogByDir(boardInfo, sccId, blackBoxDir, bOnlyPath));

        mmlCmd = ":cfg-clr-dir-map:" + bidSlot;
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
    }

    /**
     * Processing Scc/CTU boards
     *
     * @param filePaths file path
     * @param sccId scc id
     * @param boardInfo Single board information
     * @param bOnlyPath Should I return just the path
     */
    private void handleSccBoard(List<String> filePaths, String sccId, BlackBoxLogFile boardInfo, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        String bidSlot = boardInfo.getBid();
        // The SCC board's own directories need no mapping; only other CTU boards are mapped and
        // then cleared.
        if (!bidSlot.equals(sccId)) {
            String mmlCmd = ":cfg-set-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        List<String> blackBoxDir = LogFileCollectUtil.getLogDir().getSccLogPathList();
        filePaths.addAll(BlackBoxCollectByDirUtil.queryAndCollectLogByDir(boardInfo, sccId, blackBoxDir, bOnlyPath));

        if (!bidSlot.equals(sccId)) {
            String mmlCmd = ":cfg-clr-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }
    }

    private void backupBb(List<BlackBoxLogFile> bidList) throws StopCollectExceptiopn {
        // Traverse the bid list and backup black box logs
        for (BlackBoxLogFile eachBid : bidList) {
            String bidSlot = eachBid.getBid();
            String mmlCmd = ":mon-backup-bb:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        // P32 sends neither export, H902 sends only exportalllog, and every other subtype, NA
        // included, sends both.
        if (deviceSubType != DeviceSubTypeEnum.P32) {
            CmdSender.sendCmd(":cfg-gsp-test:\"exportalllog\"", CmdTypeEnum.MML, iNeAgent);
            if (deviceSubType != DeviceSubTypeEnum.H902) {
                CmdSender.sendCmd(":cfg-gsp-test:\"asontest exportlog\"", CmdTypeEnum.MML, iNeAgent);
            }
        }
    }

    /**
     * Query device sub type
     */
    private void queryDeviceSubType() throws StopCollectExceptiopn {
        String mmlCmd = ":cfg-get-devicetype";
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        boolean isSuccess = BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse);
        if (!isSuccess) {
            deviceSubType = DeviceSubTypeEnum.NA;
            return;
        }
        String cmdResult = iCmdResponse.getResult();
        String[] content = cmdResult.split("\n");
        for (String device : content) {
            // The first reply line that maps to a known subtype wins; later lines are ignored.
            this.deviceSubType = DeviceSubTypeEnum.valueOfType(device);
            if (this.deviceSubType != DeviceSubTypeEnum.NA) {
                break;
            }
        }
    }

    private boolean isDeviceTypeEType() {
        return deviceSubType == DeviceSubTypeEnum.U32E || deviceSubType == DeviceSubTypeEnum.U64E;
    }

    /*
    Decides whether a board is collected as a CPU board:
    1.On M24 every board is a CPU board
    2.Boards other than XCT/XCS are CPU boards
    3.XCT/XCS boards on P32 or M12 are not; otherwise only tnu1ccxcs, or tnu1/2/3ucxcs on U32E/U64E, are
    */
    private boolean checkCpuBoard(String boardName) {
        // XCT/XCS boards count as CPU boards on M24.
        if (deviceSubType == DeviceSubTypeEnum.M24) {
            return true;
        }
        String regex = "XCT|XCS";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(boardName);
        if (!matcher.find()) {
            return true;
        }
        if (deviceSubType == DeviceSubTypeEnum.P32 || deviceSubType == DeviceSubTypeEnum.M12) {
            return false;
        }
        regex = "tnu1ucxcs|tnu2ucxcs|tnu3ucxcs";
        pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(boardName);
        // && binds tighter than ||, so tnu1ccxcs counts on any subtype that gets here. TNU2UCXCS
        // counts on U32E or U64E only; XCT boards with no listed name are not CPU boards.
        return matcher.find() && isDeviceTypeEType() || StringUtils.containsIgnoreCase(boardName, "tnu1ccxcs");
    }
}
