/*
 * Base class for black-box log collection scripts. prepareCollection chooses a collect mode,
 * resolves the device type and looks up that type's collect rule value in ConfigManager, then
 * returns false when no device type was found. startCollection then dispatches on the mode to
 * fullCollection, assignedCollection or assignedCollectItemCollection. Mode, rule, device type and
 * board list are instance fields set in prepareCollection, so it has to run first; without it the
 * mode stays ALL and the rule stays RULE_UNKNOWN. The shared ContextCache supplies the collect
 * item id and the NE agent used for device queries.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script.common;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.blackbox.BlackBoxCollectorFactory;
import com.huawei.nce.tools.tncommoncbb.collect.blackbox.IBlackBoxCollector;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.BlackBoxCollectRuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CollectModeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxCmdSendUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class BlackBoxBaseScript extends BaseCollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxBaseScript.class);

    private static final String OPTIX_OSN_1800 = "OPTIXOSN1800";

    private static final String OPTIX_OSN_1800II = "OPTIXOSN1800II";

    /**
     * Process-wide singleton shared with the other script bases; it holds the per-run data that
     * getCollectItemId, getNeId and getData read.
     */
    private static ContextCache contextCache = ContextCache.getInstance();

    /**
     * An item id equal to this value (ignoring case) selects ALL mode, while an id that only
     * contains it selects FEATURE mode.
     */
    private static final String BLACKBOX_COLLECT_ITEM_ID = "WDM_BOARD_BLACK_BOX_DATA";

    /**
     * 采集模式
     */
    private CollectModeEnum collectMode = CollectModeEnum.ALL;

    /**
     * 采集规则
     */
    private int collectRuleValue = BlackBoxCollectRuleEnum.RULE_UNKNOWN.getValue();

    /**
     * 设备型号
     */
    private String deviceType = "";

    /**
     * 传入的板名
     */
    private List<BlackBoxLogFile> blackBoxCollectParamList = new ArrayList<>();

    @Override
    public boolean prepareCollection(IContext context) {
        // 获取需采集的板名
        blackBoxCollectParamList = ParamUtil.getBlackBoxLogFileFromContext(context);
        // Boards passed in the context take priority over the item id. With no boards, an id such
        // as WDM_BOARD_BLACK_BOX_DATA gives ALL, while a longer id that contains it gives FEATURE.
        if (CollectionUtils.isNotEmpty(blackBoxCollectParamList)) {
            collectMode = CollectModeEnum.ASSIGN;
        } else if (contextCache.getCollectItemId().equalsIgnoreCase(BLACKBOX_COLLECT_ITEM_ID)) {
            collectMode = CollectModeEnum.ALL;
        } else if (StringUtils.containsIgnoreCase(contextCache.getCollectItemId(), BLACKBOX_COLLECT_ITEM_ID)) {
            collectMode = CollectModeEnum.FEATURE;
        } else {
            // For a non-black-box item, collectMode keeps its previous value (ALL on a fresh
            // instance) and preparation still continues.
            LOGGER.error("[FAULT] collect item: {} is not blackbox collect item", contextCache.getCollectItemId(),
                blackBoxCollectParamList.size());
        }

        LOGGER.info("[FAULT] collection use mode {} with param size:{}", collectMode.getValue(),
            blackBoxCollectParamList.size());
        NeBaseInfo neBaseInfo = context.getNeInfo();
        // The device type is resolved only when the NE has a product type; otherwise deviceType
        // stays as it was (empty on a fresh instance) and the check below cancels collection.
        if (null != neBaseInfo && StringUtils.isNotEmpty(neBaseInfo.getProductType())) {
            setTrueDeviceType(context);
        }

        if (StringUtils.isEmpty(deviceType)) {
            LOGGER.info("[FAULT] device type is empty and collection canceled, taskId:{}", context.getTaskId());
            return false;
        }

        // 获取设备型号规则
        Map<String, Integer> collectRuleMap = ConfigManager.getInstance().getBlackBoxCollectRuleMap();
        // A device type with no configured rule falls back to the RULE_UNKNOWN value instead of
        // failing preparation.
        collectRuleValue = collectRuleMap.getOrDefault(deviceType, BlackBoxCollectRuleEnum.RULE_UNKNOWN.getValue());

        LoggerUtil.logCommonInfoWithSize(context, "prepared", this.collectRuleValue);

        return true;
    }

    /**
     * Starts from the formatted device type taken from the context. Only OPTIX_OSN_1800 is refined
     * further: an MML query switches it to OPTIX_OSN_1800II when the reply says so. A failed
     * command or a stop exception keeps the base type, and the exception is only logged, so
     * prepareCollection carries on.
     */
    private void setTrueDeviceType(IContext context) {
        deviceType = DeviceTypeUtil.getFormatDeviceTypeByContex(context);

        if (OPTIX_OSN_1800.equals(deviceType)) {
            ICmdResponse iCmdResponse = null;
            try {
                iCmdResponse = CmdSender.sendCmd(":cfg-get-devicetype", CmdTypeEnum.MML,
                    ContextCache.getInstance().getData().getINeAgent());
                if (BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse)) {
                    String result = iCmdResponse.getResult();
                    if (BlackBoxLogCollectUtil.is1800IIDeviceType(result)) {
                        deviceType = OPTIX_OSN_1800II;
                    }
                } else {
                    LOGGER.error("Current {} cannot make difference with OptiX OSN 1800II, taskId:{}",
                        deviceType,
                        context.getTaskId());
                }
            } catch (StopCollectExceptiopn stopCollectExceptiopn) {
                LOGGER.error("Task id:{},script has stopped.", context.getTaskId());
            }
        }
    }

    /**
     * 特征匹配下的采集list
     *
     * @return List
     * @throws StopCollectExceptiopn
     */
    public List<BlackBoxLogFile> getSpecialFeatureCollectParamList() throws StopCollectExceptiopn {
        Map<String, List<String>> featureBoardCfgs = ConfigManager.getInstance().getFeatureBoardMap();
        List<BlackBoxLogFile> allPhyboards = BlackBoxLogCollectUtil.getAllPhyboards(
            contextCache.getData().getINeAgent());
        List<BlackBoxLogFile> featureCollectPathList = new ArrayList<>();
        // Queries every physical board on the NE. Only boards whose type is found in the
        // feature-board map are kept, and each copy carries just the board type and bid. The
        // result is empty when nothing matches.
        for (BlackBoxLogFile boardInfo : allPhyboards) {
            String boardName = boardInfo.getBoardType();
            BlackBoxLogFile blackBoxLogFile = new BlackBoxLogFile();
            if (CmdParamUtil.isBoardFound(featureBoardCfgs, boardName)) {
                blackBoxLogFile.setBoardType(boardName);
                blackBoxLogFile.setBid(boardInfo.getBid());
                featureCollectPathList.add(blackBoxLogFile);
            }
        }
        return featureCollectPathList;
    }

    @Override
    public ScriptResponse startCollection(INeAgent iNeAgent) throws StopCollectExceptiopn {
        if (collectMode == CollectModeEnum.ASSIGN) {
            return assignedCollection(iNeAgent);
        } else if (collectMode == CollectModeEnum.FEATURE) {
            return assignedCollectItemCollection(iNeAgent);
        }
        return fullCollection(iNeAgent);
    }

    /**
     * Runs in ALL mode, which is also the fallback when prepareCollection did not recognise the
     * item id.
     */
    public abstract ScriptResponse fullCollection(INeAgent iNeAgent) throws StopCollectExceptiopn;

    /**
     * Runs in ASSIGN mode; the boards from the context are available through
     * getBlackBoxCollectParamList.
     */
    public abstract ScriptResponse assignedCollection(INeAgent iNeAgent) throws StopCollectExceptiopn;

    public ScriptResponse assignedCollectItemCollection(INeAgent iNeAgent) throws StopCollectExceptiopn {
        // 过滤后的采集列表
        List<BlackBoxLogFile> filteredBoardList = getSpecialFeatureCollectParamList();
        // When no board matches the feature config, a default ScriptResponse is returned and no
        // collector is built.
        if (CollectionUtils.isEmpty(filteredBoardList)) {
            ScriptResponse scriptResponse = new ScriptResponse();
            LOGGER.error("collect item:{}, ne:{} filtered collection board list is empty!",
                contextCache.getCollectItemId(), contextCache.getNeId());
            return scriptResponse;
        }
        // The collector is chosen from the device type and rule value that prepareCollection
        // stored.
        IBlackBoxCollector blackBoxCollector = BlackBoxCollectorFactory.buildCollector(getDeviceType(),
            getCollectRuleValue(), iNeAgent);
        List<NeLogFileInfo> logFileList = blackBoxCollector.collectLog(getSpecialFeatureCollectParamList(), false);
        return getScriptResponse(logFileList);
    }

    public ScriptResponse getScriptResponse(List<NeLogFileInfo> neLogFileInfoList) {
        // todo 组装response
        return new ScriptResponse();
    }

    public int getCollectRuleValue() {
        return collectRuleValue;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public List<BlackBoxLogFile> getBlackBoxCollectParamList() {
        return blackBoxCollectParamList;
    }
}
