/*
 * Collects MAC learning information per slot. collectMACLearning enters the diagnose view, gets
 * the registered slots from the MMB device command and sends the mac-learninginfo command for each
 * one. The other entry sends only the MMB device command, without switching view.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * mac learning 信息
 */
public class MACLearning {

    private static final String CMD_DIS_ADMIN_ETH_MAC_LEARN = "display admin-eth slot {0} mac-learninginfo";

    public ScriptResponse collectMACLearning(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<String> deviceSlots = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so in either case
        // no slot command is sent and a success response is still returned.
        if (!CollectionUtils.isEmpty(deviceSlots)) {
            deviceSlots.forEach(slot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_ADMIN_ETH_MAC_LEARN, slot)));
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    public ScriptResponse collectMACLearningSpeHighR12C00SPC600(IContext iContext, INeAgent iNeAgent,
            List<CmdVo> cmdVoList) {
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
