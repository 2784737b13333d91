/*
 * Serves large stored responses by UUID from a static registry of BigDataStorager objects shared
 * by every instance. addNewBdi registers an entry; query reads either the storager's in-memory
 * pool, when the index is -1, or one numbered temp file. delete unregisters an entry and closes
 * it. The read-write lock guards only the map; reading from a storager and closing it happen
 * outside the lock.
 */
package com.huawei.puer.col.nerescollectorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NeResponseCacheResourceDelegate;
import com.puer.col.cbb.protocol.bigdata.BigDataStorager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NeResponseCacheResourceDelegateImpl implements NeResponseCacheResourceDelegate{

    /**
     * Static so entries added through the static addNewBdi are visible to every instance; a plain
     * HashMap, so all access goes through LOCK.
     */
    private static Map<String, BigDataStorager> bdis = new HashMap<>();
    private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();
    private static final Logger LOGGER =  LoggerFactory.getLogger(NeResponseCacheResourceDelegateImpl.class);
    
    public static void addNewBdi(String bdiUuid, BigDataStorager bdi) {
        final WriteLock writeLock = LOCK.writeLock();
        writeLock.lock();
        try {
            // A second put with the same UUID replaces the earlier entry without closing it.
            bdis.put(bdiUuid, bdi);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public String query(HttpContext context, String uuid, int fileIndex) {
        final ReadLock readLock = LOCK.readLock();
        BigDataStorager bdi = null;

        readLock.lock();
        try {
            // Only the lookup is under the read lock, so concurrent queries do not block one
            // another.
            bdi = bdis.get(uuid);
        } finally {
            readLock.unlock();
        }
        
        if(bdi == null) {
            // An unknown or deleted UUID yields an empty string, indistinguishable from empty
            // content.
            return "";
        } 
        
        // index -1 selects the in-memory write pool instead of a temp file
        if(fileIndex == -1) {
            return bdi.getDataWritePoolContent();
        } else {
            // Any other index selects from the temp file list, e.g. 0 reads the first file.
            String fileName = bdi.getTempFileLists().get(fileIndex);
            return BigDataStorager.getFileContent(fileName);
        }
        
    }

    @Override
    public String delete(HttpContext context, String uuid) throws ServiceException {
        BigDataStorager bdi = null;
        
        final WriteLock writeLock = LOCK.writeLock();
        try {
            writeLock.lock();
            // Lookup and removal happen in one write-locked step, so only one of several
            // concurrent deletes for a UUID receives the storager and closes it.
            bdi = bdis.get(uuid);
            bdis.remove(uuid);
        } finally {
            writeLock.unlock();
        }
        
        if(bdi!=null) {
            try {
                // Closing outside the lock keeps slow I/O from blocking lookups.
                bdi.close();
            } catch (IOException e) {
                if(LOGGER.isErrorEnabled()) {
                    // Close failures are logged, not rethrown.
                    LOGGER.error("close bdi failed. errmsg={}", e.getMessage());
                }
            }
        }
        // Always empty, whether or not the UUID existed.
        return "";
    }
}
