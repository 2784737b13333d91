/*
 * Collects relay and switch control data from a device by sending display commands in a fixed
 * order. It first reads the relay and switch control state in system view. It then moves to
 * diagnose view to read the running RelayCfg and SwitchCfg tables. Finally it queries the devmdb
 * Relay and Switch tables of both the pdevm and devma locations for every board in the registered
 * device list. Command outputs are not inspected, so the method returns the success response once
 * the sequence finishes.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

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

/**
 * display switch relay 信息收集
 *
 */
public class SwitchRelay {
    private static final String CMD_DIS_RELAY_CTRL = "display relay-control";

    private static final String CMD_DIS_SWITCH_CTRL = "display switch-control";

    private static final String CMD_DIS_CFG_RELAY
            = "display configuration data running table-data RelayCfg";

    private static final String CMD_DIS_CFG_SWITCH
            = "display configuration data running table-data SwitchCfg";


    /**
     * The {0} placeholder in the four devmdb templates takes a board slot; with slot 9 this one
     * becomes "display devmdb table-data slotid 9 locationname pdevm tablename Relay".
     */
    private static final String CMD_DIS_PDEVM_RELAY
            = "display devmdb table-data slotid {0} locationname pdevm tablename Relay";

    private static final String CMD_DIS_DEVMA_RELAY
            = "display devmdb table-data slotid {0} locationname devma tablename Relay";

    private static final String CMD_DIS_PDEVM_SWITCH
            = "display devmdb table-data slotid {0} locationname pdevm tablename Switch";

    private static final String CMD_DIS_DEVMA_SWITCH
            = "display devmdb table-data slotid {0} locationname devma tablename Switch";


    /**
     * display switch relay 信息收集
     *
     * @param context  context
     * @param agent    agent
     * @param cmdVoSet cmd
     * @return ScriptResponse
     */
    public ScriptResponse collectSwitchRelay7900(IContext context, INeAgent agent, List<CmdVo> cmdVoSet) {
        // 进入系统视图
        CmdUtil.enterSystemView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_RELAY_CTRL);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_SWITCH_CTRL);

        // The two control commands above are sent before this switch because they are issued in
        // system view, while the configuration and devmdb queries that follow are issued from
        // diagnose view.
        CmdUtil.enterDiagnoseViewFromSystem(context, agent);

        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_CFG_RELAY);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_CFG_SWITCH);

        List<DeviceInfo> deviceInfoList = DeviceTableUtil
                .getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);

        // Every board returned is queried, with no selected-slot filtering, using four commands
        // per slot in Relay-then-Switch and pdevm-then-devma order.
        deviceInfoList.forEach(
                deviceInfo -> {
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_PDEVM_RELAY, deviceInfo.getSlot()));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_DEVMA_RELAY, deviceInfo.getSlot()));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_PDEVM_SWITCH, deviceInfo.getSlot()));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_DEVMA_SWITCH, deviceInfo.getSlot()));
                }
        );

        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
