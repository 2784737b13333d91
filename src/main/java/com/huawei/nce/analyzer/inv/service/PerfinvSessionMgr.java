/*
 * Keeps export session status in memory, keyed by session id, in one singleton shared by the code
 * that starts requests and the worker in InvFileMgr. startSession records an unfinished status
 * with error code 0 and the expected local and HFS file paths. The worker then sets error fields
 * through getSessionStatus and calls finishSession, while isfinishSession and getSessionStatus
 * answer polling. The Guava cache holds at most 500 sessions and evicts entries beyond that; an
 * evicted session then behaves as if it had never been started.
 */
package com.huawei.nce.analyzer.inv.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.constant.PerfCommonConst;
import com.huawei.nce.analyzer.inv.model.InventorySelector;
import com.huawei.nce.analyzer.inv.model.Selectors;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryFileResponse;
import com.huawei.nce.analyzer.inv.util.PerfCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PerfinvSessionMgr
 */
public final class PerfinvSessionMgr {
    private static final Logger LOGGER = OssLogFactory.getLog(PerfinvSessionMgr.class);

    private static final PerfinvSessionMgr INSTANCE = new PerfinvSessionMgr();
    private static final int CACHE_SIZE = 500;
    /**
     * Size-bounded Guava cache; all reads and writes go through its asMap view.
     */
    private final Cache<String, PerfInventoryFileResponse> mapSessionStatus = CacheBuilder.newBuilder().maximumSize(CACHE_SIZE).build();

    private PerfinvSessionMgr() {
    }

    public static PerfinvSessionMgr getInstance() {
        return INSTANCE;
    }

    public void startSession(Selectors selector) {
        // Created only to supply a default value: totalRecords is copied from this fresh object.
        PerfInventoryFileResponse perffileresponse = new PerfInventoryFileResponse();
        PerfInventoryFileResponse response = new PerfInventoryFileResponse();
        response.setErrorCode(0);
        response.setErrorMsg("Success");
        response.setIsFinished(false);
        response.setSessionID(selector.getSessionID());
        response.setTotalRecords(perffileresponse.getTotalRecords());
        List<String> fileNames = new ArrayList<>();
        List<String> hofsPath = new ArrayList<>();
        String path;
        if (selector instanceof InventorySelector)
        {
            // Built the same way as in InvFileMgr.processRequest, so the recorded file name
            // matches the file the worker writes.
            path = PerfCommonConst.FILE_PATH_QUERY_INVENTORY + selector.getSessionID() + "_" + selector.getResTypeID() + ".csv";
        }
        else
        {
            path = PerfCommonConst.FILE_PATH_QUERY_REL_DATA + selector.getSessionID() + "_" + selector.getResTypeID() + ".csv";
        }
        fileNames.add(path);

        String fPath = PerfCommonUtil.generateHofsPath(path);
        hofsPath.add(fPath);
        response.setFilenames(fileNames);
        response.setHofsPath(hofsPath);
        // For a duplicate session id the first status is kept and the new one is dropped; the
        // caller still queues the request.
        PerfInventoryFileResponse existing = mapSessionStatus.asMap().putIfAbsent(selector.getSessionID(), response);
        if (existing != null) {
            LOGGER.warn("Response is exists ! ");
        }
    }

    /**
     * An unknown or evicted id is only logged; nothing is stored.
     */
    public void finishSession(String sessionID) {
        if (!mapSessionStatus.asMap().containsKey(sessionID))
        {
            LOGGER.warn("Failed to find the session to stop");
            return;
        }
        mapSessionStatus.asMap().get(sessionID).setIsFinished(true);
    }

    /**
     * Returns false for an unknown id, so a session that was evicted looks unfinished to polling
     * callers.
     */
    public boolean isfinishSession(String sessionID) {
        PerfInventoryFileResponse session = mapSessionStatus.asMap().get(sessionID);
        if (null != session)
        {
            return session.getIsFinished();
        }
        return false;
    }

    /**
     * For an unknown id this returns a new object with errorCode 1 that is not stored, so setters
     * called on it, as processRequest does, change nothing in the cache.
     */
    public PerfInventoryFileResponse getSessionStatus(String sessionID) {
        if (mapSessionStatus.asMap().containsKey(sessionID))
        {
            return mapSessionStatus.asMap().get(sessionID);
        }
        else
        {
            PerfInventoryFileResponse placeholder= new PerfInventoryFileResponse();
            placeholder.setErrorCode(1);
            placeholder.setErrorMsg("Cannot find session id!!!");
            return placeholder;
        }
    }
}
