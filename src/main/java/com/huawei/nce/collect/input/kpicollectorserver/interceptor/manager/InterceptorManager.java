/*
 * Runs the interceptor steps for one record type in a fixed order. Decompression first splits the
 * input into events. Each of those is then passed through field retention and checked against the
 * keyword match modes. An event that passes the match goes through the output step and into the
 * result. The four step managers start empty and are configured through the getters before events
 * go through launchInterceptor.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager;

import java.util.ArrayList;
import java.util.List;

import org.apache.flume.Event;

/**
 * Description: 拦截器管理器
 *
 */
public class InterceptorManager {
    private final DecompressManager decompressManager;

    private final RetainManager retainManager;

    private final MatchKeywordsManager matchKeywordsManager;

    private final OutputManager outputManager;

    public InterceptorManager() {
        decompressManager = new DecompressManager();
        retainManager = new RetainManager();
        matchKeywordsManager = new MatchKeywordsManager();
        outputManager = new OutputManager();
    }

    /**
     * 启动相应拦截器
     *
     * @param event 输入事件
     * @return 处理后的事件列表，过滤后的事件会被忽略
     */
    public List<Event> launchInterceptor(Event event){
        List<Event> resultEventList = new ArrayList<>();

        List<Event> splitEventList = decompressManager.launchDecompressOperation(event);
        for(Event unitEvent : splitEventList){
            // The retain step's result is not used, so any effect it has must be on unitEvent
            // itself, before matching.
            retainManager.launchRetainOperation(unitEvent);
            Event outEvent = matchKeywordsManager.launchMatchOperation(unitEvent);
            // A null from matching means the event failed the keyword rules; it is dropped and the
            // loop moves on to the next split event.
            if(null ==outEvent){
                continue;
            }
            outputManager.launchOutputOperation(outEvent);

            // With no match modes set, outEvent is the same object as unitEvent.
            resultEventList.add(outEvent);
        }
        return resultEventList;
    }

    public DecompressManager getDecompressManager() {
        return this.decompressManager;
    }

    public RetainManager getRetainManager() {
       return this.retainManager;
    }

    public MatchKeywordsManager getMatchKeywordsManager() {
        return this.matchKeywordsManager;
    }

    public OutputManager getOutputManager() {
        return this.outputManager;
    }
}
