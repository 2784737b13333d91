/*
 * Collects black box logs from the boards of a network element under the common MSTP rule.
 * collectLog picks a collection mode from the platform version. collectLogDataAndFile then
 * resolves the main control board, the online boards and the directory config for the device type,
 * and walks the boards. For each board, getBoardLogFiles picks a directory list and either copies
 * by directory or fetches the assigned files. The deviceType and iNeAgent fields, set once in the
 * constructor, feed the logging and the board and file queries.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class BlackBoxMstpCommonCollector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxMstpCommonCollector.class);

    private String deviceType;

    private INeAgent iNeAgent;

    public BlackBoxMstpCommonCollector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxMstpCommonCollector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath) throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        /*-
         * 1. 查询平台版本，如果是8.0以前的版本需要通过NPTP收集
         */
        int platformVer = BlackBoxCollectHelper.queryPlatformVersion();
        boolean collectByNptp = false;
        if (platformVer < 8) {
            String neId = ContextCache.getInstance().getNeId();
            LOGGER.error("Ne:{} of device type {} collect black box log with platform version {}",
                neId, deviceType, platformVer);
            collectByNptp = true;
        }
        /*-
         * 2. 收集数据和文件
         */
        return collectLogDataAndFile(filterParamList, bOnlyPath, collectByNptp);
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.MSTP_RULE_COMMON.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceType, INeAgent iNeAgent) {
        return new BlackBoxMstpCommonCollector(deviceType, iNeAgent);
    }

    private List<NeLogFileInfo> collectLogDataAndFile(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath,
        boolean collectByNptp) throws StopCollectExceptiopn {
        List<BlackBoxLogFile> allPhyBoards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        String sccId = BlackBoxLogCollectUtil.getSccId(iNeAgent, allPhyBoards);

        // 这里主控板获取不到,直接退出方法
        if (StringUtils.isEmpty(sccId)) {
            LOGGER.error("Get scc Id failed");
            return Collections.emptyList();
        }
        List<String> onlineBoardIdList = BlackBoxCollectHelper.queryOnlineBoard();
        List<BlackBoxLogFile> onlinePhyBoardList = BlackBoxLogCollectUtil.getOnlinePhyBoard(sccId, allPhyBoards, onlineBoardIdList);
        String neId = ContextCache.getInstance().getNeId();
        LOGGER.error("Ne:{} of device type {} get ol board size {}, scc {}",
            neId, deviceType, onlinePhyBoardList.size(), sccId);
        // ASON logs are queried only for a real collection, never when only paths are wanted.
        if (!bOnlyPath) {
            boolean isAsonSupported = BlackBoxCollectHelper.queryAsonSupported();

            // 支持ASON时才查询
            if (isAsonSupported) {
                BlackBoxCollectHelper.queryAsonLog(deviceType);
            }
        }

        // The config is looked up by the exact deviceType key; a missing entry gives null, which
        // addNptpDir passes through and the check below turns into an empty result.
        BlackBoxCollectDir collectDir =
            addNptpDir(collectByNptp, ConfigManager.getInstance().getBlackBoxCollectDirMap().get(deviceType));
        if (collectDir == null) {
            LOGGER.error("Ne:{} of device type {} get collect dir config failed ", neId, deviceType);
            return Collections.emptyList();
        }
        // 按单板ID汇总指定采集的路径
        Map<String, List<String>> bid2LogPathMap = filterParamList.stream()
            .collect(Collectors.toMap(NeLogFileInfo::getBid, NeLogFileInfo::getFilePaths));
        if (!bOnlyPath) {
            // Only real collections go through the cache check, and the board list is replaced by
            // whatever it returns; path-only calls keep the full online list.
            onlinePhyBoardList = CacheUtil.checkAndCacheLogBoard(onlinePhyBoardList);
        }
        List<NeLogFileInfo> collectedLogFileList = new ArrayList<>();
        for (BlackBoxLogFile boardLog : onlinePhyBoardList) {
            String bid = boardLog.getBid();
            // 指定了过滤路径时只采集其中的单板
            if (!MapUtils.isEmpty(bid2LogPathMap) && !bid2LogPathMap.containsKey(bid)) {
                continue;
            }
            // Example: a filter of {"5": ["a/b"]} collects only board 5, limited to a/b; with no
            // filter each board gets an empty list and falls through to the directory copy.
            List<String> filterPathList = bid2LogPathMap.getOrDefault(bid, Collections.emptyList());
            // NPTP boards are collected as a side effect and add nothing to collectedLogFileList;
            // with bOnlyPath true they take the getBoardLogFiles route instead, using the
            // NPTP-extended directories.
            if (collectByNptp && !bOnlyPath) {
                BlackBoxNptpHelper.collectLogByNptp(sccId, boardLog, collectDir, filterPathList, iNeAgent);
                continue;
            }

            // 获得单板日志文件信息
            NeLogFileInfo boardLogFileInfo = getBoardLogFiles(sccId, boardLog, collectDir, filterPathList, bOnlyPath);
            collectedLogFileList.add(boardLogFileInfo);
        }
        return collectedLogFileList;
    }

    private BlackBoxCollectDir addNptpDir(boolean collectByNptp, BlackBoxCollectDir configDir) {
        // Direct-mode calls and a missing config are returned untouched, so a null still reaches
        // the caller's null check.
        if (!collectByNptp || configDir == null) {
            return configDir;
        }
        // The NPTP paths go into a copy, so the shared config entry stays as loaded.
        BlackBoxCollectDir collectDir = new BlackBoxCollectDir();
        collectDir.setSccRegex(configDir.getSccRegex());
        collectDir.setSccLogPathList(new ArrayList<>(configDir.getSccLogPathList()));
        collectDir.setNonSccLogPathList(new ArrayList<>(configDir.getNonSccLogPathList()));
        // The match ignores case, and a null deviceType does not match. Example: an SCC list of
        // [x] becomes [x, mfs/ocp, ofs1/db] on other device types, and [x, ofs1/db] on
        // OPTIXOSN9500.
        if (!StringUtils.containsIgnoreCase(deviceType, "OPTIXOSN9500")) {
            addIfAbsent(collectDir.getSccLogPathList(), "mfs/ocp");
            addIfAbsent(collectDir.getNonSccLogPathList(), "mfs/ocp");
        }
        addIfAbsent(collectDir.getSccLogPathList(), "ofs1/db");
        addIfAbsent(collectDir.getNonSccLogPathList(), "ofs1/db");
        return collectDir;
    }

    /**
     * Keeps each path at most once, so a config that already lists one of the added paths is left
     * as it was for that path.
     */
    private static void addIfAbsent(List<String> pathList, String path) {
        if (!pathList.contains(path)) {
            pathList.add(path);
        }
    }

    // 单板日志文件的查询和收集
    private NeLogFileInfo getBoardLogFiles(String sccId, BlackBoxLogFile boardLog,
        BlackBoxCollectDir collectDir, List<String> filterPathList, boolean bOnlyPath) throws StopCollectExceptiopn {
        String bid = boardLog.getBid();

        List<String> collectDirList;
        // A board counts as main control when its bid equals sccId or its board type matches the
        // configured SCC regex, so more than one board can get the SCC path list.
        if (StringUtils.equals(sccId,bid) || ParamUtil.isRegexMatched(boardLog.getBoardType(), collectDir.getSccRegex())) { // 主控
            collectDirList = collectDir.getSccLogPathList();
        } else { // 非主控
            collectDirList = collectDir.getNonSccLogPathList();
        }

        // The single-board backup runs before this board's files are queried or copied, and only
        // for real collections.
        if (!bOnlyPath) {
            BlackBoxCollectHelper.executeSingleBackUp(bid);
        }
        // With no assigned paths, the board's files are found under the chosen directory list;
        // otherwise only the assigned files are collected and collectDirList goes unused.
        if (CollectionUtils.isEmpty(filterPathList)) {
            return BlackBoxLogCmdUtil.queryAndCollectLogByCopy(boardLog, sccId, collectDirList, iNeAgent,
                    bOnlyPath);
        }
        return BlackBoxLogCmdUtil.collectAssignedLogFiles(iNeAgent, sccId, boardLog, filterPathList);
    }
}
