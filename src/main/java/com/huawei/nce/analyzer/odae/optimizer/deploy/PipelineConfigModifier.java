/*
 * Serves pipeline settings with file-based overrides: each get records the caller's default under
 * its key path in originalConfig and returns the value at that path in modifiedConfig when one
 * exists. read replaces modifiedConfig, so it must run before the gets it should affect. write
 * saves only the defaults recorded so far, so it belongs after them.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.util.ConstantUtil;
import com.huawei.nce.analyzer.odae.optimizer.util.MapTree;
import com.huawei.nce.analyzer.odae.optimizer.util.MapTreeUtility;

import java.io.File;
import java.io.IOException;

public class PipelineConfigModifier
{
    private static final Logger LOGGER = OssLogFactory.getLog(PipelineConfigModifier.class);
    
    private final MapTree<String> originalConfig = new MapTree<>();
    
    private MapTree<String> modifiedConfig = new MapTree<>();
    
    
    void write()
    {
        String path = DefaultEnvUtil.getAppRoot() + File.separator
            + ConstantUtil.PATH_CONFIG_PIPELINE_ORIGINAL;
        
        File file = new File(path);
        File dir = file.getParentFile();
        if (null == dir)
        {
            LOGGER.error("getParentFile is null.");
            return;
        }
        
        // When the directory is missing and cannot be created, writing is skipped with only a
        // warning.
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            if (LOGGER.isWarnEnabled())
            {
                LOGGER.warn("fail on create dir for {}", path);
            }
        }
        else
        {
            try
            {
                MapTreeUtility.write(originalConfig, file);
            } catch (IOException e)
            {
                if (LOGGER.isWarnEnabled())
                {
                    LOGGER.warn("fail on write originalConfig to " + path);
                }
            }
        }
    }
    
    
    void read()
    {
        String path = DefaultEnvUtil.getAppRoot() + File.separator
            + ConstantUtil.PATH_CONFIG_PIPELINE_MODIFIED;
        
        File file = new File(path);
        
        // A missing or unreadable override file leaves modifiedConfig as it was, which is empty
        // unless an earlier read succeeded.
        if (!file.isFile())
            return;
        
        try
        {
            modifiedConfig = MapTreeUtility.read(file);
        } catch (IOException e)
        {
            if (LOGGER.isWarnEnabled())
            {
                LOGGER.warn("fail on read modifiedConfig from " + path);
            }
        }
    }
    
    public String get(String defaultValue, String... keys)
    {
        // Recorded even when an override exists, so the written file lists every path that was
        // asked for.
        originalConfig.put(defaultValue, keys);
        return modifiedConfig.getOptional(keys).orElse(defaultValue);
    }
    
}
