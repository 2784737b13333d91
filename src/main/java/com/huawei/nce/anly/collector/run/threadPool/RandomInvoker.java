/*
 * Hands every child task to the shared ThreadPool and removes it from the container, so children
 * run concurrently in no set order.
 */
package com.huawei.nce.anly.collector.run.threadPool;

import java.util.Iterator;

/**
 * 随机调用器
 */
public class RandomInvoker extends TaskContainer {
    @Override
    public void doTask() {
        ThreadPool pool = ThreadPool.getInstance();

        for (Iterator<Task> it = children.iterator(); it.hasNext();) {
            Task task = it.next();
            pool.execute(task);
            it.remove();
        }
    }

    @Override
    public String getTaskName() {
        return "RandomInvoker";
    }
}
