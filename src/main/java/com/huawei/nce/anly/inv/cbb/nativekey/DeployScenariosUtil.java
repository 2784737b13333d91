/*
 * Decides whether the deployment is a co-deployment and caches that answer in static volatile
 * fields that every caller shares. isCoDeployment first runs a refresh, which does nothing until
 * 900 seconds have passed since the last one. A refresh keeps a known state. When the state is
 * unknown, it reads the persisted "deployScenario" entry through KeyValueUtils. It falls back to a
 * remote group query with retries when nothing usable is stored, or when a single-deployment
 * answer is a day old. The remote query writes any new state to the fields and back to the
 * key-value store.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.inv.cbb.nativekey.model.KeyValueEntry;
import com.misara.cbb.common.data.util.DataUtil;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeployScenariosUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeployScenariosUtil.class);


    /**
     * Minimum gap, in seconds, between two refreshes: 15 * 60 = 900.
     */
    private static final int SECOND_PERIOD_15MIN = 15 * 60;

    /**
     * Age, in seconds, after which a single-deployment answer is checked remotely again: 24 * 60 *
     * 60 = 86400.
     */
    private static final int SECOND_PERIOD_DAY = 24 * 60 * 60;

    /**
     * Pause between remote retries; it goes to a millisecond sleep, so it is 500 ms.
     */
    private static final int WAIT_SECOND = 500;

    /**
     * 是否联合部署
     */
    private static final int CO_DEPLOY = 1;

    /**
     * 是否单独部署
     */
    private static final int SINGLE_DEPLOY = 0;

    /**
     * Unknown state. It is the start value, and getCoDeployment returns it for any answer it
     * cannot map to 0 or 1.
     */
    private static final int INVLID_DEPLOY = -1;

    /**
     * Retry cap for addCoDeployment, counted on top of its first call.
     */
    private static final int DATA_TIMES = 5;

    /**
     * 其他部署场景标识
     */
    private static final int DEPLOY_OTHER = 4;

    /**
     * 部署信息存key
     */
    private static final String DEPLOY_SCENARIO = "deployScenario";


    /**
     * Current scenario: -1 unknown, 0 single, 1 co-deployment. DEPLOY_OTHER never reaches this
     * field, because getCoDeployment returns -1 before storing anything.
     */
    private static volatile int deployScenario = INVLID_DEPLOY;

    /**
     * 最后更新时间
     */
    private static volatile long lastUpdateTime = 0;

    /**
     * 上次联合部署场景更新时间
     */
    private static volatile long deloyUpdateTime = 0;


    private DeployScenariosUtil() {

    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        /**
         * Only instance; the state it reads lives in static fields, which the static setters also
         * write.
         */
        private static final DeployScenariosUtil INSTANCE = new DeployScenariosUtil();
    }

    public static DeployScenariosUtil getInstance() {
        return LazyHolder.INSTANCE;
    }


    /**
     * 部署场景匹配是否联合部署进行了
     */
    public boolean isCoDeployment() {
        addCoDeploymentQuery();
        // Both unknown and single answer false here.
        return deployScenario == CO_DEPLOY;
    }


    private void addCoDeploymentQuery() {

        long intervalTime = DataUtil.currentTimeSecond() - lastUpdateTime;

        // Example: last refresh at 1000 and now 1899 gives 899, so the method returns early; at
        // 1900 the gap is 900 and a refresh runs. A zero lastUpdateTime always refreshes.
        if (lastUpdateTime == 0L || intervalTime >= SECOND_PERIOD_15MIN) {
            //上一次更新为联合部署时
            if (deployScenario == CO_DEPLOY) {
                // A co-deployment answer is kept for good; only lastUpdateTime moves.
                setDeployScenario(CO_DEPLOY);
            } else if (deployScenario == SINGLE_DEPLOY) {
                setDeployScenario(SINGLE_DEPLOY);
                long deloyIntervalTime = DataUtil.currentTimeSecond() - deloyUpdateTime;
                // deloyUpdateTime was set when the remote answer was confirmed or persisted, or
                // was taken from the stored entry; a gap of 86400 seconds or more triggers a new
                // remote check.
                if (deloyIntervalTime >= SECOND_PERIOD_DAY) {
                    addCoDeployment();
                }
            } else {
                //查询业务表获取部署场景
                List<KeyValueEntry> deployScenarioList = KeyValueUtils.getConfigByKey(DEPLOY_SCENARIO);
                // An empty list (failed query or no entry) or a stored -1 leads to the remote
                // query; only element 0 is read.
                if (CollectionUtils.isEmpty(deployScenarioList) || INVLID_DEPLOY == Integer
                    .parseInt(deployScenarioList.get(0).getAttrValue())) {
                    addCoDeployment();
                } else {
                    // Adopt the stored value and its stored update time, so the one-day check for
                    // a single deployment counts from when it was persisted.
                    setDeployScenario(Integer.parseInt(deployScenarioList.get(0).getAttrValue()));
                    setDeloyUpdateTime(deployScenarioList.get(0).getUpdateTime());

                }
            }
            // Set even when the remote query gave no answer, so a failed refresh is tried again
            // only after another 900 seconds.
            setLastUpdateTime(DataUtil.currentTimeSecond());
            LOGGER.warn("[DeployScenarios]get deployment.deployScenario:{},updateTime:{}", deployScenario,
                lastUpdateTime);
        }
    }

    private void addCoDeployment() {
        //查询接口
        int coDeployment = getCoDeployment();
        int size = 0;
        // First call, then at most DATA_TIMES more calls 500 ms apart: size runs 1..5, so at most
        // 6 calls and about 2.5 s of sleep. The result is only logged; getCoDeployment updates the
        // state itself.
        while (coDeployment == INVLID_DEPLOY) {
            try {
                TimeUnit.MILLISECONDS.sleep(WAIT_SECOND);
            } catch (InterruptedException e) {
                // An interruption is logged and the loop goes on to the next attempt.
                LOGGER.error("[DeployScenarios]sleep for get deployment is error.{}", e.getMessage());
            }
            size++;
            coDeployment = getCoDeployment();
            //达到最大重试次数后停止查询
            if (size == DATA_TIMES) {
                break;
            }
        }
        LOGGER.warn("[DeployScenarios]get deployment.coDeployment:{},size:{}", coDeployment, size);
    }

    /**
     * Status 200 gives 1 if a group name contains bms in any case, otherwise 4; status 404 gives
     * 0. A 4, any other status, a null response or an exception returns -1 and leaves the state
     * untouched.
     */
    private int getCoDeployment() {
        try {
            RestfulParametes parameters = getRestfulParametes();
            LOGGER.warn("[DeployScenarios]get req data.{}", JSON.toJSONString(parameters));
            RestfulResponse restResp = RestfulProxy.get("/rest/mrb/v1/getrestgroupinfo", parameters);
            LOGGER.warn("[DeployScenarios]get resp data.{}", JSON.toJSONString(restResp));
            int deploymentStatus = INVLID_DEPLOY;

            if (restResp != null && restResp.getStatus() == 200) {
                deploymentStatus = analisisRsp(restResp) ? CO_DEPLOY : DEPLOY_OTHER;
            }

            if (restResp != null && restResp.getStatus() == 404) {
                //单独部署为0
                deploymentStatus = SINGLE_DEPLOY;
            }

            if (deploymentStatus != CO_DEPLOY && deploymentStatus != SINGLE_DEPLOY) {
                return INVLID_DEPLOY;
            }

            // Same answer as the cached one: only the confirmation time moves, with no write to
            // the store.
            if (deploymentStatus == deployScenario) {
                setDeloyUpdateTime(DataUtil.currentTimeSecond());
                return deploymentStatus;
            }

            // The field changes before the store write, so a failed write still updates the
            // in-memory state.
            setDeployScenario(deploymentStatus);

            boolean modifyOk = KeyValueUtils.modifyConfig(DEPLOY_SCENARIO, deploymentStatus);
            // deloyUpdateTime moves only on a successful write; otherwise it keeps its earlier
            // value and the one-day check counts from there.
            if (modifyOk) {
                setDeloyUpdateTime(DataUtil.currentTimeSecond());
            }
            return deploymentStatus;
        } catch (IOException | ServiceException e) {
            LOGGER.warn("[DeployScenarios]getBmsAcces fail.{}", e.getMessage());
            return INVLID_DEPLOY;
        }
    }

    /**
     * 解析接口返回信息
     */
    private boolean analisisRsp(RestfulResponse restResp) throws IOException {
        // Expects a JSON object with a "groupmap" object keyed by numeric process ids, each
        // mapping to an object whose values are group names. Example:
        // {"groupmap":{"3":{"x":"MyBMS"}}} returns true.
        String result = restResp.getResponseContent();
        ObjectMapper mapper = new ObjectMapper();

        if (mapper.readTree(result) == null) {
            LOGGER.error("[DeployScenarios]mapper.readTree(result) is null");
            return false;
        }

        JsonNode groupProcIdMap = mapper.readTree(result).get("groupmap");
        Iterator<Map.Entry<String, JsonNode>> elements = groupProcIdMap.fields();

        while (elements.hasNext()) {
            Map.Entry<String, JsonNode> node = elements.next();
            String strProcId = node.getKey();
            // A negative process id is skipped together with all its groups.
            if (Integer.parseInt(strProcId) < 0) {
                LOGGER.error("[DeployScenarios]response procId < 0, procid is {}", strProcId);
                continue;
            }

            JsonNode procHandleMap = node.getValue();

            Iterator<Map.Entry<String, JsonNode>> procHandleMapElements = procHandleMap.fields();
            while (procHandleMapElements.hasNext()) {
                Map.Entry<String, JsonNode> nodeChild = procHandleMapElements.next();
                String groupName = nodeChild.getValue().asText();
                if (groupName.toLowerCase(Locale.ENGLISH).contains("bms")) {
                    return true;
                }
            }

        }
        return false;
    }

    private RestfulParametes getRestfulParametes() {

        RestfulParametes parameters = new RestfulParametes();

        HashMap<String, String> idmapHeader = new HashMap<>();
        // 设置header
        idmapHeader.put("Content-Type", "application/json;charset=UTF-8");
        // Only a header map is set; the GET carries no query parameters.
        idmapHeader.put("XX-Forward-Filter", "filter=group,value=mrbservice,policy=prefer");

        // 设置请求消息头
        parameters.setHeaderMap(idmapHeader);
        return parameters;
    }

    public static void setDeployScenario(int deployScenario) {
        DeployScenariosUtil.deployScenario = deployScenario;
    }

    /**
     * Setting this to 0 makes the next isCoDeployment refresh regardless of time.
     */
    public static void setLastUpdateTime(long lastUpdateTime) {
        DeployScenariosUtil.lastUpdateTime = lastUpdateTime;
    }

    public static void setDeloyUpdateTime(long deloyUpdateTime) {
        DeployScenariosUtil.deloyUpdateTime = deloyUpdateTime;
    }

}
