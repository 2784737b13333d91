/*
 * Drives module collection for one network element in two phases through searchModuleInfo.
 * prepareCollection reads the device type, versions and boards into neInfo and checks that the
 * model is supported, then initModuleInfo picks the fault or inspection path to fill
 * moduleInfoList. Each step returns an error code and stops at the first non-SUCCESS result, while
 * connection failures propagate as PipelineTaskRunException. neInfo is filled in place, and later
 * steps read what earlier ones stored, such as the board list, the command type and the shelf type
 * map. bdSlotList holds board addresses in the fault case and module types in the inspection case.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdCommonCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.HostCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.NeSccCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.ModuleCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.ModuleTypeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.PhyBdInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 执行Mod采集的主入口类
 */
public class ExecuteModMain {
    /**
     * 上下文对象
     */
    private final IContext iContext;
    /**
     * 采集插件对服务提供的接口
     */
    private final INeAgent iNeAgent;
    /**
     * 需要采集的Module信息
     */
    private List<ModuleInfo> moduleInfoList;
    /**
     * 网元信息
     */
    private final NeInfo neInfo;
    /**
     * 需要采集Mod的单板槽位
     * 巡检和故障场景下单板槽位来源及格式分别如下：
     * 巡检：需要采集的Mod类型；
     * 故障：需要采集Mod的单板槽位；
     */
    private final List<String> bdSlotList;
    /**
     * 采集场景参数
     */
    private final EnumCollectType collectType;

    /**
     * Returns the live list. It is empty until searchModuleInfo succeeds and is then replaced by
     * assignment, not refilled.
     */
    public List<ModuleInfo> getModuleInfoList() {
        return moduleInfoList;
    }

    /**
     * Returns the single neInfo instance that the collection steps fill in place.
     */
    public NeInfo getNeInfo() {
        return neInfo;
    }

    /**
     * Only stores the arguments and creates empty holders; no device command runs until
     * searchModuleInfo is called.
     */
    public ExecuteModMain(IContext iContext, INeAgent iNeAgent, List<String> bdSlotList, EnumCollectType collectType) {
        this.iContext = iContext;
        this.iNeAgent = iNeAgent;
        this.bdSlotList = bdSlotList;
        this.collectType = collectType;
        this.moduleInfoList = new ArrayList<>();
        this.neInfo = new NeInfo();
    }

    /**
     * 初始化所有Module信息
     *
     * @throws PipelineTaskRunException 网元连接异常等，需直接向外抛出
     */
    public EnumScriptErrorCode searchModuleInfo() throws PipelineTaskRunException {
        // 1、基础数据初始化
        EnumScriptErrorCode resultCode = prepareCollection();
        // Stop before module distribution when the basic data is missing or the model is
        // unsupported, leaving moduleInfoList untouched.
        if (resultCode != EnumScriptErrorCode.SUCCESS) {
            return resultCode;
        }

        // 2、Module分发
        return initModuleInfo();
    }

    /**
     * 采集基础信息准备，会根据基础信息控制后续流程
     *
     * @return 采集脚本错误码
     * @throws PipelineTaskRunException 网元连接异常等，需直接向外抛出
     */
    private EnumScriptErrorCode prepareCollection() throws PipelineTaskRunException {
        // 1、设备型号、版本等信息获取
        EnumScriptErrorCode resultCode = this.initNeInfo();
        // A failed query leaves neInfo incomplete, and the support checks below read the fields
        // set there, so they are skipped.
        if (resultCode != EnumScriptErrorCode.SUCCESS) {
            return resultCode;
        }

        // 2、判断当前型号及版本可否采集
        boolean isSupport = ModuleCmdType.isSupportCollect(this.neInfo);
        if (!isSupport) {
            return EnumScriptErrorCode.OTHER_FAIL;
        }

        // 3、获取对应型号及版本的Mod采集指令集合
        EnumModCmdType cmdType = ModuleCmdType.getModCmdType(this.neInfo);
        // An unsupported model and a model with no known command set both map to OTHER_FAIL, while
        // failed device commands map to SEND_COMMAND_FAIL.
        if (cmdType == EnumModCmdType.UNKNOW) {
            return EnumScriptErrorCode.OTHER_FAIL;
        }
        // Stored on neInfo, which the later steps pass to the command helpers.
        this.neInfo.setModCmdType(cmdType);

        return EnumScriptErrorCode.SUCCESS;
    }

