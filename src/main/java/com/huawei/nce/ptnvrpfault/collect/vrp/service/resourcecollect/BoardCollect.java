/*
 * Builds the list of boards on one NE: it sends the device display command, parses the rows that
 * match BOARD_LINE into DeviceInfo objects, and copies each row's slot, type and register column
 * into an NeBoardResource. The list is then stored as JSON in the NE's message data manager under
 * "/neresourceinfo", replacing any earlier messages for that NE, and a success response is
 * returned.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.resourcecollect;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;

import java.util.ArrayList;
import java.util.List;

/**
 * 板卡收集
 */
public class BoardCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardCollect.class);
    /**
     * Row pattern: a line that starts with digits and is followed by seven more
     * whitespace-separated tokens; there is no end anchor, so rows with extra columns also fit.
     */
    private static final String BOARD_LINE = "^\\d+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+";

    /**
     * 下发 CMD_DIS_DEV 命令，对得到的数据进行返回
     *
     * @param context 采集上下文
     * @param neAgent neagent
     * @param cmdVos 命令列表
     * @return 通用返回结果
     */
    public ScriptResponse collectBoardData(IContext context, INeAgent neAgent, List<CmdVo> cmdVos) {
        List<NeBoardResource> boardListInfo = new ArrayList<>();
        String cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV);
        // Rows that do not fit BOARD_LINE are left out, so an empty command result gives an empty
        // board list.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable(BOARD_LINE, cmdResult);
        LOGGER.info("the current NE contains board set, as follows: ");
        deviceInfos.forEach(deviceInfo -> {
            String id = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            String register = deviceInfo.getRegister();
            LOGGER.info("Slot: {}, Type: {}, Register: {}", id, type, register);
            NeBoardResource boardResource = new NeBoardResource();
            // The slot column becomes the board id; LogFileCollect later compares the selected
            // board ids with slot values.
            boardResource.setBid(id);
            boardResource.setBoardType(type);
            boardResource.setBoardState(register);
            boardListInfo.add(boardResource);
        });
        // Clearing first means only the board list written next is held for this NE uuid.
        InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid()).clearMsgDatas();
        // An empty device table still publishes a message, whose payload is the JSON array "[]".
        InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid()).addMsgData(
                new MsgData("", JSON.toJSONString(boardListInfo), "", "/neresourceinfo"));
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
