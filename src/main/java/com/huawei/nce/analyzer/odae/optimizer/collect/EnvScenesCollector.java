/*
 * Collector for way "env" that tests an environment property against expected values. The
 * properties are loaded lazily on the first collect and cached until clean. Parameter 1 names the
 * property and parameter 2 gives the expected values; a leading "-" turns the check into a
 * blacklist. Optional parameter 3 splits the expected values, optional parameter 4 splits the
 * property value, and both default to "_". The result is "1" when found and "0" when not, inverted
 * for a blacklist; a missing property gives "-1" and fewer than three parameters gives
 * ERROR_VALUE_STR.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.util.CommUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class EnvScenesCollector extends AbstractIndicatorCollector {
    private static final Logger LOGGER = OssLogFactory.getLog(EnvScenesCollector.class);
    private static final int DEFAULT_PARAM_NUM = 3;

    private Properties properties;

    /**
     * Either "contain" (any item matches) or "equals" (whole value matches); any other mode never
     * finds a match.
     */
    protected String mode = "contain";

    public EnvScenesCollector() {
        super("env");
    }

    @Override
    public String collect(String[] parms) {
        if (null == properties) {
            properties = CommUtil.loadEnvProperties();
        }

        if (null != parms && parms.length >= DEFAULT_PARAM_NUM) {
            String[] separatorParam = dealSeperatorParam(parms);

            // dealSeperatorParam repacks the parameters as {expected-value separator,
            // property-value separator, property name, expected value, blacklist flag}.
            String value = properties.getProperty(separatorParam[2]);

            if (null == value) {
                LOGGER.error("cant find parameter {}, pls check!", separatorParam[2]);
                return "-1";
            }

            boolean isFind = findScene(separatorParam, value);

            // For example, {"env","SCENE","-a_b"} with SCENE="b_c" is a blacklist. The item "b" is
            // found, so the result is "0".
            if (Boolean.parseBoolean(separatorParam[4])) {
                return isFind ? "0" : "1";
            } else {
                return isFind ? "1" : "0";
            }
        } else {
            LOGGER.error("parms error please check");
            return ERROR_VALUE_STR;
        }
    }

    private boolean findScene(String[] separatorParam, String value) {
        boolean isFind = false;

        if ("contain".equals(mode)) {
            // Both separators are regular expressions for String.split, so characters such as "|"
            // or "." need escaping in the parameters.
            List<String> valueList = Arrays.asList(value.split(separatorParam[1]));
            List<String> expectValueList = Arrays.asList(separatorParam[3].split(separatorParam[0]));

            isFind = this.isFindOneOf(valueList, expectValueList);
        } else if ("equals".equals(mode)) {
            // The separators are ignored here; the comparison uses the expected value with any
            // leading "-" already removed.
            isFind = value.equals(separatorParam[3]);
        }

        return isFind;
    }

    private boolean isFindOneOf(List<String> valueList, List<String> expectValueList) {
        for (String expect : expectValueList) {
            if (valueList.contains(expect)) {
                return true;
            }
        }

        return false;
    }

    private String[] dealSeperatorParam(String[] parms) {
        String paramSeparator = "_";
        String valueSeparator = "_";
        String expectValue = parms[2];
        boolean isBlackList = false;

        if (parms.length >= 4) {
            paramSeparator = parms[3];
        }

        if (parms.length >= 5) {
            valueSeparator = parms[4];
        }

        // A lone "-" has length 1 and stays a literal expected value rather than an empty
        // blacklist.
        if (expectValue.startsWith("-") && expectValue.length() > 1) {
            isBlackList = true;
            expectValue = expectValue.substring(1);
        }

        String paramName = parms[1];
        return new String[]{paramSeparator, valueSeparator, paramName, expectValue,
            Boolean.toString(isBlackList)};
    }

    @Override
    public void clean() {
        properties = null;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Setting the properties before collect skips the lazy load until the next clean.
     */
    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
