/*
 * Base for fork/join tasks that walk a spliterator of pool elements and return a ResultHolder;
 * subclasses supply compute(), and the name labels the task.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select;

import java.util.Spliterator;
import java.util.concurrent.RecursiveTask;

/**
 * Select event related situation task comes from
 */
public abstract class AbstractSelectTask<T> extends RecursiveTask<ResultHolder<T>> {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 1144719059319953944L;

    /**
     * Spliterator of object container
     */
    protected final Spliterator<T> poolSpliterator;

    /**
     * Label built by the caller and only read back through getName().
     */
    protected String name;

    public AbstractSelectTask(Spliterator<T> poolSpliterator, String name) {
        this.poolSpliterator = poolSpliterator;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