    /**
     * 初始化需要采集的Module信息
     *
     * @throws PipelineTaskRunException 网元连接异常等，需直接向外抛出
     */
    private EnumScriptErrorCode initModuleInfo() throws PipelineTaskRunException {
        // Any collectType other than FAULT_COLLECT, including null, takes the inspection path.
        if (collectType == EnumCollectType.FAULT_COLLECT) {
            // 故障场景，通过框号槽位号指定Mod类型
            return this.initModForFault();
        } else {
            // 巡检场景，通过单板类型指定Mod类型
            return this.initModForInspect();
        }
    }

    /**
     * 初始化设备基本信息
     *
     * @throws PipelineTaskRunException 网元连接异常等，需直接向外抛出
     */
    private EnumScriptErrorCode initNeInfo() throws PipelineTaskRunException {
        // 1.网元型号获取
        String neType = HostCmd.getDeviceType(this.iNeAgent);
        // A null or empty type counts as a failed command, and nothing after this point can run
        // without it.
        if (StringUtils.isEmpty(neType)) {
            return EnumScriptErrorCode.SEND_COMMAND_FAIL;
        }
        this.neInfo.setNeType(neType);

        // 2.网元软件版本信息
        String neVer = HostCmd.getNeSoftVersion(this.iNeAgent);
        if (StringUtils.isEmpty(neVer)) {
            return EnumScriptErrorCode.SEND_COMMAND_FAIL;
        }
        this.neInfo.setNeVer(neVer);

        // 3.补丁包版本信息
        // Err表示调用命令错误
        String neTmpVer = HostCmd.getNePkgVersion(this.iNeAgent);
        // The package version may be empty. Only the literal marker "Err" counts as a failure, so
        // an empty value is still stored.
        if (StringUtils.equals(neTmpVer, "Err")) {
            return EnumScriptErrorCode.SEND_COMMAND_FAIL;
        }
        this.neInfo.setNePkgVer(neTmpVer);

        // 4.热补丁信息
        neTmpVer = HostCmd.getNePatchVersion(this.iNeAgent);
        // 这里不需要判断成功失败
        this.neInfo.setNePatchVer(neTmpVer);

        // 5.物理板卡信息
        List<PhyBdInfo> phyBdInfos = HostCmd.getPhybd(this.iNeAgent);
        // A null or empty physical board list leaves nothing to collect, so it is reported as a
        // command failure.
        if (CollectionUtils.isEmpty(phyBdInfos)) {
            return EnumScriptErrorCode.SEND_COMMAND_FAIL;
        }

        // 6.逻辑板卡信息
        HostCmd.getLogicBd(this.iNeAgent);
        // initNeSccSlot reads the board list from neInfo, so the list must be stored before that
        // call.
        this.neInfo.setPhyBdInfoList(phyBdInfos);

        // 7.获取有效主控槽位信息
        EnumScriptErrorCode resultCode = initNeSccSlot();
        if (resultCode != EnumScriptErrorCode.SUCCESS) {
            return resultCode;
        }

        // 8.其他网元信息
        this.neInfo.setNeName(iContext.getNeInfo().getSysname());
        this.neInfo.setNeId(iContext.getNeInfo().getPhyNeId());
        this.neInfo.setNeIp(iContext.getNeInfo().getIp());

        return EnumScriptErrorCode.SUCCESS;
    }

    /**
     * 获取网元有效主控槽位信息，故障场景可用
     *
     * @throws PipelineTaskRunException 网元连接异常时需要向外抛出
     */
    private EnumScriptErrorCode initNeSccSlot() throws PipelineTaskRunException {
        // 仅故障场景获取主控槽位
        if (collectType == EnumCollectType.FAULT_COLLECT) {
            // Only the fault path fetches the main-control slot; in inspection it stays unset. An
            // empty result fails the whole collection.
            String slot = NeSccCmd.getSccSlot(this.iNeAgent, this.neInfo.getPhyBdInfoList());
            if (StringUtils.isEmpty(slot)) {
                return EnumScriptErrorCode.SEND_COMMAND_FAIL;
            }
            this.neInfo.setSccSlot(slot);
        }
        return EnumScriptErrorCode.SUCCESS;
    }

