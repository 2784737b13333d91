/*
 * Reads integer settings from the global configuration store through GlobalConfigParamDao and
 * falls back to a caller-supplied default when the stored text is absent or not a digit string.
 * getMaxRunningTaskNum applies this to the COLLECTION_TASK / MAX_RUNNING_TASK_NUM pair with a
 * default of 10. All callers share one lazily created instance.
 */
package com.huawei.nce.tools.networkdataingestionservice.common.config;

import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import org.apache.commons.lang3.StringUtils;

public final class TaskConfigUtils {

    public static final String CONFIG_TYPE = "COLLECTION_TASK";

    public static final String CONFIG_KEY_MAX_RUNNING_TASK_NUM = "MAX_RUNNING_TASK_NUM";

    public static final int MAX_RUNNING_TASK_NUM_DEFAULT = 10;

    private static final Logger LOGGER = NICLogFactory.getLogger(TaskConfigUtils.class);

    private final GlobalConfigParamDao globalConfigParamDao;

    private TaskConfigUtils() {
        globalConfigParamDao = SpringBeanUtil.getInstance().getBean(GlobalConfigParamDao.class);
    }

    /**
     * The holder class defers the DAO lookup in the constructor until the first call, and JVM
     * class initialisation runs it exactly once, even with concurrent callers.
     */
    public static TaskConfigUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getIntConfig(String type, String key, int def) {
        String paramValue = globalConfigParamDao.selectConfigValue(type, key);
        // isNumeric rejects null, "", "-5" and "2.5", so all of these return def. "3000000000"
        // passes this check yet makes parseInt throw NumberFormatException instead of returning
        // def.
        if (StringUtils.isNumeric(paramValue)) {
            int configValue = Integer.parseInt(paramValue);
            LOGGER.debug("config key={},config value={}", key, configValue);
            return configValue;
        } else {
            LOGGER.error("config for {} has error,config value={}", key, paramValue);
            return def;
        }
    }

    public int getMaxRunningTaskNum() {
        return getIntConfig(CONFIG_TYPE, CONFIG_KEY_MAX_RUNNING_TASK_NUM, MAX_RUNNING_TASK_NUM_DEFAULT);
    }

    private static class SingletonHolder {
        private static final TaskConfigUtils INSTANCE = new TaskConfigUtils();
    }
}
