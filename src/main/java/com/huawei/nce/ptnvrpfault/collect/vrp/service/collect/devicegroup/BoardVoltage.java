/*
 * Collects board voltage data from a network element by sending CLI commands, with the command
 * sequence chosen by device variant. Every public method first enters user view and sends "display
 * voltage". The two 7900E variants then switch to the diagnose view and query the device table
 * again for each slot list they build. getCpuSlotList keeps boards whose type matches none of the
 * non-CPU patterns, and getXcsSlotList keeps boards whose type contains "XCS". Command output is
 * never returned to the caller, and each method ends with a success response built from the
 * context.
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
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 板卡电压
 */
public class BoardVoltage {
    //无CPU的板卡类型;
    private static final String[] STR_NON_CPU_TYPE = {"FAN", "PIU", "EFI", "PSU", "VXCS"};
    /**
     * 电压
     */
    private static final String CMD_DIS_VOL = "display voltage";
    /**
     * 显示板卡信息，入参是槽位
     */
    private static final String CMD_DIS_BOARD_SLOT_VRM = "display board slot {0} vrm";
    /**
     * 显示交换板的VRM信息,入参是槽位
     */
    private static final String CMD_DIS_FABRIC_SLOT_CHIP_VRM = "display fabric slot {0} chip-id 0 vrm";
    /**
     * 根据槽位打出Xcs板卡的Sfu平面的ID与事件
     */
    private static final String CMD_DIS_FEISW_SLOT_DUMP_SFU_EVENT = "display feisw slot {0} dump sfu {1} event-trace count 20";

    /**
     * 盒式7900E R12SPC300以下
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectBoardVoltage7900ELowerR12SPC300(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_VOL);
        // The device-table and slot queries below are sent only after this switch to the diagnose
        // view.
        CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);
        //下发设备表查询命令，返回值不使用
        getCpuSlotList(iContext, iNeAgent);
        // getXcsSlotList sends the device-table command again and parses its own copy of the
        // output.
        List<String> xcsSlotList = getXcsSlotList(iContext, iNeAgent);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // Keeps only rows with a one- or two-digit slot followed later by "Master". The first such
        // row's slot becomes the {0} argument of the SFU dump command.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master", result);
        // With no master row, the SFU dumps are skipped. For example, with master slot 17 and XCS
        // slots 9 and 10, this sends "display feisw slot 17 dump sfu 9 …" and then "… sfu 10 …".
        if (!deviceInfos.isEmpty()) {
            //根据槽位打出Xcs板卡的Sfu平面的ID与事件
            xcsSlotList.forEach(xcsSlot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEISW_SLOT_DUMP_SFU_EVENT, deviceInfos.get(0).getSlot(), xcsSlot)));
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 盒式7900E R12SPC300及以上
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectBoardVoltage7900EHighEqualR12SPC300(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_VOL);
        CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);
        List<String> slotList = getCpuSlotList(iContext, iNeAgent);
        // Sends one VRM query for each CPU board slot, in device-table order.
        slotList.forEach(slot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_BOARD_SLOT_VRM, slot)));
        List<String> xcsSlotList = getXcsSlotList(iContext, iNeAgent);
        // XCS slots get the fabric chip VRM query instead of the board VRM query.
        xcsSlotList.forEach(xcsSLot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FABRIC_SLOT_CHIP_VRM, xcsSLot)));
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master", result);
        // No master row means there is no slot for the SFU dump, so the method returns early.
        if (deviceInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        xcsSlotList.forEach(xcsSlot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEISW_SLOT_DUMP_SFU_EVENT, deviceInfos.get(0).getSlot(), xcsSlot)));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * The match is a substring match, so a "VXCS" board type is also kept here.
     */
    private List<String> getXcsSlotList(IContext iContext, INeAgent iNeAgent) {
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable(result);
        //抓取XCS所有板卡的槽位
        return deviceInfos.stream().filter(deviceInfo -> deviceInfo.getType().contains("XCS"))
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
    }

    /**
     * Each non-CPU entry is compiled as a regex and searched anywhere in the type. "VXCS" is
     * listed but "XCS" is not, so a plain XCS board counts as a CPU board while a VXCS board does
     * not.
     */
    private boolean isCpuBoard(String type) {
        return Arrays.stream(STR_NON_CPU_TYPE)
                .noneMatch(exp -> Pattern.compile(exp).matcher(type).find());
    }

    /**
     * 获取有CPU的板卡槽位
     *
     * @param iContext  {@link IContext}
     * @param iNeAgent  {@link INeAgent}
     * @return 槽位列表
     */
    private List<String> getCpuSlotList(IContext iContext, INeAgent iNeAgent) {
        // Each call re-sends the device-table command rather than reusing an earlier result.
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable(result);
        return deviceInfos.stream().filter(deviceInfo -> isCpuBoard(deviceInfo.getType())).map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
    }

    /**
     * 默认
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectBoardVoltageOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // The default variant sends only the voltage query and does not enter the diagnose view.
        CmdUtil.enterUserView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_VOL);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
