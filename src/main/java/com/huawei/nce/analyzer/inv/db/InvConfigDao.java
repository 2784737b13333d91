/*
 * Stores and reads inventory configuration through an InvConfigMapper: adaptor name/value
 * properties, resource subscriptions, sync tasks with their per-type details, and published file
 * entries. Subscriptions are translated between SubscribeMoudle, which holds its properties as a
 * list, and InvSubScribeModel, which holds them as one comma-joined string. Property writes first
 * count existing rows to choose between update and insert. Most of the other methods pass straight
 * through to the mapper.
 */
package com.huawei.nce.analyzer.inv.db;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.model.AdaptorProperty;
import com.huawei.nce.analyzer.inv.model.PubFileInfo;
import com.huawei.nce.analyzer.inv.model.SyncTask;
import com.huawei.nce.analyzer.inv.model.SyncTaskDetail;
import com.huawei.nce.analyzer.inv.subscribe.InvSubScribeModel;
import com.huawei.nce.analyzer.model.SubscribeMoudle;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InvConfigDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvConfigDao.class);

    @Autowired
    private AnlyInvMapperMgr dao;

    private InvConfigMapper getMapper() {
        return dao.getMapper(InvConfigMapper.class);
    }

    /**
     * A null or empty name returns null without querying.
     */
    public String getProperty(String propertyName) throws ServiceException {
        if (StringUtils.isEmpty(propertyName)) {
            return null;
        }
        return getMapper().getAdaptorConfig(propertyName);
    }

    /**
     * Upsert: counts the rows with this name, updates when there is at least one and inserts
     * otherwise. A null value is stored as "", so a later getProperty returns "" rather than null.
     * A null or empty name is ignored.
     */
    public void setProperty(String propertyName, String propertyValue) throws ServiceException {
        if (StringUtils.isEmpty(propertyName)) {
            return;
        }

        AdaptorProperty aProperty = new AdaptorProperty();
        aProperty.setPropertyName(propertyName);
        aProperty.setPropertyValue(propertyValue == null ? "" : propertyValue);
        InvConfigMapper mapper = getMapper();
        if (mapper.countPropertyByName(propertyName) > 0) {
            mapper.setAdaptorConfig(aProperty);
        } else {
            mapper.insertAdaptorConfig(aProperty);
        }
    }

    /**
     * Only inserts, so an existing row keeps its value; a null value becomes "" as in setProperty.
     */
    public void setPropertyIfAbsent(String propertyName, String propertyValue) throws ServiceException {
        if (StringUtils.isEmpty(propertyName)) {
            return;
        }
        InvConfigMapper mapper = getMapper();
        if (mapper.countPropertyByName(propertyName) == 0) {
            AdaptorProperty aProperty = new AdaptorProperty();
            aProperty.setPropertyName(propertyName);
            aProperty.setPropertyValue(propertyValue == null ? "" : propertyValue);
            mapper.insertAdaptorConfig(aProperty);
        }
    }

    /**
     * Splits the stored comma-joined string into a mutable list, so "name,status" becomes ["name",
     * "status"]; a null or empty string leaves the module's property list at its default.
     */
    public List<SubscribeMoudle> getAllInvSubsribes() {
        List<InvSubScribeModel> models = getMapper().getAllInvSubsribes();
        List<SubscribeMoudle> moudles = new ArrayList<>();
        models.forEach(model -> {
            SubscribeMoudle module = new SubscribeMoudle();
            module.setResType(model.getResType());
            if (StringUtils.isNotEmpty(model.getPropertys())) {
                module.setPropertys(new ArrayList<>(Arrays.asList(model.getPropertys().split(","))));
            }
            module.setIsRes(model.isRes());
            module.setOwner(model.getOwner());
            moudles.add(module);
        });

        return moudles;
    }


    /**
     * Looks the row up by resource type, owner and isRes. When nothing matches, an empty
     * SubscribeMoudle is returned instead of null, so callers have to inspect its fields to detect
     * a miss.
     */
    public SubscribeMoudle getInvSubsribe(SubscribeMoudle subscribeMoudle) {

        SubscribeMoudle module = new SubscribeMoudle();
        InvSubScribeModel model = getMapper().getInvSubsribe(new InvSubScribeModel(subscribeMoudle.getResType(),
            subscribeMoudle.getOwner(), subscribeMoudle.getIsRes()));

        if (null != model) {
            module.setResType(model.getResType());
            if (StringUtils.isNotEmpty(model.getPropertys())) {
                module.setPropertys(new ArrayList<>(Arrays.asList(model.getPropertys().split(","))));
            }

            module.setIsRes(model.isRes());
            module.setOwner(model.getOwner());
        }
        return module;
    }

    /**
     * Joins the property list with commas, so ["name", "status"] is stored as "name,status". A
     * null module is logged and skipped, but the property list must be non-null.
     */
    public void insertInvSubscibe(SubscribeMoudle subscribeMoudle) {
        if (subscribeMoudle == null) {
            LOGGER.error("SubscribeMoudle is null");
            return;
        }

        String propertys = subscribeMoudle.getPropertys().stream().collect(Collectors.joining(","));

        InvSubScribeModel model = new InvSubScribeModel(subscribeMoudle.getResType(), subscribeMoudle.getOwner(),
            subscribeMoudle.getIsRes(), propertys);

        if (getMapper() != null) {
            getMapper().insertInvSubscibe(model);
            LOGGER.info("[InvConfigDao] insert subscribe: {} success.", JsonUtil.toJson(subscribeMoudle));
        } else {
            LOGGER.error("Mapper is null");
        }


    }

    /**
     * Builds the same comma-joined model as insertInvSubscibe before passing it to the update
     * statement.
     */
    public void updateInvSubsribe(SubscribeMoudle subscribeMoudle) {

        String propertys = subscribeMoudle.getPropertys().stream().collect(Collectors.joining(","));

        InvSubScribeModel model = new InvSubScribeModel(subscribeMoudle.getResType(), subscribeMoudle.getOwner(),
            subscribeMoudle.getIsRes(), propertys);

        getMapper().updateInvSubsribe(model);
        LOGGER.info("[InvConfigDao] update subscribe: {} success.", JsonUtil.toJson(subscribeMoudle));
    }

    /**
     * The model passed to delete carries the joined properties as well as the type, owner and
     * isRes.
     */
    public void deleteInvSubscribe(SubscribeMoudle subscribeMoudle) {
        String propertys = subscribeMoudle.getPropertys().stream().collect(Collectors.joining(","));

        InvSubScribeModel model = new InvSubScribeModel(subscribeMoudle.getResType(), subscribeMoudle.getOwner(),
                subscribeMoudle.getIsRes(), propertys);
        getMapper().deleteInvSubscribe(model);
        LOGGER.info("[InvConfigDao] delete subscribe: {} success.", JsonUtil.toJson(subscribeMoudle));
    }

    public List<SyncTask> getAllSyncTasks() {
        return getMapper().getAllSyncTasks();
    }

    public SyncTask getSyncTask(String taskId) {
        return getMapper().getSyncTask(taskId);
    }

    public void insertSyncTask(@Param("syncTask") SyncTask syncTask) {
        getMapper().insertSyncTask(syncTask);
    }

    public void deleteSyncTask(String taskId) {
        getMapper().deleteSyncTask(taskId);
    }

    public void updateSyncTask(@Param("syncTask") SyncTask syncTask) {
        getMapper().updateSyncTask(syncTask);
    }

    public List<SyncTaskDetail> getSyncTaskDetails(String taskId) {
        return getMapper().getSyncTaskDetails(taskId);
    }

    /**
     * A detail is selected by both the task id and the resource type.
     */
    public SyncTaskDetail getSyncTaskDetail(String taskId, String resType) {
        return getMapper().getSyncTaskDetail(taskId, resType);
    }

    public void insertSyncTaskDetail(@Param("syncTaskDetail") SyncTaskDetail syncTaskDetail) {
        getMapper().insertSyncTaskDetail(syncTaskDetail);
    }

    public void deleteSyncTaskDetail(String taskId) {
        getMapper().deleteSyncTaskDetail(taskId);
    }

    public void updateSyncTaskDetails(@Param("syncTaskDetail") SyncTaskDetail syncTaskDetail) {
        getMapper().updateSyncTaskDetails(syncTaskDetail);
    }

    public List<PubFileInfo> getAllPubFiles() {
        return getMapper().getAllPubFiles();
    }

    /**
     * Each map entry becomes one PubFileInfo built from its key and value, followed by its own
     * mapper call, so n entries mean n separate inserts; an empty map does nothing.
     */
    public void insertPubFile(Map<String, String> addMap) {
        addMap.forEach((k, v) -> {
            PubFileInfo pubFileInfo = new PubFileInfo(k, v);
            getMapper().insertPubFile(pubFileInfo);
        });
    }

    /**
     * Same per-entry pattern as insertPubFile, with one delete call per entry.
     */
    public void deletePubFile(Map<String, String> delMap) {
        delMap.forEach((k, v) -> {
            PubFileInfo pubFileInfo = new PubFileInfo(k, v);
            getMapper().deletePubFile(pubFileInfo);
        });
    }

    /**
     * Same per-entry pattern, with one update call per entry.
     */
    public void updatePubFile(Map<String, String> updateMap) {
        updateMap.forEach((k, v) -> {
            PubFileInfo pubFileInfo = new PubFileInfo(k, v);
            getMapper().updatePubFile(pubFileInfo);
        });
    }
}
