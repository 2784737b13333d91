/*
 * Checks and forwards NE discovery scan requests: starting a scan over IP ranges, stopping it,
 * reading records, details, IP pairs and SNMP parameters, and deleting records. Record ids must be
 * non-zero before any service call. scan converts ScanParam to NeScanVo and checks every start/end
 * pair, and the sum of range widths must stay below MAX_SCAN_IP_NUM. SNMP parameters come back
 * with secrets blanked. Service objects become API models through ModelUtils.transferObject, and
 * stop and delete return null.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchStatus;
import com.huawei.nce.analyzer.app.service.inf.INeScanService;
import com.huawei.nce.analyzer.app.vo.NeScanVo;
import com.huawei.nce.analyzer.delegate.NeScanResourceDelegate;
import com.huawei.nce.analyzer.model.Page;
import com.huawei.nce.analyzer.model.ScanParam;
import com.huawei.nce.analyzer.model.SearchIpPair;
import com.huawei.nce.analyzer.model.SnmpProtocolPara;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.validator.IPVerify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class NeScanResourceDelegateImpl implements NeScanResourceDelegate {
    private final static int HTTP_CODE_400 = 400;
    private final static String ERRORCODE_PARA_ERR = "100006";// 参数非法
    public final static String TOO_MUCH_IP = "too.much.ip";
    public final static String TOO_MUCH_IP_RANGE = "too.much.ip.range";
    private final static String SNMP_VERSION_V2C = "SNMP_VERSION_V2C";
    private final static String SNMP_VERSION_V3 = "SNMP_VERSION_V3";
    /**
     * Largest number of ids one deleteSearchRecords call accepts: 40 pass and 41 are rejected.
     */
    private final static int MAX_RECORD_SIZE = 40;

    /**
     * Each entry of the scan IP array must be exactly a {start, end} pair, indexed by the two
     * constants below.
     */
    private static final int IP_PAIR_LENGTH = 2;
    private static final int START_IP_INDEX = 0;
    private static final int END_IP_INDEX = 1;

    /**
     * Upper bound, exclusive, on the summed range widths of one scan request.
     */
    private static final int MAX_SCAN_IP_NUM = 10000;
    @Autowired
    private INeScanService service;

    @Override
    public String getScanDetail(HttpContext context, long recordId) throws ServiceException {
        // checkID rejects only 0, so negative ids still reach the service.
        checkID(recordId);
        Map<String, Object> results = this.service.getScanDetail(recordId);
        return JsonUtil.toJson(results);
    }

    @Override
    public String stop(HttpContext context, long id) throws ServiceException {
        checkID(id);
        this.service.stop(id, context);
        return null;
    }

    @Override
    public List<SearchIpPair> getSearchIpPair(HttpContext context, long id) throws ServiceException {
        checkID(id);
        List<com.huawei.nce.analyzer.app.nescan.model.SearchIpPair> results = this.service.getSearchIpPair(id);
        List<SearchIpPair> rsp = new ArrayList<>(results.size());
        // Each service pair is converted one by one, keeping the service's order.
        for (com.huawei.nce.analyzer.app.nescan.model.SearchIpPair searchIpPair : results) {
            rsp.add(ModelUtils.transferObject(searchIpPair, SearchIpPair.class));
        }
        return rsp;
    }

    @Override
    public Page getScanRecord(HttpContext context, int curPageIndex, int recNumPerPage) throws ServiceException {
        // A service-layer Page is built from the caller's index and size without range checks, and
        // the page the service returns is converted back.
        com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.Page page = new com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.Page();
        page.setCurPageIndex(curPageIndex);
        page.setRecNumPerPage(recNumPerPage);
        page = this.service.getScanRecord(page);
        return ModelUtils.transferObject(page, Page.class);
    }

    @Override
    public String deleteSearchRecords(HttpContext context, String delParam) throws ServiceException {
        checkDelParamLength(delParam);
        // For example, "3,7,12" becomes {3, 7, 12}. The count is checked before parsing, so 41 ids
        // are rejected before any parse. A token such as "a" or " 7" makes Long.parseLong throw
        // NumberFormatException rather than a ServiceException.
        String[] idsArr = delParam.split(",");
        checkMaxRecordLength(idsArr.length);
        long[] ids = new long[idsArr.length];
        for (int i = 0; i < idsArr.length; i++) {
            ids[i] = Long.parseLong(idsArr[i]);
        }
        this.service.deleteSearchRecords(ids, context);
        return null;
    }

    @Override
    public Long scan(HttpContext context, ScanParam scanParam) throws ServiceException {
        NeScanVo vo = ModelUtils.transferObject(scanParam, NeScanVo.class);
        checkIpRange(vo.getIpArray());
        // Every scan begins with EnumSearchStatus.FALSE as its search status.
        return this.service.scan(vo.getIpArray(), EnumSearchStatus.FALSE, context);
    }

    @Override
    public SnmpProtocolPara getSnmpPara(HttpContext context, long recordId) throws ServiceException {
        checkID(recordId);
        SnmpProtocolPara snmp = ModelUtils.transferObject(this.service.getSnmpPara(recordId), SnmpProtocolPara.class);
        // The auth and encrypt passwords and both community strings are blanked before the
        // response is returned.
        if (snmp != null) {
            snmp.setAuthPassword("");
            snmp.setEncryptPassword("");
            snmp.setGetCommunity("");
            snmp.setSetCommunity("");
        }
        return snmp;
    }

    private void checkID(long id) throws ServiceException {
        if (id == 0) {
            ServiceException e = new ServiceException(ERRORCODE_PARA_ERR, "format is not right, id: " + id);
            e.setHttpCode(HTTP_CODE_400);
            throw e;
        }
    }

    private void checkMaxRecordLength(int size) throws ServiceException {
        if (size > MAX_RECORD_SIZE) {
            ServiceException e = new ServiceException("1032004", "Max Data size is " + MAX_RECORD_SIZE);
            e.setHttpCode(HTTP_CODE_400);
            throw e;
        }
    }

    private void checkDelParamLength(String delParam) throws ServiceException {
        if (null == delParam || StringUtils.isEmpty(delParam)) {
            ServiceException e = new ServiceException(ERRORCODE_PARA_ERR, "format is not right, delParam: " + delParam);
            e.setHttpCode(HTTP_CODE_400);
            throw e;
        }
    }

    /**
     * Spring Assert failures throw IllegalArgumentException, while bad addresses and too many IPs
     * throw ServiceException. Each pair adds end minus start, so a single-address pair adds 0.
     * Pairs differing by 4000 and 5999 sum to 9999 and pass; a sum of 10000 fails.
     */
    private void checkIpRange(String[][] ipArray) throws ServiceException {
        Assert.notEmpty(ipArray, "ip range collections is empty.");
        long sanIpNum = 0;
        for (String[] ipPair : ipArray) {
            Assert.notNull(ipPair, "ip range is null.");
            Assert.isTrue(IP_PAIR_LENGTH == ipPair.length, "ip range length error." + ipPair.length);

            String startIp = ipPair[START_IP_INDEX];
            String endIp = ipPair[END_IP_INDEX];
            // Each address goes through a fresh IPVerify before conversion, so only verified
            // strings reach ipString2Long.
            if (!(new IPVerify().verify(startIp))) {
                throw new ServiceException(ERRORCODE_PARA_ERR, 400);
            }
            if (!(new IPVerify().verify(endIp))) {
                throw new ServiceException(ERRORCODE_PARA_ERR, 400);
            }

            long startIpLong = IPAddress.ipString2Long(startIp);
            long endIpLong = IPAddress.ipString2Long(endIp);
            // A reversed pair fails here before its width is counted.
            Assert.isTrue(endIpLong >= startIpLong, "end ip less than start ip.");
            sanIpNum += (endIpLong - startIpLong);
        }

        // The limit covers the total over all pairs, not each pair alone.
        if (sanIpNum >= MAX_SCAN_IP_NUM) {
            throw new ServiceException(TOO_MUCH_IP, HTTP_CODE_400);
        }
    }
}
