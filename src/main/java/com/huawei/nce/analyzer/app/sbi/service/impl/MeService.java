/*
 * Imports a batch of ME and termination-point entries and returns one ErrorDetail listing the row
 * errors. MeAndTPVerify checks the entries locally first, and an empty or null batch stops there.
 * Otherwise the batch is posted to the backend import endpoint, and any errors the server returns
 * under "objects" are merged with the local ones. When the server reports errors for a row, they
 * replace the local error for that row, so no row index is reported from both sources.
 */
package com.huawei.nce.analyzer.app.sbi.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.checker.MeAndTPVerify;
import com.huawei.nce.analyzer.app.sbi.model.ErrorDetail;
import com.huawei.nce.analyzer.app.sbi.model.ErrorNode;
import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;
import com.huawei.nce.analyzer.app.sbi.service.inf.IMeService;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MeService implements IMeService{

    /**
     * Subclassing TypeReference keeps the List<ErrorNode> generic type at runtime, so the
     * "objects" array parses into error nodes.
     */
    static class ErrorNodeListType extends TypeReference<List<ErrorNode>> {
        public ErrorNodeListType() {
            super();
        }
    }

    /*
     * @see
     * com.huawei.nce.analyzer.app.sbi.service.inf.IMeService#
     * batchImportMeAndTP(java.util.List)
     */
    @SuppressWarnings("unchecked")
    @Override
    public ErrorDetail batchImportMeAndTP(List<MeAndTP> meAndTPImportInfos) throws ServiceException {
        ErrorDetail resultError = new ErrorDetail();
        List<ErrorNode> errorList = new ArrayList<ErrorNode>(1);
        resultError.setErrorList(errorList);

        // Verification runs before the empty check, so a null or empty batch still returns
        // whatever the checker reports.
        errorList.addAll(MeAndTPVerify.checkEntitys(meAndTPImportInfos));
        if (CollectionUtil.isEmpty(meAndTPImportInfos)) {
            return resultError;
        }

        // 组装数据
        String url = "/rest/pmeresmgmt/v1/resources/ME/import";
        Map<String, List<MeAndTP>> body = new HashMap<String, List<MeAndTP>>();
        body.put("objects", meAndTPImportInfos);
        Map<String, Object> res =
            RESTClientKit.postTo(url, body, null, Map.class, true).getRspObject();

        List<ErrorNode> serErrorList = null;
        // The "objects" value is already a generic structure, so it is written back to JSON and
        // parsed again as typed error nodes.
        if (res.get("objects") != null) {
            serErrorList =
                JsonUtil.fromJson(JsonUtil.toJson(res.get("objects")), new ErrorNodeListType());
        }
        // Maps each local error's row index to that error, or to null when the server reported the
        // same row. For example, local rows 2 and 5 with server row 5 give the list [server 5,
        // local 2].
        Map<Integer, ErrorNode> errorMap = new HashMap<Integer, ErrorNode>();
        List<ErrorNode> errorListRe = new ArrayList<ErrorNode>(1);
        int rowIndex = 0;
        if (CollectionUtils.isNotEmpty(serErrorList)) {
            errorListRe.addAll(serErrorList);
            if (CollectionUtils.isNotEmpty(errorList)) {
                for (int i = 0; i < errorList.size(); i++) {
                    rowIndex = errorList.get(i).getRowIndex();
                    errorMap.put(rowIndex, errorList.get(i));
                    for (int q = 0; q < serErrorList.size(); q++) {
                        if (serErrorList.get(q).getRowIndex() == rowIndex) {
                            errorMap.put(rowIndex, null);
                        }
                    }
                    if (errorMap.get(rowIndex) != null) {
                        errorListRe.add(errorMap.get(rowIndex));
                    }
                }
            }
        }
        // If the server reported nothing, errorListRe is empty and resultError keeps the local
        // errorList set at the start.
        if(CollectionUtils.isNotEmpty(errorListRe)){
            resultError.setErrorList(errorListRe);
        }
        return resultError;
    }

}
