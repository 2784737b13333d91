/*
 * Gathers black-box diagnostics from a WDM NE by sending MML commands for each logical board
 * rather than fetching files, so every returned entry carries only a bid. collectLog takes the
 * caller's filter or all logical boards and passes them through the cache check. handlePhyBoards
 * then compares each board with the physical board of the same bid to decide whether the extra
 * nptp commands apply. Board 7 is held back: its configured log-query commands are sent only after
 * every other board has been processed. Path-only calls return an empty list before any board is
 * read.
 */
package com.huawei.nce.tools.tncommoncbb.collect.blackbox;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

public class BlackBoxWdm6100Collector implements IBlackBoxCollector {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm6100Collector.class);

    /**
     * Pause in milliseconds after each of the two config-query commands.
     */
    private static final int SLEEP_TIME = 1000;

    /**
     * Bid whose log-query commands are deferred until all other boards are done; it is also the
     * bid formatted into each log-query command.
     */
    private static final String LOG_QUERY_BID = "7";

    private String deviceType;

    private INeAgent iNeAgent;

    public BlackBoxWdm6100Collector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxWdm6100Collector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        if (bOnlyPath) {
            return Collections.emptyList();
        }
        List<BlackBoxLogFile> allLgcBoards;
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            allLgcBoards = filterParamList;
        } else {
            // 获取逻辑板信息
            allLgcBoards = BlackBoxLogCollectUtil.getAllLgcBoards();
        }
        // The list returned by the cache check replaces the input, so only the boards it returns
        // are processed.
        allLgcBoards = CacheUtil.checkAndCacheLogBoard(allLgcBoards);
        List<NeLogFileInfo> collectedBoardLogs = handlePhyBoards(allLgcBoards);
        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(),
                "success", collectedBoardLogs.size());
        return collectedBoardLogs;
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_6100.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        return new BlackBoxWdm6100Collector(deviceTypeParam, iNeAgentParam);
    }

    /**
     * Physical board types are indexed by bid; Collectors.toMap throws IllegalStateException on a
     * repeated bid, and this happens outside the per-board try.
     */
    private List<NeLogFileInfo> handlePhyBoards(List<BlackBoxLogFile> allLgcBoards) throws StopCollectExceptiopn {
        // 获取物理板信息
        List<BlackBoxLogFile> allPhyBoards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        Map<String, String> phyBId2TypeMap =
                allPhyBoards.stream().collect(Collectors.toMap(BlackBoxLogFile::getBid, BlackBoxLogFile::getBoardType));

        //采集各单板的各项日志
        List<NeLogFileInfo> collectedBoardLogs = new ArrayList<>(allLgcBoards.size());
        boolean isLogQueryNeed = false;
        for (BlackBoxLogFile eachBoard : allLgcBoards) {
            try {
                String bid = eachBoard.getBid();
                // The entry is added before any command is sent, so each logical board yields one
                // bid-only entry even when its commands fail.
                NeLogFileInfo boardCollectLogInfo = new NeLogFileInfo();
                boardCollectLogInfo.setBid(bid);
                collectedBoardLogs.add(boardCollectLogInfo);

                // 7板在其他单板命令发送完成后再发送
                if (LOG_QUERY_BID.equalsIgnoreCase(bid)) {
                    isLogQueryNeed = true;
                } else {
                    collectSingleBoard(eachBoard, phyBId2TypeMap);
                }
            } catch (IndexOutOfBoundsException | IllegalArgumentException exception) {
                LOGGER.error("BlackBox log collect single board Failed. NE-ID : {}, Bid : {}.exception is {}",
                        ContextCache.getInstance().getNeId(), eachBoard.getBid(), exception);
            }
        }

        if (isLogQueryNeed) {
            collectLogQueryBoard();
        }
        return collectedBoardLogs;
    }

    private void collectSingleBoard(BlackBoxLogFile lgcBoard, Map<String, String> phyBId2TypeMap)
            throws StopCollectExceptiopn {
        String lgcBid = lgcBoard.getBid();
        String lgcBdType = lgcBoard.getBoardType();
        // A logical board with no physical counterpart gets "", so the nptp pair is skipped unless
        // its logical type is also empty.
        String phyBdType = phyBId2TypeMap.getOrDefault(lgcBid, "");
        if (lgcBdType.equalsIgnoreCase(phyBdType)) {
            // The two nptp commands differ only in their last field, ff then fe.
            String mmlCmd = String.format(Locale.ENGLISH, ":nptp:%s,01,51,5,1,1,0,ff,ff,ff,ff,ff", lgcBid);
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            mmlCmd = String.format(Locale.ENGLISH, ":nptp:%s,01,51,5,1,1,0,ff,ff,ff,ff,fe", lgcBid);
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        // Each template takes the bid; for bid "3" the fifth one becomes :cfg-get-bscfg:3.
        String[] cmdList = new String[] {":per-get-monevent:%s,0,0,0,perall,15m", ":per-get-monevent:%s,0,0,0,perall,24h",
                ":per-get-pause:%s,0,0,0,perall,15m", ":per-get-pause:%s,0,0,0,perall,24h", ":cfg-get-bscfg:%s",
                ":cfg-get-bdcfg:%s", ":cfg-get-bdbackupcfg:%s"};
        for (String cmd : cmdList) {
            String mmlCmd = String.format(Locale.ENGLISH, cmd, lgcBid);
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            // 配置查询命令发送后需停顿
            if (":cfg-get-bscfg:%s".equals(cmd) || ":cfg-get-bdcfg:%s".equals(cmd)) {
                try {
                    TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error("[FAULT]Waiting for send next cmd was interrupted: ", e);
                    // An interrupt drops the remaining commands for this board only; the caller
                    // goes on to the next board.
                    return;
                }
            }
        }
    }

    /**
     * 获取指定单板相关日志
     */
    private void collectLogQueryBoard() throws StopCollectExceptiopn {
        // Reads the config for deviceType, then category 1, then file-type 1. A missing or empty
        // map at either of the first two levels logs an error and sends nothing.
        Map<String, Map<Integer, Map<Integer, List<String>>>> logQueryConfigMap =
                ConfigManager.getInstance().getLogQueryConfigMap();
        Map<Integer, Map<Integer, List<String>>> logQueryCategory = logQueryConfigMap.get(deviceType);
        if (MapUtils.isEmpty(logQueryCategory)) {
            LOGGER.error("device type {} get log query config failed", deviceType);
            return;
        }
        Map<Integer, List<String>> logQueryTypeMap = logQueryCategory.get(1);
        if (MapUtils.isEmpty(logQueryTypeMap)) {
            LOGGER.error("device type {} get log query file type config failed", deviceType);
            return;
        }
        List<String> fileNameList = logQueryTypeMap.getOrDefault(1, Collections.emptyList());
        for (String fileName : fileNameList) {
            // For a name "a.log" this sends :log-query:7,"a.log".
            String mmlCmd = String.format(Locale.ENGLISH, ":log-query:%s,\"%s\"", LOG_QUERY_BID, fileName);
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }
    }
}
