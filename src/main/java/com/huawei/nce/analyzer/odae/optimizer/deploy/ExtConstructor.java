package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.constructor.Constructor;

/**
 * Deserialization root type is restricted to Map or List.
 */
public class ExtConstructor extends Constructor
{
    private static final Class<?>[] WHILELISTING = {Map.class, List.class};

    private static final List<Class<?>> WHILELISTING_LIST = Arrays.asList(WHILELISTING);

    public ExtConstructor(Class<?> type) throws ServiceException
    {
        super(type);

        // The check runs after super(type), which Java requires first, so any other type throws
        // ServiceException.
        if (!WHILELISTING_LIST.contains(type))
        {
            throw new ServiceException("Not in WHILELISTING_LIST:" + type);
        }
    }
}
