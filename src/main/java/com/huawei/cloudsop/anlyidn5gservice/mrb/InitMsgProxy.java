/*
 * When the bean is constructed, it hands proxy setup to the shared thread pool, so startup does
 * not wait on the retry loop.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 初始化 SP 消息通信服务<br>
 *
 */
@Component("initMsgProxy")
public class InitMsgProxy{

    @PostConstruct
    public void init() {
        ThreadPool.getInstance().execute(new InitProxyTask());
    }
}
