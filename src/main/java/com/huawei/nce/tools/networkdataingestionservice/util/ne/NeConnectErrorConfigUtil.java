/*
 * Maps network-element connection error codes to standard error messages loaded from a properties
 * file in etc/neconfig under the service's app root. The file is read once, when the eagerly
 * created singleton is built during class initialization; if loading throws ServiceException, the
 * map stays empty. Lookups then compare keys case-insensitively and fall back to a fixed default
 * code when nothing matches.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.ne;

import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.file.PropertiesUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.util.Properties;

public final class NeConnectErrorConfigUtil {
    // 日志对象
    private static final Logger LOGGER = NICLogFactory.getLogger(NeConnectErrorConfigUtil.class);

    /**
     * Returned for a code StringUtil reports as empty, for an unmatched code, and whenever the
     * file failed to load.
     */
    private static final String NE_CONNECT_DEFAULT_ERROR_MSG = "NE_CONN_ERROR_SYSTEM";

    private static NeConnectErrorConfigUtil instance = new NeConnectErrorConfigUtil();

    // 错误码配置文件的Properties
    private final Properties property;

    /**
     * NeConnectErrorConfigUtil类的构造方法
     */
    private NeConnectErrorConfigUtil() {
        // 加载neErrorConfig.properties文件路径
        String configPath = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "etc" + File.separator + "neconfig"
            + File.separator + "neErrorConfig.properties";
        // Starts as an empty map, so a load failure still leaves the property field non-null and
        // lookups return the default.
        Properties properties = new Properties();
        try {
            // 加载neErrorConfig.properties文件的Properties实例化对象
            properties = PropertiesUtils.loadProperties(configPath);
            LOGGER.info("NeConnectErrorConfigUtil.getProperties finish, size:{}", properties.size());
        } catch (ServiceException e) {
            LOGGER.error("getProperties error, filename: neErrorConfig.properties", e);
        }
        this.property = properties;
    }

    /**
     * 根据错误码获取错误信息，不区分大小写
     *
     * @param errorCode 错误码
     * @return 错误信息
     */
    public static String getStandardErrorMsg(String errorCode) {
        if (StringUtil.isEmpty(errorCode)) {
            return NE_CONNECT_DEFAULT_ERROR_MSG;
        }

        // Keys are scanned one by one rather than looked up directly so that the match ignores
        // case. If two keys differ only in case, the first one met in the hash table's iteration
        // order wins.
        Properties properties = instance.property;
        // 获取Properties实例化对象中的所有key,遍历key值为String类型的对象
        for (Object item : properties.keySet()) {
            if (!(item instanceof String)) {
                continue;
            }

            String key = (String) item;
            if (errorCode.equalsIgnoreCase(key)) {
                // 根据错误码获取错误信息
                return properties.getProperty(key);
            }
        }

        // 没有找到对应的错误码，则返回默认的错误码信息NE_CONN_ERROR_SYSTEM
        return NE_CONNECT_DEFAULT_ERROR_MSG;
    }
}
