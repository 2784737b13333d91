/*
 * Decides which log files to fetch from the NE's main control boards. It takes the board resources
 * selected in the context and reads the registered-device table. It finds the rows whose primary
 * column is "Master" and "Slave". For each one whose slot is selected and whose log query config
 * exists, it lists the matching files, adds a leading "/", and resets the two diagnostic archive
 * paths for every drive prefix. It then publishes one NeLogFileInfo per qualifying board as JSON
 * under "/neresourceinfo". When nothing qualifies it publishes one entry with an empty bid and no
 * paths, so the published array is never empty.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.resourcecollect;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.log.LogCollectConfig;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CommonLogFile;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.LogCollectFunction;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class LogFileCollect {
    /**
     * Archive suffixes re-added for each drive prefix by addNotExitDiagnoStic.
     */
    private static final String SSP_DIAGNOSTIC_PATH = "/ssp_diagnostic_information.zip";
    private static final String DIAGNOSTIC_PATH = "/logfile/diagnostic_information.zip";

    /**
     * 下发命令，对得到的数据进行返回
     *
     * @param context 采集上下文
     * @param neAgent neAgent
     * @param cmds cmdlist
     * @return 通用返回结果
     */
    public ScriptResponse collectLogData(IContext context, INeAgent neAgent, List<CmdVo> cmds) {
        // 获取选中的板卡资源
        List<ResourceEntity> absResourceList = context.getResources(EnumResourceType.BOARD);
        // Only NeBoardResource entries give a bid; other resource types in the BOARD list are
        // skipped.
        List<String> selectBidList = absResourceList.stream().filter(absResource -> absResource instanceof NeBoardResource)
                .map(absResource -> ((NeBoardResource) absResource).getBid()).collect(Collectors.toList());
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid());
        List<NeLogFileInfo> neLogFileInfos = new ArrayList<>();
        // With no selected board no command is sent, and the single placeholder entry is published
        // at once.
        if (selectBidList.isEmpty()) {
            NeLogFileInfo neLogFileInfo = new NeLogFileInfo("", new ArrayList<>());
            neLogFileInfos.add(neLogFileInfo);
            msgDataMgr.clearMsgDatas();
            msgDataMgr.addMsgData(new MsgData("", JSON.toJSONString(neLogFileInfos), "", "/neresourceinfo"));
            return BaseCollectSrv.buildSuccessResponse(context);
        }
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable(
                CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED));
        // findAny matches the primary column exactly, so the result is empty when no row reads
        // "Master", and any one row is taken if several do.
        Optional<DeviceInfo> master = getSelectedMmb(deviceInfos, "Master");
        LogCollectConfig masterConfig = LogCollectFunction.findLogCollectConfig("MASTER_LOG_QUERY");
        // The master board is added only when it exists, its slot is among the selected bids and
        // the MASTER_LOG_QUERY config is found; if any of these fails, the master is skipped.
        if (master.isPresent() && selectBidList.contains(master.get().getSlot()) && masterConfig != null) {
            // Each name gets a leading "/", e.g. "cfcard:/a.log" becomes "/cfcard:/a.log", the
            // form addNotExitDiagnoStic takes the prefix from.
            List<String> masterFileNames = CommonLogFile.getMatchFileNames(context, neAgent, masterConfig).stream()
                    .map(fileName -> "/" + fileName)
                    .collect(Collectors.toList());
            addNotExitDiagnoStic(masterFileNames);
            NeLogFileInfo neLogMasterFileInfo = new NeLogFileInfo();
            neLogMasterFileInfo.setBid(master.get().getSlot());
            neLogMasterFileInfo.setFilePaths(masterFileNames);
            neLogFileInfos.add(neLogMasterFileInfo);
        }
        Optional<DeviceInfo> slave = getSelectedMmb(deviceInfos, "Slave");
        LogCollectConfig slaveConfig = LogCollectFunction.findLogCollectConfig("SLAVE_LOG_QUERY");
        // Same steps as for the master, using SLAVE_LOG_QUERY and the slave's slot.
        if (slave.isPresent() && selectBidList.contains(slave.get().getSlot()) && slaveConfig != null) {
            List<String> masterFileNames = CommonLogFile.getMatchFileNames(context, neAgent, slaveConfig).stream()
                    .map(fileName -> "/" + fileName)
                    .collect(Collectors.toList());
            addNotExitDiagnoStic(masterFileNames);
            NeLogFileInfo neLogMasterFileInfo = new NeLogFileInfo();
            neLogMasterFileInfo.setBid(slave.get().getSlot());
            neLogMasterFileInfo.setFilePaths(masterFileNames);
            neLogFileInfos.add(neLogMasterFileInfo);
        }
        // Reached when neither board qualified; the same placeholder as the empty-selection case
        // is published.
        if (neLogFileInfos.isEmpty()) {
            NeLogFileInfo neLogFileInfo = new NeLogFileInfo("", new ArrayList<>());
            neLogFileInfos.add(neLogFileInfo);
        }
        // Clearing before adding leaves only this log list in the NE's message data.
        msgDataMgr.clearMsgDatas();
        InteractionServiceInstance.getInstance().getMsgDataMgr(context.getNeInfo().getUuid()).addMsgData(
                new MsgData("", JSON.toJSONString(neLogFileInfos), "", "/neresourceinfo"));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Edits the list in place, so the list passed in must be mutable. The drive prefixes are taken
     * before any removal, so a prefix seen only on an archive path still counts. Example:
     * "/cfcard:/a.log" has ":/" at index 7, so the prefix is "/cfcard:", and
     * "/cfcard:/ssp_diagnostic_information.zip" and "/cfcard:/logfile/diagnostic_information.zip"
     * are added. A path without ":/" gives the prefix "", which adds the two bare archive paths.
     * The Set adds each prefix's pair once, and an empty list adds nothing.
     */
    private static void addNotExitDiagnoStic(List<String> masterFileNames) {
        Set<String> absoPrefixs = masterFileNames.stream()
                .map(fileName -> fileName.substring(0, fileName.indexOf(":/") + 1)).collect(Collectors.toSet());
        // Drops any archive paths already listed, so the re-add below does not produce duplicates.
        masterFileNames.removeIf(
                fileNamePath -> fileNamePath.endsWith(SSP_DIAGNOSTIC_PATH) || fileNamePath.endsWith(DIAGNOSTIC_PATH));
        absoPrefixs.forEach(absoPrefix -> {
            masterFileNames.add(absoPrefix + SSP_DIAGNOSTIC_PATH);
            masterFileNames.add(absoPrefix + DIAGNOSTIC_PATH);
        });
    }

    /**
     * The comparison is exact and case-sensitive against the row's primary column.
     */
    private Optional<DeviceInfo> getSelectedMmb(List<DeviceInfo> deviceInfos, String type) {
        return deviceInfos.stream().filter(deviceInfo -> type.equals(deviceInfo.getPrimary())).findAny();
    }
}
