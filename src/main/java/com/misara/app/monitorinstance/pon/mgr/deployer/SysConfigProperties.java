/*
 * Loads key-value settings once from a fixed relative path and answers string and integer lookups
 * with defaults. The single instance is created on the first getInstance call through a nested
 * holder class. A missing or unreadable file only logs a warning and leaves the properties empty,
 * so every lookup returns its default.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SysConfigProperties {

    private static final Logger LOGGER = OssLogFactory.getLog(SysConfigProperties.class);

    /**
     * Relative path, resolved against the process working directory.
     */
    private String strNeTypeIDPath =
            "module/app_monitorinstance/com.misara.app.monitorinstance/PonMonitorInstance/NEDeviceTypeID.properties";

    /**
     * store key values from property file
     */
    private Properties oProperty = new Properties();

    public Properties getProperty() {
        return oProperty;
    }

    private SysConfigProperties() {
        InputStream oInputStream;
        try {
            oInputStream = new FileInputStream(strNeTypeIDPath);
            // try-with-resources closes the stream whether or not load succeeds.
            try (oInputStream) {
                oProperty.load(oInputStream);
            }
        } catch (FileNotFoundException e) {
            LOGGER.warn("Failed to load the properties file.");
        } catch (IOException e) {
            LOGGER.warn("Failed to load the properties!!");
        }
    }

    public static SysConfigProperties getInstance() {
        return InnerClass.INSTANCE;
    }

    /**
     * The JVM initialises the holder on first access, which gives lazy, thread-safe creation
     * without locking.
     */
    private static class InnerClass {
        private static final SysConfigProperties INSTANCE = new SysConfigProperties();
    }

    public String getValue(String strKey, String strDefaultValue) {
        String strValue = strDefaultValue;

        if (null != oProperty) {
            strValue = oProperty.getProperty(strKey, strDefaultValue);
        }

        return strValue;
    }

    /**
     * The key doubles as the default, so a missing key returns the key itself.
     */
    public String getValue(String strKey) {
        return getValue(strKey, strKey);
    }

    public int getValueInt(String strKey, int iDefaultValue) {
        String strValue = getValue(strKey, String.valueOf(iDefaultValue));
        int iValue = iDefaultValue;

        try {
            // Whitespace is trimmed first, so " 15 " gives 15; a non-numeric value is logged and
            // the default is kept.
            iValue = Integer.parseInt(strValue.trim());
        } catch (NumberFormatException exp) {
            LOGGER.info("NumberFormatException during parsing the confiog value " + "Key = "
                    + strKey + "Value = " + strValue);
        }

        return iValue;
    }
}
