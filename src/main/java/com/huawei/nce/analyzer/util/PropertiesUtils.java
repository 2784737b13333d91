/*
 * Loads a properties resource from the classpath in the constructor and serves typed lookups by
 * key.
 */
package com.huawei.nce.analyzer.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.springframework.core.io.support.PropertiesLoaderUtils;

public class PropertiesUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesUtils.class);

    private Properties props;

    /**
     * loadAllProperties merges every classpath resource with this name. On IOException, props
     * stays null and each later getter throws NullPointerException.
     */
    public PropertiesUtils(String url) {
        try {
            props = PropertiesLoaderUtils.loadAllProperties(url);
        } catch (IOException e) {
            LOGGER.error("load property file exception. ");
        }
    }

    public String getString(String propKey) {
        Assert.notNull(propKey, "property key is null");
        return props.getProperty(propKey);
    }

    /**
     * A missing or non-numeric value throws NumberFormatException from Integer.parseInt.
     */
    public int getInt(String propKey) {
        Assert.notNull(propKey, "property key is null");
        String propValue = props.getProperty(propKey);
        return Integer.parseInt(propValue);
    }

    public long getLong(String propKey) {
        Assert.notNull(propKey, "property key is null");
        String propValue = props.getProperty(propKey);
        return Long.parseLong(propValue);
    }

    /**
     * propertyNames includes default keys. They are copied into a HashSet, so the iteration order
     * is unspecified and remove() does not affect props.
     */
    public Iterator<String> getKeys() {
        Set<String> keySet = new HashSet<>();
        Enumeration<?> propsKes = props.propertyNames();
        while (propsKes.hasMoreElements()) {
            String value = propsKes.nextElement().toString();
            keySet.add(value);
        }
        return keySet.iterator();
    }

    /**
     * Returns the live Properties object, not a copy.
     */
    public Properties getProps() {
        return props;
    }
}
