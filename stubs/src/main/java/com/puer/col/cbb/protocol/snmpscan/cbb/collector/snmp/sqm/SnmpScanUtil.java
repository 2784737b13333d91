/*
 * Stand-in for the scan platform's SnmpScanUtil (outside code): reads what a device scan needs over
 * SNMP (SnmpProxy / SNMP4J) from the device at the parameters' ip and port:
 *   getSysInfo            MIB-II system group: sysDescr, sysObjectID, sysUpTime, sysContact,
 *                         sysName, sysLocation
 *   getProductVersion     first non-empty ENTITY-MIB entPhysicalSoftwareRev
 *   getRealProductVersion entPhysicalSoftwareRev of the chassis entity (entPhysicalClass 3),
 *                         else the first non-empty one
 * Null when the device does not answer, the parameters do not serve, or the operation is
 * unknown.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.collector.snmp.sqm;

import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.model.AuthType;
import com.puer.col.cbb.protocol.restproxy.snmp.model.PrivacyType;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpCreateReq;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpVersion;
import com.puer.col.cbb.protocol.snmp.SnmpProxy;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpSecLevel;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpVersion;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SnmpScanUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpScanUtil.class);

    private static final String SYS = "1.3.6.1.2.1.1.";

    private static final String ENT_CLASS = "1.3.6.1.2.1.47.1.1.1.1.5";

    private static final String ENT_SOFTWARE_REV = "1.3.6.1.2.1.47.1.1.1.1.10";

    private static final int CHASSIS = 3;

    private SnmpScanUtil() {
    }

    public static SystemMib snmpScan(String operName, SnmpProtocolPara para) {
        if (para == null || operName == null) {
            return null;
        }
        SnmpProxy proxy = null;
        try {
            proxy = new SnmpProxy(toCreateReq(para));
            switch (operName) {
                case "getSysInfo":
                    return sysInfo(proxy);
                case "getProductVersion":
                    return version(proxy, false);
                case "getRealProductVersion":
                    return version(proxy, true);
                default:
                    LOGGER.error("unknown scan operation {}", operName);
                    return null;
            }
        } catch (CommException e) {
            LOGGER.error("snmp scan {} of {} failed: {}", operName, para.getIp(), e.getErrorMsg());
            return null;
        } finally {
            if (proxy != null) {
                proxy.close();
            }
        }
    }

    private static SystemMib sysInfo(SnmpProxy proxy) throws CommException {
        String[] oids = {SYS + "1.0", SYS + "2.0", SYS + "3.0", SYS + "4.0", SYS + "5.0", SYS + "6.0"};
        Map<String, String> v = proxy.getMibValue(oids, null);
        SystemMib mib = new SystemMib();
        mib.setDescr(v.get(oids[0]));
        mib.setSysObjId(v.get(oids[1]));
        mib.setUpTime(v.get(oids[2]));
        mib.setContact(v.get(oids[3]));
        mib.setName(v.get(oids[4]));
        mib.setLocation(v.get(oids[5]));
        return mib;
    }

    private static SystemMib version(SnmpProxy proxy, boolean real) throws CommException {
        Map<String, LinkedHashMap<String, String>> rows =
            proxy.getBatchMibValue(new String[] {ENT_CLASS, ENT_SOFTWARE_REV});
        String first = null;
        String chassis = null;
        for (LinkedHashMap<String, String> row : rows.values()) {
            String rev = row.get(ENT_SOFTWARE_REV);
            if (rev == null || rev.trim().isEmpty()) {
                continue;
            }
            if (first == null) {
                first = rev.trim();
            }
            if (chassis == null && String.valueOf(CHASSIS).equals(row.get(ENT_CLASS))) {
                chassis = rev.trim();
            }
        }
        SystemMib mib = new SystemMib();
        if (real) {
            mib.setRealProductVersion(chassis != null ? chassis : first);
        } else {
            mib.setProductVersion(first);
        }
        return mib;
    }

    private static SnmpCreateReq toCreateReq(SnmpProtocolPara para) {
        SnmpCreateReq req = new SnmpCreateReq();
        req.setHostIp(para.getIp());
        req.setPort(para.getPort() > 0 ? para.getPort() : 161);
        if (para.getTimeOut() > 0) {
            req.setTimeout(para.getTimeOut() * 1000);
        }
        req.setRetries(Math.max(0, para.getRetryTimes()));
        EnumSnmpVersion v = para.getVersionID() == null ? EnumSnmpVersion.SNMP_VERSION_V2C : para.getVersionID();
        if (v == EnumSnmpVersion.SNMP_VERSION_V3) {
            req.setVersion(SnmpVersion.V3);
            req.setUserName(para.getSecureUserName());
            EnumSnmpSecLevel level = para.getSecurityLevel() == null ? EnumSnmpSecLevel.AUTH_PRIV : para.getSecurityLevel();
            if (level != EnumSnmpSecLevel.NO_AUTH_NO_PRIV && para.getAuthProtocal() != null) {
                req.setAuthType(AuthType.valueOf(para.getAuthProtocal().name()));
                req.setAuthPassword(para.getAuthPassword());
            }
            if (level == EnumSnmpSecLevel.AUTH_PRIV && para.getEncryptProtocal() != null) {
                req.setPrivacyType(PrivacyType.valueOf(para.getEncryptProtocal().name()));
                req.setPrivacyPassword(para.getEncryptPassword());
            }
        } else {
            req.setVersion(v == EnumSnmpVersion.SNMP_VERSION_V1 ? SnmpVersion.V1 : SnmpVersion.V2C);
            req.setCommunity(para.getGetCommunity());
        }
        return req;
    }
}
