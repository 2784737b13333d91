/*
 * Collects diagnostics for each VSI reported down. collectVpls lists the down VSIs from the user
 * view, then handleVsiResult shows each VSI's configuration and verbose state from the system and
 * VSI views, switches to the diagnose view, and queries fes tables 348 and 352 filtered by its VSI
 * Index. The session view changes for each VSI, so the order of view switches and commands
 * matters.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l2group;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

/**
 * 功能描述 VPLS信息采集
 *
 */
public class Vpls {
    /**
     * 查询状态为down的vsi
     */
    private static final String CMD_DIS_VSI_INC_DN = "display vsi | include down";

    /**
     * 显示当前视图配置
     */
    private static final String CMD_DIS_THIS = "display this";

    /**
     * 进入vsi视图
     */
    private static final String CMD_VSI_NAME = "vsi {0}";

    /**
     * 查询vsi详细信息
     */
    private static final String CMD_DIS_VSI_NAME_V = "display vsi name {0} verbose";

    /**
     * fes表348详细信息
     */
    private static final String CMD_DIS_FES_TAB348_UIINS_VSIID_V = "display fes table 348 field-filter uiInstanceId {0} verbose";

    /**
     * fes表352详细信息
     */
    private static final String CMD_DIS_FES_TAB352_UIINS_VSIID_V = "display fes table 352 field-filter uiInstanceId {0} verbose";

    /**
     * 收集vpls协议VSI状态
     *
     * @param iContext 收集设备上下文
     * @param iNeAgent 网管设备相关上下文
     * @param cmdVoList 收集命令
     * @return ScriptResponse 收集报文
     */
    public ScriptResponse collectVpls(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        // Keeps only lines with a number, text, a number, then down and whitespace; the VSI name
        // is the first blank-separated column of each kept line.
        List<String> vsiInfos = TableAnalyze
                .filterLineData("\\d+\\s+.+\\d+\\s+down\\s+", CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_VSI_INC_DN));
        vsiInfos.stream()
                .map(vsiInfo -> TableAnalyze.getColumnBySplitBlank(vsiInfo)[0])
                .forEach(vsiName -> handleVsiResult(iContext, iNeAgent, vsiName));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Enters the system view at the start of each call, because a previous call ends after
     * switching to the diagnose view. The verbose display is captured before that switch, and the
     * VSI Index parsed from it becomes the uiInstanceId filter. If no VSI Index line is found, no
     * fes query is sent.
     */
    private void handleVsiResult(IContext iContext, INeAgent iNeAgent, String vsiName) {
        // 显示业务实例详细信息(diag)
        CmdUtil.enterSystemView(iContext, iNeAgent);
        // Enters the VSI view so that display this shows this VSI's configuration.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_VSI_NAME, vsiName));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_THIS);
        String cmdResSplit =
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_VSI_NAME_V, vsiName));
        CmdUtil.enterDiagnoseViewFromSystem(iContext, iNeAgent);
        List<JSONObject> jsonObjects =
                TableAnalyze.analyzeLatitudinalTable("\\s+:\\s+", "VSI\\sIndex\\s+:\\s+\\d+", cmdResSplit);
        if (jsonObjects.isEmpty()) {
            return;
        }
        String vsiId = jsonObjects.get(0).getString("VSI Index");
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FES_TAB348_UIINS_VSIID_V, vsiId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FES_TAB352_UIINS_VSIID_V, vsiId));
    }
}
