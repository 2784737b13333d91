/*
 * Stand-in for the deployment platform's SystemUtil (outside platform code): reads the process
 * environment, with a Java system property of the same name as a fallback, and gives the other
 * stand-ins one way to read a setting (system property first, then environment variable).
 */
package com.huawei.bsp.deploy.util;

public final class SystemUtil {
    private SystemUtil() {
    }

    /**
     * The environment variable of that name, else the system property of that name, else null.
     */
    public static String getenv(String name) {
        if (name == null) {
            return null;
        }
        String value = System.getenv(name);
        if (value == null || value.isEmpty()) {
            value = System.getProperty(name);
        }
        return value;
    }

    /**
     * A setting: the system property {@code property}, else the environment variable {@code env},
     * else {@code defaultValue}. Empty values count as unset.
     */
    public static String getSetting(String property, String env, String defaultValue) {
        String value = property == null ? null : System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = env == null ? null : System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
    }
}