    /**
     * 初始化层叠子框类型
     *
     * @param decBidList 需要采集Mod的BoardID地址集合
     * @return 采集脚本错误码
     * @throws PipelineTaskRunException 网元连接异常时需要向外抛出
     */
    private EnumScriptErrorCode initNeShelfType(List<String> decBidList) throws PipelineTaskRunException {
        // 9600P32、9800P32型号从子框信息中获取子框类型
        Map<String, String> subShelfType = new HashMap<>();
        // matches() must cover the whole type string, and the pattern needs at least one word
        // character before one of the two model tokens. Only those models query sub-shelf
        // information.
        if (neInfo.getNeType().matches("\\w+(9600P32|9800P32)\\w*")) {
            List<PhyBdInfo> shelfInfo = HostCmd.getPhyShelf(this.iNeAgent);
            if (CollectionUtils.isEmpty(shelfInfo)) {
                return EnumScriptErrorCode.SEND_COMMAND_FAIL;
            }

            // Maps each sub-shelf address to its reported type; if an address is repeated, the
            // last type wins.
            for (PhyBdInfo bdInfo : shelfInfo) {
                subShelfType.put(bdInfo.getDecBid(), bdInfo.getBdType());
            }
        }
        // 确认每个地址是主框还是子框，主框直接取网元类型，子框从子框查询结果获取
        Map<String, String> shelfTypeMap = new HashMap<>();
        // Example: on a matching model, address "2-5" takes the type stored under "2", while "5"
        // keeps the NE type. A sub-shelf missing from the query result maps to null.
        for (String bid : decBidList) {
            String neType = neInfo.getNeType();
            // 9600 9800 子框，从查询结果中获取子框类型
            if (neType.matches("\\w+(9600P32|9800P32)\\w*") && StringUtils.contains(bid, "-")) {
                String shelfId = bid.substring(0, bid.indexOf("-"));
                neType = subShelfType.get(shelfId);
            }
            shelfTypeMap.put(bid, neType);
        }

        // Replaces any earlier map, so the most recent call decides the shelf types.
        this.neInfo.setSubShelfType(shelfTypeMap);
        return EnumScriptErrorCode.SUCCESS;
    }

    /**
     * 初始化故障场景需要采集的Mod信息
     *
     * @throws PipelineTaskRunException 网元连接异常，需直接向外抛出
     */
    private EnumScriptErrorCode initModForFault() throws PipelineTaskRunException {
        // 1、需要初始化需要采集Mod单板对应子框信息
        EnumScriptErrorCode resultCode = initNeShelfType(bdSlotList);
        // In the fault case the requested addresses are used as shelf keys directly, so each
        // requested address gets a type even when no board matches it.
        if (resultCode != EnumScriptErrorCode.SUCCESS) {
            return resultCode;
        }

        // 2、需要获取Mod单板BID地址对应单板类型
        List<PhyBdInfo> phyBdInfoList = this.neInfo.getPhyBdInfoList().stream()
                .filter(v -> bdSlotList.contains(v.getDecBid())).collect(Collectors.toList());

        // 3、初始化Module所需NE信息，此处不再区分主子框，因为子框已通过N1-N2格式区分
        return initNeScc(phyBdInfoList);
    }

    /**
     * 获取所选单板的有效主控槽位
     *
     * @param phyBdInfoList 实际单板信息
     */
    private EnumScriptErrorCode initNeScc(List<PhyBdInfo> phyBdInfoList) throws PipelineTaskRunException {
        // 1、获取所有包含Module的单板信息
        this.moduleInfoList = ModuleTypeInfo.getHostModInfo(this.iNeAgent, phyBdInfoList, this.neInfo);

        // 2、先获取所有的子框，再获取子框主控
        List<String> shelfIdList = moduleInfoList.stream()
                .filter(mod -> StringUtils.contains(mod.getDecBid(), "-"))
                .map(v -> v.getDecBid().split("-")[0]).distinct()
                .collect(Collectors.toList());
        // shelfIdList holds each distinct sub-shelf prefix among the modules, such as "2" from
        // "2-5". One sub-shelf main-control slot is fetched per prefix, in the same order.
        List<String> subSccList = new ArrayList<>();
        for (String shelfId : shelfIdList) {
            subSccList.add(NeSccCmd.getSubSccSlot(this.iNeAgent, this.neInfo, shelfId));
        }

        // 判断Module所在单板是否包含CPU
        String oldDecBid = "";
        // The CPU check is redone only when the address differs from the previous module's.
        // Modules on one board that are not adjacent in the list trigger the check again.
        boolean isHaveCpu = true;
        for (ModuleInfo moduleInfo : moduleInfoList) {
            String decBid = moduleInfo.getDecBid();
            // 地址变化时重新判断
            if (!decBid.equals(oldDecBid)) {
                isHaveCpu = BdCommonCmd.checkBdIncludeCPU(this.iNeAgent, this.neInfo, decBid);
                oldDecBid = decBid;
            }

            moduleInfo.setHaveCpu(isHaveCpu);

            // 3.子框中无CPU的单板需获取子框主控
            if (StringUtils.contains(decBid, "-") && isHaveCpu == false) {
                // A sub-shelf board without its own CPU takes the first main-control slot whose
                // part before "-" equals its own. For example, "2-5" pairs with a slot starting
                // "2-". If none matches, the whole collection fails.
                String subSccId = subSccList.stream()
                        .filter(v -> StringUtils.equals(v.split("-")[0], decBid.split("-")[0]))
                        .findFirst().orElse("");
                if (StringUtils.isEmpty(subSccId)) {
                    return EnumScriptErrorCode.SEND_COMMAND_FAIL;
                }
                moduleInfo.setSubSccSlot(subSccId);
            }
        }
        // Reached only when every CPU-less sub-shelf module has a sub-shelf main-control slot.
        return EnumScriptErrorCode.SUCCESS;
    }

