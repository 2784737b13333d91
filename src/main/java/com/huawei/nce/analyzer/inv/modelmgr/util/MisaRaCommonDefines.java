/*
 * Holds two integer mapping-type codes and an init step that reads the model service properties
 * file found below the process working directory. Failures while locating or reading the file are
 * logged and never propagated, so init always returns normally.
 */
package com.huawei.nce.analyzer.inv.modelmgr.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.PropertyResourceBundle;

/**
 * MisaRaCommonDefines
 * 
 *
 */
public final class MisaRaCommonDefines {
    public static final int INDICATOR_MAPPING_TYPE = 1;

    public static final int INVENTORY_MAPPING_TYPE = 2;

    private static final Logger LOGGER = OssLogFactory.getLogger(MisaRaCommonDefines.class);

    private MisaRaCommonDefines() {
    }

    /**
     * Loads the model service properties file below the application directory.
     */
    public static void init() {
        String appPath = "";
        try {
            // The canonical path of an empty File is the current working directory. On an
            // IOException this only logs, and init carries on.
            appPath = new File("").getCanonicalPath();
        } catch (final IOException e) {
            LOGGER.error("File read exception");
        }

        LOGGER.info(appPath);

        // With working directory D, this gives
        // D/module/srv_sysconfig/com.misara.srv.sysconfig/config/modelsrv.properties.
        final String strPath = appPath + File.separatorChar + "module/srv_sysconfig" + File.separatorChar
                + "com.misara.srv.sysconfig" + File.separatorChar + "config" + File.separatorChar + "modelsrv.properties";

        // try-with-resources closes the stream on both success and failure. A missing file or read
        // error is logged by message only, without the stack trace.
        try (final InputStream fileInputStream = Files.newInputStream(Paths.get(strPath))) {

            new PropertyResourceBundle(fileInputStream);

            LOGGER.info("file loaded from, {}", strPath);
        } catch (IOException e) {
            LOGGER.error("Exception {}", e.getMessage());
        }
    }
}
