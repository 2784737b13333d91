/*
 * Loads batch and stream resource pool definitions and areas from a YAML file into the workspace.
 * read parses the document, parsePools fills the four workspace maps, and read then requires both
 * pool definition maps to be non-empty. In each pool list an entry named common supplies shared
 * settings that every other pool inherits and may override. Each area list first gets a default
 * area named after its pipeline type, then the listed areas are added.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithArea;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolArea;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolDefinition;
import com.huawei.nce.analyzer.odae.optimizer.util.MapPath;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PoolConfigReader
{
    private static final Logger LOGGER = OssLogFactory.getLog(PoolConfigReader.class);
    
    private final Workspace workspace;
    
    public PoolConfigReader(Workspace workspace)
    {
        this.workspace = workspace;
    }
    
    /**
     * Unlike PipelineConfigReader, a missing or unreadable file is not skipped: info stays null
     * and the method throws IOException. Parsing writes straight into the workspace maps, so when
     * the empty-pool IOException is thrown those maps may already hold partial results.
     */
    @SuppressWarnings("unchecked")
    public void read(String path) throws IOException
    {
        InputStream fis = null;
        Map<String, Object> info = null;
        try
        {
            fis = Files.newInputStream(Paths.get(path));
            Yaml yaml = new Yaml(new ExtConstructor(Map.class));
            info = (Map<String, Object>)yaml.load(fis);
        } catch (IOException | ServiceException e)
        {
            LOGGER.error("read conf file error : {}", e.getMessage());
        } finally
        {
            if (null != fis)
            {
                try
                {
                    fis.close();
                } catch (IOException e)
                {
                    LOGGER.error("read conf file error : {}", e.getMessage());
                }
            }
        }
        if (null == info)
            throw new IOException("read conf file error");
        parsePools(info);
        if (workspace.getBatchPoolDefinitionMap().isEmpty()
            || workspace.getStreamPoolDefinitionMap().isEmpty())
            throw new IOException("poolDefinition is empty");
    }
    
    @SuppressWarnings("unchecked")
    private void parsePools(Map<String, Object> info)
    {
        // Pool lists are read before area lists; a section that is absent or not a list is
        // skipped.
        Object poosList = MapPath.get(info, "batch.resource.pools");
        if (poosList instanceof List)
        {
            // The common entry is located before any pool is built so its settings are known up
            // front; null when the list has none.
            Map<String, Object> commConf = getCommConf((List<Object>)poosList);
            for (Object pool : (List<Object>)(poosList))
            {
                parsePool(pool, workspace.getBatchPoolDefinitionMap(), commConf, true);
            }
        }
        
        poosList = MapPath.get(info, "stream.resource.pools");
        if (poosList instanceof List)
        {
            Map<String, Object> commConf = getCommConf((List<Object>)poosList);
            for (Object pool : (List<Object>)(poosList))
            {
                parsePool(pool, workspace.getStreamPoolDefinitionMap(), commConf, false);
            }
        }
        
        Object areaList = MapPath.get(info, "batch.resource.areas");
        if (areaList instanceof List)
        {
            // The default area is added only when an area list exists, and a listed area with the
            // same name replaces it.
            fillDefailArea(workspace.getBatchPoolAreaMap(), PipelineType.BATCH.toString());
            
            for (Object pool : (List<Object>)areaList)
            {
                parseArea(pool, workspace.getBatchPoolAreaMap());
            }
        }
        areaList = MapPath.get(info, "stream.resource.areas");
        if (areaList instanceof List)
        {
            fillDefailArea(workspace.getStreamPoolAreaMap(), PipelineType.STREAM.toString());
            for (Object pool : (List<Object>)areaList)
            {
                parseArea(pool, workspace.getStreamPoolAreaMap());
            }
        }
        
    }
    
    private void fillDefailArea(Map<String, PoolArea> poolAreaMap, String areaName)
    {
        PoolArea poolArea = new PoolArea(areaName);
        poolAreaMap.put(areaName, poolArea);
    }
    
    /**
     * Scans the whole list, so when several entries are named common the last one supplies the
     * shared settings. Every entry that is a map must have a name key.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> getCommConf(List<Object> poolList)
    {
        Map<String, Object> commConf = null;
        for (Object pool : poolList)
        {
            if (pool instanceof Map)
            {
                Map<Object, Object> map = (Map<Object, Object>)pool;
                String nameKey = "name";
                String name = map.get(nameKey).toString();
                if ("common".equals(name))
                {
                    // The capacity leaves out the name key, which fillCommConf skips.
                    commConf = new HashMap<>(map.size() - 1);
                    fillCommConf(commConf, map, nameKey);
                }
            }
        }
        return commConf;
    }
    
    private void fillCommConf(Map<String, Object> commConf, Map<Object, Object> map,
        String nameKey)
    {
        for (Map.Entry<Object, Object> entry : map.entrySet())
        {
            Object key = entry.getKey();
            // name identifies the entry and actor.size is never shared, so neither enters the
            // common settings.
            if (nameKey.equals(key) || "actor.size".equals(key))
                continue;
            commConf.put(key.toString(), entry.getValue());
        }
    }
    
    /**
     * Builds one PoolDefinition per non-common entry, keyed by name, so a repeated name keeps only
     * the last entry. detail starts as a copy of commConf and the pool's own keys are put
     * afterwards, so they win: common {x: 1, y: 2} with pool {name: p, y: 5, alias: P} gives
     * detail {x: 1, y: 5} and alias "P". name, actor.size and alias never enter detail.
     */
    @SuppressWarnings("unchecked")
    private void parsePool(Object pool, Map<String, PoolDefinition> poolMap,
        Map<String, Object> commConf, boolean isBatch)
    {
        Map<Object, Object> map = (Map<Object, Object>)pool;
        
        String nameKey = "name";
        String name = map.get(nameKey).toString();
        if ("common".equals(name))
            return;
        
        PoolDefinition poolDefinition = new PoolDefinition(name, isBatch);
        Map<String, Object> detail = new HashMap<>();
        if (null != commConf)
            detail.putAll(commConf);
        for (Map.Entry<Object, Object> entry : map.entrySet())
        {
            Object key = entry.getKey();
            if (nameKey.equals(key) || "actor.size".equals(key))
                continue;
            
            if ("alias".equals(key))
            {
                poolDefinition.setAlias(String.valueOf(entry.getValue()));
                continue;
            }
            
            detail.put(key.toString(), entry.getValue());
        }
        poolDefinition.setDetail(detail);
        poolMap.put(name, poolDefinition);
    }
    
    /**
     * Turns one area entry into a PoolArea named by its name key. For each other key, an
     * IndicatorWithArea is built from the value's string and the workspace and added to the map
     * from getDetail. List items that are not maps are skipped.
     */
    @SuppressWarnings("unchecked")
    private void parseArea(Object area, Map<String, PoolArea> areaMap)
    {
        if (area instanceof Map)
        {
            Map<Object, Object> map = (Map<Object, Object>)area;
            
            String nameKey = "name";
            String name = map.get(nameKey).toString();
            
            PoolArea poolArea = new PoolArea(name);
            Map<String, IndicatorWithArea> detail = poolArea.getDetail();
            for (Map.Entry<Object, Object> entry : map.entrySet())
            {
                Object key = entry.getKey();
                if (nameKey.equals(key))
                    continue;
                
                String val = entry.getValue().toString();
                detail.put(key.toString(), new IndicatorWithArea(val, workspace));
            }
            areaMap.put(name, poolArea);
        }
    }
}
