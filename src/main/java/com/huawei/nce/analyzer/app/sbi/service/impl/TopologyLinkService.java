/*
 * Imports a batch of topology links and returns one ErrorDetail collecting row errors.
 * TopologyLinkVerify checks the links locally, and an empty or null batch returns right after that
 * check. Otherwise the batch is posted to the backend import endpoint, and any server errors found
 * under "objects" are appended after the local ones. Unlike MeService, the two lists are not
 * merged by row, so one row index may appear twice.
 */
package com.huawei.nce.analyzer.app.sbi.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.checker.TopologyLinkVerify;
import com.huawei.nce.analyzer.app.sbi.model.ErrorDetail;
import com.huawei.nce.analyzer.app.sbi.model.ErrorNode;
import com.huawei.nce.analyzer.app.sbi.model.TopologyLink;
import com.huawei.nce.analyzer.app.sbi.service.inf.ITopologyLinkService;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class TopologyLinkService implements ITopologyLinkService {
    /**
     * Subclassing TypeReference keeps the List<ErrorNode> type at runtime for parsing the server's
     * "objects" array.
     */
    static class ResultReference extends TypeReference<List<ErrorNode>> {
        public ResultReference() {
            super();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public ErrorDetail batchImportTL(List<TopologyLink> tlImportInfos) throws ServiceException {
        ErrorDetail resultError = new ErrorDetail();
        List<ErrorNode> errorList = new ArrayList<ErrorNode>(1);
        resultError.setErrorList(errorList);

        errorList.addAll(TopologyLinkVerify.checkEntitys(tlImportInfos));
        // An empty or null batch skips the server call, so only local check errors are returned.
        if (CollectionUtil.isEmpty(tlImportInfos)) {
            return resultError;
        }
        // 组装数据
        String url = "/rest/pmeresmgmt/v1/resources/TopologyLink/import";
        Map<String, List<TopologyLink>> body = new HashMap<String, List<TopologyLink>>();
        body.put("objects", tlImportInfos);
        Map<String, Object> res =
            RESTClientKit.postTo(url, body, null, Map.class, true).getRspObject();

        List<ErrorNode> serErrorList  = null;
        if (res.get("objects")!=null) {
            // The generic "objects" value is written back to JSON and parsed again as error nodes.
            serErrorList =
                JsonUtil.fromJson(JsonUtil.toJson(res.get("objects")), new ResultReference());
        }

        if (CollectionUtils.isNotEmpty(serErrorList)) {
            // Appends to the same list set at the start, so local errors come first and server
            // errors follow.
            resultError.getErrorList().addAll(serErrorList);
        }
        return resultError;
    }
}
