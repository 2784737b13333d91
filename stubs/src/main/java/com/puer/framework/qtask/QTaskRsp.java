/*
 * Stand-in for the service framework's queued-task answer (com.puer.framework.qtask, outside
 * code): carries the data a queued task's result gave.
 */
package com.puer.framework.qtask;

public class QTaskRsp<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
