/*
 * Stand-in for the collector building block's TaskResult (outside code): the state of a slow task
 * and, once it succeeded, the value its callable returned.
 */
package com.puer.col.cbb.protocol.task;

public class TaskResult {
    private final TaskState taskState;

    private final Object taskResultData;

    public TaskResult(TaskState taskState, Object taskResultData) {
        this.taskState = taskState;
        this.taskResultData = taskResultData;
    }

    public TaskState getTaskState() {
        return taskState;
    }

    public Object getTaskResultData() {
        return taskResultData;
    }
}
