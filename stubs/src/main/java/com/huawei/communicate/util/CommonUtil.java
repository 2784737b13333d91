// Stand-in for the message bus (MRB) SDK's helpers (outside platform code). Whether a process
// reaches the bus through MDP comes from the setting mrb.use.mdp (default false); the REST group
// of the bus has nothing to load for the in-process bus.
package com.huawei.communicate.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommonUtil {
    public static final String USE_MDP_SETTING = "mrb.use.mdp";

    private static final Logger LOGGER = LoggerFactory.getLogger(CommonUtil.class);

    private CommonUtil() {
    }

    public static boolean isUseMDP(char procId) {
        return Boolean.parseBoolean(System.getProperty(USE_MDP_SETTING, "false"));
    }

    public static void loadMRBRestGroup() {
        LOGGER.info("message bus runs in-process; no REST group to load");
    }
}
