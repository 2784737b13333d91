/*
 * Runs the collect item's pre-checks one at a time. init builds an ordered list from the cached
 * config: atom-level pre-checks first, then command-level ones. getSendCmd returns the commands of
 * only the first pre-check that is not FINISHED and still has commands. It records that pre-check
 * as current and resets the sent and received counters. handleCmdResult buffers results until the
 * received count reaches the sent count. It then evaluates the current pre-check against the
 * buffered results and marks it FINISHED. The caller calls init, then alternates getSendCmd and
 * handleCmdResult; an empty map from getSendCmd sets the overall state to FINISHED.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.IPreCheckInf;
import com.huawei.nce.tools.tncommoncbb.collect.util.ConditionCheckUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.PreCheckInitializerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * collect item preCheck initializer
 *
 */
public class CollectAtomPreCheckInitializer implements IAsyncCmdInitializer {
    /**
     * Overall state; the per-pre-check states are kept separately in preCheckInitStateMap.
     */
    private EnumInitializerState initializerState = EnumInitializerState.NEW;
    /**
     * Order matters: getSendCmd walks the list from the start, so earlier pre-checks always run
     * before later ones.
     */
    private List<IPreCheckInf> preCheckInfList;

    /**
     * Pre-checks without an entry are treated as INITIALIZED by getSendCmd; once one is marked
     * FINISHED, it is never asked for commands again.
     */
    private final Map<IPreCheckInf, EnumInitializerState> preCheckInitStateMap = new HashMap<>();
    /**
     * The pre-check whose commands were last returned; all incoming results are credited to it.
     */
    private IPreCheckInf curExecutingPreCheck;
    /**
     * Reset whenever a new pre-check is chosen; the two counters decide when a round is complete.
     */
    private int sendCmdListSize;
    private int receivedCmdResultSize;

    /**
     * Results can arrive over several handleCmdResult calls, so they are buffered here until the
     * round is complete, then cleared.
     */
    private final List<CmdResult> cachedCmdResultList = new ArrayList<>();

    /**
     * init
     *
     */
    @Override
    public void init() {
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        CollectItemCfgData collectItemConfig =
            ConfigMangerCache.getInstance().getCollectItemCfgDataFromCache(collectItemId);

        // atom preCheck
        List<CollectItemCfg> collectAtomList = collectItemConfig.getCollectItemCfgs();
        // An empty atom list ends initialization before any command-level pre-checks are looked
        // at.
        if (CollectionUtils.isEmpty(collectAtomList)) {
            LoggerUtil.logOfCollectItem(" init atom preCheck result failed since config is empty");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        preCheckInfList = new ArrayList<>();
        preCheckInfList.addAll(PreCheckInitializerUtil.getAtomPreCheckExecutorList(collectAtomList));

        // cmd preCheck
        List<CollectAtomCfg> collectCmdList = collectItemConfig.getCollectAtomCfgs();
        // Appended after the atom pre-checks, so command pre-checks only run once all atom ones
        // are finished.
        preCheckInfList.addAll(PreCheckInitializerUtil.getCmdPreCheckExecutorList(collectCmdList));

        // Items whose config yields no pre-check executors finish here, so getSendCmd returns an
        // empty map at once.
        if (CollectionUtils.isEmpty(preCheckInfList)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * get send cmd
     *
     * @return need send cmd list in map format
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // Also keeps the loop away from preCheckInfList when init finished before creating it.
        if (initializerState == EnumInitializerState.FINISHED) {
            return Collections.emptyMap();
        }
        Map<CmdTypeEnum, List<String>> sendCmdListMap = new HashMap<>();
        for (IPreCheckInf preCheckInf : preCheckInfList) {
            // only the commands of one preCheck are sent per round
            if (MapUtils.isNotEmpty(sendCmdListMap)) {
                break;
            }
            EnumInitializerState preCheckState =
                preCheckInitStateMap.getOrDefault(preCheckInf, EnumInitializerState.INITIALIZED);
            // Finished pre-checks are skipped, so each round starts at the earliest one still
            // pending.
            if (preCheckState == EnumInitializerState.FINISHED) {
                continue;
            }
            Map<CmdTypeEnum, List<String>> preCheckCmdListMap = preCheckInf.getSendCmdList();
            // A pre-check with no commands to send counts as done and the loop moves on to the
            // next one.
            if (MapUtils.isEmpty(preCheckCmdListMap)) {
                preCheckInitStateMap.put(preCheckInf, EnumInitializerState.FINISHED);
                continue;
            }
            preCheckInitStateMap.put(preCheckInf, EnumInitializerState.WAIT_CMD_RESULT);
            curExecutingPreCheck = preCheckInf;
            sendCmdListSize = 0;
            receivedCmdResultSize = 0;
            // The round size is the sum over all command types; for example, 2 MML commands plus 1
            // of another type gives 3 expected results.
            for (Map.Entry<CmdTypeEnum, List<String>> eachTypeCmdEntry : preCheckCmdListMap.entrySet()) {
                sendCmdListSize += eachTypeCmdEntry.getValue().size();
            }
            sendCmdListMap.putAll(preCheckCmdListMap);
        }
        // An empty map means no pending pre-check produced commands, so the whole initializer is
        // done.
        if (MapUtils.isEmpty(sendCmdListMap)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.WAIT_CMD_RESULT;
        }
        return sendCmdListMap;
    }

    /**
     * handle cmd results
     *
     * @param cmdResults cmd result list
     */
    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // Empty or null results end the current pre-check without evaluating it, so the next
        // getSendCmd moves on.
        if (CollectionUtils.isEmpty(cmdResults)) {
            LoggerUtil.logOfCollectItem("preCheck receive cmd failed since empty result!");
            if (curExecutingPreCheck != null) {
                preCheckInitStateMap.put(curExecutingPreCheck, EnumInitializerState.FINISHED);
                receivedCmdResultSize = 0;
                cachedCmdResultList.clear();
            }
            return;
        }
        // For example, with 3 commands sent, batches of 2 and then 1 give 2/3, which waits, and
        // then 3/3, which triggers evaluation.
        receivedCmdResultSize += cmdResults.size();
        cachedCmdResultList.addAll(cmdResults);
        LoggerUtil.logOfCollectItem("preCheck receive and handle cmd result with size {}",
            receivedCmdResultSize + "/" + sendCmdListSize);

        if (receivedCmdResultSize >= sendCmdListSize) {
            // Results are keyed by command text; if one command appears twice, the later result
            // wins.
            Map<String, CmdResult> cmd2ResultMap = cachedCmdResultList.stream()
                .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
            // The whole buffered round is checked against the current pre-check's conditions.
            ConditionCheckUtil.isPreCheckItemPass(curExecutingPreCheck, cmd2ResultMap);
            // Marking it FINISHED lets the next getSendCmd move on to the following pre-check.
            preCheckInitStateMap.put(curExecutingPreCheck, EnumInitializerState.FINISHED);
            cachedCmdResultList.clear();
        }
    }

    /**
     * get initializer state
     *
     * @return initializer state
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
