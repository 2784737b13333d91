/*
 * Reads the maximum template number once from etc/templateconfig/templateConfig.properties under
 * the service app root and exposes it through an eagerly built singleton, falling back to 1000
 * when the file cannot be loaded or the key is missing or not an integer.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.template;

import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.file.PropertiesUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.util.Properties;

public final class TemplateConfigUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(TemplateConfigUtil.class);

    /**
     * Created during class initialization; DEFAULT_MAX_TEMPLATE_NUMBER is a compile-time constant,
     * so it already holds 1000 even though it is declared after this line.
     */
    private static TemplateConfigUtil instance = new TemplateConfigUtil();

    private static final int DEFAULT_MAX_TEMPLATE_NUMBER = 1000;

    private Integer maxTemplateNumber;

    private TemplateConfigUtil() {
        Properties property = getProperties();
        try {
            maxTemplateNumber = Integer.parseInt(property.getProperty("max_template_number"));
        } catch (NumberFormatException e) {
            maxTemplateNumber = DEFAULT_MAX_TEMPLATE_NUMBER;
            LOGGER.error("read template config error");
        }
    }

    public static TemplateConfigUtil getInstance() {
        return instance;
    }

    private static Properties getProperties() {
        String configPath = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "etc" + File.separator
                + "templateconfig" + File.separator + "templateConfig.properties";
        Properties properties = new Properties();
        try {
            properties = PropertiesUtils.loadProperties(configPath);
        } catch (ServiceException e) {
            // The empty Properties is kept, so getProperty returns null, parseInt throws and the
            // constructor uses the default.
            LOGGER.error("getProperties error, filename: templateConfig.properties", e);
        }
        return properties;
    }

    public Integer getMaxTemplateNumber() {
        return maxTemplateNumber;
    }

}
