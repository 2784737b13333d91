/*
 * Holds the keyword match modes for one record type and filters events against them.
 * add2MatchModeList appends to the operation's own list. While that list is empty, every event
 * passes unchanged.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.operation.MatchKeywordsOperation;
import com.huawei.nce.collect.input.kpicollectorserver.model.FieldMatchMode;

import org.apache.flume.Event;

/**
 * Description: 关键字匹配操作管理器
 *
 */
public class MatchKeywordsManager {
    private final MatchKeywordsOperation matchKeywordsOperation;

    public MatchKeywordsManager() {
        matchKeywordsOperation = new MatchKeywordsOperation();
    }

    public void add2MatchModeList(FieldMatchMode mode) {
        matchKeywordsOperation.getFieldMatchModeList().add(mode);
    }

    /**
     * 启动匹配操作
     *
     * @param event 输入事件
     * @return 满足匹配要求的输出事件
     */
    public Event launchMatchOperation(Event event) {
        // The empty check skips the operation entirely, so an unconfigured record type keeps all
        // events; otherwise the operation's result, which may be null, decides.
        if (matchKeywordsOperation.getFieldMatchModeList().isEmpty()) {
            return event;
        }
        return matchKeywordsOperation.executeMatchOperation(event);
    }
}
