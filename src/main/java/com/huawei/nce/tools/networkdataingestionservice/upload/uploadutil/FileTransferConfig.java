/*
 * Loads two integer limits once, when the class initializes, into one shared instance. The
 * constructor gets properties from FileTransferUtil.readFileTransferConfig and parses
 * default_max_content_length and max_disk_size. The getters only return the stored values, so
 * later edits to the properties file are not seen by this instance.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Properties;

/**
 * Read configuration from fileTransfer.properties
 *
 */
public final class FileTransferConfig {
    /**
     * Default max content length(Bytes)
     */
    private static final int DEFAULT_MAX_CONTENT_LENGTH = 5000;
    private static final int MAX_DISK_SIZE = 5000000;

    private static final Logger LOGGER = NICLogFactory.getLogger(FileTransferConfig.class);
    /**
     * Declared after LOGGER because static fields initialize in textual order. The constructor's
     * catch block logs, and LOGGER would still be null if this line came first.
     */
    private static FileTransferConfig instance = new FileTransferConfig();
    private Integer defaultMaxContentLength;
    private Integer maxDiskSize;

    /**
     * Construct a FileTransferConfig instance
     */
    private FileTransferConfig() {
        final Properties properties = FileTransferUtil.readFileTransferConfig();
        try {
            this.defaultMaxContentLength = Integer.parseInt(properties.getProperty("default_max_content_length"));
            this.maxDiskSize = Integer.parseInt(properties.getProperty("max_disk_size"));
        } catch (NumberFormatException exception) {
            // Both fields reset together, so if max_disk_size fails after the first parse
            // succeeded, the parsed content length is overwritten too. A missing key also ends up
            // here, since Integer.parseInt(null) throws NumberFormatException.
            this.defaultMaxContentLength = DEFAULT_MAX_CONTENT_LENGTH;
            this.maxDiskSize = MAX_DISK_SIZE;
            LOGGER.error("read file transfer config error");
        }
    }

    /**
     * Get the instance of FileTransferConfig
     *
     * @return instance
     */
    public static FileTransferConfig getInstance() {
        return instance;
    }

    /**
     * Get the default max content length
     *
     * @return defaultMaxContentLength
     */
    public Integer getDefaultMaxContentLength() {
        return defaultMaxContentLength;
    }

    /**
     * Get max disk size
     *
     * @return maxDiskSize
     */
    public Integer getMaxDiskSize() {
        return maxDiskSize;
    }
}
