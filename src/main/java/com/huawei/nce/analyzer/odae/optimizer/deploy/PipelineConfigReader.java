/*
 * Loads pipeline settings from a YAML file into the workspace's pipeline config map, grouped first
 * by group and then keyed by name. read parses the whole document, parsePipelineConfigs walks the
 * pipeline.configs list, and parse stores each entry.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.odae.optimizer.util.MapPath;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PipelineConfigReader
{
    private static final Logger LOGGER = OssLogFactory.getLog(PoolConfigReader.class);
    
    private final Workspace workspace;
    
    public PipelineConfigReader(Workspace workspace)
    {
        this.workspace = workspace;
    }
    
    @SuppressWarnings("unchecked")
    public void read(String path) throws IOException
    {
        // A missing file is not an error: it is logged and the workspace map stays unchanged. A
        // file that exists but cannot be opened or parsed ends in IOException.
        if (!new File(path).exists())
        {
            LOGGER.warn("pipeline conf file:[conf/pipeline.config.yaml] not found.");
            return;
        }
        InputStream fis = null;
        Map<String, Object> info = null;
        try
        {
            fis = Files.newInputStream(Paths.get(path));
            Yaml yaml = new Yaml(new ExtConstructor(Map.class));
            info = (Map<String, Object>)yaml.load(fis);
        } catch (IOException | ServiceException e)
        {
            LOGGER.error("read pipeline conf file error : {}", e.getMessage());
        } finally
        {
            if (null != fis)
            {
                try
                {
                    fis.close();
                } catch (IOException e)
                {
                    LOGGER.error("read pipeline conf file error : {}", e.getMessage());
                }
            }
        }
        if (null == info)
            throw new IOException("read pipeline conf file error");
        parsePipelineConfigs(info);
    }
    
    
    @SuppressWarnings("unchecked")
    private void parsePipelineConfigs(Object info) throws IOException
    {
        if (!(info instanceof Map))
        {
            throw new IOException("parsePool error");
        }
        Object groups = MapPath.get(info, "pipeline.configs");
        // Anything other than a list under pipeline.configs, including its absence, adds nothing.
        if (groups instanceof List)
            for (Object group : (List<Object>)(MapPath.get(info, "pipeline.configs")))
            {
                parse(group, workspace.getPipelineConfig());
            }
    }
    
    /**
     * Each map entry must carry group, name and value, stored through toString, so YAML {group: g,
     * name: n, value: 5} becomes pipelineConfig["g"]["n"] = "5". A repeated group and name pair
     * overwrites the earlier value, and list items that are not maps are ignored.
     */
    private void parse(Object pool, Map<String, Map<String, String>> poolMap)
    {
        if (pool instanceof Map)
        {
            Map<?, ?> map = (Map<?, ?>)pool;
            String group = map.get("group").toString();
            String name = map.get("name").toString();
            String value = map.get("value").toString();
            if (!poolMap.containsKey(group))
            {
                Map<String, String> groupMap = new HashMap<>();
                poolMap.put(group, groupMap);
            }
            poolMap.get(group).put(name, value);
        }
    }
}
