package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Deserialization builds standard YAML types only (no class tags); the expected type is restricted to Map or List.
 */
public class ExtConstructor extends SafeConstructor
{
    private static final Class<?>[] WHILELISTING = {Map.class, List.class};

    private static final List<Class<?>> WHILELISTING_LIST = Arrays.asList(WHILELISTING);

    public ExtConstructor(Class<?> type) throws ServiceException
    {
        super();

        // The check runs after super(), which Java requires first, so any other type throws
        // ServiceException.
        if (!WHILELISTING_LIST.contains(type))
        {
            throw new ServiceException("Not in WHILELISTING_LIST:" + type);
        }
    }
}
