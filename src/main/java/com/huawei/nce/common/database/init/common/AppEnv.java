/*
 * Gathers process-wide settings from JVM system properties, environment variables and the
 * application config file name into static constants computed once at class load. Values are
 * initialized top to bottom, so LOG_DIR needs APP_ROOT, the service fields need APP_CONF_FILE, and
 * MODULE_VERSION needs SERVICE_VERSION, all declared above them. The service name and versions
 * fall back from a system property to an environment variable to parts of the config file name.
 */
package com.huawei.nce.common.database.init.common;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public final class AppEnv {
    // About common directory
    /**
     * Constant of the application directory
     */
    public static final String APP_ROOT = System.getProperty("init.approot");
    public static final String SPECIAL_APP_ROOT = "/opt/oss/share/manager/DeployAgent/svcs-pub";
    /**
     * The deployment prefix, when present, is replaced by the literal text $APP_ROOT so paths can
     * be logged without it; otherwise the whole root becomes $APP_ROOT.
     */
    public static final String HIDE_APP_ROOT = APP_ROOT.contains(SPECIAL_APP_ROOT)
            ? APP_ROOT.replace(SPECIAL_APP_ROOT, "$APP_ROOT") :"$APP_ROOT";
    /**
     * Constant of the application configuration file
     */
    public static final String APP_CONF_FILE = System.getProperty("init.appconfig");

    public static final String DB_TYPE = System.getProperty("init.dbtype");
    public static final String DB_LANG = System.getProperty("init.dblang");
    public static final String APP_CONNECT_DB_TYPE = System.getProperty("init.conndbtype");

    public static final String LOG_DIR = getLogDir(APP_ROOT);
    public static final String HIDE_LOG_DIR = "$_APP_LOG_DIR";
    public static final String LOG_CHECK = System.getProperty("log.check");
    public static final String OSS_ROOT = File.separator + "opt" + File.separator + "oss";

    public static final String ENV_APP_NAME = "APP_NAME";

    public static final String ENV_APP_VERSION = "APP_VERSION";

    public static final String ENV_APP_NEW_VERSION = "APP_NEW_VERSION";

    public static final String ENV_APP_OLD_VERSION = "APP_OLD_VERSION";

    public static final String SERVICE_NAME = getServiceName();

    public static final String SERVICE_VERSION = getServiceVersion("service.version", ENV_APP_VERSION);

    public static final String SERVICE_NEW_VERSION = getServiceVersion("service.new.version", ENV_APP_NEW_VERSION);

    public static final String SERVICE_OLD_VERSION = getServiceVersion("service.old.version", ENV_APP_OLD_VERSION);

    public static final String MODULE_NAME = System.getProperty("module.name")!=null
            ? System.getProperty("module.name"):"--";

    public static final String MODULE_VERSION = System.getProperty("module.version")!=null
            ? System.getProperty("module.version"):SERVICE_VERSION;

    /**
     * Pattern of APP_CONF_FILE
     */
    private static final String APP_CONF_FILE_PATTERN = "(\\S*)-([0-9]+\\S*).json";

    /**
     *The index of app name in APP_CONF_FILE_PATTERN
     */
    private static final int APP_NAME_NUM = 1;
    /**
     * Group 2 holds the version: for my-svc-2.1.0.json the greedy first group stops at the last
     * hyphen before a digit, giving my-svc and 2.1.0. These fields are constant expressions, so
     * getServiceInfo can use them during static initialization even though they are declared after
     * the fields that call it.
     */
    private static final int APP_VERSION_NUM = 2;

    private AppEnv() {
    }

    public static String getLogDir(String appRoot) {
        String logDir = System.getProperty("log.dir");
        // Without an app root, the log.dir property is returned unchanged.
        if (null == appRoot || appRoot.equals("")) {
            return logDir;
        }
        String normalPath = appRoot;
        // Backslashes are turned into slashes so the checks below also match Windows-style paths.
        if (appRoot.contains("\\")) {
            normalPath = appRoot.replace("\\", "/");
        }

        if (normalPath.contains("/manager/DeployAgent/svcs-pub/")) {
            // The lazy group cannot cross a slash, so it captures the segment directly before
            // /pub/. For .../svcs-pub/mysvc-1.2/pub/bin it yields mysvc-1.2, and mysvc, the text
            // before the first hyphen, becomes a pub/mysvc subdirectory of log.dir. The /svcs-pub/
            // segment itself never matches, because a hyphen, not a slash, comes before pub.
            Pattern pattern = Pattern.compile("/([\\w\\.\\-]*?)/pub/");
            Matcher matcher = pattern.matcher(normalPath);
            if (matcher.find()) {
                String matchStr = matcher.group(1);
                String[] str = matchStr.split("-");

                logDir += File.separator + "pub" + File.separator + str[0];
            }
        }

        return logDir;
    }

    private static String getServiceName() {
        String serviceName = System.getProperty("service.name");
        // Lookup order is the system property, then the APP_NAME environment variable, then the
        // config file name.
        if (serviceName == null) {
            serviceName = System.getenv(ENV_APP_NAME);
        }

        if (serviceName == null) {
            serviceName = getServiceInfo(ENV_APP_NAME);
        }
        
        return serviceName;
    }

    private static String getServiceVersion(String propName, String envName) {
        String serviceVersion = System.getProperty(propName);
        if (serviceVersion == null) {
            serviceVersion = System.getenv(envName);
        }

        if (serviceVersion == null) {
            serviceVersion = getServiceInfo(envName);
        }

        return serviceVersion;
    }

    private static String getServiceInfo(String type) {
        // Returns an empty string when no config file is set, but a single space when the file
        // name does not match the pattern.
        if (null == APP_CONF_FILE) {
            return "";
        }

        String reString = " ";
        Pattern pattern = Pattern.compile(APP_CONF_FILE_PATTERN);
        Matcher matcher = pattern.matcher(FileUtils.getFile(APP_CONF_FILE).getName());
        if (matcher.find()) {
            if (ENV_APP_NAME.equals(type)) {
                reString = matcher.group(APP_NAME_NUM);
            } else {
                reString = matcher.group(APP_VERSION_NUM);
            }
        }
        return reString;
    }
}
