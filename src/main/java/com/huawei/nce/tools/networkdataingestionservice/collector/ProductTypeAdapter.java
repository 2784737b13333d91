/*
 * Loads a product-type map from the classpath file config/productTypeAdapter.properties once, at
 * class initialization, mapping an element's product type, after any space removal done by
 * CollectInstanceSupport, to the type placed in collect requests.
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
 * ProductType Adapter.
 */
public final class ProductTypeAdapter {
    private static final Logger LOGGER = NICLogFactory.getLogger(ProductTypeAdapter.class);

    private static final String CONFIG_PATH = "config/productTypeAdapter.properties";

    /**
     * Built eagerly when the class initializes, so the properties are read a single time and every
     * getInstance call shares this object.
     */
    private static ProductTypeAdapter instacce = new ProductTypeAdapter();

    private Map<String, String> productType = new HashMap<>();

    private ProductTypeAdapter() {
        // The stream is closed by try-with-resources; an IOException is only logged, leaving the
        // map with whatever entries were already added.
        try (InputStream is = getInputStream()) {
            Properties property = FileUtils.getPropertiesFile(is);
            Set<Map.Entry<Object, Object>> lstProperties = property.entrySet();
            for (Map.Entry<Object, Object> obj : lstProperties) {
                // Keys and values are stored through toString, so the map holds plain strings.
                productType.put(obj.getKey().toString(), obj.getValue().toString());
            }
        } catch (IOException e) {
            LOGGER.error("ProductTypeAdapter constructor error.");
        }
    }

    public static ProductTypeAdapter getInstance() {
        return instacce;
    }

    private static InputStream getInputStream() {
        return ProductTypeAdapter.class.getClassLoader().getResourceAsStream(CONFIG_PATH);
    }

    /**
     * Hands out the live map rather than a copy, so callers should only read it.
     */
    public Map<String, String> getProductType() {
        return productType;
    }
}
