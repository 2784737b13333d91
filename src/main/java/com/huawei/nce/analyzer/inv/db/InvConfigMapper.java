/*
 * MyBatis mapper interface behind InvConfigDao, covering adaptor properties, subscriptions, sync
 * tasks and their details, and published file records. @Param supplies the names that the bound
 * statements use, such as subscribeModle for subscription objects.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.nce.analyzer.inv.model.AdaptorProperty;
import com.huawei.nce.analyzer.inv.model.PubFileInfo;
import com.huawei.nce.analyzer.inv.model.SyncTask;
import com.huawei.nce.analyzer.inv.model.SyncTaskDetail;
import com.huawei.nce.analyzer.inv.subscribe.InvSubScribeModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InvConfigMapper {

    String getAdaptorConfig(String propertyName);

    void setAdaptorConfig(AdaptorProperty aProperty);

    void insertAdaptorConfig(AdaptorProperty aProperty);

    /**
     * InvConfigDao unboxes this result in its > 0 and == 0 checks, so it must not be null.
     */
    Integer countPropertyByName(String propertyName);

    List<InvSubScribeModel> getAllInvSubsribes();

    /**
     * InvConfigDao fills the model with resource type, owner and isRes only; as a single-row
     * select it returns null when nothing matches, and InvConfigDao handles that case.
     */
    InvSubScribeModel getInvSubsribe(@Param("subscribeModle") InvSubScribeModel subscribeModle);

    void insertInvSubscibe(@Param("subscribeModle") InvSubScribeModel subscribeModle);

    void updateInvSubsribe(@Param("subscribeModle") InvSubScribeModel subscribeModle);

    void deleteInvSubscribe(@Param("subscribeModle") InvSubScribeModel subscribeModle);

    // 以下接口是配置同步需要用到的接口
    List<SyncTask> getAllSyncTasks();

    SyncTask getSyncTask(@Param("taskId") String taskId);

    void insertSyncTask(@Param("syncTask") SyncTask syncTask);

    void deleteSyncTask(@Param("taskId") String taskId);

    void updateSyncTask(@Param("syncTask") SyncTask syncTask);

    List<SyncTaskDetail> getSyncTaskDetails(@Param("taskId") String taskId);

    /**
     * Takes two named parameters, and both names must match the ones the statement refers to.
     */
    SyncTaskDetail getSyncTaskDetail(@Param("taskId") String taskId, @Param("resType") String resType);

    void insertSyncTaskDetail(@Param("syncTaskDetail") SyncTaskDetail syncTaskDetail);

    void deleteSyncTaskDetail(@Param("taskId") String taskId);

    void updateSyncTaskDetails(@Param("syncTaskDetail") SyncTaskDetail syncTaskDetail);

    List<PubFileInfo> getAllPubFiles();

    void insertPubFile(@Param("pubFileInfo") PubFileInfo pubFileInfo);

    void deletePubFile(@Param("pubFileInfo") PubFileInfo pubFileInfo);

    void updatePubFile(@Param("pubFileInfo") PubFileInfo pubFileInfo);
}
