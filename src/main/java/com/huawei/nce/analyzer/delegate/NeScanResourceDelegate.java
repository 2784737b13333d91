package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.Page;
import com.huawei.nce.analyzer.model.ScanParam;
import com.huawei.nce.analyzer.model.SearchIpPair;
import com.huawei.nce.analyzer.model.SnmpProtocolPara;

import java.util.List;

/**
 * Device and search ids are primitive long here. Most other delegates use String ids, for example
 * SnmpParaResourceDelegate takes a String devId for the same SnmpProtocolPara model. scan returns
 * a boxed Long. getScanRecord pages by int offset and limit. deleteSearchRecords takes all ids in
 * one String.
 */
public interface NeScanResourceDelegate {

    /**
     * getScanDetail
     * @param ctx context
     * @param devId long
     * @return String
     * @throws ServiceException ServiceException
     */
    String getScanDetail(HttpContext ctx, long devId) throws ServiceException;

    /**
     * stop
     * @param ctx context
     * @param devId long
     * @return String
     * @throws ServiceException ServiceException
     */
    String stop(HttpContext ctx, long devId) throws ServiceException;

    /**
     * getSearchIpPair
     * @param ctx context
     * @param searchId long
     * @return List<SearchIpPair>
     * @throws ServiceException ServiceException
     */
    List<SearchIpPair> getSearchIpPair(HttpContext ctx, long searchId) throws ServiceException;

    /**
     * getScanRecord
     * @param ctx context
     * @param offset int
     * @param limit int
     * @return Page
     * @throws ServiceException ServiceException
     */
    Page getScanRecord(HttpContext ctx, int offset, int limit) throws ServiceException;

    /**
     * deleteSearchRecords
     * @param ctx context
     * @param searchIds String
     * @return String
     * @throws ServiceException ServiceException
     */
    String deleteSearchRecords(HttpContext ctx, String searchIds) throws ServiceException;

    /**
     * scan
     * @param ctx context
     * @param scanParam ScanParam
     * @return Long
     * @throws ServiceException ServiceException
     */
    Long scan(HttpContext ctx, ScanParam scanParam) throws ServiceException;

    /**
     * getSnmpPara
     * @param ctx context
     * @param devId long
     * @return SnmpProtocolPara
     * @throws ServiceException ServiceException
     */
    SnmpProtocolPara getSnmpPara(HttpContext ctx, long devId) throws ServiceException;
}
