/*
 * Scans one device address as a runnable task and records the outcome against a search record. It
 * first asks for system info. With no reply it pings the address to report either a parameter
 * error or an unreachable device; with a reply but no name it reports a parameter error or a new
 * device. It then adds the product version and the real product version when they are available,
 * and a missing reply to either still counts as success with what was gathered. Each path past the
 * interrupt check ends in exactly one call to searchOK or searchFail, which both report to the
 * convertor and advance SearchRecordCache. All four setters must be called before run.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.nce.analyzer.app.nescan.entity.MibInfo;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchResult;
import com.huawei.nce.analyzer.app.nescan.model.SearchRecord;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.SqmException;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.RestPingUtil;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchNeJob implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(SearchNeJob.class);

    private String searchIp;

    private SnmpProtocolPara snmpPara;

    private SearchRecord searchRecord;

    /**
     * Receives the results and failure details, and tells run through isInterrupt whether the
     * record's search was stopped.
     */
    private IMibConvertor mibConvertor;
    //当前执行任务的开始时间
    private long startTime;

    /**
     * Passed to RestPingUtil.doPing as the timeout when the first scan gets no reply.
     */
    public static final int PING_TIMEOUT = 3000;

    @Override
    public void run() {
        // An interrupted record returns before startTime is set and without touching
        // SearchRecordCache, so this address is never counted toward the record's total.
        if (mibConvertor.isInterrupt(searchRecord.getId())) {
            return;
        }

        // Set here so the cost logged by searchOK and searchFail covers only the scan work.
        startTime = System.currentTimeMillis();
        LOGGER.warn("------------ Start Scan NE IP {}, Using snmp version {} ------------", searchIp, snmpPara.getVersionID());
        MibInfo mibInfo = new MibInfo();
        mibInfo.setMasterIp(searchIp);
        mibInfo.setSnmpPara(snmpPara);
        SystemMib sysMib = RestNeScanUtil.snmpScan(searchIp, "getSysInfo", snmpPara);
        if (sysMib == null) {
            LOGGER.error("empty! collect fail ! searchIp:{} , id:{} ", searchIp, searchRecord.getId());

            // A ping reply means the host is up but the scan returned nothing, so parameters are
            // blamed; no ping reply gives DEV_UNREACHABLE.
            searchFail(mibConvertor, RestPingUtil.doPing(searchIp, PING_TIMEOUT) ? EnumSearchResult.DEV_PARAM_ERROR : EnumSearchResult.DEV_UNREACHABLE);
            return;
        }

        // A reply without a system name is a failure, not a partial success.
        if (sysMib.getName() == null) {
            searchFail(mibConvertor, EnumSearchResult.DEV_PARAM_ERROR_OR_NEW_DEV);
            return;
        }
        mibInfo.setSysInfo(sysMib);

        //获取整机版本号
        try {
            SystemMib productVersionMib = RestNeScanUtil.snmpScan(searchIp, "getProductVersion", snmpPara);
            if (productVersionMib == null) {
                LOGGER.error("empty!collect productVersion fail ! searchIp:{},id:{} ", searchIp, searchRecord.getId());
                // Missing version data is not fatal: the device is stored with system info only,
                // and the real version is never requested.
                searchOK(mibInfo);
                return;
            }
            if (productVersionMib.getProductVersion() != null) {
                sysMib.setProductVersion(productVersionMib.getProductVersion());
            }
        } catch (SqmException e) {
            LOGGER.error("distribute productVersion fail! The device: {}. e {}", mibInfo.getMasterIp(), e);
        }
        // 获取真实版本号
        if (handleRealProductVersionMib(mibInfo, sysMib)) {
            return;
        }
        searchOK(mibInfo);
    }

    /**
     * Returns true only when the real-version scan returned null and searchOK was already called;
     * false tells run to finish with searchOK itself, including after an SqmException.
     */
    private boolean handleRealProductVersionMib(MibInfo mibInfo, SystemMib sysMib) {
        try {
            SystemMib realProductVersionMib = RestNeScanUtil.snmpScan(searchIp, "getRealProductVersion", snmpPara);
            if (realProductVersionMib == null) {
                LOGGER.error("empty!collect productVersion fail ! searchIp:{},id:{} ", searchIp, searchRecord.getId());
                searchOK(mibInfo);
                return true;
            }
            if (realProductVersionMib.getRealProductVersion() != null) {
                sysMib.setRealProductVersion(realProductVersionMib.getRealProductVersion());
            }
        } catch (SqmException e) {
            LOGGER.error("distribute productVersion fail! The device: {}. e {}", mibInfo.getMasterIp(), e);
        }
        return false;
    }

    /**
     * A conversion failure is only logged; the address still counts as searched so the record can
     * complete.
     */
    private void searchOK(MibInfo mibInfo) {
        try {
            mibConvertor.processMibInfo(mibInfo, searchRecord);
        } catch (SqmException e) {
            LOGGER.error("convertor mibData to inventory fail! The device: {}.", mibInfo.getMasterIp(), e);
        }

        // Only the call that brings the record's count up to its total gets true, so
        // refreshRecordStatus runs once per record.
        if (SearchRecordCache.inst().addSearched(searchRecord.getId())) {
            mibConvertor.refreshRecordStatus(searchRecord);
        }
        long endTime = System.currentTimeMillis();
        // Elapsed time truncated to whole seconds: 2500 ms gives 2.5, which the cast turns into 2.
        long timeCost =  (long)(((endTime - startTime) / 1000.0));
        LOGGER.warn("------------ Finish Scan NE IP {} Success,const {}s------------", searchIp,timeCost);
    }

    private void searchFail(IMibConvertor mibConvertor, EnumSearchResult result) {
        // Writes the failure detail first, then counts the address the same way a success does, so
        // failed addresses also move the record toward completion.
        mibConvertor.createFailSearchDetail(searchIp, searchRecord, result);
        if (SearchRecordCache.inst().addSearched(searchRecord.getId())) {
            mibConvertor.refreshRecordStatus(searchRecord);
        }
        long endTime = System.currentTimeMillis();
        long timeCost =  (long)(((endTime - startTime) / 1000.0));
        LOGGER.warn("------------ Finish Scan NE IP {} failed,const {}s------------", searchIp,timeCost);
    }

    public void setSearchIp(String searchIp) {
        this.searchIp = searchIp;
    }

    public void setSnmpPara(SnmpProtocolPara snmpPara) {
        this.snmpPara = snmpPara;
    }

    public void setSearchRecord(SearchRecord searchRecord) {
        this.searchRecord = searchRecord;
    }

	public void setMibConvertor(IMibConvertor mibConvertor) {
		this.mibConvertor = mibConvertor;
	}

}
