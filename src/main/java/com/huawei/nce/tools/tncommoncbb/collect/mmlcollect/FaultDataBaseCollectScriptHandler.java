/*
 * Runs a collect item's commands against the current network element. executeCollect asks
 * CollectItemPreChecker for the NE's atoms and the repeat-filter map. It sends board fault data
 * items through the per-board handler, which calls executeCommonCollect once per board, and runs
 * all other items once with no board. executeCommonCollect walks the atoms in order and dispatches
 * each by its mmlCmd: HFCP to HFCPCollectHandler, CCP to an executor built from its params, and
 * EQX and plain MML through getCollectCmd and sendCmdAndCacheResult. Within one call all atoms
 * share a single dependCmdMap, so atom order matters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdPreparer;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.customized.CustomizedFactory;
import com.huawei.nce.tools.tncommoncbb.collect.customized.ICCPExecutor;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CCPTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptParamException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdCfgUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 执行采集单型采集项的脚本调度 
 */
public final class FaultDataBaseCollectScriptHandler {

    private static final Logger LOGGER = UniCollectLogFactory
            .getLogger(FaultDataBaseCollectScriptHandler.class);

    /**
     * Held once for the class; every task, NE and item id read below comes from this instance at
     * the time of the call.
     */
    private static final ContextCache CONTEXTCACHE = ContextCache.getInstance();

    private FaultDataBaseCollectScriptHandler() {
    }

    /**
     * execute collection of fault data
     * 
     * @param collectItemCfgData collect item configuration data
     * @return the execution result
     * @throws StopCollectExceptiopn the stop collection exception
     */
    public static ScriptResponse executeCollect(CollectItemCfgData collectItemCfgData) throws StopCollectExceptiopn {
    	// Both lists start empty and are filled by filterAtomCmdByCfg before either branch reads
    	// them.
    	List<CollectItemCfg> needCollectItemCfgList = new ArrayList<>();
        List<CollectAtomCfg> needCollectAtomCfgList = new ArrayList<>();
        Map<String, Set<String>> mayRepeatCmdMap = CollectItemPreChecker
				.filterAtomCmdByCfg(collectItemCfgData, needCollectItemCfgList, needCollectAtomCfgList);
        // The same case-insensitive check that filterAtomCmdByCfg uses to turn off board matching,
        // so these items get their board filtering in the per-board handler.
        if (StringUtils.containsIgnoreCase(CONTEXTCACHE.getCollectItemId(),
        		"WDM_BOARD_FAULT_DATA")) {
            return FaultDataBoardCollectScriptHandler.executeBoardCollect(needCollectItemCfgList,
                    needCollectAtomCfgList, mayRepeatCmdMap);
        } else {
            // A null board means commands are built without any board context.
            return executeCommonCollect(needCollectAtomCfgList, null, mayRepeatCmdMap);
        }
    }
    
    /**
     * execute common collect
     * 
     * @param needCollectAtomCfgs collect item atom configurations
     * @param boardInfo specific board (which can be null)
     * @param mayRepeatCmdMap command filter map
     * @return the execution result
     * @throws StopCollectExceptiopn the stop collection exception
     */
    public static ScriptResponse executeCommonCollect(List<CollectAtomCfg> needCollectAtomCfgs, 
    		BoardInfo boardInfo, Map<String, Set<String>> mayRepeatCmdMap)
            throws StopCollectExceptiopn {
        // Created fresh on each call, so in board collection the commands saved for one board are
        // not seen by the next board's atoms.
        Map<String, List<String>> dependCmdMap = new HashMap<>(16);
        for (CollectAtomCfg needCollectAtomCfg : needCollectAtomCfgs) {
            LoggerUtil.logMemorySize("start execute cmd:" + needCollectAtomCfg.getMmlCmd());
            // Matching is case-insensitive, so "hfcp" also takes this branch; only the EQX and MML
            // branches receive mayRepeatCmdMap.
            if (StringUtils.equalsIgnoreCase("HFCP",
                    needCollectAtomCfg.getMmlCmd())) {
                HFCPCollectHandler.executeHFCPCollect(needCollectAtomCfg, boardInfo,
                        dependCmdMap);
            } else if (StringUtils.equalsIgnoreCase("EQX",
                    needCollectAtomCfg.getMmlCmd())) {
                executeEQXCollect(needCollectAtomCfg, boardInfo, dependCmdMap, mayRepeatCmdMap);
            } else if (StringUtils.equalsIgnoreCase("CCP",
                    needCollectAtomCfg.getMmlCmd())) {
                executeCCPCollect(needCollectAtomCfg);
            } else {
                executeMMLCollect(needCollectAtomCfg, boardInfo, dependCmdMap, mayRepeatCmdMap);
            }
            LoggerUtil.logMemorySize("end execute cmd:" + needCollectAtomCfg.getMmlCmd());
        }
        // Always returns an empty ScriptResponse; individual atom failures are logged in the
        // helpers, while StopCollectExceptiopn propagates and stops the remaining atoms.
        return new ScriptResponse();
    }

