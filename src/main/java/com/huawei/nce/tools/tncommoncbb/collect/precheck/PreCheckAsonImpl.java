/*
 * Runs ASON-related pre-checks from MML command output. The check method stored in the item, read
 * through the base class, selects one of four fixed command lists in a static map. getSendCmdList
 * returns that list under the MML type so the caller can run the commands. executePreCheck later
 * reads the results back using the same command strings. IsAsonEnable is judged by AsonCheckUtil
 * on the output of the single attribute command, while the WDM, OTN and SDH methods depend on
 * whether CmdResultProvider finds total-record counts in their results.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.AsonCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Ason前置条件检查类
 * 
 */
public class PreCheckAsonImpl extends PreCheckBaseImpl {
    // 是否支持ASON功能的检查方式 IsAsonEnable
    private static final String CHECK_IS_ASON_ENABLE = "IsAsonEnable";

    // 是否WDM ASON节点
    private static final String CHECK_IS_WDM_ASON = "IsWdmAson";

    // 是否OTN ASON节点
    private static final String CHECK_IS_OTN_ASON = "IsOtnAson";

    // 是否SDH ASON节点
    private static final String CHECK_IS_SDH_ASON = "IsSdhAson";

    // ASON检查方式对应的检查命令列表
    private static final Map<String, List<String>> ASON_CMD_LIST_MAP = new HashMap<String, List<String>>();
    
    static {
        // 判断是否Ason Enable的命令列表
        ASON_CMD_LIST_MAP.put(CHECK_IS_ASON_ENABLE,
            new ArrayList<String>(Arrays.asList(":cfg-get-itgattrib")));
        
        // 判断是否WDM_ASON节点的命令列表
        ASON_CMD_LIST_MAP.put(CHECK_IS_WDM_ASON,
            new ArrayList<String>(Arrays.asList(":lim-get-och-telink:0,0,0,ALL",
            ":mpls-get-och-smlsp:all",
            ":libm-get-och-lspinfo:0.0.0.0,0.0.0.0,0")));

        // 判断是否OTN_ASON节点的命令列表
        ASON_CMD_LIST_MAP.put(CHECK_IS_OTN_ASON,
            new ArrayList<String>(Arrays.asList(":lim-get-otn-telink:0,0,0,ALL",
                ":lim-get-otn-telink-uspv1r5:0,0,0,ALL",
                ":mpls-get-otn-smlsp:all,all",
                ":libm-get-otn-lspinfo:0.0.0.0,0.0.0.0,0")));
        
        // 判断是否SDH_ASON节点的命令列表
        ASON_CMD_LIST_MAP.put(CHECK_IS_SDH_ASON,
            new ArrayList<String>(Arrays.asList(":lim-get-sdh-telink:0",
                ":mpls-get-smlsp:all",
                ":lim-get-sdh-telink-ex:0",
                ":libm-get-sdh-lspinfo:0.0.0.0,0.0.0.0,0")));       
    }

    /**
     * 获取发送命令列表
     *
     * @return 发送命令列表
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        // 1.获取检查方式
        String preCheckMethod = getPreCheckItemInfo().getCheckMethod();

        // 2.获取命令列表并生成Map
        List<String> asonCmdList = ASON_CMD_LIST_MAP.get(preCheckMethod);
        // The map lookup is case-sensitive, so the method must match a key exactly; any other
        // method sends no commands.
        if (CollectionUtils.isEmpty(asonCmdList)) {
            return Collections.emptyMap();
        }

        Map<CmdTypeEnum, List<String>> type2CmdListMap = new HashMap<CmdTypeEnum, List<String>>();
        // The value placed in the map is the shared static list itself, so callers must not modify
        // it.
        type2CmdListMap.put(CmdTypeEnum.MML, asonCmdList);
        return type2CmdListMap;
    }

    /**
     * 执行Ason前置条件检查
     *
     * @param cmd2ResultMap 命令与结果的字典
     * @return true,通过检查 false,未通过检查
     */
    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmd2ResultMap) {
        // 判断是否支持了ASON功能
        if (StringUtils.equalsIgnoreCase(CHECK_IS_ASON_ENABLE, getPreCheckItemInfo().getCheckMethod())) {
            // Here the method name is compared ignoring case, unlike the map lookups elsewhere in
            // this class.
            return isAsonEnable(cmd2ResultMap);
        }

        // 判断是否支持了WDM、OTN、SDH ASON功能
        return isFeatureAsonSupported(cmd2ResultMap);
    }

    /**
     * 判断是否支持了ASON功能
     *
     * @param cmd2ResultMap 命令与结果的字典
     * @return true,通过检查 false,未通过检查
     */
    private boolean isAsonEnable(Map<String, CmdResult> cmd2ResultMap) {
        // The result is found under the same command string registered for IsAsonEnable; if the
        // command was not run, null is passed on to CmdResultProvider.
        String cmdResultStr = CmdResultProvider.getCmdResultStr(
            cmd2ResultMap.get(":cfg-get-itgattrib"));

        // Parsing the attribute output and deciding support are both left to AsonCheckUtil.
        return AsonCheckUtil.isAsonSupported(cmdResultStr);     
    }
    
    /**
     * 判断是OTN/WDM/SDH节点是否支持了ASON
     *
     * @param cmd2ResultMap 命令与结果的字典
     * @return true,通过检查 false,未通过检查
     */
    private boolean isFeatureAsonSupported(Map<String, CmdResult> cmd2ResultMap) {
        // 1.获取检查方式
        String preCheckMethod = getPreCheckItemInfo().getCheckMethod();

        // 2.获取检查方式对应的命令列表
        List<String> asonCmdList = ASON_CMD_LIST_MAP.get(preCheckMethod);
        // A method with no command list in the map fails this check.
        if (CollectionUtils.isEmpty(asonCmdList)) {
            return false;
        }

        // 3.获取对应的命令结果列表
        List<CmdResult> cmdResultList = new ArrayList<CmdResult>();
        for (String cmd : asonCmdList) {
            // Results are collected in the order of the command list; a command with no result
            // adds a null entry.
            cmdResultList.add(cmd2ResultMap.get(cmd));
        }

        // 4.判断是否存在总条数记录；若存在则ason feature enable，否则ason feature disable
        return CmdResultProvider.isCmdResultContainsTotalRecords(cmdResultList);
    }
}
