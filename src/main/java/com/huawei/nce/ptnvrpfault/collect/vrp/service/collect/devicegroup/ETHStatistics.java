/*
 * Collects out-of-band management NIC statistics for MMB boards from the diagnose view. The boards
 * selected in the context are read first. The device table is then parsed for MMB rows, and only
 * rows whose slot is among the selected boards are kept. Each kept slot gets one "display
 * admin-eth … eth-statistics" command, and a success response built from the context is returned.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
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
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Description: 查看离带管理网卡的统计信息
 */
public class ETHStatistics {

    /**
     * 命令
     * 查看离带管理网卡统计信息
     */
    private static final String CMD_DIS_ADMIN_ETH_STAT = "display admin-eth slot {0} eth-statistics";
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ETHStatistics.class);

    /**
     * collectEth
     * 查看离带管理网卡统计信息
     *
     * @param iContext IContext
     * @param iNeAgent iNeAgent
     * @param cmdVoList cmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEthStatistics(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        LOGGER.info("Collect admin-eth statistics information");
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // The selected-slot set comes from the collection context, not from the device.
        // DeviceTableUtil.isSelectedBoard decides how it is applied to each row.
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // Matches rows with a one- or two-digit slot followed later by "MMB", then keeps only
        // selected slots.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", result).stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .collect(Collectors.toList());
        // Sends one statistics command per remaining MMB slot; an empty list sends nothing.
        deviceInfoList.forEach(deviceInfo ->
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_ADMIN_ETH_STAT, deviceInfo.getSlot()))
        );
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
