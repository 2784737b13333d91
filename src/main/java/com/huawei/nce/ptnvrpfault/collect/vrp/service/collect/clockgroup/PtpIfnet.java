/*
 * Collects PTP diagnostics after entering the diagnose view. It reads the PTP summary and queries
 * per-interface ifnet data for each port row found in it. It then reads the PTP lines of the
 * current configuration and a fixed list of global PTP views. Finally it queries the clock table
 * for each CSP component id. Later commands are built from the text returned by earlier ones, so
 * the order of the steps matters.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.clockgroup;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class PtpIfnet {
    /**
     * Index where the hex digits of a Cid begin; for example, 0x2B becomes 2B.
     */
    private static final int CID_INDEX = 2;

    /**
     * Each entry is placed, in order, into the display ptp global template and sent as its own
     * command.
     */
    private static final String[] PTP_GLOINFO_LIST = new String[]{"all-property", "bits-clock", "all-property", "bmc-ebest", "bmc-erbest", "local-clock", "mpu-status", "protocol-global-property"};

    private static final String CMD_DIS_PTP_ALL = "display ptp all";

    private static final String CMD_DIS_PTP_GLO_IFNET_INTERF = "display ptp global ifnet-data interface {0}";

    private static final String CMD_DIS_CUR_INC_PTP = "display current-configuration | include ptp";

    private static final String CMD_DIS_PTP_GLO = "display ptp global {0}";

    private static final String CMD_DIS_COM_CFG_INC_CSP = "display component cfg | include CSP";

    private static final String CMD_DIS_CLO_TAB_CID = "display clock table cid {0}";

    public ScriptResponse collectPtpIfnetBase(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_PTP_ALL);
        // ptp
        String ptp = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_PTP_ALL);
        // Keeps only indented lines that start with FlexE, a digit, Gi or GE and contain a
        // three-part slash-separated number, which are the interface rows of the summary.
        List<String> interfPorts = TableAnalyze.filterLineData("^\\s+(FlexE|[0-9]|Gi|GE).+\\d+/\\d+/\\d+\\s+.+", ptp);
        interfPorts.forEach(port -> {
            // The first blank-separated column of the row becomes the interface name in the
            // ifnet-data command.
            String portName = TableAnalyze.getColumnBySplitBlank(port)[0];
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_PTP_GLO_IFNET_INTERF, portName));
        });
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_CUR_INC_PTP);
        Arrays.stream(PTP_GLOINFO_LIST).forEach(glo -> {
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_PTP_GLO, glo));
        });

        // csp
        String cspCmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_COM_CFG_INC_CSP);
        // The header must contain Cid, Pid and Type after leading whitespace, and the data rows
        // must start with a 0x value; each data row becomes a JSONObject keyed by the header.
        List<JSONObject> cspTabs = TableAnalyze.analyzeLongitudinalTable("\\s+", "\\s+Cid\\s+Pid\\s+Type\\s+.+",
                "^0x[0-9a-zA-Z]+.+", cspCmdResult);
        cspTabs.forEach(tab -> {
            String cid = tab.getString("Cid");
            // strip the leading "0x"
            cid = cid.substring(CID_INDEX);
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_CLO_TAB_CID, cid));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
