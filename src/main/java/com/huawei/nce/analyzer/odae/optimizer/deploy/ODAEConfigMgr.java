/*
 * Pushes the workspace's resource pool layout to the configuration manager and reads the yarn
 * configuration back. updatePools turns the batch and stream pool instances into one body named
 * sparkDisp with the groups batch.resource.pools and stream.resource.pools, then sends it with a
 * PUT through RestUtils. While the body is built, each pool's definition detail is copied and
 * overlaid with period, area, size and name values. For an NCE tenant an odae-batch pool is placed
 * first, its actor size derived from the Analyzer_Scale property. getFIInfo is an independent GET
 * limited to the yarn service.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithArea;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigMgrPutBody;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigMgrPutGroups;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigMgrResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestPoolModel;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolDefinition;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineLogUtil;
import com.huawei.nce.analyzer.odae.optimizer.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class ODAEConfigMgr
{
    private static final Logger LOGGER = OssLogFactory.getLog(ODAEConfigMgr.class);

    /**
     * Scale thresholds in thousands, checked from the largest down by getActorSize: at least 80
     * gives 16 actors, at least 50 gives 8, at least 30 gives 4, anything lower keeps 1.
     */
    private static final int SCALE_80K = 80;

    private static final int SCALE_80K_ACTOR_SIZE = 16;

    private static final int SCALE_50K = 50;

    private static final int SCALE_50K_ACTOR_SIZE = 8;

    private static final int SCALE_30K = 30;

    private static final int SCALE_30K_ACTOR_SIZE = 4;

    /**
     * Written as driver.max.idle.minutes for batch pools whose period is MIN, overriding the value
     * from the definition detail.
     */
    private static final int POOL_LESS_THAN_HOUR_IDLE_MIN = 18;

    private ODAEConfigMgr()
    {
    }

    /**
     * Builds the body, writes a one-line summary of every configured pool to the log, then PUTs
     * it; error handling is left to RestUtils.sendPutRest.
     */
    static void updatePools(Workspace desktop)
    {
        RestConfigMgrPutBody body = constructPoolBody(desktop);
        StringBuilder logInfo = new StringBuilder("ODAE.PipelineMgr.updatePools:");

        // Summary format: batch pools a (4 actors) and b (2) plus stream pool s give
        // updatePools:a[4],b[2],s, with a trailing comma; only batch pools show actor.size.
        for (RestConfigMgrPutGroups group : body.getGroups())
        {
            for (RestPoolModel pool : group.getConfigurations())
            {
                logInfo.append(pool.getName());

                if (group.getName().equals("batch.resource.pools"))
                {
                    logInfo.append('[').append(pool.getValue().get("actor.size")).append(']');
                }

                logInfo.append(',');
            }
        }

        String url = "/rest/odae/v2/configmgr/configs";
        RestfulParametes restfulParametes = new RestfulParametes();
        String contentType = "application/json";
        restfulParametes.putHttpContextHeader("Content-Type", contentType); //必填
        restfulParametes.putHttpContextHeader("Accept", contentType); //必填
        // The request body is a JSON array holding this one config body.
        List<RestConfigMgrPutBody> bodys = new ArrayList<>(1);
        bodys.add(body);
        restfulParametes.setRawData(JSON.toJSONString(bodys)); //body放在rawdata中

        // The full request JSON is logged only when PipelineLogUtil reports a print count of zero.
        if (PipelineLogUtil.getPrintCount() == 0)
        {
            LOGGER.warn(restfulParametes.getRawData());
        }

        RestUtils.sendPutRest(restfulParametes, url, logInfo.toString());
    }

    /**
     * Reads the configuration manager's settings with services=yarn as a query parameter. Returns
     * null on a non-200 status or a ServiceException, but returns the parsed object even when
     * retCode is not 0, so callers must check both null and retCode.
     */
    public static RestConfigMgrResponse getFIInfo()
    {
        String logInfo = "get FI info";
        RestConfigMgrResponse result = null;

        try
        {
            String url = "/rest/odae/v2/configmgr/configs";
            RestfulParametes restfulParametes = new RestfulParametes();
            String contentType = "application/json";
            restfulParametes.putHttpContextHeader("Content-Type", contentType);
            restfulParametes.putHttpContextHeader("Accept", contentType);
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("services", "yarn");
            restfulParametes.setParamMap(paramMap);
            RestfulResponse restRsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(url, restfulParametes);

            if (200 != restRsp.getStatus())
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error(logInfo + " error=" + restRsp.getResponseContent());
                }
            }
            else
            {
                result = JSON.parseObject(restRsp.getResponseContent(), RestConfigMgrResponse.class);

                if (0 != result.getRetCode())
                {
                    if (LOGGER.isErrorEnabled())
                    {
                        LOGGER.error(logInfo + " error=" + result.getRefInfo());
                    }
                }
                else
                {
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug(logInfo + "success");
                    }
                }
            }
        }
        catch (ServiceException e)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error("{} error->code:{} info:{}", logInfo, e.getHttpCode(), JSON.toJSONString(e.getExceptionArgs()));
            }
        }

        return result;
    }

    private static RestConfigMgrPutBody constructPoolBody(Workspace desktop)
    {
        RestConfigMgrPutGroups batchGroup = new RestConfigMgrPutGroups("batch.resource.pools");
        List<RestPoolModel> batchConfigurations = new ArrayList<>(desktop.getBatchPoolInstanceMap().size());

        // The tenant match ignores case, and a missing TENANT_NAME defaults to the empty string,
        // which never matches.
        boolean isNCE = "NCE".equalsIgnoreCase(desktop.getProperty("TENANT_NAME", ""));

        if (isNCE)
        {
            batchConfigurations.add(getODAEDefaultPool(desktop));
        }

        for (PoolInstance pool : desktop.getBatchPoolInstanceMap().values())
        {
            // Batch pools with zero or negative size are left out of the configuration.
            if (pool.getSize() <= 0)
            {
                continue;
            }

            // The detail is copied so the overrides below never alter the definition's map. Later
            // puts win, so the order is detail, idle limit, area values, then actor.size and name.
            Map<String, Object> values = new HashMap<>(pool.getDefinition().getDetail());

            if (PoolInstance.PoolPeriod.MIN == pool.getPoolPeriod())
            {
                values.put("driver.max.idle.minutes", POOL_LESS_THAN_HOUR_IDLE_MIN);
            }

            // A pool rejected by fillAreaParams is dropped together with any area values already
            // copied into its map.
            if (!fillAreaParams(pool, values))
            {
                continue;
            }

            values.put("actor.size", pool.getSize());

            values.put("name", pool.getName());

            RestPoolModel model = new RestPoolModel(pool.getName());
            model.setValue(values);
            batchConfigurations.add(model);
        }

        batchGroup.setConfigurations(batchConfigurations);

        RestConfigMgrPutGroups streamGroup = new RestConfigMgrPutGroups("stream.resource.pools");
        List<RestPoolModel> streamConfigurations = new ArrayList<>(desktop.getStreamPoolInstanceMap().size());

        // Stream pools get no size check and no actor.size entry, only detail, area values and
        // name.
        for (PoolInstance pool : desktop.getStreamPoolInstanceMap().values())
        {
            RestPoolModel model = new RestPoolModel(pool.getName());
            Map<String, Object> values = new HashMap<>(pool.getDefinition().getDetail());

            if (!fillAreaParams(pool, values))
            {
                continue;
            }

            values.put("name", pool.getName());
            model.setValue(values);
            streamConfigurations.add(model);
        }

        streamGroup.setConfigurations(streamConfigurations);

        RestConfigMgrPutBody body = new RestConfigMgrPutBody("sparkDisp");
        List<RestConfigMgrPutGroups> groups = new ArrayList<>(2);
        groups.add(batchGroup);
        groups.add(streamGroup);
        body.setGroups(groups);
        return body;
    }

    /**
     * Pool中如果有没有赋资源,忽略改Pool不进行配置
     */
    private static boolean fillAreaParams(PoolInstance pool, Map<String, Object> values)
    {
        // A pool with no area adds nothing and is accepted. Otherwise each area indicator value is
        // copied under its key until one equals the literal -1879048191, which makes the whole
        // call return false.
        if (null != pool.getArea())
        {
            for (Map.Entry<String, IndicatorWithArea> entry : pool.getArea().getDetail().entrySet())
            {
                String val = entry.getValue().getValue();

                if ("-1879048191".equals(val))
                {
                    return false;
                }

                values.put(entry.getKey(), val);
            }
        }

        return true;
    }

    /**
     * Builds the odae-batch pool added for the NCE tenant. Without an odae-batch definition it
     * uses fixed string values, including actor.size 1; with one it copies the definition detail
     * and sets actor.size as an int from getActorSize.
     */
    private static RestPoolModel getODAEDefaultPool(Workspace desktop)
    {
        PoolDefinition odaeBatchPoolDefinition = desktop.getBatchPoolDefinitionMap().get("odae-batch");
        RestPoolModel model = new RestPoolModel();
        Map<String, Object> values = new HashMap<>();
        model.setValue(values);

        if (odaeBatchPoolDefinition == null)
        {
            values.put("name", "odae-batch");
            values.put("cores", "1");
            values.put("executors", "1");
            values.put("memory", "2048");
            values.put("driver.max.idle.minutes", "525600");
            values.put("actor.size", "1");
            values.put("driver.memory.mb", "1024");
            values.put("spark.kryoserializer.buffer.max", "256m");
            values.put("spark.kryoserializer.buffer", "64m");
        }
        else
        {
            values.putAll(odaeBatchPoolDefinition.getDetail());
            // The definition detail holds no name, so the pool is named here as in the fixed defaults.
            values.put("name", odaeBatchPoolDefinition.getName());
            // 通过用户填写的规模获取ActorSize
            int actorSize = getActorSize(desktop);
            values.put("actor.size", actorSize);
        }

        return model;
    }

    /**
     * The scale must end in K or k; the suffix is removed and the rest must be digits only. For
     * example 50k gives 50, which is below 80 but meets 50, so 8; 100K gives 16; 20K, a bare 50 or
     * an empty value give 1.
     */
    private static int getActorSize(Workspace desktop)
    {
        int actorSize = 1;

        String scale = desktop.getProperty("Analyzer_Scale", "");

        if (scale.toUpperCase(Locale.ENGLISH).endsWith("K"))
        {
            scale = scale.substring(0, scale.length() - 1);

            if (StringUtils.isNumeric(scale))
            {
                int scaleInt = Integer.parseInt(scale);

                if (scaleInt >= SCALE_80K)
                {
                    actorSize = SCALE_80K_ACTOR_SIZE;
                }
                else if (scaleInt >= SCALE_50K)
                {
                    actorSize = SCALE_50K_ACTOR_SIZE;
                }
                else if (scaleInt >= SCALE_30K)
                {
                    actorSize = SCALE_30K_ACTOR_SIZE;
                }
            }
        }

        return actorSize;
    }
}
