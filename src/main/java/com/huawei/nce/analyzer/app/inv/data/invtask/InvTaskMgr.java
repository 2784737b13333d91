/*
 * Coordinates inventory work through one shared instance holding two structures. The first is a
 * FIFO queue of pending tasks, filled by pushTask and drained by popTask. The second is a set of
 * ids of tasks now running, maintained through addTaskID and delTaskID. Both are concurrent
 * collections, so producers and workers can use them from separate threads, and destroy empties
 * both.
 */
package com.huawei.nce.analyzer.app.inv.data.invtask;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.model.InvDataModel;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InvTaskMgr {
    private static final InvTaskMgr INSTANCE = new InvTaskMgr();

    private static final Logger LOGGER = OssLogFactory.getLogger(InvTaskMgr.class);

    /**
     * 待处理的任务队列
     */

    private Queue<InvTask> task4request = new ConcurrentLinkedQueue<>();


    /*保存正在执行任务的 taskid*/
    private Set<String> taskid4working = new CopyOnWriteArraySet<>();

    public static InvTaskMgr getInstance () {
        return INSTANCE;
    }

    private InvTaskMgr () {

    }

    public void pushTask(String resType, InvDataModel invDataModel) {
        InvTask invtask = new InvTask();
        invtask.setResType(resType);
        invtask.setInvDataModel(invDataModel);

        if (!task4request.offer(invtask)) {
            LOGGER.error("resType {} : push task failed!");
        }
    }

    public InvTask popTask () {
        // Returns null when the queue is empty, so callers must check isEmptyRequest first or test
        // the result.
        return task4request.poll();
    }

    public boolean isEmptyRequest () {
        return task4request.isEmpty();
    }

    public boolean isEmptyWorking () {
        return taskid4working.isEmpty();
    }

    /**
     * Adding an id that is already present changes nothing. Copy-on-write makes each add or remove
     * copy the whole set, which suits rare changes and frequent reads.
     */
    public void addTaskID (String taskID) {
        taskid4working.add(taskID);
    }

    public void delTaskID (String taskID) {
        taskid4working.remove(taskID);
    }

    public Set<String> getTaskID () {
        // Copies the ids into a new HashSet, so callers can read or change the result without
        // touching the shared set.
        Set<String> taskid4query = new HashSet<>();
        taskid4query.addAll(taskid4working);
        return taskid4query;
    }

    public void destroy () {
        taskid4working.clear();
        task4request.clear();
    }

}
