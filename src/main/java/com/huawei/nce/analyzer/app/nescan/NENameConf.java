/*
 * Serves user-configured element names keyed by IP, read from NENameConf.properties in the
 * platform etc directory into one shared Properties object. readConf replaces the table with the
 * file's contents and getNEName looks up an IP. Both methods are synchronized on the single
 * instance, so a lookup never runs while a load is in progress. Until readConf runs, every lookup
 * returns null.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 *
 * NENameConf.<br>
 */
public class NENameConf {

    private static final Logger LOGGER = OssLogFactory.getLogger(NENameConf.class);

    private static final String CONF_FILE_PATH = SysEnvironment.getEtcPath() + File.separatorChar + "NENameConf.properties";

    private static final NENameConf INSTANCE = new NENameConf();

    private Properties properties = new Properties();

    public static NENameConf getInstance() {
        return INSTANCE;
    }

    /**
     * getNEName:根据IP查询配置的网元名称. <br>
     * 
     * @param ip ip
     * @return String
     */
    public synchronized String getNEName(String ip) {
        String rs = null;
        if (null != ip) {
            rs = properties.getProperty(ip);
        }
        return rs;
    }

    /**
     * 读取配置文件.<br>
     */
    public synchronized void readConf() {
        try (InputStream inputStream = Files.newInputStream(Paths.get(CONF_FILE_PATH))){
            // The table is cleared only after the file opens, so a missing file keeps the previous
            // names; a read failure partway through can leave the table partly filled.
            properties.clear();
            properties.load(inputStream);

        } catch (IOException e) {
            LOGGER.error("Read NENameConf error.");
        }
    }

}
