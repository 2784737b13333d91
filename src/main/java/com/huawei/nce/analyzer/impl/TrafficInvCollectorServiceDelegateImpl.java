/*
 * Serves the inventory collector's service calls by passing each request to a collaborator. Sync
 * and cancel-sync requests go to the resource sync service, and posted instance and relation rows
 * go to the inventory DAO. Subscription changes update two stores that must stay in step: the
 * subscription table, through the config DAO, and the in-memory maps held by the subscription
 * manager. In each branch the DAO write comes before the matching map change. Rejected
 * subscription and targeted sync requests raise a ServiceException carrying status 400. License
 * and published-file requests only trigger work in a singleton or the dispatcher.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorServiceDelegate;
import com.huawei.nce.analyzer.inv.collector.CollectorManager;
import com.huawei.nce.analyzer.inv.collector.ResSyncService;
import com.huawei.nce.analyzer.inv.collector.SyncTaskMgr;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.handler.ResChgTrigger;
import com.huawei.nce.analyzer.inv.pub.PubFileDispatcher;
import com.huawei.nce.analyzer.inv.subscribe.SubScribeMgr;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.inv.util.LicenseMgrUtil;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.VerifyUtil;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.PubResult;
import com.huawei.nce.analyzer.model.SubscribeMoudle;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.SystemLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Component
public class TrafficInvCollectorServiceDelegateImpl implements TrafficInvCollectorServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(TrafficInvCollectorServiceDelegateImpl.class);

    private static final int MAX_DATA_NUN = 3000;

    private static final String INV_DATATYPE = "inv";

    private static final String REL_DATATYPE = "relation";

    @Autowired
    private PubFileDispatcher dispatcher;

    @Autowired
    private ResSyncService syncService;

    @Autowired
    private CollectorManager collectorManager;

    @Autowired
    private AnlyInvDao anlyInvDao;

    @Autowired
    private InvConfigDao dao;

    @Autowired
    private SubScribeMgr subScribeMgr;

    @Autowired
    private ResChgTrigger resChgTrigger;

    @Override
    public String getServiceInfo(HttpContext httpContext) throws ServiceException {
        return "";
    }

    @Override
    public void updateTaskProgress(HttpContext httpContext, ProgressMoudle progressMoudle) {
        collectorManager.updateColTaskProgress(progressMoudle);
    }

    @Override
    public void collectPeriod(HttpContext httpContext) {
        // Only one periodic collection may run at a time. While the sync task manager reports one
        // in progress, a failure entry goes to the system log and no task is started.
        if (SyncTaskMgr.INSTANCE.validatePeriodTask()) {
            LOGGER.warn("[Period] collector period is running. not allow to create new task");
            Locale loc = SysEnvironment.getLocale();
            SystemLogUtils.writeLogString(LogLevel.MINOR, ResourceUtil
                    .getMessage("com.misara.ui.operator.inventory.sync", loc), ResourceUtil
                    .getMessage("com.misara.ui.operator.inventory" + ".AutoFullSyncTask", loc),
                    ResourceUtil.getMessage("com.misara.ui.operator" + ".inventory.fail", loc), LogResult.FAILURE);
            return;
        }
        // Each periodic run gets a fresh task id and is handed to incrSync, and the success entry
        // is logged after that call returns.
        syncService.incrSync(UUIDUtils.createUuid());
        Locale loc = SysEnvironment.getLocale();
        SystemLogUtils.writeLogString(LogLevel.MINOR,
                ResourceUtil.getMessage("com.misara.ui.operator.inventory" + ".sync", loc),
                ResourceUtil.getMessage("com.misara.ui.operator.inventory" + ".AutoFullSyncTask", loc),
                ResourceUtil.getMessage("com.misara.ui.operator.inventory" + ".success", loc), LogResult.SUCCESSFUL);
    }

    @Override
    public void cancelSubscribe(HttpContext httpContext, List<SubscribeMoudle> subscribeMoudles)
        throws ServiceException {
        // A null or empty list is rejected with status 400 before any item is touched.
        if (CollectionUtils.isEmpty(subscribeMoudles)) {
            String msg = "subscribeMoudles is empty.";
            LOGGER.error(msg);
            throw CommonUtil.generateSrvExp(400, msg);
        }

        // Items are checked and cancelled one at a time, so an invalid type later in the list
        // stops the loop after earlier items have already been cancelled in both the table and the
        // maps.
        for (SubscribeMoudle subscribeMoudle : subscribeMoudles) {
            String resType = subscribeMoudle.getResType();
            String owner = subscribeMoudle.getOwner();

            if (!ModelMgrUtil.INSTANCE.checkResValid(new InvResType(owner, resType))) {
                String msg = "subscribe resType is invalid, pls check.";
                LOGGER.error(msg);
                throw CommonUtil.generateSrvExp(400, msg);
            }

            cancelSubscribeMoudle(subscribeMoudle);
        }
    }

    @Override
    public void sync(HttpContext httpContext, SyncTask syncTask) throws ServiceException {
        LOGGER.info("Receive sync task request: {}", JsonUtil.toJson(syncTask));
        String taskId = UUIDUtils.createUuid();
        // The type "ALL", in any case, starts a full sync. Any other non-empty type becomes a
        // targeted sync, and an empty type is only logged, with no error returned.
        if ("ALL".equalsIgnoreCase(syncTask.getSyncResType())) {
            syncService.fullSync(taskId);
        } else if (!syncTask.getSyncResType().isEmpty()) {
            try {
                syncService.sync(taskId, syncTask);
            } catch (IllegalArgumentException | IllegalStateException e) {
                // Argument or state errors from the targeted sync are reported to the caller as
                // status 400 rather than propagating unchanged.
                throw new ServiceException(e.getMessage(), 400);
            }
        } else {
            LOGGER.error("Unknown sync request.");
        }
    }

    @Override
    public void postInvData(HttpContext httpContext, InvDataModel invDataModel) throws ServiceException {
        List<Map<String, Object>> datas = invDataModel.getDatas();

        // Input rows are validated before the action, data type or resource type are read.
        VerifyUtil.validInputData(datas);

        String action = invDataModel.getAction();
        String dataType = invDataModel.getDataType();
        InvResType resType = new InvResType(invDataModel.getOwner(), invDataModel.getResType());

        LOGGER.warn("Receive postInv action: {}, dataType: {}, resType: {}, dataSize: {}", action, dataType, resType,
                datas.size());

        // 更新资源实例数据
        if (dataType.equals(INV_DATATYPE)) {
            // The unique-name property identifies instance rows. Only the delete branch below uses
            // it, but it is looked up for every instance action.
            String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
            switch (action) {
                case "add":
                    anlyInvDao.addInvData(resType, sortInputDataByKey(datas));
                    break;
                case "delete":
                    // Delete sends only identifier values. With uniqueName "name", the rows
                    // {name:a}, {} and {name:""} yield [a], because empty rows and empty or
                    // missing values are dropped.
                    anlyInvDao.delInvData(resType,
                            datas.stream()
                                    .filter(
                                            data -> !ObjectUtils.isEmpty(data) && !ObjectUtils.isEmpty(data.get(uniqueName)))
                                    .map(data -> data.get(uniqueName))
                                    .collect(Collectors.toList()));
                    break;
                case "update":
                    anlyInvDao.updateInvData(resType, datas);
                    break;
                // Import writes rows the same way update does and then notifies change listeners
                // with action "update". A plain update sends no notification.
                case "import":
                    anlyInvDao.updateInvData(resType, datas);
                    resChgTrigger.notifyResChg("update", resType, datas);
                    break;
                default:
                    throw new ServiceException("not support action: " + action);
            }
        } else if (dataType.equals(REL_DATATYPE)) {
            // Relation rows are converted before the action switch, so add and delete both receive
            // models whose source type comes from the request's owner and resource type.
            List<InvRelationModel> relationDatas = buildRelationData(invDataModel);
            switch (action) {
                case "add":
                    anlyInvDao.addRelData(resType, relationDatas);
                    break;
                case "delete":
                    anlyInvDao.delRelData(resType, relationDatas);
                    break;
                case "update":
                    // A relation update is logged and ignored, and the caller gets no error.
                    LOGGER.error("unknow rel request, not support rel update");
                    break;
                default:
                    throw new ServiceException("not support action: " + action);
            }
        } else {
            throw new ServiceException("not support dataType: " + dataType);
        }
    }

    /**
     * Copies each row into a new HashMap, inserting its entries in ascending key order. Only the
     * instance add path uses this, and the input rows are left unchanged.
     */
    private List<Map<String, Object>> sortInputDataByKey(List<Map<String, Object>> datas) {
        return datas.stream().map(data -> {
            Map<String, Object> sortedData = new HashMap<String, Object>();
            data.entrySet()
                    .stream()
                    .sorted(Map.Entry.comparingByKey())
                    .forEachOrdered(x -> sortedData.put(x.getKey(), x.getValue()));
            return sortedData;
        }).collect(Collectors.toList());
    }

    @Override
    public void cancelSyncTask(HttpContext httpContext, SyncTask syncTask) {
        LOGGER.info("Receive cancel sync task request: {}", JsonUtil.toJson(syncTask));
        // Cancellation mirrors sync: "ALL" cancels every task, any other non-empty type cancels
        // the tasks for that owner and type, and an empty type is only logged.
        if ("ALL".equalsIgnoreCase(syncTask.getSyncResType())) {
            syncService.cancelAllTasks();
        } else if (!syncTask.getSyncResType().isEmpty()) {
            syncService.cancelTask(new InvResType(syncTask.getOwner(), syncTask.getSyncResType()));
        } else {
            LOGGER.error("Unknown cancel sync request.");
        }
    }

    @Override
    public String subscribe(HttpContext httpContext, List<SubscribeMoudle> subscribeMoudles) throws ServiceException {
        // A null or empty list is rejected with status 400 before any subscription changes.
        if (CollectionUtils.isEmpty(subscribeMoudles)) {
            String msg = "subscribeMoudles error.";
            LOGGER.error(msg);
            throw CommonUtil.generateSrvExp(400, msg);
        }
        // Each item is merged on its own, so a failure on a later item leaves the earlier ones
        // applied.
        for (SubscribeMoudle subscribeMoudle : subscribeMoudles) {
            updateSubscribeMoudle(subscribeMoudle);
        }
        // The same fixed identifier is returned whatever was subscribed.
        return "NCE_Anly_Inv";
    }

    @Override
    public String updatePubFiles(HttpContext httpContext, PubResult pubResult) {
        LOGGER.warn("updatePubFiles start");
        // Published files are dispatched again with the flag false, whatever PubResult holds.
        dispatcher.dispacth(false);
        return "";
    }

    @Override
    public void vertifyLicense(HttpContext httpContext) throws ServiceException {
        LOGGER.warn("reconcilia License start");
        // A full reconcile clears the old license BOM data before assigning NEs to licenses again.
        // The periodic variant below only reassigns.
        LicenseMgrUtil.INSTANCE.clearOldLicenseBBom();
        LicenseMgrUtil.INSTANCE.setEquNe2License();
    }

    @Override
    public void vertifyLicensePeroid(HttpContext httpContext) throws ServiceException {
        LOGGER.warn("reconcilia License period start");
        LicenseMgrUtil.INSTANCE.setEquNe2License();
    }

    /**
     * Parses each row with buildFromCsv and sets its source type from the request, keeping input
     * order.
     */
    private List<InvRelationModel> buildRelationData(InvDataModel invDataModel) {
        String owner = invDataModel.getOwner();
        List<InvRelationModel> relationDatas = Lists.newArrayList();
        invDataModel.getDatas().forEach(data -> {
            InvRelationModel relModel = InvRelationModel.buildFromCsv(data);
            relModel.buildSrcResType(new InvResType(owner, invDataModel.getResType()));
            relationDatas.add(relModel);
        });
        return relationDatas;
    }

    private void cancelSubscribeMoudle(SubscribeMoudle subscribeMoudle) throws ServiceException {
        String resType = subscribeMoudle.getResType();
        String owner = subscribeMoudle.getOwner();
        boolean isRes = subscribeMoudle.getIsRes();
        // 取消实例订阅
        if (isRes) {
            // Gets the properties currently subscribed for this type, or null if the type has
            // none.
            List<String> properties = subScribeMgr.getInvSubscribeMap().get((new InvResType(owner, resType)));
            // Requested names that the model does not define for the type are dropped. If none
            // remain, the request fails with 400, and this check runs before the not-subscribed
            // check.
            List<String> propertyList = subscribeMoudle.getPropertys()
                    .stream()
                    .filter(property -> ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(new InvResType(subscribeMoudle
                            .getOwner(), subscribeMoudle.getResType())).containsKey(property))
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(propertyList)) {
                String msg = "subscribe propertys is invalid, pls check";
                LOGGER.warn(msg);
                throw CommonUtil.generateSrvExp(400, msg);
            }
            if (CollectionUtils.isEmpty(properties)) {
                String msg = "resType not subscribe,need no cancel subscribe.";
                LOGGER.warn(msg);
                throw CommonUtil.generateSrvExp(400, msg);
            }
            // Keeps the subscribed properties that are not being cancelled. Example: subscribed
            // [a,b,c] and request [b,x] with x unknown give propertyList [b] and newProperties
            // [a,c], so the row and the map become [a,c]. A request of [a,b,c] leaves nothing, so
            // the subscription is deleted.
            List<String> newProperties = properties.stream()
                    .filter(property -> !propertyList.contains(property))
                    .collect(Collectors.toList());
            // The cancelled list is set first so the DAO delete receives it. The else branch then
            // replaces it with the properties that remain.
            subscribeMoudle.setPropertys(propertyList);
            // 如果属性为空,删除订阅关系
            if (CollectionUtils.isEmpty(newProperties)) {
                dao.deleteInvSubscribe(subscribeMoudle);
                subScribeMgr.getInvSubscribeMap().remove(new InvResType(owner, resType));
            } else {
                subscribeMoudle.setPropertys(newProperties);
                dao.updateInvSubsribe(subscribeMoudle);
                subScribeMgr.getInvSubscribeMap().put(new InvResType(owner, resType), subscribeMoudle.getPropertys());
            }
        } else { // 取消关系订阅
            // A relation subscription has no per-property state, so cancelling removes the whole
            // entry. A type with no entry fails with 400.
            if (!subScribeMgr.getRelSubscribeMap().containsKey(new InvRelationType(owner, resType))) {
                String msg = "resType not subscribe,need no cancel subscribe.";
                LOGGER.error(msg);
                throw CommonUtil.generateSrvExp(400, msg);
            }
            dao.deleteInvSubscribe(subscribeMoudle);
            subScribeMgr.getRelSubscribeMap().remove(new InvRelationType(owner, resType));
        }
    }

    private void updateSubscribeMoudle(SubscribeMoudle subscribeMoudle) throws ServiceException {
        String resType = subscribeMoudle.getResType();
        String owner = subscribeMoudle.getOwner();
        boolean isRes = subscribeMoudle.getIsRes();
        // 订阅实例
        if (isRes) {
            List<String> properties = subScribeMgr.getInvSubscribeMap().get((new InvResType(owner, resType)));
            List<String> propertyList = subscribeMoudle.getPropertys();
            // The request must name at least one property. Unlike cancellation, the names are not
            // checked against the model here.
            if (CollectionUtils.isEmpty(propertyList)) {
                String msg = "subscribe propertys is invalid, pls check";
                LOGGER.warn(msg);
                throw CommonUtil.generateSrvExp(400, msg);
            }
            LOGGER.warn("subscribe resType:{}, property: {}", resType, JsonUtil.toJson(propertyList));
            // The first subscription for a type inserts the requested list as given.
            if (CollectionUtils.isEmpty(properties)) {
                dao.insertInvSubscibe(subscribeMoudle);
            } else {
                // Merges requested and stored properties with duplicates removed, requested first.
                // Example: stored [a,b] and request [b,c] give [b,c,a].
                List<String> newProperties = Stream.of(subscribeMoudle.getPropertys(), properties)
                        .flatMap(Collection::stream)
                        .distinct()
                        .collect(Collectors.toList());
                if (CollectionUtils.isEmpty(newProperties)) {
                    return;
                }
                subscribeMoudle.setPropertys(newProperties);
                dao.updateInvSubsribe(subscribeMoudle);
            }
            // The map receives the same list the DAO just wrote, so both stores agree.
            subScribeMgr.getInvSubscribeMap().put(new InvResType(owner, resType), subscribeMoudle.getPropertys());
        } else { // 订阅关系
            // Subscribing a relation that is already present does nothing and raises no error. A
            // missing or empty property list becomes an empty list before the insert, so the map
            // never holds null for a relation.
            if (!subScribeMgr.getRelSubscribeMap().containsKey(new InvRelationType(owner, resType))) {
                if (CollectionUtils.isEmpty(subscribeMoudle.getPropertys())) {
                    subscribeMoudle.setPropertys(new ArrayList<>());
                }
                dao.insertInvSubscibe(subscribeMoudle);
                subScribeMgr.getRelSubscribeMap().put(new InvRelationType(owner, resType), subscribeMoudle.getPropertys());
            }
        }
    }
}
