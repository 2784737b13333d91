/*
 * Builds the final MetricRespDto for one monitoring task from the shared CommonParameters and
 * appends it to the task's result list. doCurrent picks the normal path (doNext) or the failure
 * path (doException) from the issue, revert and update results. On the normal path the response is
 * still downgraded to FAIL when any command ids failed to deploy, and each of those ids gets one
 * fixed error entry. On the failure path, error reasons keyed by atomic instance keys are
 * regrouped per monitored object, per error code and per command through the atomic-to-app
 * instance map, then turned into error items. Both paths name each object from the monitor objects
 * and name an interface's owner node from one batch Node query.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorObjError;
import com.huawei.cloudsop.anlymodelservice.model.MonitorResourceError;
import com.huawei.cloudsop.anlymodelservice.model.ResultEnum;
import com.huawei.cloudsop.anlymodelservice.model.SpecificError;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组装返回结果-current
 */
@Service
public class ComposeResult extends AbstractMonitorMetric {
    /**
     * Fixed error code given to every id in the command-failed set on the normal path; it is
     * paired with the reason text below.
     */
    private static final String COMMAND_DEPLOY_FAILED_ERROR_CODE = "510";

    private static final String COMMAND_DEPLOY_FAILED_ERROR_REASON = "command deploy failed ,not to deploy metric";

    /**
     * Used only by getOwnerObjs to load owner Node objects; the setter at the end of the class
     * lets it be replaced outside injection.
     */
    @Autowired
    private QueryDomainService queryDomainService;

