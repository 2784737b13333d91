/*
 * Carries a task record query: a begin time, an optional task id and paging. Lombok's @Data adds
 * equals, hashCode and a constructor alongside the explicit accessors.
 */
package com.misara.srv.monitorinstance.model.task;

import com.misara.srv.monitorinstance.model.PageableExt;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TaskRecordRequest {
    private static final String DEFAULT_PAGE_INDEX = "1";
    private static final String DEFAULT_PAGE_SIZE = "100";
    /**
     * One static instance, set to page "1" with size "100", is assigned to the pageable field of
     * every new request.
     */
    private static final PageableExt DEFAULT_PAGEABLE = new PageableExt();

    static {
        DEFAULT_PAGEABLE.setPageIndex(DEFAULT_PAGE_INDEX);
        DEFAULT_PAGEABLE.setPageSize(DEFAULT_PAGE_SIZE);
    }

    private long beginTime;
    private Long taskId;
    /**
     * A request that keeps this default shares the object with all others, so calling setters on
     * getPageable() changes the paging for each of them.
     */
    private PageableExt pageable = DEFAULT_PAGEABLE;

    public long getBeginTime() {
        return beginTime;
    }

    public Long getTaskId() {
        return taskId;
    }

    public PageableExt getPageable() {
        return pageable;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setPageable(PageableExt pageable) {
        this.pageable = pageable;
    }
}
