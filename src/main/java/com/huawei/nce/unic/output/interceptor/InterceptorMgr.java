/*
 * Keeps one process-wide registry of result-file interceptors keyed by name. On first access it
 * reads a properties resource of name-to-class-name pairs and loads each class by its normalized
 * name. It instantiates each class through its public no-argument constructor and registers only
 * those that implement IInterceptor. A failure on one entry is logged and does not stop the rest.
 */
package com.huawei.nce.unic.output.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.output.IInterceptor;
import com.huawei.nce.unic.output.util.StringNormalizer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <p>
 * Description: InterceptorMgr
 * </p>
 */
public final class InterceptorMgr
{
    /**
     * 日志
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InterceptorMgr.class);

    /**
     * 所有Interceptor
     */
    private final Map<String, IInterceptor> mapInterceptors;

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call, so the
     * registry is built lazily and only once.
     */
    private static class Singleton
    {
        private static final InterceptorMgr INSTANCE = new InterceptorMgr();
    }

    /**
     * 私有构造方法
     */
    private InterceptorMgr()
    {
        mapInterceptors = new HashMap<>();
        loadConfig();
    }

    /**
     * 获取单例
     *
     * @return InterceptorMgr
     */
    public static InterceptorMgr getInstance()
    {
        return Singleton.INSTANCE;
    }

    /**
     * getInterceptors
     * 
     * @return Map<String, IInterceptor>
     */
    public Map<String, IInterceptor> getInterceptors()
    {
        // Returns the live internal map, so callers see and share any change made to it.
        return mapInterceptors;
    }

    private void loadConfig()
    {
        Properties properties = new Properties();
        // An IOException while reading is logged, leaving the properties empty and the registry
        // with no interceptors.
        try (InputStream input = getClass().getClassLoader()
            .getResourceAsStream("interceptor/ResultFileInterceptorConfig.properties");)
        {
            properties.load(input);
        }
        catch (IOException e)
        {
            LOGGER.error("{} read ResultFileInterceptorConfig file failed {}", "output-plugin-hfs:",
                e.getMessage());
        }
        
        for (Map.Entry<Object, Object> entry : properties.entrySet())
        {
            try
            {
                String name = (String) entry.getKey();
                String className = (String) entry.getValue();
                // The class name from the file is normalized before it is loaded.
                Class<?> interceptorCls = Class.forName(StringNormalizer.normalize(className));
                Constructor<?> constructor = interceptorCls.getConstructor();
                // Classes that do not implement IInterceptor are skipped without a log entry.
                if (constructor.newInstance() instanceof IInterceptor)
                {
                    IInterceptor interceptor = (IInterceptor) constructor.newInstance();
                    mapInterceptors.put(name, interceptor);
                }
            }
            catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InstantiationException
                | InvocationTargetException e)
            {
                // Errors are caught per entry, so one bad class name only drops that entry.
                LOGGER.error("{} instance interceptor failed {}", "output-plugin-hfs:", e.getMessage());
            }
        }
    }
}