    /**
     * 巡检场景下Mod信息初始化
     *
     * @throws PipelineTaskRunException 网元连接异常等，需直接向外抛出
     */
    private EnumScriptErrorCode initModForInspect() throws PipelineTaskRunException {
        // 1、获取分发规则文件中各Mod放置位置
        Map<String, List<String>> modParentBd = JsonParserUtil.getModParentBd();
        // Without distribution rules no board can be chosen, so this is OTHER_FAIL rather than a
        // command failure.
        if (MapUtils.isEmpty(modParentBd)) {
            return EnumScriptErrorCode.OTHER_FAIL;
        }

        // 2、获取需要采集的单板类型，未单独配置的Mod类型使用Common配置
        List<String> phyBdList = new ArrayList<>();
        // Each requested module type adds the boards registered for it, or the "Common" boards
        // when it has no entry of its own. Duplicate board names in the result do no harm to the
        // contains check below.
        for (String bdType : bdSlotList) {
            if (modParentBd.containsKey(bdType)) {
                phyBdList.addAll(modParentBd.get(bdType));
            } else {
                phyBdList.addAll(modParentBd.get("Common"));
            }
        }

        // Board types are lowercased before the lookup, so the board names in the rules only match
        // when written in lowercase.
        List<PhyBdInfo> phyBdInfoOriList = this.neInfo.getPhyBdInfoList().stream()
                .filter(bdinfo -> phyBdList.contains(bdinfo.getBdType().toLowerCase(Locale.ENGLISH)))
                .collect(Collectors.toList());

        // 3、初始化Module所需NE信息
        modParentBd.remove("Common");
        this.moduleInfoList = ModuleTypeInfo.getHostModInfo(this.iNeAgent, phyBdInfoOriList, this.neInfo);

        // 4、得到的Mod信息及单板信息不匹配的，需要删除
        Set<String> bdModKey = modParentBd.keySet();
        // bdModKey is a live view of modParentBd's keys, so removing "Common" beforehand keeps it
        // out of the key set.
        List<ModuleInfo> tmpMod = new ArrayList<>();
        // For each module: an unrequested type is dropped, a requested type with no board
        // registration is kept, and a registered type is kept only if its lowercased real board
        // type contains one of the registered names. Example: a rule ["ab"] keeps a module on
        // board "XAB1" and drops one on "CD2".
        for (ModuleInfo module : moduleInfoList) {
            if (!bdSlotList.contains(module.getModType().toString())) {
                // 场景中不应该采集但实际所在单板类型会采集的Mod
                tmpMod.add(module);
            } else {
                if (!bdModKey.contains(module.getModType().toString())) {
                    // 场景中应该采集且未注册在特定单板下的Mod
                    continue;
                } else {
                    // 场景中应该采集，但实际所在单板不在注册单板中的Mod，应该过滤掉
                    String realBdType = module.getRealBdType().toLowerCase(Locale.ENGLISH);
                    List<String> filterList = modParentBd.get(module.getModType().toString())
                            .stream().filter(v -> realBdType.contains(v)).collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(filterList)) {
                        tmpMod.add(module);
                    }
                }
            }
        }
        // Removal happens after the loop so the list is not changed while it is being iterated.
        // removeAll drops every element equal to one of those collected.
        moduleInfoList.removeAll(tmpMod);

        // 5、巡检场景初始化子框类型
        List<String> decBidList = moduleInfoList.stream().map(ModuleInfo::getDecBid)
                .distinct().collect(Collectors.toList());
        // Shelf types are built from the distinct addresses of the surviving modules, unlike the
        // fault path, which uses the requested addresses.
        return initNeShelfType(decBidList);
    }
}
