package com.huawei.nce.collector.whitekist;

import com.huawei.nce.collector.common.model.WhitelistParam;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.HashSet;
import java.util.Set;

/**
 * Whitelist Manager
 */
public final class WhitelistCheckManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WhitelistCheckManager.class);

    /**
     * ipAddressSet is read and rebuilt only while holding this object's lock.
     */
    private final Set<String> ipAddressSet;
    private boolean whiteCheckInCollector;
    private boolean whitelistSwitch;
    private Set<WhitelistParam> fullWhitelistInfo;

    /**
     * Only register() creates the instance.
     */
    private WhitelistCheckManager() {
        ipAddressSet = new HashSet<>();
        fullWhitelistInfo = new HashSet<>();
        LOGGER.info("Construct white list manager");
    }

    public static WhitelistCheckManager getInstance() {
        return ShareCenter.getContentFromCenter(WhitelistCheckManager.class);
    }

    /**
     * register whitelist manager
     */
    public static void register() {
        WhitelistCheckManager whitelistCheckManager = new WhitelistCheckManager();
        ShareCenter.addContentToCenter(WhitelistCheckManager.class, whitelistCheckManager);
    }

    /**
     * Check whether the local address is valid
     *
     * @param address ip address
     * @return return boolean
     */
    public boolean isValidAddress(String address) {
        // Shares the lock with updateWhitelist, so a check never sees the set half rebuilt.
        synchronized (this) {
            return ipAddressSet.contains(address);
        }
    }

    /**
     * get whitelist HashCode
     *
     * @return return hash code
     */
    public int getWhitelistHashCode() {
        // Hash of the set last stored. Equal sets give equal codes.
        return fullWhitelistInfo.hashCode();
    }

    /**
     * set whitelist info
     *
     * @param fullWhitelistInfo whitelist info
     */
    public void setFullWhitelistInfo(Set<WhitelistParam> fullWhitelistInfo) {
        // Replaces only the stored set. ipAddressSet is not rebuilt, so isValidAddress keeps
        // answering from the previous addresses until updateWhitelist runs.
        this.fullWhitelistInfo = fullWhitelistInfo;
    }

    /**
     * Update whiteList
     *
     * @param content content
     */
    public void updateWhitelist(Set<WhitelistParam> content) {
        // content must be non-null and is kept by reference, not copied.
        synchronized (this) {
            LOGGER.info("Start updating whitelist...");
            this.fullWhitelistInfo = content;
            // Clears and refills under the lock, so a check sees either the old addresses or the
            // new ones.
            ipAddressSet.clear();
            for (WhitelistParam whitelistParam : content) {
                ipAddressSet.add(whitelistParam.getIp());
            }
            LOGGER.info("Finish updating whitelist...");
        }
    }

    /**
     * get whiteCheckInCollector tag
     *
     * @return return white check in collector tag
     */
    public boolean isWhiteCheckInCollector() {
        return whiteCheckInCollector;
    }

    /**
     * set whiteCheckInCollector tag
     *
     * @param whiteCheckInCollector white check in collector tag
     */
    public void setWhiteCheckInCollector(boolean whiteCheckInCollector) {
        this.whiteCheckInCollector = whiteCheckInCollector;
    }

    /**
     * get whitelist switch
     *
     * @return return boolean of whitelist switch
     */
    public boolean isWhitelistSwitch() {
        return whitelistSwitch;
    }

    /**
     * set whitelist switch
     *
     * @param whitelistSwitch whitelistSwitch
     */
    public void setWhitelistSwitch(boolean whitelistSwitch) {
        this.whitelistSwitch = whitelistSwitch;
    }
}
