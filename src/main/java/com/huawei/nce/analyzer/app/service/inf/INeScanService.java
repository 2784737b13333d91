package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchStatus;
import com.huawei.nce.analyzer.app.nescan.model.SearchIpPair;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.Page;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.service.IService;

import java.util.List;
import java.util.Map;

/**
 * 设备扫描接口
 *
 */

public interface INeScanService extends IService {

    /**得到扫描记录列表*/
    Page getScanRecord(Page searchPage);

    /**得到SNMP参数列表*/
    SnmpProtocolPara getSnmpPara(long id);

    /**得到扫描明细*/
    Map<String, Object> getScanDetail(long id);

    /**删除扫描记录*/
    void deleteSearchRecords(long[] ids, HttpContext context);

    /**停止扫描*/
    void stop(long id, HttpContext context);

    /**得到原始IP对*/
    List<SearchIpPair> getSearchIpPair(long id);

    /**得到默认参数*/
    SnmpProtocolPara getDefSnmp();

    /**保存默认参数*/
    void saveDefSnmp(SnmpProtocolPara snmpProtocolPara, HttpContext context);

    /**保存默认参数*/
    void saveDefSnmp(com.huawei.nce.analyzer.app.bean.SnmpProtocolPara snmpProtocolPara, HttpContext context);

    /**扫描*/
    long scan(String[][] ipAdrPairs, EnumSearchStatus searchStatus, HttpContext context);

    /**计时器*/
    void scanTimer(HttpContext context);
}
