/*
 * Registers four inventory storage models with a remote collector service and, once the backing
 * tables exist, adds database indexes to them. createInventoryTables builds the model definitions.
 * send2Inventory then posts them from a pool thread, retrying every ten seconds until a probe
 * query on the tunnel table stops failing. Only then is createIndex called; it runs the index
 * statements on a separate single-thread scheduler every 300 seconds until one pass succeeds. The
 * caller returns as soon as the retry loop is handed to the pool.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.DbProxyManager;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathInferenceThreadPool;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.TrafficInvColdbDbMapperProxy;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.dao.IndexMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.InventoryModel;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.InventoryProperty;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelSyncMgr;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections4.MapUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.UncategorizedSQLException;

public class PathInferTableBuilder {
    private static final Logger LOGGER = OssLogFactory.getLogger(PathInferTableBuilder.class);

    private static final int SUCCESS_RESPONSE_CODE_200 = 200;

    private static final String STRING_TYPE = "string";

    /**
     * Version string sent with every model, shared by all four.
     */
    private static final String TBL_DEFAULT_VERISON = "1.2.0";

    /**
     * Static, so one scheduler serves every instance. createIndex shuts it down after its first
     * complete pass, and a shut-down executor rejects any later scheduling.
     */
    private static final ScheduledExecutorService INDEX_EXECUTOR = Executors.newScheduledThreadPool(1);

    /**
     * One property object shared by the path and hop models, so a change to it alters both.
     */
    private final InventoryProperty rssUuid = new InventoryProperty("rssUuid", STRING_TYPE, 255, 5);

    public void createInventoryTables() throws InterruptedException {
        Map<String, InventoryModel> name2InvDomainModels = toInvDomainModels();
        // As toInvDomainModels is written, the map always holds four entries, so this guard
        // returns early only if that builder changes.
        if (MapUtils.isEmpty(name2InvDomainModels)) {
            LOGGER.error("name2InvDomainModels is null.");
            return;
        }
        send2Inventory(name2InvDomainModels);
    }

    private void send2Inventory(Map<String, InventoryModel> name2InvDomainModels)
        throws InterruptedException {

        Collection<InventoryModel> invDomainModels = name2InvDomainModels.values();
        // The body is serialized once, and the same parameters object is resent on each retry.
        String req = CommonUtil.toJson(invDomainModels);
        LOGGER.warn("start createInventoryTable");

        RestfulParametes restParameters = new RestfulParametes();
        restParameters.putHttpContextHeader("content-Type", "application/json;charset=UTF-8");
        restParameters.setRawData(req);
        AtomicInteger retry = new AtomicInteger();
        // The retry loop runs on a pool thread so the caller is not blocked. It has no attempt
        // limit and ends only when the table probe succeeds or throws something other than
        // DataAccessException.
        PathInferenceThreadPool.getInstance().execute(() -> {
            while (true) {
                LOGGER.error("===>Retry to calling interface of creating table...retry times: {}", retry.incrementAndGet());
                try {
                    RestfulResponse response =
                        RestfulProxy.post("/rest/trafficinvcollectorservice/v1/domain/storage/models", restParameters);
                    if (response != null) {
                        // A 200 status is only logged. The loop's exit does not depend on it, so
                        // even a failed post ends the loop if the tables already exist.
                        if (response.getStatus() == SUCCESS_RESPONSE_CODE_200) {
                            LOGGER.warn("create model success, response status {}.", SUCCESS_RESPONSE_CODE_200);
                        } else {
                            LOGGER.error("bad status {},responseContent{}", response.getStatus(),
                                response.getResponseContent());
                        }
                    } else {
                        LOGGER.error("response is null.");
                    }
                } catch (ServiceException e) {
                    LOGGER.error("send createInventoryTable ex.");
                }

                // Success is decided by the database probe, not by the HTTP reply. Index creation
                // starts only once the tables can be queried.
                if (checkIfTableCreateOver()) {
                    createIndex();
                    LOGGER.warn("====>successfully createInventoryTable after calling {}",
                        "/rest/trafficinvcollectorservice/v1/domain/storage/models");
                    break;
                }

                // Ten-second pause between attempts. An interrupt during it skips the rest of the
                // pause and goes straight to the next attempt.
                try {
                    TimeUnit.SECONDS.sleep(10L);
                } catch (InterruptedException e) {
                    continue;
                }
            }
        });
    }

    private void createIndex() {
        // Each run creates all three indexes in turn. Because this is a HashMap, the order among
        // them is not fixed.
        Runnable indexRunnable = () -> {
            try {
                LOGGER.warn("createIndex begin");
                Map<String, String> indexes = new HashMap<>(16);
                // Each value is a table name and column list, with a leading space, that the
                // mapper receives together with the index name.
                indexes.put("index_tunnel_path", " tbl_domain_inv_tunnelpath (tunnelid)");
                indexes.put("index_tunnel_path_beginTime_endTime"," tbl_domain_inv_tunnelpath (tunnelid,begin_time,end_time)");
                indexes.put("index_tunnel_hop", " tbl_domain_inv_tunnelhop (tunnelpathid,begin_time,end_time)");
                TrafficInvColdbDbMapperProxy proxy = DbProxyManager.getDbProxy();
                IndexMapper mapper = proxy.getMapper(IndexMapper.class);
                indexes.forEach((indexName, indexDetail) -> {
                    LOGGER.warn("createIndexStart,indexName={},indexDetail={}", indexName,
                        indexDetail);
                    mapper.createInvTablesIndex(indexName, indexDetail);
                    LOGGER.warn("createIndexFinished,indexName={},indexDetail={}", indexName,
                        indexDetail);
                });

                // Reached only after every index statement has returned. A
                // ScheduledThreadPoolExecutor cancels periodic tasks on shutdown by default, so
                // this stops the repeats.
                INDEX_EXECUTOR.shutdown();
            } catch (UncategorizedSQLException e) {
                LOGGER.error("create Inv Index ex.", e);
            }
        };
        // Starts at once, then repeats every 300 seconds until the shutdown above.
        INDEX_EXECUTOR.scheduleAtFixedRate(indexRunnable, 0, 300, TimeUnit.SECONDS);
        // Logged right after scheduling, before any index statement has run.
        LOGGER.warn("createIndex end");
    }

    /**
     * Returns true when selectResInsId runs without a DataAccessException, taking a working query
     * as proof the tables exist. Other runtime exceptions are not caught here and end the retry
     * loop's task.
     */
    private boolean checkIfTableCreateOver() {
        boolean result = true;
        try {
            TunnelSyncMgr.getInstance().selectResInsId();
        } catch (DataAccessException ignore) {
            LOGGER.warn("==>table is not created or rssUuid is not added yet, retry..");
            result = false;
        }
        return result;
    }

    /**
     * Builds the four models keyed by name: tunnel path, tunnel hop, flow path channel and flow
     * path channel hop.
     */
    private Map<String, InventoryModel> toInvDomainModels() {
        Map<String, InventoryModel> name2InvDomainModels = new HashMap<>(4);
        String pathName = "tunnelPath";
        String hopName = "tunnelHop";
        String channelName = "flowPathChannel";
        String channelHopName = "flowPathChannelHop";
        name2InvDomainModels.put(pathName, generatePathTable(pathName));
        name2InvDomainModels.put(hopName, generateHopTable(hopName));
        name2InvDomainModels.put(channelName, genFlowPathChannel(channelName));
        name2InvDomainModels.put(channelHopName, genFlowPathChannelHop(channelHopName));
        return name2InvDomainModels;
    }

    /**
     * Six string properties, all built with the same 255 and 5 arguments. Unlike the path and hop
     * models, there is no rssUuid property.
     */
    private InventoryModel genFlowPathChannelHop(String modelName) {
        LOGGER.warn("flow path channel hop modelName : {}", modelName);
        InventoryModel inventoryModel = new InventoryModel(modelName, TBL_DEFAULT_VERISON);
        InventoryProperty flowId = new InventoryProperty("flowId", STRING_TYPE, 255, 5);
        InventoryProperty pathId = new InventoryProperty("pathId", STRING_TYPE, 255, 5);
        InventoryProperty srcNodeId = new InventoryProperty("srcNodeId", STRING_TYPE, 255, 5);
        InventoryProperty dstNodeId = new InventoryProperty("dstNodeId", STRING_TYPE, 255, 5);
        InventoryProperty outIfcId = new InventoryProperty("outIfcId", STRING_TYPE, 255, 5);
        InventoryProperty type = new InventoryProperty("type", STRING_TYPE, 255, 5);
        List<InventoryProperty> inventoryProperties = genPropertyList(flowId, pathId, srcNodeId, dstNodeId, outIfcId, type);
        inventoryModel.setProperties(inventoryProperties);
        return inventoryModel;
    }

    private InventoryModel genFlowPathChannel(String modelName) {
        LOGGER.warn("flow path channel modelName : {}", modelName);
        InventoryModel inventoryModel = new InventoryModel(modelName, TBL_DEFAULT_VERISON);
        InventoryProperty flowId = new InventoryProperty("flowId", STRING_TYPE, 255, 5);
        List<InventoryProperty> inventoryProperties = genPropertyList(flowId);
        inventoryModel.setProperties(inventoryProperties);
        return inventoryModel;
    }

    /**
     * Copies into a LinkedList because Arrays.asList is fixed-size, so setProperties receives a
     * list that can still grow.
     */
    private List<InventoryProperty> genPropertyList(InventoryProperty... property) {
        return new LinkedList<>(Arrays.asList(property));
    }

    /**
     * Properties keep the order they are added: tunnelId, tunnelResId, role, then the shared
     * rssUuid.
     */
    private InventoryModel generatePathTable(String modelName) {
        LOGGER.warn("path modelName : {}", modelName);
        InventoryModel inventoryModel = new InventoryModel(modelName, TBL_DEFAULT_VERISON);
        List<InventoryProperty> inventoryProperties = new ArrayList<>();

        InventoryProperty tunnelId = new InventoryProperty("tunnelId", STRING_TYPE, 255, 5);
        InventoryProperty tunnelResId = new InventoryProperty("tunnelResId", STRING_TYPE, 255, 5);
        InventoryProperty role = new InventoryProperty("role", STRING_TYPE, 255, 5);
        inventoryProperties.add(tunnelId);
        inventoryProperties.add(tunnelResId);
        inventoryProperties.add(role);
        inventoryProperties.add(rssUuid);
        inventoryModel.setProperties(inventoryProperties);

        return inventoryModel;
    }

    private InventoryModel generateHopTable(String modelName) {
        LOGGER.warn("hop modelName : {}", modelName);
        InventoryModel inventoryModel = new InventoryModel(modelName, TBL_DEFAULT_VERISON);
        List<InventoryProperty> inventoryProperties = new ArrayList<>();
        // tunnelPathId is the only property built with 20 instead of 255, and hopIndex below is
        // the only one typed int.
        InventoryProperty tunnelPathId = new InventoryProperty("tunnelPathId", STRING_TYPE, 20, 5);
        InventoryProperty nodeId = new InventoryProperty("nodeId", STRING_TYPE, 255, 5);
        InventoryProperty neResId = new InventoryProperty("neResId", STRING_TYPE, 255, 5);
        InventoryProperty lsrId = new InventoryProperty("lsrId", STRING_TYPE, 255, 5);
        InventoryProperty hopIndex = new InventoryProperty("hopIndex", "int", 255, 5);
        InventoryProperty inIfcId = new InventoryProperty("inIfcId", STRING_TYPE, 255, 5);
        InventoryProperty inIfcResId = new InventoryProperty("inIfcResId", STRING_TYPE, 255, 5);
        InventoryProperty inIfcIp = new InventoryProperty("inIfcIp", STRING_TYPE, 255, 5);
        InventoryProperty outIfcId = new InventoryProperty("outIfcId", STRING_TYPE, 255, 5);
        InventoryProperty outIfcResId = new InventoryProperty("outIfcResId", STRING_TYPE, 255, 5);
        InventoryProperty outIfcIp = new InventoryProperty("outIfcIp", STRING_TYPE, 255, 5);
        inventoryProperties.add(tunnelPathId);
        inventoryProperties.add(nodeId);
        inventoryProperties.add(neResId);
        inventoryProperties.add(lsrId);
        inventoryProperties.add(hopIndex);
        inventoryProperties.add(inIfcId);
        inventoryProperties.add(inIfcResId);
        inventoryProperties.add(inIfcIp);
        inventoryProperties.add(outIfcId);
        inventoryProperties.add(outIfcResId);
        inventoryProperties.add(outIfcIp);
        inventoryProperties.add(rssUuid);
        inventoryModel.setProperties(inventoryProperties);

        return inventoryModel;
    }

}
