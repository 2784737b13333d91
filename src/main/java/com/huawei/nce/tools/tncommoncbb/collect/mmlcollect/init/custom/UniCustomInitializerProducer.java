/*
 * Picks the command initializer for a custom parameter rule and falls back to
 * IAsyncCmdInitializer.EMPTY_INITIALIZER whenever no rule applies. generateCCPInitializer looks up
 * a CCP rule and builds that rule's implementation class by reflection. generateCPPInitializer
 * pulls the dynamic params out of a command config and keeps those that ParamDataDictManager
 * groups under the CUSTOM rule type. It hands them to getCustomParamInitializerByParam, which maps
 * the first one to a CPP rule and builds a CustomDCNParamInitializer for the three DCN rules. The
 * class holds no state, so calls need no order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCustomRule;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.IAsyncCmdInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.param.CustomDCNParamInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 获取特定的自定义的cmd initializer
 */
public final class UniCustomInitializerProducer {
    /**
     * 日志打印器
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCustomInitializerProducer.class);

    /**
     * Only static methods are offered, so construction is blocked.
     */
    private UniCustomInitializerProducer() {
    }

    /**
     * 根据datamap表中ccp信息生成对应customInitializer
     *
     * @param param datamap表中的ccp字段
     * @return 具体的自定义Initializer
     */
    public static IAsyncCmdInitializer generateCCPInitializer(String param) {
        // 根据定制规则生成对应的参数
        IAsyncCmdInitializer customInitializer = IAsyncCmdInitializer.EMPTY_INITIALIZER;
        // A param with no CCP rule maps to UNSUPPORTED and yields the empty initializer at once.
        EnumCustomRule customRule = EnumCustomRule.valueOfParamRule("CCP", param);
        if (customRule == EnumCustomRule.UNSUPPORTED) {
            LOGGER.info("CCP param:{} not supported customized", new Object[]{param});
            return customInitializer;
        }
        // The scan stops at the one constant equal to customRule and creates its implementation
        // class through the no-argument constructor; a failed creation is logged and the scan goes
        // on without another match.
        for (EnumCustomRule enumCustomRule : EnumCustomRule.values()) {
            if (customRule.equals(enumCustomRule)) {
                try {
                    return (IAsyncCmdInitializer) enumCustomRule.getCustomImplClass().newInstance();
                } catch (InstantiationException | IllegalAccessException ex) {
                    LOGGER.error("instance IAsyncCmdInitializer failed, customRule : {}. exception is {}",
                            new Object[]{customRule.toString(), ex});
                }
            }
        }
        // Reached only when the matched class could not be instantiated, so this message also
        // covers that failure and the caller gets the empty initializer.
        LOGGER.info("custom ccp rule {} not implemented yet", new Object[]{customRule.getCustomItem()});
        return customInitializer;
    }

    /**
     * 根据datamap表中cpp信息生成对应customInitializer
     *
     * @param cmdCfg        cmd配置信息
     * @param boardInfo     单板信息
     * @param dependCmdMap  依赖的命令
     * @return 自定义Initializer
     */
    public static IAsyncCmdInitializer generateCPPInitializer(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        IAsyncCmdInitializer customInitializer = IAsyncCmdInitializer.EMPTY_INITIALIZER;
        String param = cmdCfg.getParams();
        // Each early return in this method hands back the empty initializer: here when the command
        // has no params text, next when it has no dynamic params, and last when none of them falls
        // under the CUSTOM rule type.
        if (StringUtils.isEmpty(param)) {
            return customInitializer;
        }

        List<String> allDynamicParamList = CmdParamUtil.getAllDynamicParam(param);
        if (CollectionUtils.isEmpty(allDynamicParamList)) {
            return customInitializer;
        }

        // 去掉参数前缀
        allDynamicParamList = CmdParamUtil.removeParamPrefix(allDynamicParamList);

        // 根据ruleType分组进行处理 ruleType:custom rangeselect resource
        Map<String, ParamRuleType> paramRuleTypeMap = ParamDataDictManager.getRuleType(allDynamicParamList);
        // Params grouped under other rule types are left out; only the CUSTOM group decides the
        // result.
        Map<ParamRuleType, List<String>> rule2ParamMap = ParamDataDictManager.formatParamRuleGroup(paramRuleTypeMap);

        List<String> customParamList = rule2ParamMap.get(ParamRuleType.CUSTOM);
        if (CollectionUtils.isEmpty(customParamList)) {
            return customInitializer;
        }

        customInitializer = getCustomParamInitializerByParam(customParamList, cmdCfg, boardInfo, dependCmdMap);
        return customInitializer;
    }

    /**
     * Builds the initializer for a CPP rule. UNSUPPORTED returns the empty initializer, and the
     * three DCN rules share one CustomDCNParamInitializer built from the command config, board and
     * dependency map. Any other rule is logged and also returns the empty one.
     */
    private static IAsyncCmdInitializer getCustomParamInitializerByParam(List<String> customParamList,
        CollectAtomCfg cmdCfg, BoardInfo boardInfo, Map<String, List<String>> dependCmdMap) {
        IAsyncCmdInitializer customInitializer = IAsyncCmdInitializer.EMPTY_INITIALIZER;

        // 目前只取第一个自定义参数
        String param = customParamList.get(0);

        // 根据定制规则生成对应的参数
        EnumCustomRule customRule = EnumCustomRule.valueOfParamRule("CPP", param);
        if (customRule == EnumCustomRule.UNSUPPORTED) {
            LOGGER.info("CPP param:{} not supported customized", new Object[]{param});
            return customInitializer;
        }
        // 适配DCN及其的差异性
        if (customRule == EnumCustomRule.PARAM_DCN_BD_NUM || customRule == EnumCustomRule.PARAM_DCN_PORT_ID
            || customRule == EnumCustomRule.PARAM_DCN_FPGA_CHANID) {
            customInitializer = new CustomDCNParamInitializer(cmdCfg, boardInfo, dependCmdMap);
        } else {
            LOGGER.info("custom cpp rule {} not implemented yet", new Object[]{customRule.getCustomItem()});
        }
        return customInitializer;
    }
}