    @Override
    public void doCurrent(CommonParameters commonParams) {
        // Any one of three conditions sends the task to doException: the issue result is not
        // SUCCESS, the revert result is FAIL, or the update result is not SUCCESS. For example,
        // issue SUCCESS, revert NONE and update SUCCESS goes to doNext, but issue SUCCESS, revert
        // FAIL and update SUCCESS goes to doException.
        if (!ResultEnum.SUCCESS.equals(commonParams.getIssueResult())
            || MetricRespDto.RevertStatusEnum.FAIL.equals(commonParams.getRevertResult())
            || !MetricRespDto.UpdateStatusEnum.SUCCESS.equals(commonParams.getUpdataResult())) {
            // 发命令/更新KPI模型有一个失败了，或者任一命令回滚失败了，则执行ComposeException
            doException(commonParams);
        } else {
            doNext(commonParams);
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        // 任一命令回滚失败返回的是fail状态，状态不完成
        MetricRespDto metricResp = new MetricRespDto();
        // Starts as SUCCESS; addCommandFaildResult below may overwrite it with FAIL, so it must
        // run after this line.
        metricResp.setStatus(MetricRespDto.StatusEnum.SUCCESS);
        metricResp.setMonitorType(commonParams.getMonitorType());

        // 命令回滚(revertResult)：none、fail、success；X不考虑
        metricResp.setRevertStatus(commonParams.getRevertResult());
        // Revert and update results are copied unchanged, so on this path the response reports
        // revert NONE or SUCCESS and update SUCCESS.
        metricResp.setUpdateStatus(commonParams.getUpdataResult());

        // 组装命令下发时出现失败的情况
        addCommandFaildResult(metricResp, commonParams);

        // The result list is owned by commonParams and shared across steps, so the response is
        // appended rather than replacing earlier entries.
        commonParams.getMetricResList().add(metricResp);
    }

    /**
     * 组装命令下发时出现失败的情况
     *
     * @param metricResp   响应结果对象
     * @param commonParams 公共参数
     */
    private void addCommandFaildResult(MetricRespDto metricResp, CommonParameters commonParams) {
        // getCommandFailedIds must be non-null; an empty set leaves the status SUCCESS and sets no
        // resource error at all.
        if (commonParams.getCommandFailedIds().size() > 0) {
            metricResp.setStatus(MetricRespDto.StatusEnum.FAIL);
            // 部分命令下发失败处理，记录部分命令下发失败，只涉及monitorobject统计部分的下发情况
            Set<String> commandFaildedIds = commonParams.getCommandFailedIds();
            // obj:node,interface等
            List<? extends Measurable> monitorResObjects = commonParams.getMonitorObjects();

            // <ethId,NodeUuid>
            Map<String, String> uuid2Owner = getUuid2OwnerId(monitorResObjects);

            // 当前Node对象
            List<? extends Measurable> ownerObjects = getOwnerObjs(commonParams.getMetricReq().getSolution(),
                uuid2Owner);

            // One error item is built for each failed id; ids not found among the monitor objects
            // still get an item, just without a name.
            MonitorResourceError resourceError = new MonitorResourceError();
            List<MonitorObjError> objErrorList = new ArrayList<>();
            for (String id : commandFaildedIds) {
                MonitorObjError objError = new MonitorObjError();
                objError.setId(id);

                // 获取node或者if的name
                initName(objError, id, monitorResObjects);

                // An owner name is set only for interface ids whose owner node was returned by the
                // query; node ids keep no owner name.
                initOwnerName(objError, id, uuid2Owner, ownerObjects);

                SpecificError specificError = new SpecificError();
                specificError.setId(id);
                // Every failed id gets exactly one SpecificError carrying the same id, code 510
                // and the fixed reason, unlike doException, which can attach several errors per
                // object.
                specificError.setErrCode(COMMAND_DEPLOY_FAILED_ERROR_CODE);
                specificError.setErrReason(COMMAND_DEPLOY_FAILED_ERROR_REASON);
                List<SpecificError> specificErrors = new ArrayList<>();
                specificErrors.add(specificError);
                objError.setErrorList(specificErrors);
                objErrorList.add(objError);
            }
            // The measurable type comes from the request's resource item and is shared by all
            // error items in this response.
            resourceError.setMeasurableType(commonParams.getMetricReq().getResItem().getMeasurableType());
            resourceError.setErrorItems(objErrorList);
            metricResp.setMetricResError(resourceError);
        }
    }

    @Override
    public void doException(CommonParameters commonParams) {
        MetricRespDto metricResp = new MetricRespDto();
        // Status is always FAIL here; revert and update results are still copied so the caller can
        // see which stage failed.
        metricResp.setStatus(MetricRespDto.StatusEnum.FAIL);
        metricResp.setMonitorType(commonParams.getMonitorType());
        metricResp.setRevertStatus(commonParams.getRevertResult());
        metricResp.setUpdateStatus(commonParams.getUpdataResult());

        // <errCode, <原子instanceKey, errReason>>
        Map<String, Map<String, String>> errorCode2Instances = commonParams.getErrorCode2Instances();
        // <原子instanceKey, Set<appInstanceKey>>,做个appId的转换
        Map<String, Set<String>> atomicInstance2AppInstance = commonParams.getAtomicInstance2AppInstance();
        // <appId,<errCode,<appCmdId,Set<errReason>>>>
        Map<String, Map<String, Map<String, Set<String>>>> appMeasurableId2ErrorInstanceInfos =
            toAppMeasurableId2ErrorInstanceInfos(atomicInstance2AppInstance, errorCode2Instances);
        MonitorResourceError resourceError = new MonitorResourceError();
        // Error items are derived from the regrouped error map, not from the command-failed id set
        // used on the normal path.
        List<MonitorObjError> objErrorList = getObjErrorList(commonParams.getMetricReq().getSolution(),
            appMeasurableId2ErrorInstanceInfos, commonParams.getMonitorObjects());
        resourceError.setMeasurableType(commonParams.getMetricReq().getResItem().getMeasurableType());
        resourceError.setErrorItems(objErrorList);
        metricResp.setMetricResError(resourceError);
        commonParams.getMetricResList().add(metricResp);
    }

    /**
     * 将<原子instanceKey，原子命令Id和错误原因Map> 转换为 < app instanceKey，原子命令Id和错码原因Map>
     *
     * @param atomicInstance2AppInstance 原子瞬时key到app瞬时key的映射
     * @param errorCode2Instances        errorCode与instanceKeys和错误原因的映射
     * @return 监控对象与错误码等的映射
     */
    private Map<String, Map<String, Map<String, Set<String>>>> toAppMeasurableId2ErrorInstanceInfos(
            Map<String, Set<String>> atomicInstance2AppInstance,
            Map<String, Map<String, String>> errorCode2Instances) {
        // <appId,<errCode,<appCmdId,Set<errReason>>>>
        Map<String, Map<String, Map<String, Set<String>>>> appMeasurableId2ErrorInstanceInfos = new HashMap<>();

        // Outer pass runs once per error code; all instance keys under a code are first converted
        // to app instance keys, then merged into the three-level result.
        for (Map.Entry<String, Map<String, String>> errorCode2FailInstanceInfoEntry : errorCode2Instances.entrySet()) {
            // 错误码error code
            String errorCode = errorCode2FailInstanceInfoEntry.getKey();
            // instanceKeys
            Map<String, String> atomicInstanceKey2ErrorReasons = errorCode2FailInstanceInfoEntry.getValue();
            // errorCode对应瞬时key到原因映射
            // <appInstanceKey:监控对象uuid-app命令Id,Set<errReason>>
            Map<String, Set<String>> appInstanceKey2Reasons =
                getAppInstanceKey2ErrorReasons(atomicInstanceKey2ErrorReasons, atomicInstance2AppInstance);

            for (Map.Entry<String, Set<String>> appInstanceKey2ErrorReasonEntry : appInstanceKey2Reasons.entrySet()) {
                String appInstanceKey = appInstanceKey2ErrorReasonEntry.getKey();
                Set<String> errorReasons = appInstanceKey2ErrorReasonEntry.getValue();
                // App instance keys are built as monitored-object uuid plus "-" plus command id,
                // so "u1-c7" gives object id "u1" and command id "c7"; only the first two pieces
                // are read.
                String[] appInstanceKeyArray = appInstanceKey.split("-");
                String appMeasurableId = appInstanceKeyArray[0];
                String appMetricCommandId = appInstanceKeyArray[1];
                // <measurableId,<errorcode,<命令ID,Set<errreason>>>>
                Map<String, Map<String, Set<String>>> errorCode2InstanceErrorReasons =
                    AnlyMapUtils.getValueMapAndCreateIfAbsent(appMeasurableId2ErrorInstanceInfos, appMeasurableId);
                Map<String, Set<String>> metricCommandId2ErrorReasons = AnlyMapUtils
                    .getValueMapAndCreateIfAbsent(errorCode2InstanceErrorReasons, errorCode);
                // The innermost set is created lazily as a LinkedHashSet, keeping reasons in
                // insertion order without duplicates. It is created even when no reasons arrive,
                // so the command is listed with an empty set and later yields no SpecificError.
                Set<String> tmpErrorReasons = metricCommandId2ErrorReasons.get(appMetricCommandId);
                if (tmpErrorReasons == null) {
                    tmpErrorReasons = new LinkedHashSet<>();
                    metricCommandId2ErrorReasons.put(appMetricCommandId, tmpErrorReasons);
                }
                if (errorReasons != null) {
                    tmpErrorReasons.addAll(errorReasons);
                }
            }
        }
        // Example: code "E1" with {"a1": "timeout"} and a1 mapped to {"u1-c7"} gives {"u1": {"E1":
        // {"c7": ["timeout"]}}}; a second code "E2" on the same key adds "E2" under "u1".
        return appMeasurableId2ErrorInstanceInfos;
    }

    /**
     * 获取命令下发失败的实例瞬时key到错误原因reason的映射
     *
     * @param atomicInstanceKey2ErrorReasons atomic实例key到错误原因映射
     * @param atomicInstance2AppInstance     实例瞬时key的原子到APP的转换映射
     * @return 实例瞬时key到错误原因reason的映射
     */
    private Map<String, Set<String>> getAppInstanceKey2ErrorReasons(Map<String, String> atomicInstanceKey2ErrorReasons,
                                                                    Map<String, Set<String>> atomicInstance2AppInstance) {
        // Built fresh for each error code, so reasons from different codes never mix in one set.
        Map<String, Set<String>> appInstanceKey2ErrorReasons = new HashMap<>();
        atomicInstanceKey2ErrorReasons.entrySet().forEach(atomicInstanceKey2ErrorReasonEntry -> {
            // app的固定insKey,也就是命令+实例唯一id，唯一的一个命令保证app具有相同的命令+实例唯一Id
            Set<String> tmpAppInstanceKeys = atomicInstance2AppInstance.get(atomicInstanceKey2ErrorReasonEntry.getKey());
            // Atomic keys with no app mapping are skipped, so their errors do not appear in the
            // response.
            if (AnlyCollectionUtils.isEmpty(tmpAppInstanceKeys)) {
                return;
            }
            // One atomic key can map to several app keys; each of them receives the same reason.
            for (String tmpAppInstanceKey : tmpAppInstanceKeys) {
                Set<String> errorReasons = appInstanceKey2ErrorReasons.get(tmpAppInstanceKey);
                if (errorReasons == null) {
                    errorReasons = new LinkedHashSet<>();
                    appInstanceKey2ErrorReasons.put(tmpAppInstanceKey, errorReasons);
                }

                // 唯一一个命令，唯一一个错误原因
                String errorReason = atomicInstanceKey2ErrorReasonEntry.getValue();
                // A null reason is skipped, but the app key stays registered with its possibly
                // empty set.
                if (null != errorReason) {
                    errorReasons.add(errorReason);
                }
            }
        });
        return appInstanceKey2ErrorReasons;
    }

    /**
     * 从失败的命令实例瞬时key中获取错误监控对象列表
     *
     * @param solution            solution
     * @param appMeasurableId2Ins 命令失败的{<measurableId>:<{<errorcode>:<<命令ID>:<Set<errReason>>}>}
     * @param monitorResObjects   监控对象原始数据列表
     * @return 错误监控对象列表
     */
    private List<MonitorObjError> getObjErrorList(String solution,
                                                  Map<String, Map<String, Map<String, Set<String>>>> appMeasurableId2Ins,
                                                  List<? extends Measurable> monitorResObjects) {
        // Only Interface objects add entries, so a task that monitors only nodes gets an empty map
        // and no owner query.
        Map<String, String> uuid2Owner = getUuid2OwnerId(monitorResObjects);

        // 当前Node对象
        List<? extends Measurable> ownerObjects = getOwnerObjs(solution, uuid2Owner);

        // One error item per monitored-object id in the regrouped map; the map's iteration order
        // decides the item order.
        List<MonitorObjError> objErrorList = new ArrayList<>(appMeasurableId2Ins.size());
        for (Map.Entry<String, Map<String, Map<String, Set<String>>>> appId2Instance : appMeasurableId2Ins.entrySet()) {
            MonitorObjError objError = new MonitorObjError();
            String appMeasurableId = appId2Instance.getKey();
            objError.setId(appMeasurableId);

            // 初始化name
            initName(objError, appMeasurableId, monitorResObjects);

            // 初始化ownerName
            initOwnerName(objError, appMeasurableId, uuid2Owner, ownerObjects);

            // <errorcode,<命令ID,Set<errReason>>>
            List<SpecificError> errorList = parseSpecificErrors(appId2Instance.getValue());

            objError.setErrorList(errorList);
            objErrorList.add(objError);
        }
        return objErrorList;
    }

    /**
     * 初始化对象名称
     *
     * @param objError          对象错误信息
     * @param appMeasurableId   appMeasurableId接口Id或者节点Id
     * @param monitorResObjects 监控对象原始数据列表
     */
    private void initName(MonitorObjError objError, String appMeasurableId,
                          List<? extends Measurable> monitorResObjects) {
        String appName = "";
        // If no monitor object has this id, the name is left unset on the error item.
        Measurable monitorObj = getMonitorObj(monitorResObjects, appMeasurableId);
        if (null != monitorObj) {
            appName = monitorObj.getName();
            objError.setName(appName);
        }
    }

    /**
     * 初始化父名称
     *
     * @param objError        对象错误信息
     * @param appMeasurableId 对象Uuid
     * @param uuid2Owner      对象uuid和父对象Uuid之间的对应关系
     * @param ownerObjects    父节点对象列表
     */
    private void initOwnerName(MonitorObjError objError, String appMeasurableId, Map<String, String> uuid2Owner,
                               List<? extends Measurable> ownerObjects) {
        // An empty map means no interfaces were monitored, so no lookup is done. For a
        // non-interface id the owner id is null, no owner object matches it, and the owner name
        // stays unset.
        if (!uuid2Owner.isEmpty()) {
            String ownerId = uuid2Owner.get(appMeasurableId);
            String ownerName = "";
            Measurable ownerObj = getMonitorObj(ownerObjects, ownerId);
            if (null != ownerObj) {
                ownerName = ownerObj.getName();
                objError.setOwnerName(ownerName);
            }
        }
    }

    /**
     * 构建错误码错误原因
     *
     * @param errorCode2Reasons 错误码错误原因
     * @return 错误列表
     */
    private List<SpecificError> parseSpecificErrors(Map<String, Map<String, Set<String>>> errorCode2Reasons) {
        // Ten is only the initial capacity; one entry is added for each non-null reason of each
        // command under each code.
        List<SpecificError> specificErrors = new ArrayList<>(10);
        for (Map.Entry<String, Map<String, Set<String>>> code2AppCommandReason : errorCode2Reasons.entrySet()) {
            String errorCode = code2AppCommandReason.getKey();

            // errorCode对应命令下发错误原因映射
            // <命令,Set<errReason>>
            Map<String, Set<String>> appId2Reasons = code2AppCommandReason.getValue();
            for (Map.Entry<String, Set<String>> appMetricCommandId2ErrorReasonEntry : appId2Reasons.entrySet()) {
                // 命令id
                String appMetricCommandId = appMetricCommandId2ErrorReasonEntry.getKey();
                // 错误原因
                Set<String> errorReasons = appMetricCommandId2ErrorReasonEntry.getValue();

                // 唯一一个命令，唯一一个错误原因，正常只会有一个errReason
                for (String errorReason : errorReasons) {
                    // Null reasons are dropped here as well, so a command whose set holds only
                    // nulls or nothing yields no entry.
                    if (errorReason == null) {
                        continue;
                    }
                    SpecificError specificError = new SpecificError();
                    specificError.setId(appMetricCommandId);
                    specificError.setErrCode(errorCode);
                    specificError.setErrReason(errorReason);
                    // 添加一条命令下发失败的记录
                    specificErrors.add(specificError);
                }
            }
        }
        return specificErrors;
    }

    /**
     * 获取 对象uuid和所属对象uuid之间的对应关系
     *
     * @param monitorResObjects 监控对象列表
     * @return uuid和父对象Uuid之间的对应关系
     */
    private Map<String, String> getUuid2OwnerId(List<? extends Measurable> monitorResObjects) {
        // Maps an interface uuid to its node uuid; non-interface objects are left out entirely.
        Map<String, String> uuid2Owner = new HashMap<>();
        for (Measurable monitorResObject : monitorResObjects) {
            // uuid
            String uuid = monitorResObject.getId();
            // uuid的所属父对象Uuid
            String ownerId = "";

            if (monitorResObject instanceof Interface) {
                // interface父Uuid node对象
                ownerId = ((Interface) monitorResObject).getNodeId();
                uuid2Owner.put(uuid, ownerId);
            }
        }
        return uuid2Owner;
    }

    /**
     * 查询父节点对象
     *
     * @param solution solution
     * @param map      存储接口其父节点Uuid的Map
     * @return 父节点对象列表
     */
    private List<? extends Measurable> getOwnerObjs(String solution, Map<String, String> map) {
        // Owner ids are taken from the map values; several interfaces on one node put the same
        // node id into the list more than once.
        List<String> ids = new ArrayList<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String id = entry.getValue();
            ids.add(id);
        }
        // An empty id list returns an empty list without querying, since the batch lookup takes
        // the ids as an IN list.
        if (AnlyCollectionUtils.isEmpty(ids)) {
            // in查询数量不能为空
            return new ArrayList<>();
        }
        // Loads owner objects of type "Node" for the given solution in one call.
        return queryDomainService.getInvResByIds(solution, "Node", ids);
    }

    // 根据uuid查找对应的监控对象
    private Measurable getMonitorObj(List<? extends Measurable> monitorResObjects, String uuid) {
        // Linear scan where the first object with a matching id wins; a null or empty list, or no
        // match, returns null.
        if (!AnlyCollectionUtils.isEmpty(monitorResObjects)) {
            for (Measurable monitorResObject : monitorResObjects) {
                if (monitorResObject.getId().equals(uuid)) {
                    return monitorResObject;
                }
            }
        }
        return null;
    }

    public void setQueryDomainService(QueryDomainService queryDomainService) {
        this.queryDomainService = queryDomainService;
    }
}
