package com.huawei.nce.anly.collector.run.threadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务容器
 */
public abstract class TaskContainer extends Task {

    /**
     * 任务容器的子节点
     */
    protected List<Task> children = new ArrayList<Task>();

    /**
     * 容器中添加子任务
     * @param r 子节点
     */
    public void add(Task r) {
        children.add(r);
    }

    /**
     * 容器中添加子任务
     * @param index 位置
     * @param r 子节点
     */
    public void add(int index, Task r) {
        // index must be within 0..size(), otherwise ArrayList throws IndexOutOfBoundsException.
        children.add(index, r);
    }

    /**
     * 返回容器中子任务的位置
     * @param r 子节点对象
     * @return index 位置
     */
    public int indexOf(Task r) {
        // Matches using equals and returns -1 when the task is absent.
        return children.indexOf(r);
    }

    /**
     * 返回容器中的子节点
     * @param index index 位置
     * @return Task 子节点
     */
    public Task get(int index) {
        // index must be within 0..size()-1.
        return children.get(index);
    }

    /**
     * 返回容器中子节点的数量
     * @return size
     */
    public int size() {
        return children.size();
    }

    /**
     * 容器中移除子节点
     * @param index index 位置
     * @return Task 子节点
     */
    public Task remove(int index) {
        return children.remove(index);
    }

    /**
     * 清空子节点
     */
    public void clear() {
        children.clear();
    }

}