    /**
     * For CCP atoms the params value selects the executor type; blank params are logged and the
     * atom is skipped.
     */
    private static void executeCCPCollect(CollectAtomCfg collectAtomCfg) throws StopCollectExceptiopn {
        String params = collectAtomCfg.getParams();
        if (StringUtils.isBlank(params)) {
            LOGGER.error("CCP cfg error.param is empty.atom Id:{}", collectAtomCfg.getCollectAtomId());
            return;
        }
        CCPTypeEnum ccpType = CCPTypeEnum.getEnumByValue(params);
        ICCPExecutor ccpExecutor = CustomizedFactory.buildCCPExecutor(ccpType);
        ccpExecutor.execute();
    }

    /**
     * For EQX atoms params holds the command name that sendCmdAndCacheResult uses as the repeat
     * key, so blank params are rejected before any command is built.
     */
    private static void executeEQXCollect(CollectAtomCfg collectAtomCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap, Map<String, Set<String>> mayRepeatCmdMap) 
            		throws StopCollectExceptiopn {
        String params = collectAtomCfg.getParams();
        if (StringUtils.isBlank(params)) {
            LOGGER.error("EQX cmd cfg error.param is empty.atom Id:{}", collectAtomCfg.getCollectAtomId());
            return;
        }
        try {
            List<String> cmds = getCollectCmd(collectAtomCfg, boardInfo, dependCmdMap);
            // This save runs before the empty check, so it happens even when no command was built;
            // later atoms read dependCmdMap when building their own commands.
            CmdPreparer.saveCmdToSendCmdMap(collectAtomCfg, cmds, dependCmdMap);
            if (CollectionUtils.isEmpty(cmds)) {
                LOGGER.error("collect atom has not eqx cmd. atom id:{}, cmd name:{}",
                        collectAtomCfg.getCollectAtomId(), collectAtomCfg.getParams());
                return;
            }
            sendCmdAndCacheResult(collectAtomCfg, cmds, mayRepeatCmdMap, CmdTypeEnum.EQX);
        } catch (ScriptParamException e) {
            // Only a ScriptParamException from building commands is caught, so just this atom is
            // skipped; StopCollectExceptiopn still propagates.
            LOGGER.error("Excute EQX cmd failed since exception is ", e);
        }
    }

    /**
     * Same build, save and send flow as the EQX path, without the params check; the repeat key
     * here is the atom's mmlCmd.
     */
    private static void executeMMLCollect(CollectAtomCfg needCollectAtomCfg, BoardInfo boardInfo, 
            Map<String, List<String>> dependCmdMap, Map<String, Set<String>> mayRepeatCmdMap)
            		throws StopCollectExceptiopn {
        try {
            List<String> cmds = getCollectCmd(needCollectAtomCfg, boardInfo, dependCmdMap);
            CmdPreparer.saveCmdToSendCmdMap(needCollectAtomCfg, cmds, dependCmdMap);
            if (CollectionUtils.isEmpty(cmds)) {
                LOGGER.error("collect atom has not mml cmd. atom id:{}, cmd name:{}",
                        needCollectAtomCfg.getCollectAtomId(), needCollectAtomCfg.getMmlCmd());
                return;
            }
            sendCmdAndCacheResult(needCollectAtomCfg, cmds, mayRepeatCmdMap, CmdTypeEnum.MML);
        } catch (ScriptParamException exception) {
            LOGGER.error("Excute MML cmd failed since exception is : {}", exception);
        }
    }

