/*
 * Collects version-related coherent-module checks: whether the module command switch opens,
 * whether the parameter checksum is zero, and the OXU-CN speed mode. Each public method expects an
 * empty params string and returns "Err" when that check or a read fails. Otherwise the first two
 * return "Y" or "N", and getBdSpeedMode returns the speed-mode text. The speed-mode source is
 * chosen first by shelf type and then by module model.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdCommonCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModCommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import org.apache.commons.lang3.StringUtils;

public class CohModVerCollect extends CohModBaseItemCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * 相干模块-版本
     *
     * @param moduleInfo 子卡信息
     * @param neInfo 网元信息
     * @param iNeAgent 网元代理
     */
    public CohModVerCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 获取解锁状态
     *
     * @param params 空
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String checkPassWord(String params) throws PipelineTaskRunException {
        // checkParams is called with zero expected fields and an empty pattern, so no argument
        // content is used.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0, "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("checkPassWord params error");
            return "Err";
        }
        // The unlock status is found by asking setModuleSwitch to open the switch; DEF_VAL_OK
        // gives "Y", and any other returned value gives "N".
        EnumConstValue value = setModuleSwitch(EnumModCmdSwitch.SWITCH_OPEN);
        if (value == EnumConstValue.DEF_VAL_OK) {
            return "Y";
        }
        return "N";
    }

    /**
     * 获取模块参数检验值
     *
     * @param params 空
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String checkParState(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0, "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("checkParState params error");
            return "Err";
        }
        String sum = getParCheckSum("");
        if (StringUtils.equals(sum, "Err")) {
            return "Err";
        }
        // The checksum is read as hex after any 0x prefix is removed; zero means the check passed.
        // For example, "0x0000" gives "Y" and "0x1A" gives "N".
        int chkSum = Integer.parseInt(sum.replaceAll("0x|0X", ""), 16);
        if (chkSum == 0) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * This overload returns the data from the BdCommonCmd speed-mode command, or "Err" when the
     * command status is DEF_VAL_ERR.
     */
    private String getBdSpeedMode() throws PipelineTaskRunException {
        ModuleCmdResult cmdResult = BdCommonCmd.getBdSpeedMode(iNeAgent, moduleInfo, neInfo);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }
        return cmdResult.getCmdOprData();
    }

    /**
     * 通过模块BD编码获取OXU-CN速率模式
     *
     * @param params 空
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String getBdSpeedMode(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0, "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getBdSpeedMode params error");
            return "Err";
        }
        String shelfType = neInfo.getNeType();
        // A shelf type matches when 9600P or 9800P (P in either case), or 6800 or 8800, follows at
        // least one leading word character; only word characters may come after it. Such shelves
        // always use the board command, whatever the module model.
        if (shelfType.matches("\\w+(9[68]00[Pp])\\w*") || shelfType.matches("\\w+([68]800)\\w*")) {
            return getBdSpeedMode();
        }
        // On other shelves, the OM8661 models also use the board command, and every other model
        // falls back to the inherited getOxucnSpeedMode.
        switch (moduleInfo.getModType()) {
            case OM8661V1:
            case OM8661V1C10:
            case OM8661V2:
            case OM8661V3:
                return getBdSpeedMode();
            default:
                return getOxucnSpeedMode("");
        }
    }
}
