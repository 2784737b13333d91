/*
 * Registers each NotifyListener bean with the message proxy, retrying while no proxy is available
 * yet. NotifyRegister submits it to the thread pool, and each registration goes through
 * MrbProcessor.addMessageListener.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import com.huawei.communicate.core.Configuration;
import com.huawei.communicate.proxy.IProxyService;
import com.huawei.communicate.proxy.MsgProxy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 添加监听任务类<br>
 *
 */
public class AddListenerTask extends Task {

    private static final Logger LOGGER = LoggerFactory.getLogger(AddListenerTask.class);

    /**
     * 添加各自实现的NotifyListener类为监听对象
     */
    @Override
    public void doTask() {
        Map<String, NotifyListener> listenerMap = BeanHelper.getBeansOfType(NotifyListener.class);
        LOGGER.warn("listenerMap size = {}", listenerMap.size());
        // With no listener beans there is nothing to register, so the proxy is never checked.
        if (listenerMap.isEmpty()) {
            return;
        }
        // The post-increment test allows three attempts, with retryCount 1, 2 and 3. Each failed
        // attempt sleeps the task interval, three seconds by default, and after the third the task
        // ends without registering anything.
        int retryCount = 0;
        while (retryCount++ < 3) {
            LOGGER.warn("retryCount = {}", retryCount);
            IProxyService proxyService = MsgProxy.getProxyService(Configuration.getInstance().getDefaultProcessInfo());
            if (null != proxyService) {
                // 添加监听需要处理的消息类型对应的cmdCode 和实际处理监听实现类Listener
                listenerMap.forEach((bean, listener) -> {
                    LOGGER.warn("bean name = {},listener name {}", bean, listener.getListener().getClass().getName());
                    MrbProcessor.getInstance().addMessageListener(listener.getCmdCode(), listener.getListener());
                });
                // Leave after one full pass so that no listener is registered twice.
                break;
            } else {
                // 休眠一段时间后重新尝试
                sleepInterval();
            }
        }
    }

    @Override
    public String getTaskName() {
        return "Add Listener task";
    }
}
