/*
 * Once the beanHelper and initMsgProxy beans exist, submits AddListenerTask to the pool. Proxy
 * setup itself runs asynchronously, so the task's own retries cover a proxy that is not ready yet.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import javax.annotation.PostConstruct;

import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Service;

/**
 * 监听注册类<br>
 *
 */
@Service
@DependsOn({"beanHelper", "initMsgProxy"})
public class NotifyRegister {

    @PostConstruct
    public void addMsgListener() {
        ThreadPool.getInstance().execute(new AddListenerTask());
    }
}
