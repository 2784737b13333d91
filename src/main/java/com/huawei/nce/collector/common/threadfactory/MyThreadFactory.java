/*
 * Supplies threads named with a fixed prefix, a hyphen and a number, a format Guava's
 * ThreadFactoryBuilder fills in; each call builds that Guava factory anew and passes thread
 * creation to it.
 */
package com.huawei.nce.collector.common.threadfactory;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ThreadFactory;

public class MyThreadFactory implements ThreadFactory {
    private final String prefix;

    @Override
    public Thread newThread(Runnable runnable) {    //定义线程的创建规则
        //设置线程池名称
        return new ThreadFactoryBuilder().setNameFormat(this.prefix + "-%d").build().newThread(runnable);
    }

    public MyThreadFactory(String prefix) {
        // The prefix becomes part of a String.format pattern, so it must not contain %.
        this.prefix = prefix;    //设置线程的自定义前缀
    }
}
