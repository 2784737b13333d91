/*
 * Builds an element's basic information from its SNMP system MIB data and decodes VRF names from
 * OID index strings. parseSystemMib looks up the vendor's id and runs each of ConfigManager's four
 * regex lists for that vendor against the system description, storing each captured value. Any
 * item that does not match is only logged and left unset. getVrfInfo splits a dotted index into a
 * trailing interface index and a name spelled as character codes.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.nce.analyzer.app.nescan.entity.NeBasicInfo;
import com.huawei.nce.analyzer.app.nescan.entity.VrfOidIndex;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MibDataParse.
 * 
 */
public class MibDataParse {

    private static final Logger LOGGER =
        LoggerFactory.getLogger(MibDataParse.class);

    /**
     * Set by the constructor; neither static method here reads it.
     */
    protected String manufacturer;

    /**
     * 构造函数.
     * 
     * @param manufacturerPara 名
     */
    public MibDataParse(String manufacturerPara) {
        manufacturer = manufacturerPara;
    }

    /**
     * base on system mib data to new NeBasicInfo.
     * 
     * @param sysMib SystemMib
     * @param vendorName vendor Name
     * @return NeBasicInfo
     */
    public synchronized static NeBasicInfo parseSystemMib(SystemMib sysMib,
        String vendorName) {
        // Being synchronized static, the method locks on the MibDataParse class, so concurrent
        // scans parse one description at a time.
        NeBasicInfo neInfo = new NeBasicInfo();
        neInfo.setVendorName(vendorName);
        neInfo.setVendorId(VendorParse.inst().getVendorID(vendorName));
        // A null description throws NullPointerException inside processMatch, because the target
        // is normalized even when the regex list is empty.
        String sysDecr = sysMib.getDescr();
        LOGGER.info("Scanned ne descr: {}", sysDecr);
        ConfigManager cfgMgr = ConfigManager.inst();
        List<String> regexList = cfgMgr.getCfgItemRegexList(vendorName,
            ConfigManager.XMLNODE_PRODUCTTYPEREGX);
        // An unknown vendor or missing item gives an empty list, so processMatch returns null and
        // the error branch runs.
        String productType = cfgMgr.processMatch(sysDecr, regexList);
        if (productType != null) {
            neInfo.setProductType(productType);
        } else {
            LOGGER.error("failed to match product type, desc: {}", sysDecr);
        }
        regexList = cfgMgr.getCfgItemRegexList(vendorName,
            ConfigManager.XMLNODE_PRODUCTVERSIONREGX);
        String productVersion = cfgMgr.processMatch(sysDecr, regexList);
        if (productVersion != null) {
            neInfo.setProductVersion(productVersion);
        } else {
            LOGGER.error("failed to match product version, desc: {}", sysDecr);
        }

        regexList = cfgMgr.getCfgItemRegexList(vendorName,
            ConfigManager.XMLNODE_REALPRODUCTVERSIONREGX);
        String realProductVersion = cfgMgr.processMatch(sysDecr, regexList);
        if (realProductVersion != null) {
            neInfo.setRealProductVersion(realProductVersion);
        } else {
            LOGGER.error("failed to match real product version, desc: {}", sysDecr);
        }
        
        regexList = cfgMgr.getCfgItemRegexList(vendorName,
            ConfigManager.XMLNODE_OSVERSIONREGX);
        String osVersion = cfgMgr.processMatch(sysDecr, regexList);
        if (osVersion != null) {
            neInfo.setOsVersion(osVersion);
        } else {
            LOGGER.error("failed to match os version, desc: {}", sysDecr);
        }

        return neInfo;
    }

    /**
     * 获得VRF.
     * 
     * @param oidIndex OID Index
     * @return VrfOidIndex
     */
    public static VrfOidIndex getVrfInfo(String oidIndex) {

        int tmp;
        // Null or empty input returns null instead of an object.
        if (oidIndex == null || oidIndex.length() == 0) {
            return null;
        }

        VrfOidIndex vrfOid = new VrfOidIndex();
        // For example, "3.118.112.110.7" splits into five parts: the last gives index 7, and parts
        // 1 to 3 give the characters v, p and n, so the vrf is "vpn".
        String[] strArg = oidIndex.split("\\.");
        StringBuilder buf = new StringBuilder();
        // get the index which defines the interface's index in the device.
        vrfOid.setIndex(Integer.parseInt(strArg[strArg.length - 1]));

        // Part 0 is never read; a non-numeric part makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        for (int i = 1; i < strArg.length - 1; i++) {
            tmp = Integer.parseInt(strArg[i]);
            buf.append((char) tmp);
        }

        // trim drops leading and trailing characters at or below the space character, including
        // control codes such as 0.
        vrfOid.setVrf(buf.toString().trim());
        return vrfOid;

    }
}
