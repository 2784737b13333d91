/*
 * Loads a version map from the classpath file config/neVersionAdapter.properties once, at class
 * initialization, and exposes it as a map from a product version to the replacement version that
 * CollectInstanceSupport writes into elements.
 */
package com.huawei.nce.tools.networkdataingestionservice.collector;

import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Ne Version Adapter.
 */
public final class NeVersionAdapter {
    private static final Logger LOGGER = NICLogFactory.getLogger(NeVersionAdapter.class);

    private static final String CONFIG_PATH = "config/neVersionAdapter.properties";

    /**
     * Created eagerly, so the file is read once per class loader and getInstance always returns
     * this object.
     */
    private static NeVersionAdapter instacce = new NeVersionAdapter();

    private Map<String, String> neVersion = new HashMap<>();

    private NeVersionAdapter() {
        // try-with-resources closes the stream; on IOException only an error is logged, and the
        // map keeps the entries put before the failure, possibly none.
        try (InputStream is = getInputStream()) {
            Properties property = FileUtils.getPropertiesFile(is);
            Set<Map.Entry<Object, Object>> lstProperties = property.entrySet();
            for (Map.Entry<Object, Object> obj : lstProperties) {
                neVersion.put(obj.getKey().toString(), obj.getValue().toString());
            }
        } catch (IOException e) {
            LOGGER.error("NeVersionAdapter constructor error.");
        }
    }

    public static NeVersionAdapter getInstance() {
        return instacce;
    }

    private static InputStream getInputStream() {
        return NeVersionAdapter.class.getClassLoader().getResourceAsStream(CONFIG_PATH);
    }

    /**
     * Returns the field itself, so a change made by one caller is seen by every later caller.
     */
    public Map<String, String> getNeVersion() {
        return neVersion;
    }
}