	/**
	 * For each command, decides whether to skip or send. A command is skipped only when the atom's
	 * duplicateFlag is false, CmdCfgUtil.isRepeatCmd finds it in mayRepeatCmdMap under the key,
	 * and isRepeatableCmd reports it as not repeatable. A sent command waits preDelayTime before
	 * sending and postDelayTime after. For atoms with dependState, skipped commands are recorded
	 * without a result and sent commands with their result.
	 */
	private static void sendCmdAndCacheResult(CollectAtomCfg cmdCfg, List<String> cmds,
			Map<String, Set<String>> mayRepeatCmdMap, CmdTypeEnum cmdType) throws StopCollectExceptiopn {
		String mmlCmd = cmdCfg.getMmlCmd().trim();
		// For EQX atoms mmlCmd is the literal "EQX", so the trimmed params value becomes the key
		// used for the repeat checks.
		if (StringUtils.equalsIgnoreCase("EQX", mmlCmd)) {
			mmlCmd = cmdCfg.getParams().trim();
		}
		boolean duplicateFlag = cmdCfg.isDuplicateFlag();
		for (String cmd : cmds) {
			if (!duplicateFlag 
					&& CmdCfgUtil.isRepeatCmd(mayRepeatCmdMap, mmlCmd, cmd) 
					&& !CmdCfgUtil.isRepeatableCmd(mmlCmd, cmd)) {
				// A skipped command is still recorded, through the overload without a result, for
				// atoms whose dependState is set.
				if (cmdCfg.isDependState()) {
					CmdResultCache.getInstance().saveCmdResult(CONTEXTCACHE.getTaskId(), 
							CONTEXTCACHE.getNeId(),	CONTEXTCACHE.getCollectItemId(), cmd);
				}
			} else {
				// Delay values are looked up per command under the keys "preDelayTime" and
				// "postDelayTime" and passed to CommonUtil.sleep unchanged.
				Map<String, Long> cmdDelayInfoMap = CmdCfgUtil.getCmdDelayInfos(cmdCfg, cmd);
				Long preDelayTime = cmdDelayInfoMap.get("preDelayTime");
				CommonUtil.sleep(preDelayTime);
				
				// Sent through the NE agent held in the current context data; the command type
				// decides how CmdSender issues it.
				ICmdResponse cmdResponse = CmdSender.sendCmd(cmd, cmdType, CONTEXTCACHE.getData().getINeAgent());
				
				Long postDelayTime = cmdDelayInfoMap.get("postDelayTime");
				CommonUtil.sleep(postDelayTime);
				
			    LOGGER.info("ne: {} send cmd: {} complete.status:{}", 
			    		CONTEXTCACHE.getNeId(), cmd, cmdResponse.isStatus());
				// The response result is cached under task, NE, item and command, but only for
				// atoms whose dependState is set.
				if (cmdCfg.isDependState()) {
					CmdResultCache.getInstance().saveCmdResult(CONTEXTCACHE.getTaskId(), CONTEXTCACHE.getNeId(),
							CONTEXTCACHE.getCollectItemId(), cmd, cmdResponse.getResult());
				}
			}
		}
	}

    /**
     * get collect command
     * 
     * @param collectAtomCfg collect atom config
     * @param boardInfo specific board (which can be null)
     * @param dependCmdMap command filter map
     * @return list of collect commands
     * @throws ScriptParamException ScriptParamException
     */
    public static List<String> getCollectCmd(CollectAtomCfg collectAtomCfg, BoardInfo boardInfo, 
    		Map<String, List<String>> dependCmdMap) throws ScriptParamException {
        // Delegates to CmdPreparer, passing an empty list as the fourth argument.
        return CmdPreparer.getCollectCmd(collectAtomCfg, boardInfo, dependCmdMap, Collections.emptyList());
    }

}
