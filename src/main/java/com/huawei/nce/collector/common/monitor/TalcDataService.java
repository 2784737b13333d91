/*
 * Records chain-tracing spans and queues them in TalcDataCache for writing to file; loading the
 * class starts the file consumer once. Each method first gets a copy of the current span, either
 * from the thread-local slot or from a map keyed by node name, and does nothing if there is none.
 * Server tracking stamps the app name, marks the span as a server span and queues it. It then
 * makes that span the thread's current span. Client tracking derives a child span and queues it.
 * The with-cache variant also parks the child under the node name, where a later
 * trackTalcServerByNodeName call picks it up and removes it.
 */
package com.huawei.nce.collector.common.monitor;

import com.huawei.nce.collector.common.monitor.bean.ChainTalcData;
import com.huawei.nce.collector.common.monitor.consume.TalcDataCache;
import com.huawei.nce.collector.common.monitor.consume.TalcDataConsumer;
import com.huawei.nce.collector.common.monitor.helper.TalcBuilderHelper;
import com.huawei.talc.bean.TalcData;
import com.huawei.talc.woodpecker.model.ExtInfo;

/**
 * talc data service
 */
public final class TalcDataService {
    static {
        // talc file consumer start
        TalcDataConsumer.getInstance().start();
    }

    private TalcDataService() {

    }

    /**
     * track talc server by node name
     */
    public static void trackTalcServerByNodeName(String nodeName, String appName, ExtInfo extInfo) {
        // The map lookup hands back a copy, so renaming it does not change the cached entry.
        ChainTalcData talcData = ThreadChainCache.getInstance().getTalcDataByMap(nodeName);
        if (talcData != null) {
            talcData.setName(appName);
            trackThreadServerTalc(talcData, extInfo);
            // The entry is removed after use, so each pushed client span feeds at most one server
            // track.
            ThreadChainCache.getInstance().removeThreadTalcData(nodeName);
        }
    }

    /**
     * track talc server by thread context
     */
    public static void trackTalcServerByThreadContext(String appName, ExtInfo extInfo) {
        ChainTalcData talcData = ThreadChainCache.getInstance().getTalcDataByThread();
        if (talcData != null) {
            talcData.setName(appName);
            trackThreadServerTalc(talcData, extInfo);
        }
    }

    /**
     * track talc client with cache
     */
    public static void trackTalcClientWithCache(String nodeName, ExtInfo extInfo) {
        ChainTalcData talcData = ThreadChainCache.getInstance().getTalcDataByThread();
        if (talcData != null) {
            trackThreadClientTalc(talcData, extInfo);
            // The stored span already carries the new child ids: if the thread's span id is 7, the
            // entry has parentId 7 and a fresh id N, and a server tracked by this node name reuses
            // id N with parent 7.
            ThreadChainCache.getInstance().pushThreadTalcData(nodeName, talcData);
        }
    }

    /**
     * track talc client no cache
     */
    public static void trackTalcClientNoCache(ExtInfo extInfo) {
        ChainTalcData talcData = ThreadChainCache.getInstance().getTalcDataByThread();
        if (talcData != null) {
            trackThreadClientTalc(talcData, extInfo);
        }
    }

    /**
     * track talc by talcData
     */
    public static void trackTalc(ChainTalcData chainTalcData, ExtInfo extInfo) {
        TalcData talc = TalcBuilderHelper.buildTalcData(chainTalcData, extInfo);
        TalcDataCache.getInstance().produce(talc);
        // Storing the span in the thread local makes later client calls on this thread branch from
        // it.
        ThreadChainCache.getInstance().setThreadTalcData(chainTalcData);
    }

    /**
     * track server type talc
     */
    public static void trackThreadServerTalc(ChainTalcData chainTalcData, ExtInfo extInfo) {
        // track talc by thread local
        chainTalcData.setClient(false);
        // Start and end are the same instant, so the span records a point event with zero
        // duration.
        long currentTime = System.currentTimeMillis();
        chainTalcData.setStartTime(currentTime);
        chainTalcData.setEndTime(currentTime);
        trackTalc(chainTalcData, extInfo);
    }

    /**
     * track client type talc
     */
    public static void trackThreadClientTalc(ChainTalcData chainTalcData, ExtInfo extInfo) {
        // new span whose parent is the current one
        chainTalcData.setClient(true);
        // The parent id must be copied before the id is replaced, or the old id would be lost.
        chainTalcData.setParentId(chainTalcData.getId());
        chainTalcData.setId(TalcBuilderHelper.newId());
        long currentTime = System.currentTimeMillis();
        chainTalcData.setStartTime(currentTime);
        chainTalcData.setEndTime(currentTime);
        TalcData talc = TalcBuilderHelper.buildTalcData(chainTalcData, extInfo);
        // The thread local is not updated here, so repeated client calls on one thread all take
        // the server span as parent.
        TalcDataCache.getInstance().produce(talc);
    }
}
