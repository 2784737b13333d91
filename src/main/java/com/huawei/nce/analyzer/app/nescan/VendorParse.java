/*
 * Resolves device vendors from SNMP system object ids and vendor names, using vendor records
 * fetched once from a REST service during construction. Four static maps are kept in step:
 * enterprise code to vendor name, vendor name to its codes, name to id, and id to name. addVendor
 * writes all four under the write lock, while parseVendor and getVendorID read under the read
 * lock. Vendor ids act as the identity: adding a known id renames that vendor and replaces its
 * codes.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.bean.Vendor;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.puer.framework.base.resthelper.RESTResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VendorParse {
    private static final Logger LOGGER = LoggerFactory.getLogger(VendorParse.class);

    /**
     * Only its length is used: parseVendor drops that many leading characters without comparing
     * the text.
     */
    private static final String SMI_PREFIX = "1.3.6.1.4.1.";

    /**
     * Upper bound on constructor attempts to fetch the vendor list.
     */
    private static final int INIT_TIMES = 3;

    /**
     * Pause between failed constructor attempts.
     */
    private static final long INIT_INTERVAL_MS = 1000L;

    private static Map<String, List<String>> vendorCodeMap = new ConcurrentHashMap<>();

    private static Map<String, String> codeVendorMap = new ConcurrentHashMap<>();

    private static Map<String, Long> vendorIdMap = new ConcurrentHashMap<>();

    private static Map<Long, String> idVendorMap = new ConcurrentHashMap<>();

    private static ReadWriteLock lock  = new ReentrantReadWriteLock();

    /**
     * Taken from the static lock, and only the single INSTANCE exists, so every caller shares one
     * lock.
     */
    private final Lock READ_LOCK = lock.readLock();

    private final Lock WRITE_LOCK = lock.writeLock();

    public static final String GET_ALL_VENDOR_URL = "/rest/resdiscoveryservice/v1/vendor";

    private static final VendorParse INSTANCE = new VendorParse();

    public static VendorParse inst() {
        return INSTANCE;
    }

    /**
     * Asks the vendor service up to INIT_TIMES times, INIT_INTERVAL_MS apart, until it returns a
     * non-null list; when every attempt fails the maps start empty.
     * Construction runs while the class initializes INSTANCE, so the first inst() call also waits.
     */
    private VendorParse() {
        //init read vendor info from other bundle
        int times = 0;
        List<Vendor> vendors = new ArrayList<>();
        boolean isReady = false;
        do {
            isReady = getAllVendor(vendors);
            LOGGER.warn("try to init the vendor list, isReady: {} times:{}", isReady, times);
            // times grows only after a failed attempt, and no sleep follows the last one: with
            // three failures the loop sleeps twice and ends.
            if (!isReady && ++times < INIT_TIMES) {
                try {
                    Thread.sleep(INIT_INTERVAL_MS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops retrying; whatever was gathered so
                    // far, possibly nothing, is still added.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        } while(!isReady && times < INIT_TIMES);

        // Holds entries only from the successful attempt, since a failed attempt adds nothing to
        // the list.
        addVendor(vendors);
    }

    private void addVendor(List<Vendor> vendors) {
        for (Vendor vendor : vendors) {
            addVendor(vendor);
        }
    }

    private boolean getAllVendor(List<Vendor> vendors) {
        try {
            RESTResponse<List<Vendor>> result = RESTClientKit.getFrom(GET_ALL_VENDOR_URL, null, new TypeReference<List<Vendor>>() {});
            // A response without a body object counts as a failed attempt, just as a
            // ServiceException does.
            if (null != result.getRspObject()) {
                vendors.addAll(result.getRspObject());
                return true;
            }

            LOGGER.error("can get the response objects.");
        } catch (ServiceException e) {
            LOGGER.error("Exception while call [{}], exception:", GET_ALL_VENDOR_URL, e);
        }
        return false;
    }

    public String parseVendor(String sysObjId) {

        try {
            READ_LOCK.lock();

            // At least two characters must follow the prefix: with the 12-character prefix, a
            // 13-character id returns null.
            if (sysObjId == null || sysObjId.length() <= SMI_PREFIX.length() + 1) {
                return null;
            }

            String objId = sysObjId.substring(SMI_PREFIX.length());

            String[] codes = objId.split("\\.");

            // Example: "1.3.6.1.4.1.9999.5.1" gives objId "9999.5.1" and looks up code "9999"; an
            // unknown code returns null.
            return codeVendorMap.get(codes[0]);
        } finally {
            READ_LOCK.unlock();
        }
    }

    public long getVendorID(String vendorName) {
        try {
            READ_LOCK.lock();
            // Unknown names give 0.
            return vendorIdMap.getOrDefault(vendorName, 0L);
        } finally {
            READ_LOCK.unlock();
        }
    }

    /**
     * Enterprise codes arrive as one comma-separated string: "10,11" registers codes "10" and
     * "11". When another vendor already holds a code, the vendor added later takes it over in the
     * code map.
     */
    public void addVendor(Vendor vendor) {
        try {
            WRITE_LOCK.lock();

            // An unseen id registers the name, the id and each of its codes.
            if (!idVendorMap.containsKey(vendor.getId())) {
                String vendorName = vendor.getName();

                String enterpriseCodes = vendor.getEnterprisecodes();

                String[] codes = enterpriseCodes.split("\\,");

                List<String> lstCode = new ArrayList<>(codes.length);

                for (String code : codes) {
                    codeVendorMap.put(code, vendorName);

                    lstCode.add(code);
                }
                vendorCodeMap.put(vendorName, lstCode);

                vendorIdMap.put(vendorName, vendor.getId());

                idVendorMap.put(vendor.getId(), vendorName);
            } else {
                // A known id is renamed: if id 7 is stored as "A" with codes 10,11 and then added
                // as "B" with "11,12", id 7 maps to "B", "A" leaves the name maps, code 10 is
                // dropped, and codes 11 and 12 point to "B".
                String vendorName = vendor.getName();
                long vendorId = vendor.getId();
                String oldName = idVendorMap.get(vendorId);

                // reset the id to name map
                idVendorMap.put(vendorId, vendorName);
                vendorIdMap.remove(oldName);
                vendorIdMap.put(vendorName, vendorId);

                //reset the codes to name map
                List<String> lstOldCode =vendorCodeMap.remove(oldName);
                for (String oldCode : lstOldCode) {
                    codeVendorMap.remove(oldCode);
                }

                String enterpriseCodes = vendor.getEnterprisecodes();
                String[] codes = enterpriseCodes.split("\\,");
                List<String> lstCode = new ArrayList<>(codes.length);
                for (String code : codes) {
                    codeVendorMap.put(code, vendorName);
                    lstCode.add(code);
                }

                vendorCodeMap.put(vendorName, lstCode);
            }
        } finally {
            WRITE_LOCK.unlock();
        }
    }
}
