/*
 * Reads algorithmConfig.properties from the service's conf directory into a Properties object for
 * ClientUtil. It returns null instead of throwing when the file cannot be opened or parsed.
 */
package com.huawei.nce.collector.common.ssh.util;

import com.huawei.nce.collector.common.util.EnvsUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * customAlgorithmConfig
 */
public final class CustomAlgorithmConfig
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CustomAlgorithmConfig.class);

    /**
     * The path is fixed once, at class load, from the service application root.
     */
    private static final String CONFIG_FILE = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf"
                    + File.separator + "algorithmConfig.properties";

    public Properties getProperties()
    {
        try (InputStream file = Files.newInputStream(Paths.get(CONFIG_FILE)))
        {
            Properties pro = new Properties();
            pro.load(file);
            return pro;
        }
        catch (IOException e)
        {
            LOGGER.error("CustomAlgorithmConfig parse error.");
        }
        // Reached only after an IOException, so callers must accept null.
        return null;
    }
}
