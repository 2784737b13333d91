/*
 * Collects WorkDetail entries under one numeric outcome code, a solution ID and a message.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@Setter
@Getter
public class WorkResult<T> {
    /**
     * Gives 0 for success, -1 for an exception, and 1 for finishing with errors in some details.
     */
    public static final int SUCCESS = 0;
    public static final int EXCEPTION = -1;
    public static final int FINISH_WITH_ERROR = 1;
    /**
     * Starts as SUCCESS, so a result reports success unless a caller changes the code.
     */
    private int errorCode = SUCCESS;
    private String solutionId;
    private String message;
    private List<WorkDetail<T>> details = new ArrayList<>();

    /**
     * Leaves out solutionId.
     */
    @Override
    public String toString() {
        return "WorkResult [errorCode=" + errorCode + ", message=" + message + ", details=" + details + "]";
    }
}
