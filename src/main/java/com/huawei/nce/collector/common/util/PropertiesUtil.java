/*
 * Loads a properties file into a string map through an eagerly created singleton, turning any read
 * failure into a logged error and an empty map.
 */
package com.huawei.nce.collector.common.util;

import com.google.common.collect.Maps;
import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * properties 工具类
 */
public final class PropertiesUtil
{

    /**
     * 日志对象 LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PropertiesUtil.class);

    /**
     * 工具类对象instance
     */
    private static PropertiesUtil instance = new PropertiesUtil();

    /**
     * 私有构造方法，防止外界实例化
     */
    private PropertiesUtil()
    {

    }

    /**
     * 获取工具类对象
     * @return PropertiesUtil
     */
    public static PropertiesUtil getInstance()
    {
        return instance;
    }

    /**
     * 加载properties文件
     * @param fileName 文件名称
     * @return Map<String, String>
     */
    public Map<String, String> loadProperties(String fileName)
    {

        try
        {
            Properties properties = PropertiesUtils.load(fileName);
            return PropertiesUtils.propertiesToMap(properties);
        }
        catch (IOException e)
        {
            // Only a fixed message is logged; neither the exception nor the file name is included.
            LOGGER.error("Read properties file error.");
        }

        // A new mutable HashMap is returned on failure, so callers can't tell an unreadable file
        // from an empty one.
        return Maps.newHashMap();
    }
}
