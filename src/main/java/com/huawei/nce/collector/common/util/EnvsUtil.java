/*
 * Resolves installation directories for the collector: the application root comes from the
 * APP_ROOT environment variable turned into a canonical path, while the SSL, service root and
 * shared directories are taken from DefaultEnvUtil. The class is an eagerly created, stateless
 * singleton reached through getInstance.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 环境变量工具类
 */
public final class EnvsUtil
{
    /**
     * 日志 LOGGER
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(EnvsUtil.class);
    
    /**
     * 实例化 EnvsUtil
     */
    private static final EnvsUtil INSTANCE = new EnvsUtil();
    
    /**
     * 构造函数
     */
    private EnvsUtil()
    {
        
    }
    
    /**
     * 单实例获取方法
     * @return EnvsUtil 实例
     */
    public static EnvsUtil getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * 获取应用的跟目录<br>
     * 
     * @return 应用的跟目录
     */
    public String getAppRoot()
    {   
        // When APP_ROOT is unset, getEnv yields null, getCanonicalPath logs and returns null, and
        // so this method returns null as well.
        String appRoot = getEnv("APP_ROOT");
        try
        {
            appRoot = getCanonicalPath(appRoot);
        }
        catch(IOException e)
        {
            // If canonicalisation fails, the raw environment value, not null, is kept and
            // returned.
            LOGGER.error("file.getCanonicalPath() IOException");
        }
        return appRoot;
    }
    
    /**
     * 获取证书的根目录<br>
     * 
     * @return 证书的根目录
     */
    public String getSslRoot()
    {
        return DefaultEnvUtil.getSslRoot();
    }
    
    /**
     * 获取服务的跟目录<br>
     * 
     * @return 服务的跟目录
     */
    public String getServiceAppRoot()
    {
        return DefaultEnvUtil.getAppRoot();
    }
    
    /**
     * 获取共享路径<br>
     * 
     * @return 共享路径
     */
    public String getAppShareDir()
    {
        return DefaultEnvUtil.getAppShareDir();
    }
    
    /**
     * Resolves ".", ".." and symbolic links through File.getCanonicalPath; null input gives null
     * after logging.
     */
    private String getCanonicalPath(String inPath) throws IOException
    {
        if(inPath != null)
        {
            File file = FileUtils.getFile(inPath);
            if(file != null)
            {
                return file.getCanonicalPath();
            }
        }
        
        LOGGER.error("inPath is null or not exist!");
        return null;
    }
    
    public String getEnv(String name)
    {
        return System.getenv(name);
    }
}
