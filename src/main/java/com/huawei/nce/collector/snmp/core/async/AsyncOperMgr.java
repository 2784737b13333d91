/*
 * Tracks asynchronous SNMP tasks from creation until every device and feature operation in them
 * has been answered. initSyncTask builds one AsyncSnmpTask holding an AsyncSnmpOperModel per
 * device DN and feature pair, stores it in a shared concurrent map under a generated id and
 * returns that id. Listeners later pass each item response to handleSnmpResp, which finds the
 * model through the task id and the nedn_feature key and appends the response. tryFinish then
 * retires a model once its response count matches its item count, hands it to
 * AsyncCallbackService, and drops the task from the map when no models remain.
 */
package com.huawei.nce.collector.snmp.core.async;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemResp;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AsyncOperMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncOperMgr.class);

    private static final AsyncOperMgr INSTANCE = new AsyncOperMgr();

    /**
     * Shared by every task of this singleton; incrementAndGet keeps ids unique and increasing
     * across threads, starting at 1.
     */
    private static final AtomicLong ID = new AtomicLong(0L);

    /**
     * Maps task id to live task. initSyncTask adds entries, and tryFinish removes a task once it
     * holds no more models.
     */
    private final ConcurrentHashMap<String, AsyncSnmpTask> snmpOperMap = new ConcurrentHashMap<>();

    private AsyncOperMgr() {
    }

    public static AsyncOperMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 生成ID的算法
     *
     * @return 生成的id
     */
    private String generateTaskId() {
        long id = ID.incrementAndGet();
        // The first call yields SyncTask_1 and the next SyncTask_2.
        return "SyncTask_" + id;
    }

    /**
     * remove the finished operation model from its task
     *
     * @param snmpOperModel 任务模型
     * @param taskId 任务ID
     */
    private void removeSnmpOperModel(AsyncSnmpOperModel snmpOperModel, String taskId) {
        if (null == snmpOperModel) {
            return;
        }
        AsyncSnmpTask asyncSnmpTask = snmpOperMap.get(taskId);
        if (null == asyncSnmpTask) {
            return;
        }
        // Deleting the model from the task first is what lets isEnd report an empty task in
        // tryFinish.
        asyncSnmpTask.removeSnmpOperModel(snmpOperModel);
        LOGGER.info("[]{} is removed.", snmpOperModel.buildKey());
    }

    /**
     * 根据监听器回调，返回TaskId和Nedn和Feature拿到对应的任务类型，把响应结果更新到操作类型中
     *
     * @param nedn 设备DN
     * @param feature 功能点
     * @param resp 数据响应结果
     * @param taskId taskId
     */
    public void handleSnmpResp(String nedn, String feature, SnmpCommonItemResp resp, String taskId) {
        // Returns only when both are null. If just one is null, the key is built with the text
        // null in its place, e.g. ne1_null.
        if (null == nedn && null == feature) {
            return;
        }
        // Responses for an unknown or already finished task id are dropped without logging.
        Optional.ofNullable(snmpOperMap.get(taskId)).ifPresent(asyncSnmpTask -> {
            // This key must match AsyncSnmpOperModel.buildKey, which the task used when storing
            // the model.
            AsyncSnmpOperModel snmpOperModel = asyncSnmpTask.getModel(buildKey(nedn, feature));
            if (null == snmpOperModel) {
                LOGGER.error(
                        "Failed to do snmpoper,as SnmpOperModel doesn't exist in AsyncOperMgr when handling SnmpResp.");
                return;
            }
            snmpOperModel.addItemResp(resp);
            // Checked after every response, so the response that completes the count is the one
            // that triggers the finish path.
            tryFinish(snmpOperModel, taskId);
        });
    }

    /**
     * 判断设备当前功能点是否执行完毕
     *
     * @param snmpOperModel 任务模型
     * @param taskId 任务ID
     */
    private void tryFinish(AsyncSnmpOperModel snmpOperModel, String taskId) {
        // Example: a model with 3 items stays in the task after the first two responses and
        // finishes on the third.
        if (!snmpOperModel.isFinish()) {
            return;
        }
        removeSnmpOperModel(snmpOperModel, taskId);
        AsyncSnmpTask task = snmpOperMap.get(taskId);
        if (null != task) {
            // Read before the callback, so removing the task depends on the state right after this
            // model left it.
            boolean isTaskEnd = task.isEnd();
            AsyncCallbackService.getInstance().snmpCallback(snmpOperModel);
            // After removal, later responses for this id fall through in handleSnmpResp.
            if (isTaskEnd) {
                snmpOperMap.remove(taskId);
            }
        }
    }

    /**
     * build key
     *
     * @param nedn nedn
     * @param feature feature
     * @return key
     */
    private String buildKey(String nedn, String feature) {
        return nedn + "_" + feature;
    }

    /**
     * 初始化异步下发指令到单板的解析任务
     *
     * @param operParam 指令模型
     * @return taskid 任务id
     */
    public String initSyncTask(List<SnmpCommonOperParam> operParam) {
        String taskId = generateTaskId();
        AsyncSnmpTask task = new AsyncSnmpTask();
        task.setTaskId(taskId);
        List<String> nedns = new ArrayList<>();
        // The set collapses repeated DNs, so a device listed for two features appears once in
        // nedns; order follows the HashSet, not the input.
        Set<String> nednSets = new HashSet<>();
        for (SnmpCommonOperParam listSnmpOperParams : operParam) {
            SnmpCommonNEParam neParams = listSnmpOperParams.getNeParams();
            String nedn = neParams.getDn();
            List<SnmpCommonItemParam> itemParams = listSnmpOperParams.getItemParams();
            String feature = listSnmpOperParams.getFeature();
            String callbackUrl = listSnmpOperParams.getCallbackUrl();
            String driverCallbackUrl = listSnmpOperParams.getDriverCallbackUrl();
            nednSets.add(nedn);
            // A second entry with the same DN and feature replaces the earlier model in the task.
            task.addSnmpOperModel(nedn, itemParams, feature, callbackUrl, driverCallbackUrl);
        }
        nedns.addAll(nednSets);
        task.setNedns(nedns);
        // The task is stored only after all models are added, and its id is unknown to callers
        // until this method returns. An empty input list registers a task with no models.
        snmpOperMap.put(taskId, task);

        return taskId;
    }
}
