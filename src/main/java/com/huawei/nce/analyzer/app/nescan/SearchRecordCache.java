/*
 * Counts how many addresses of each search record have finished, so that the one caller that
 * completes a record can be told. addRecord registers a record with its address count, addSearched
 * bumps the count and removes the record once the total is reached, and getRunningTask lists
 * records still in progress. All updates take one static write lock, so the check, increment and
 * removal happen together.
 */
package com.huawei.nce.analyzer.app.nescan;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SearchRecordCache {
    private Map<Long, SearchCount> recordCache = new ConcurrentHashMap<>();
    private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

    private SearchRecordCache() {

    }

    private static final SearchRecordCache INSTANCE = new SearchRecordCache();

    public static SearchRecordCache inst() {
        return INSTANCE;
    }

    /**
     * Replaces any existing count for the same id, restarting it at zero.
     */
    public void addRecord(long recordId, int ipNums) {
        ReentrantReadWriteLock.WriteLock writeLock = LOCK.writeLock();
        try {
            writeLock.lock();
            SearchCount count = new SearchCount(ipNums);
            recordCache.put(recordId, count);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Swaps in an empty map; later addSearched calls for the old ids return false.
     */
    public void removeAllRecord() {
        ReentrantReadWriteLock.WriteLock writeLock = LOCK.writeLock();
        try {
            writeLock.lock();
            recordCache = new ConcurrentHashMap<>();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * With ipNums 3, the first two calls return false, the third returns true and removes the
     * entry, and a fourth returns false because the id is gone. With ipNums 0 the first call
     * already returns true. Unknown ids return false.
     */
    public boolean addSearched(long recordId) {
        ReentrantReadWriteLock.WriteLock writeLock = LOCK.writeLock();
        try {
            writeLock.lock();
            if (!recordCache.containsKey(recordId)) {
                return false;
            }
            SearchCount count = recordCache.get(recordId);
            count.searchedNums++;
            if (!count.isOver()) {
                return false;
            }
            recordCache.remove(recordId);
            return true;
        } finally {
            writeLock.unlock();
        }
    }
    /**
     * Returns the key view of the current map, which reflects later additions and removals.
     */
    public Set<Long> getRunningTask(){
    	ReentrantReadWriteLock.ReadLock readLock = LOCK.readLock();
    	try {
    		readLock.lock();
    		return recordCache.keySet();
    	} finally {
    		readLock.unlock();
    	}
    }

    private static final class SearchCount {
        private int ipNums;

        private int searchedNums;

        SearchCount(int ipNums) {
            this.ipNums = ipNums;
            this.searchedNums = 0;
        }

        public boolean isOver() {
            return searchedNums >= ipNums;
        }
    }
}
