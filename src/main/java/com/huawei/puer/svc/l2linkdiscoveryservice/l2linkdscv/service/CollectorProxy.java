/*
 * Answers a VPLS MAC forwarding query by filtering PTNVSI records on MAC address and element ID
 * through MacTableDao. Each record is then mapped to a VplsInfoBean in a response with error code
 * 0. A ServiceException returns a response carrying only error code 4000012.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.MacTableDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.PTNVSI;
import com.puer.col.cbb.collector.queryadapter.model.MacFwdTableVplsReq;
import com.puer.col.cbb.collector.queryadapter.model.MacFwdTableVplsRsp;
import com.puer.col.cbb.collector.queryadapter.model.VplsInfoBean;
import com.misara.cbb.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 查询vsi表
 */
public class CollectorProxy {
    @Autowired
    MacTableDao macTableDao;

    /**
     * Subclass that captures the generic type List<PTNVSI> so fastjson can build typed elements.
     */
    static class ListPTNVSI extends TypeReference<List<PTNVSI>> {
        public ListPTNVSI() {
        }
    }

    public MacFwdTableVplsRsp queryDymVplsData(MacFwdTableVplsReq macFwdTblVplsReq) {
        MacFwdTableVplsRsp rsp = new MacFwdTableVplsRsp();
        List<PTNVSI> result;
        try {
            String macAddress = escapeQuote(macFwdTblVplsReq.getMacAddress());
            String meID = escapeQuote(macFwdTblVplsReq.getMeID());
            // Each value is wrapped in single quotes after doubling any quote inside it, so a MAC
            // of a'b becomes 'a''b'.
            String filter = "mac_address = " + "'" + macAddress + "' and meid = '" + meID + "'";
            // Serializing the DAO result and parsing it back converts it into PTNVSI objects.
            result = JSON.parseObject(JSON.toJSONString(macTableDao.queryPTNVSI(filter)), new ListPTNVSI(), new Feature[0]);
        } catch (ServiceException e) {
            LogUtil.getLogger().error("query the resources from Inv failed, req:{}, e:{}", macFwdTblVplsReq, e);
            rsp.setErrCode(4000012);
            return rsp;
        }
        // The response carries the element ID as given, not the escaped form.
        return convertPTNVSI2MacFwdTableVplsRsp(macFwdTblVplsReq.getMeID(), result);
    }

    // 转义单引号，防止值中的引号破坏过滤条件
    private static String escapeQuote(String value) {
        // A null value stays null, which the concatenation above writes as the text null inside
        // the quotes.
        return StringUtils.replace(value, "'", "''");
    }

    /**
     * Keeps record order; an empty list gives an empty VplsInfo list with error code 0.
     */
    private MacFwdTableVplsRsp convertPTNVSI2MacFwdTableVplsRsp(String meID, List<PTNVSI> ptnNumList) {
        MacFwdTableVplsRsp rsp = new MacFwdTableVplsRsp();
        List<VplsInfoBean> vplsInfoBeanList = new ArrayList<>(ptnNumList.size());
        for (PTNVSI ptnvsi : ptnNumList) {
            VplsInfoBean vplsInfoBean = new VplsInfoBean();
            vplsInfoBean.setPeerIp(ptnvsi.getPeerIp());
            vplsInfoBean.setPeVlan(ptnvsi.getPeVlan());
            vplsInfoBean.setPort(ptnvsi.getPortName());
            vplsInfoBean.setVcId(ptnvsi.getVcId());
            vplsInfoBeanList.add(vplsInfoBean);
        }
        rsp.setMeId(meID);
        rsp.setVplsInfo(vplsInfoBeanList);
        rsp.setErrCode(0);
        return rsp;
    }
}
