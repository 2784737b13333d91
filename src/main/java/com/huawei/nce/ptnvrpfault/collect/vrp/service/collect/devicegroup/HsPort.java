/*
 * Sends display interface for each high-speed port listed in the interface summary. It enters the
 * user view and reads the display interface brief main output. For each line in which PAT_HSPORT
 * finds a port name on a slot other than 0, it formats and sends the per-interface command. The
 * name is logged before and after any "(NG)" rate suffix is removed.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HsPort {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HsPort.class);

    /**
     * Group 1 is the port type, group 2 the slot, and groups 3 and 4 the rest of the path; for
     * "100GE2/0/1", group 2 is "2". Only the first match in each line is used.
     */
    private static final Pattern PAT_HSPORT = Pattern.compile(
            "([0-9]+GE|FlexE[0-9]+GE|FlexE-[0-9]+G|FlexE-[0-9]+GE|GigabitEthernet|[0-9]+\\|[0-9]+GE)([0-9]+)/([0-9]+)/([0-9]+)");

    private static final String CMD_DIS_INTER_BRIEF_MAIN = "display interface brief main";

    private static final String CMD_DIS_INTER = "display interface {0}";

    private static final int MAT_POS_TWO = 2;

    public ScriptResponse collectHsPort(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_INTER_BRIEF_MAIN);

        List<String> lineData = TableAnalyze.filterLineData(result);
        for (String line : lineData) {
            Matcher matcher = PAT_HSPORT.matcher(line);
            if (matcher.find()) {
                // Ports on slot 0 are not collected.
                String slotId = matcher.group(MAT_POS_TWO);
                if ("0".equals(slotId)) {
                    continue;
                }
                String interName = matcher.group(0);
                LOGGER.info("InterName: {}", interName);
                interName = interName.replaceAll("\\([0-9]+G\\)", "");
                LOGGER.info("Replaced interName: {}", interName);
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_INTER, interName));
            }
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
