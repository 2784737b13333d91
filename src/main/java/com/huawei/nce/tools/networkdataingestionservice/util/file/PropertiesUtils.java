/*
 * Loads a UTF-8 properties file from disk into a new Properties object, turning any read failure,
 * a missing file included, into a ServiceException.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file;

import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * properties配置文件读取
 */
public final class PropertiesUtils {
    private PropertiesUtils() {
    }

    /**
     * 读取磁盘上的properties文件（UTF-8）
     *
     * @param path 文件路径
     * @return properties
     * @throws ServiceException 文件不存在或读取失败
     */
    public static Properties loadProperties(String path) throws ServiceException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            // The IOException is kept as the cause, and try-with-resources has already closed the
            // reader when this throws.
            throw new ServiceException(100101, "loadProperties IOException", e);
        }
        return properties;
    }
}
