/*
 * Collects black-box data for boards whose type is one of eight listed names by sending MML
 * commands through the agent. collectLog takes the requested boards, or queries all boards when
 * none are given, and runs them through the cache check unless only paths are wanted. It then
 * passes them to handlePhyBoards. For each matching board, handlePhyBoards records an
 * NeLogFileInfo holding only the board id. Unless only paths are wanted, it first runs
 * startCollect for direction "1" and then for "0". Each run sends one command and then 200 repeats
 * of a second command, pausing one second after every send.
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
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;

/**
 * description wdm1600g blackBox log collector
 *
 */
public class BlackBoxWdm1600GCollector implements IBlackBoxCollector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxWdm1600GCollector.class);

    /**
     * Lookup is an exact, case-sensitive HashSet match, so a board type of "TMX40" or "tmx40a" is
     * skipped.
     */
    private static final String[] NEED_COLLECT_BOARD = {"tmx40", "tmx40s", "lu40", "lu40s", "lur40", "lur40s", "lv40",
            "lv40s"};
    /**
     * Milliseconds slept after every command send in startCollect.
     */
    private static final int SLEEP_TIME = 1000;
    /**
     * With one initial send plus these 200 repeats at one second each, one direction takes about
     * 201 seconds, and one board takes about 402 seconds.
     */
    private static final int CMD_SEND_TIMES = 200;
    /**
     * Value placed in the sixth field of the nptp command; REVERSE is always sent before POSITIVE
     * for a board.
     */
    private static final String REVERSE = "1";
    private static final String POSITIVE = "0";

    private String deviceType;
    private INeAgent iNeAgent;

    public BlackBoxWdm1600GCollector(String deviceType, INeAgent iNeAgent) {
        this.deviceType = deviceType;
        this.iNeAgent = iNeAgent;
    }

    public BlackBoxWdm1600GCollector() {
        this(null, null);
    }

    @Override
    public List<NeLogFileInfo> collectLog(List<BlackBoxLogFile> filterParamList, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        LoggerUtil.logDeviceInfo(deviceType, iNeAgent);
        List<BlackBoxLogFile> allPhyboards;

        // 请求中带有单板列表时使用请求的单板，否则查询全部单板
        if (CollectionUtils.isNotEmpty(filterParamList)) {
            // The request list is used as given, and its boards still pass through the same
            // board-type filter.
            allPhyboards = filterParamList;
        } else {
            allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(iNeAgent);
        }

        // 只提取路径接口不需要缓存，其余接口需要缓存
        if (!bOnlyPath) {
            // The returned list replaces the input, so only the boards the cache check returns are
            // handled and sent commands.
            allPhyboards = CacheUtil.checkAndCacheLogBoard(allPhyboards);
        }

        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();
        // Results are appended to neLogFileInfos, so the size logged below counts one entry per
        // board that matched the list.
        handlePhyBoards(allPhyboards, neLogFileInfos, bOnlyPath);
        LoggerUtil.logCommonInfoWithSize(ContextCache.getInstance().getData().getIContext(), "success",
                neLogFileInfos.size());
        return neLogFileInfos;
    }

    @Override
    public int getCollectRule() {
        return BlackBoxCollectRuleEnum.WDM_RULE_1600G.getValue();
    }

    @Override
    public IBlackBoxCollector getBlackBoxCollector(String deviceTypeParam, INeAgent iNeAgentParam) {
        return new BlackBoxWdm1600GCollector(deviceTypeParam, iNeAgentParam);
    }

    /**
     * Execute the command operation
     *
     * @param allPhyboards all boards
     * @param neLogFileInfos collected log file info
     * @param bOnlyPath whether only the paths are needed
     * @throws StopCollectExceptiopn if the collection is stopped
     */
    private void handlePhyBoards(List<BlackBoxLogFile> allPhyboards, List<NeLogFileInfo> neLogFileInfos, boolean bOnlyPath)
            throws StopCollectExceptiopn {
        // 将需要采集的单板名称放入set中，方便查询是否需要采集
        // Put the names of the boards to be collected into the set, to facilitate querying
        // whether to collect
        Set<String> needCollectBD = new HashSet<>(Arrays.asList(NEED_COLLECT_BOARD));
        // Only IndexOutOfBoundsException and IllegalArgumentException are caught per board, so the
        // loop moves on to the next board; a StopCollectExceptiopn ends the whole loop.
        for (BlackBoxLogFile eachBoard : allPhyboards) {
            try {
                // A null board type fails the contains check, so such a board is skipped.
                String bdName = eachBoard.getBoardType();

                // 单板不在采集列表，跳过
                // The board is not in the collection list, skip it
                if (!needCollectBD.contains(bdName)) {
                    continue;
                }
                String bidSlot = eachBoard.getBid();
                NeLogFileInfo neLogFileInfo = new NeLogFileInfo();
                // Only the board id is set; no file paths are filled in for these boards.
                neLogFileInfo.setBid(bidSlot);

                // 对于只提取路径的接口不需要备份
                // The interface that only extracts the path does not need to be backed up
                if (!bOnlyPath) {
                    // Reverse direction first, then positive; a failure inside the first call
                    // skips the second call and the add below.
                    startCollect(bidSlot, REVERSE);
                    startCollect(bidSlot, POSITIVE);
                }
                // startCollect returns normally when its sleep is interrupted, so the board is
                // still recorded in that case.
                neLogFileInfos.add(neLogFileInfo);
            } catch (IndexOutOfBoundsException | IllegalArgumentException exception) {
                LOGGER.error("BlackBox log collect single board Failed. NE-ID : {}, Bid : {}.exception is {}",
                        new Object[]{ContextCache.getInstance().getNeId(), eachBoard.getBid(), exception});
            }
        }
    }

    /**
     * 入纤备份命令执行，入纤备份需谨慎，需要发送200次
     *
     * @param bidSlot board id
     * @param sequence direction, REVERSE or POSITIVE
     * @throws StopCollectExceptiopn if the collection is stopped
     */
    private void startCollect(String bidSlot, String sequence) throws StopCollectExceptiopn {
        // Example: bid "5" with sequence "1" gives ":nptp:5,01,51,5,1,1,0,ff,ff,ff,ff,ff". The
        // repeated command differs only in its last field, "fe".
        String mmlCmd = String.format(Locale.ENGLISH, ":nptp:%s,01,51,5,1,%s,0,ff,ff,ff,ff,ff", bidSlot, sequence);

        // 发送命令后延时1s
        // Wait 1s after sending the command
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        try {
            TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            LOGGER.error("[FAULT]Waiting for send next cmd was interrupted: ", e);
            // Returning here skips all 200 repeated sends for this direction.
            return;
        }
        mmlCmd = String.format(Locale.ENGLISH, ":nptp:%s,01,51,5,1,%s,0,ff,ff,ff,ff,fe", bidSlot, sequence);

        // 需防止发送失败情况，mml命令执行请求发送200次
        // Need to prevent sending failure. Send the MML command execution request 200 times
        for (int i = 0; i < CMD_SEND_TIMES; i++) {
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            try {
                TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("[FAULT]Waiting for send next cmd was interrupted: ", e);
                return;
            }
        }
    }
}
