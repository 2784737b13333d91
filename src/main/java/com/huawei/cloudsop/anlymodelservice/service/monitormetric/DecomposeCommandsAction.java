/*
 * Decomposes each requested command into atomic commands for every monitored object according to
 * the task's enable or disable action, then hands them to the issuing step. While looping it
 * collects the commands to publish, the objects they touch, their top-level objects and a map from
 * each atomic instance key to the app instance key "uuid-commandId". When nothing is left to
 * publish because the commands were already applied, it records an immediate success. When nothing
 * is left and some decomposition failed, it records a failure. Otherwise it stores the commands,
 * the deduplicated objects and the instance map in commonParams and calls
 * issueCommandsAction.doCurrent; ComposeResult later reads that map to regroup errors per object.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.CommandDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.nce.analyzer.common.domainservice.CommandDecomposeResult;
import com.huawei.nce.analyzer.common.domainservice.CommandDomainService;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 命令分解和组装
 */
@Service
public class DecomposeCommandsAction extends AbstractMonitorMetric {
    @Autowired
    private CommandDomainService commandDomainService;

    @Autowired
    private IssueCommandsAction issueCommandsAction;

    @Autowired
    private QueryDomainService queryDomainService;

    private static final Logger LOGGER = LoggerFactory.getLogger(DecomposeCommandsAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        // 获取命令
        List<CommandDto> commands = commonParams.getCommands();
        // A null or empty command list ends the step without adding any response.
        if (AnlyCollectionUtils.isEmpty(commands)) {
            // 命令为空，退出
            return;
        }

        LOGGER.info("-- Step4: Start decompose command, taskId={}", commonParams.getTaskId());
        // 监控对象
        List<? extends Measurable> commandResObjects = commonParams.getMonitorObjects();
        // 最终命令下发的对象
        List<Command> issueCommands = new ArrayList<>();
        // 命令分解涉及的监控对象
        List<Measurable> measurableObjList = new ArrayList<>();
        // 命令回滚时更新模型用到顶层对象，这里获取顶层对象
        List<Measurable> aggregateRootList = new ArrayList<>();
        // app命令原子命令下的instanceKey映射 ，里面包含瞬时key和命令id
        Map<String, Set<String>> atomicInstance2AppInstance = new HashMap<>();

        // The flags record what happened across all object and command pairs; they are only
        // checked together with whether any command was left to publish.
        boolean decomposeFail = false;
        boolean decomposeRepeat = false;

        // 遍历监控对象和命令
        for (Measurable cmdObj : commandResObjects) {
            // 监控对象uuid
            String appUuid = cmdObj.getId();
            for (CommandDto command : commands) {
                CommandDecomposeResult result = getAtomicCommands(commonParams, cmdObj, command);
                // 命令分解失败
                if (null == result) {
                    // A null result means the action was neither "enable" nor "disable", or the
                    // domain service returned null; the pair is skipped and counted as a failure.
                    decomposeFail = true;
                    continue;
                }
                if (CollectionUtils.isEmpty(result.getCommandsToPublish())) {
                    // No commands to publish is treated as already decomposed, not as an error.
                    decomposeRepeat = true;
                    continue;
                }
                List<Measurable> tmpMeasurables = new ArrayList<>();

                List<Command> atomicCommands = new ArrayList<>();
                atomicCommands.addAll(result.getCommandsToPublish());
                tmpMeasurables.addAll(result.getMeasruables());

                issueCommands.addAll(atomicCommands);
                // Fills resId and ownerResId on the commands collected so far, before they are
                // stored for issuing.
                processCommands(commonParams.getMetricReq().getSolution(), issueCommands);
                measurableObjList.addAll(tmpMeasurables);

                filterAggregateRootObj(aggregateRootList, tmpMeasurables);

                // This key format must match the split on "-" in ComposeResult, which reads the
                // object id and command id back out of it, for example "u1-c7".
                String appInstance = appUuid + "-" + command.getCommandId();

                // 原子instanceKey2AppInstance映射
                generateAtomicInstance2AppInstance(atomicInstance2AppInstance, appInstance, atomicCommands);
            }
        }

        // Repeat wins over failure: if nothing is left to publish and at least one pair was
        // already decomposed, the task reports success, even if other pairs failed.
        if (CollectionUtils.isEmpty(issueCommands) && decomposeRepeat) {
            // 命令已经执行成功了，无需再执行，直接变成成功，直接退出
            LOGGER.warn("Command has been decomposed! No need do it again, taskId={}", commonParams.getTaskId());
            commonParams.setUpdataResult(MetricRespDto.UpdateStatusEnum.SUCCESS);
            commonParams.setRevertResult(MetricRespDto.RevertStatusEnum.NONE);
            MetricRespDto commandResp = new MetricRespDto();
            commandResp.setStatus(MetricRespDto.StatusEnum.SUCCESS);
            commandResp.setMonitorType(commonParams.getMonitorType());
            commandResp.setUpdateStatus(MetricRespDto.UpdateStatusEnum.SUCCESS);
            commandResp.setRevertStatus(MetricRespDto.RevertStatusEnum.NONE);

            commonParams.getMetricResList().add(commandResp);
        } else {
            // With no commands and no flags set, for example when there are no monitor objects,
            // control falls through to the else branch and issuing continues with empty lists.
            if (CollectionUtils.isEmpty(issueCommands) && decomposeFail) {
                // 如果命令列表为空且失败了
                doException(commonParams);
            } else {
                // 最终发布的监控对象，去重后按类别存放
                Map<String, List<Measurable>> commandObjMap = new HashMap<>();
                List<Measurable> measurableObjResult = removeDuplication(measurableObjList);
                List<Measurable> aggregateRootResult = removeDuplication(aggregateRootList);
                // Later steps read the objects back under these two fixed keys.
                commandObjMap.put("allMonitorObj", measurableObjResult);
                commandObjMap.put("aggregateRoot", aggregateRootResult);
                commonParams.setMonitorObjMap(commandObjMap);

                // 设置最终的下发命令列表
                commonParams.setIssueCommands(issueCommands);

                // 设置原子瞬时key到app的转换
                commonParams.setAtomicInstance2AppInstance(atomicInstance2AppInstance);

                doNext(commonParams);
            }
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        // 发布命令
        issueCommandsAction.doCurrent(commonParams);
    }

    @Override
    public void doException(CommonParameters commonParams) {
        LOGGER.error("Command decomposition is fail! taskId={}", commonParams.getTaskId());
        MetricRespDto commandResp = new MetricRespDto();
        commandResp.setStatus(MetricRespDto.StatusEnum.FAIL);
        commandResp.setMonitorType(commonParams.getMonitorType());
        // The failure response carries no revert or update status, because nothing was issued.
        commandResp.setErrMsg("Command decomposition is fail!");

        commonParams.getMetricResList().add(commandResp);
    }

    /**
     * 按action(enable/disable)拆解命令
     *
     * @param commonParams commonParams
     * @param cmdObj       cmdObj
     * @param command      命令json
     * @return 命令分解结果，action不匹配时为null
     */
    private CommandDecomposeResult getAtomicCommands(CommonParameters commonParams, Measurable cmdObj,
                                                     CommandDto command) {
        CommandDecomposeResult result = null;
        // The action string is compared case-sensitively and must be non-null; any other value
        // leaves the result null.
        if (commonParams.getAction().equals("enable")) {
            result = commandDomainService.enableCommand(cmdObj, commonParams.getMetricReq().getSolution(),
                commonParams.getMetricReq().getApp(), command.getCommandId(), command.getParam());
        } else if (commonParams.getAction().equals("disable")) {
            result = commandDomainService.disableCommand(cmdObj, commonParams.getMetricReq().getSolution(),
                commonParams.getMetricReq().getApp(), command.getCommandId(), command.getParam());
        }
        return result;
    }

    /**
     * 填充命令的resId和ownerResId
     *
     * @param solution      solution
     * @param issueCommands 命令列表
     */
    private void processCommands(String solution, List<Command> issueCommands) {
        // Synchronized because the parallel stream below appends node ids from several threads.
        List<String> nodeIds = Collections.synchronizedList(new ArrayList<>(issueCommands.size()));

        // 命令的owner可能是node或者端口interface
        // 先设置resId和是否是端口
        issueCommands.parallelStream().forEach(command -> {
            String resId = "";
            String ownerResId = "";
            Measurable measurable = command.getOwner();
            // The resId property is read per solution; a missing value becomes "".
            Object obj = measurable.getPropertyValue(solution, "resId");
            resId = obj == null ? "" : obj.toString();

            // Interface commands keep ownerResId "" until the second pass fills in their node's
            // resId; node commands use their own resId as the owner.
            if (measurable instanceof Interface) {
                // 是端口,记录ownerId，之后填充端口所属节点id
                nodeIds.add(((Interface) measurable).getNodeId());
            } else {
                // 是节点的话
                ownerResId = resId;
            }

            command.setResId(resId);
            command.setOwnerResId(ownerResId);
        });

        // One batch query loads every node that owns an interface among the commands.
        List<? extends Measurable> measurables = queryDomainService.getInvResByIds(solution, "Node", nodeIds);
        // With no nodes found, interface commands keep ownerResId "".
        if (CollectionUtils.isEmpty(measurables)) {
            return;
        }

        // 获取nodeId和node的映射<nodeId, resId>
        Map<String, String> uuid2ResId = getUuid2ResId(solution, measurables);
        // 填充owner id
        issueCommands.parallelStream().forEach(command -> {
            Measurable measurable = command.getOwner();
            if (measurable instanceof Interface) {
                String uuid = ((Interface) measurable).getNodeId();
                // An interface whose node is missing from the query result keeps ownerResId "".
                if (uuid2ResId.containsKey(uuid)) {
                    command.setOwnerResId(uuid2ResId.get(uuid));
                }
            }
        });
    }

    private Map<String, String> getUuid2ResId(String solution, List<? extends Measurable> measurables) {
        // A ConcurrentHashMap, because it is filled from a parallel stream.
        Map<String, String> uuid2ResId = new ConcurrentHashMap<>(measurables.size());
        measurables.parallelStream().forEach(measurable -> {
            String uuid = measurable.getId();
            String resId = "";
            // Only Node objects get their resId read; any other object is mapped to "".
            if (measurable instanceof Node) {
                // 获取resId
                resId = measurable.getPropertyValue(solution, "resId") == null ? ""
                    : measurable.getPropertyValue(solution, "resId").toString();
            }
            uuid2ResId.put(uuid, resId);
        });
        return uuid2ResId;
    }
}
