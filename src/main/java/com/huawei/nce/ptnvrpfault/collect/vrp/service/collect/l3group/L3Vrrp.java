/*
 * Collects VRRP forwarding-engine entries from a VRP device, one per VRRP group the device
 * reports. Both methods enter diagnose view, parse the display vrrp brief table into rows keyed by
 * column header, expand GE interface names and send one vrrp-lib query per row. They differ only
 * in the header pattern they require and in the query: the low-version deployment omits the ipv4
 * vrrptype, while the high or equal-version deployment adds it.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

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
 * l3 vrrp检查
 *
 */
public class L3Vrrp {
    private static final String CMD_DIS_VRRP_BRIEF = "display vrrp brief";

    /**
     * {0} is the VRID and {1} the full interface name. For example, VRID 1 on GE0/2/1 gives
     * "display fe vrrp-lib table 1 interface GigabitEthernet0/2/1".
     */
    private static final String CMD_DIS_FE_VRR_TABLE_INT = "display fe vrrp-lib table {0} interface {1}";
    private static final String CMD_DIS_FE_VRR_TABLE_INT_VRRPTYPE
        = "display fe vrrp-lib table {0} interface {1} vrrptype ipv4";

    /**
     * l3 vrrp采集分析任务实现 0x06-02 l3vrrp 低低版本互备部署
     *
     * @param context    上下文
     * @param neAgent    neAgent
     * @param cmdVoList  命令列表
     * @return ScriptResponse
     */
    public ScriptResponse collectL3VrrpLowR12C00SPC600(IContext context, INeAgent neAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, neAgent);

        // 查看vrrp信息
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_VRRP_BRIEF);
        // The header must begin with VRID and State, and only lines that start with whitespace and
        // a number are taken as rows. Values are split on whitespace and read back by header name,
        // so VRID and Interface must both appear as headers.
        List<JSONObject> rows = TableAnalyze.analyzeLongitudinalTable("\\s+", "VRID\\s+State.*", "\\s+\\d+\\s+\\S+.*",
            result);

        rows.forEach(x -> {
            String vrId = x.getString("VRID");
            String interfaceName = x.getString("Interface");
            // 将GE转换成GigabitEthernet
            if (interfaceName.startsWith("GE")) {
                // replace changes every occurrence of "GE" in the name, not only the leading
                // prefix.
                interfaceName = interfaceName.replace("GE", "GigabitEthernet");
            }
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_VRR_TABLE_INT, vrId, interfaceName));
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * l3 vrrp采集分析任务实现 0x06-01 l3vrrp 高高/同版本互备部署采集命令
     *
     * @param context    上下文
     * @param neAgent    neAgent
     * @param cmdVoList  命令列表
     * @return ScriptResponse
     */
    public ScriptResponse collectL3VrrpHighEqualR12C00SPC600(IContext context, INeAgent neAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, neAgent);

        // 查看vrrp信息
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_VRRP_BRIEF);
        // Unlike the low-version method, this one requires Interface to follow State directly in
        // the header line.
        List<JSONObject> rows = TableAnalyze.analyzeLongitudinalTable("\\s+", "VRID\\s+State\\s+Interface.*",
            "\\s+\\d+\\s+\\S+.*", result);

        rows.forEach(x -> {
            String vrId = x.getString("VRID");
            String interfaceName = x.getString("Interface");
            // 将GE转换成GigabitEthernet
            if (interfaceName.startsWith("GE")) {
                interfaceName = interfaceName.replace("GE", "GigabitEthernet");
            }
            // 指定vrrptype ipv4
            CmdUtil.sendCmdOnVrp(context, neAgent,
                MessageFormat.format(CMD_DIS_FE_VRR_TABLE_INT_VRRPTYPE, vrId, interfaceName));
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
