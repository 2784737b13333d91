/*
 * Holds the shared state of one optimization run: pipelines, batch and stream pool definitions,
 * areas and instances, pipeline settings, pipeline lists grouped by pool and by period, memory
 * figures, and a per-application cache of pipeline statuses. The readers fill its maps through the
 * getters, which return the fields themselves rather than copies, so a change made by one caller
 * is seen by all others. Environment properties are loaded once when the workspace is constructed.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.nce.analyzer.odae.optimizer.collect.IndicatorFactory;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineStatusResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolArea;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolDefinition;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;
import com.huawei.nce.analyzer.odae.optimizer.util.CommUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Workspace
{
    /**
     * Starting value of maxPoolRatio, kept until setMaxPoolRatio is called.
     */
    private static final double DEFAULT_POOL_RATIO = 0.85;
    
    private final List<Pipeline> pipelines = new ArrayList<>();
    
    
    private final Map<String, PoolDefinition> streamPoolDefinitionMap = new HashMap<>();
    
    private final Map<String, PoolDefinition> batchPoolDefinitionMap = new HashMap<>();
    
    
    /**
     * Settings nested as group, then name, then value, filled by PipelineConfigReader.
     */
    private final Map<String, Map<String, String>> pipelineConfig = new HashMap<>();
    
    private final Map<String, PoolArea> streamPoolAreaMap = new HashMap<>();
    
    private final Map<String, PoolArea> batchPoolAreaMap = new HashMap<>();
    
    
    /**
     * Instances are kept apart for stream and batch, like the definitions and areas.
     */
    private final Map<String, PoolInstance> streamPoolInstanceMap = new HashMap<>();
    
    private final Map<String, PoolInstance> batchPoolInstanceMap = new HashMap<>();
    
    
    
    private final Map<String, List<Pipeline>> lastPoolPipelineMap = new HashMap<>();
    
    
    private final Map<String, List<Pipeline>> periodPipelineMap = new HashMap<>();
    
    private double maxPoolRatio = DEFAULT_POOL_RATIO;
    
    /**
     * Both memory figures start at -1 and keep that value until a caller sets them.
     */
    private double fiMemoryTotal = -1d;
    
    private double fiMemoryUsage = -1d;
    
    /**
     * Per application, a map from pipeline name to status, filled lazily by getPipelineStatus.
     */
    private final Map<String, Map<String, String>> appPipelineStatus = new HashMap<>();
    
    private final Properties properties = CommUtil.loadEnvProperties();
    
    private final IndicatorFactory indicatorFactory = new IndicatorFactory();
    
    private int changedPipelineNum;
    
    Map<String, Map<String, String>> getPipelineConfig()
    {
        return pipelineConfig;
    }
    
    /**
     * Falls back to defaultValue only when the property is absent.
     */
    public String getProperty(String name, String defaultValue)
    {
        String result = properties.getProperty(name);
        if (null == result)
            result = defaultValue;
        return result;
    }
    
    int getChangedPipelineNum()
    {
        return changedPipelineNum;
    }
    
    void setChangedPipelineNum(int changedPipelineNum)
    {
        this.changedPipelineNum = changedPipelineNum;
    }
    
    
    /**
     * If the query fails, returns null, carries a non-zero retCode or lists no pipelines, an empty
     * map is still cached. That application is then not asked again for the life of this
     * workspace, and every pipeline of it reports null, as does any pipeline the service did not
     * list.
     */
    public String getPipelineStatus(String appName, String pipelineName)
    {
        // statuses are queried once per application and then served from the cache
        if (!appPipelineStatus.containsKey(appName))
        {
            PipelineStatusResponse resp = ODAEPipelineMgr.getAppPipelineStatus(appName);
            Map<String, String> pipelineStatusMap = new HashMap<>();
            // The map is cached before it is filled, so a failed query is cached too.
            appPipelineStatus.put(appName, pipelineStatusMap);
            if (resp != null && 0 == resp.getRetCode()
                && resp.getData() != null && resp.getData().getPipelines() != null)
            {
                for (PipelineStatusResponse.PipelineStatus data : resp.getData()
                    .getPipelines())
                {
                    // A pipeline listed twice keeps the status of its last occurrence.
                    pipelineStatusMap.put(data.getPipelineName(), data.getStatus());
                }
            }
        }
        return appPipelineStatus.get(appName).get(pipelineName);
    }
    
    public List<Pipeline> getPipelines()
    {
        return pipelines;
    }
    
    public Map<String, PoolDefinition> getStreamPoolDefinitionMap()
    {
        return streamPoolDefinitionMap;
    }
    
    public Map<String, PoolDefinition> getBatchPoolDefinitionMap()
    {
        return batchPoolDefinitionMap;
    }
    
    public Map<String, PoolArea> getStreamPoolAreaMap()
    {
        return streamPoolAreaMap;
    }
    
    public Map<String, PoolArea> getBatchPoolAreaMap()
    {
        return batchPoolAreaMap;
    }
    
    public Map<String, PoolInstance> getStreamPoolInstanceMap()
    {
        return streamPoolInstanceMap;
    }
    
    public Map<String, PoolInstance> getBatchPoolInstanceMap()
    {
        return batchPoolInstanceMap;
    }
    
    public Map<String, List<Pipeline>> getLastPoolPipelineMap()
    {
        return lastPoolPipelineMap;
    }
    
    public Map<String, List<Pipeline>> getPeriodPipelineMap()
    {
        return periodPipelineMap;
    }
    
    public double getMaxPoolRatio()
    {
        return maxPoolRatio;
    }
    
    public void setMaxPoolRatio(double maxPoolRatio)
    {
        this.maxPoolRatio = maxPoolRatio;
    }
    
    
    public double getFiMemoryTotal()
    {
        return fiMemoryTotal;
    }
    
    public void setFiMemoryTotal(double fiMemoryTotal)
    {
        this.fiMemoryTotal = fiMemoryTotal;
    }
    
    
    public double getFiMemoryUsage()
    {
        return fiMemoryUsage;
    }
    
    
    public void setFiMemoryUsage(double fiMemoryUsage)
    {
        this.fiMemoryUsage = fiMemoryUsage;
    }
    
    
    public IndicatorFactory getIndicatorFactory()
    {
        return indicatorFactory;
    }
}
