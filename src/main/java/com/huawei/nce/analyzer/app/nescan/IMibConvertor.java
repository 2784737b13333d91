package com.huawei.nce.analyzer.app.nescan;

import com.huawei.nce.analyzer.app.nescan.entity.MibInfo;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchResult;
import com.huawei.nce.analyzer.app.nescan.model.SearchRecord;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.SqmException;

/**
 * IMibConvertor.
 * 
 */
public interface IMibConvertor {

    /**
     * processMibInfo.
     * 
     * @param mibInfo MIB INFO
     * @param sr SearchRecord
     * @throws SqmException SqmException
     */
    void processMibInfo(MibInfo mibInfo, SearchRecord sr) throws SqmException;

    /**
     * refreshRecordStatus.
     * 
     * @param sr Search Record
     */
    void refreshRecordStatus(SearchRecord sr);

    /**
     * createFailSearchDetail.
     * 
     * @param ip ip
     * @param sr SearchRecord
     * @param result EnumSearchResult
     */
    void createFailSearchDetail(String ip, SearchRecord sr, EnumSearchResult result);

    /**
     * check thread interrupt.
     * 
     * @param recordId recordId
     * @return true or false
     */
    boolean isInterrupt(long recordId);

}
