/*
 * Configures the message proxy and retries until a proxy for the default process can be obtained.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import com.huawei.communicate.core.Configuration;
import com.huawei.communicate.proxy.IProxyService;
import com.huawei.communicate.proxy.MsgProxy;
import com.huawei.communicate.util.CommonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 初始化SP服务通讯任务类<br>
 *
 */
public class InitProxyTask extends Task {

    private static final Logger LOGGER = LoggerFactory.getLogger(InitProxyTask.class);

    /**
     * At the default three-second interval, twenty failed attempts sleep for about one minute in
     * total. After that the task ends, and only the per-attempt errors have been logged.
     */
    private static final int RETRY_COUNT = 20;

    @Override
    public void doTask() {
        int retryCount = 0;
        // Each attempt reloads the properties and configures again from scratch, so a file or
        // environment value that changes between attempts is picked up.
        while (retryCount++ < RETRY_COUNT) {
            // 设置代理配置
            Configuration.getInstance().configure(FileUtil.getProcProperties(), new boolean[] {true});
            // 不启动mrb iservice
            Configuration.getInstance().setEnableMrbIRService(false);
            // 加载MRB REST分组
            CommonUtil.loadMRBRestGroup();
            // 获取消息通信服务的代理
            IProxyService proxyService = MsgProxy.getProxyService(Configuration.getInstance().getDefaultProcessInfo());
            if (null != proxyService) {
                break;
            }
            LOGGER.error("Init msg proxy failed, and try it!");
            sleepInterval();
        }
    }

    @Override
    public String getTaskName() {
        return "Init msg proxy task";
    }
}
