/*
 * Collects fe register version output for three board families, sending display commands after a
 * call to CmdUtil.enterDiagnoseView. The 7900 path reads the registered device table and filters
 * the boards by a type pattern before it sends anything. The 905D path queries one fixed slot, and
 * the MMB path sends to every registered slot without any type filter. Command output is not
 * checked, and each method returns a success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.halgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微码版本
 *
 */
public class MicroVersion {
    // 指定业务板slot fe-id 微码版本
    private static final String CMD_DIS_FE_SLOT_FEID0_REG_VER
            = "display fe slot {0} fe-id 0 device register version";
    private static final String CMD_DIS_FE_SLOT_FEID1_REG_VER
            = "display fe slot {0} fe-id 1 device register version";
    private static final String TYPE_A1EH4 = "A1EH4";
    /**
     * This pattern is used with Matcher.find, so a type matches when any listed name appears
     * anywhere inside it, not only as the whole string. "A1EH4", for example, matches through the
     * "EH4" alternative.
     */
    private static final Pattern PAT_BOARD = Pattern.compile("EG24|CH1|CO1|EG16|CQ4|EX12|EX16|"
            + "EH2|EX8|EX4|EXL2|EXL1|EH1|EV4|EH4|EX2|SCA|CXP|MPA|MQ1|A1FHD1|D1FH2|A1EY8|D1FHL2|"
            + "D1FHD4|A2FHD2|A5FHD1|D1FH8|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A2FH2|A1FV8|A1FV4|"
            + "A1FV2|A1EY16|A2EY16|A1FH4|A1FHD2|A2FHD1|A1FH2|E1CXP|A2FV8|A3FHD2|A3FHD1|A2EX16S|"
            + "D3FHD4|A6EX16S|A6FV4|A6FH2|F2CXP|E2CXP|A5FH4|A5FV8|A6FHD1");

    /**
     * 微码版本(7900)
     *
     */
    public ScriptResponse collectMicroVersion7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_INC_REG);

        deviceInfos.forEach(deviceInfo -> {
            String cardType = deviceInfo.getType();
            Matcher matcher = PAT_BOARD.matcher(cardType);
            // A board whose type contains none of the pattern names gets no version command at
            // all.
            if (matcher.find()) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_REG_VER, deviceInfo.getSlot()));
                // This second check uses equals, so fe-id 1 is queried only when the type is
                // exactly "A1EH4", a type the pattern already admits.
                if (TYPE_A1EH4.equals(deviceInfo.getType())) {
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_REG_VER, deviceInfo.getSlot()));
                }
            }
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 微码版本(905D)
     *
     */
    public ScriptResponse collectMicroVersion905D(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // Slot "2" is passed as a String, so MessageFormat inserts it as it is, giving "display fe
        // slot 2 fe-id 0 device register version".
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_REG_VER, "2"));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 微码版本(MMB)
     *
     */
    public ScriptResponse collectMicroVersionOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // This path fetches only slot strings, because it makes no decision per board type. Each
        // slot gets the fe-id 0 version command and then the fe-id 1 version command.
        List<String> deviceSlots = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);
        deviceSlots.forEach(slot -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_REG_VER, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_REG_VER, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
