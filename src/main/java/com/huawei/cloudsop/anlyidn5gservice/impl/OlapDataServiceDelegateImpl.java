/*
 * Answers a per-flow performance query. It writes an operation log, builds a history OLAP request
 * filtered by the caller's id at one timestamp, posts it, and fetches alarm thresholds. Both
 * results are merged into an OlapDataResponse. Every OLAP row becomes a ResultsSet with hop
 * inventory fields and three max metrics, and the thresholds are cut down to the first "iFitFlow"
 * resource. Both REST helpers turn a non-200 status or a ServiceException into an empty JSON body,
 * so assembly still runs and yields a response without rows or resources.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.delegate.OlapDataServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.Metrc;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapDataNewRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapDataResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.Resources;
import com.huawei.cloudsop.anlyidn5gservice.model.ResultsSet;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AlarmMgmtRsp;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Response;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Result;
import com.huawei.cloudsop.anlyidn5gwebsite.model.RowUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.sqm.uiframework.OperLogUtils;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Range;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.stereotype.Component;

@Component
public class OlapDataServiceDelegateImpl implements OlapDataServiceDelegate
{
    private static final String NEW_OLAP_URL = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * Only the initial capacity of the working lists; they grow past it as needed.
     */
    private static final int SIZE = 10;
    private static final String NEW_ALARM_URL = "/rest/anlymodelservice/v1/alarm/threshold?solutions=MobileCarrier";
    private static final OssLog LOGGER = OssLogFactory.getLogger(OlapDataServiceDelegateImpl.class);

    private static final String TINYF_OUT_5G_IFIT = "TINYF_OLAP_MOBILECARRIER_IFITFLOW_MIN1";

    /**
     * Used both as the id of the single filter expression and as the condition's criteria.
     */
    private static final String PLACEHOLDER = "300";


    private static final int STATUS = 200;
    /**
     * Passed as the range end, with the range starting at 0.
     */
    private static final int MAX = 900;
    

    @Override
    public OlapDataResponse getOlapData(HttpContext context, OlapDataNewRequest olapDataNewRequest) 
    {
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.queryPerfDataByPTN", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.faultAnlysisSummary", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.queryPerfDataByPTN", loc);
        // The log entry is always written with the success flag true, before the query runs and
        // whatever it returns. The detail message uses the same key as the operation name.
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);

        String msg = ">>>>getOlapData OlapDataNewRequest is {}id:" + olapDataNewRequest.getId() + "|time:"
                + olapDataNewRequest.getStartTime() + "}";
        LOGGER.error(msg);

        // 组装查询请求
        Request request = setModelReq(olapDataNewRequest);
        // 二级OLAP接口
        String olap = getNewModelDatasByOlap(request);
        // 新门限
        String threshold = getNewModelAlarmThreshold();

        return toAssemblyRsp(olap, threshold);

    }

    private com.misara.cbb.dataquery.history.req.Request setModelReq(OlapDataNewRequest olapDataNewRequest){
        Request request = new com.misara.cbb.dataquery.history.req.Request();
        request.setNewModel(true);
        request.setType(TINYF_OUT_5G_IFIT);
        // Start and end are the same value, so exactly one time point is queried. A null or
        // non-numeric start time throws NumberFormatException before any REST call.
        long time = Long.parseLong(olapDataNewRequest.getStartTime());
        request.setStartTime(time);
        request.setEndTime(time);
        List<String> properties = new ArrayList<>(SIZE);
        properties.add("IFIT_INIF_INDEX");
        properties.add("IFIT_OUTIF_INDEX");
        properties.add("ne_id");
        properties.add("dst_ne_id");
        properties.add("hop_index");
        request.setProperties(properties);


        // These indicator names must match the data keys in toAssemblyRsp, where each value is
        // read as Double.
        List<String> indicators = new ArrayList<>(SIZE);
        indicators.add("MAX_DELAY");
        indicators.add("MAX_PKT_LOSS");
        indicators.add("MAX_PKT_LOSS_RATE");
        request.setIndicators(indicators);

        String name = "id";
        Condition invFilter = new Condition();
        List<Expression> list = new ArrayList<>(SIZE);
        Expression idExp = new Expression();
        idExp.setId(PLACEHOLDER);
        idExp.setName(name);

        idExp.setOperator("in");
        // Doubling single quotes keeps the id as one quoted literal: id a'b becomes ('a''b'). A
        // null id concatenates as the text null, giving ('null').
        idExp.setValue("(" + "'" + quoteLiteral(olapDataNewRequest.getId()) + "')");

        list.add(idExp);
        invFilter.setCriteria(PLACEHOLDER);
        invFilter.setCondList(list);

        Filter filter = new Filter();
        filter.setInvFilter(invFilter);
        request.setFilter(filter);


        Range range = new Range();
        range.setStart(0);
        range.setEnd(MAX);
        request.setRange(range);
        return request;
    }

    /**
     * Null is returned unchanged; any other value has every single quote doubled.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private OlapDataResponse toAssemblyRsp(String olap, String threshold) {
        LOGGER.debug(">>>>toAssemblyRsp olap RSP is {}", olap);
        LOGGER.debug(">>>>toAssemblyRsp threshold RSP is {}", threshold);
        //解析响应
        OlapDataResponse olapDataResponse = new OlapDataResponse();
        // The fallback body from getNewModelDatasByOlap parses to an empty result set, so the row
        // loop is skipped and no result set is set.
        Response rsp = JsonUtils.fromJson(olap, Response.class);
        // Rows from all results are flattened into one list. The inventory values must be Strings
        // and the metrics Doubles, or reading them throws ClassCastException. A missing metric throws
        // NullPointerException on toString.
        if (null != rsp && rsp.getResultSet().size() > 0)
        {
            // One list collects rows from every result in order, so rows from all results end up
            // in a single flat list.
            List<ResultsSet> resultSet = new ArrayList<>(SIZE);

            for (Result result : rsp.getResultSet())
            {
                List<RowUtil> rows = result.getRows();
                for (RowUtil row : rows)
                {
                    ResultsSet set = new ResultsSet();

                    set.setInIfcId(row.getInventory().get("IFIT_INIF_INDEX"));
                    set.setOutIfcId(row.getInventory().get("IFIT_OUTIF_INDEX"));
                    set.setNeId(row.getInventory().get("ne_id"));
                    set.setDstNeId(row.getInventory().get("dst_ne_id"));
                    set.setHopIndex(row.getInventory().get("hop_index"));

                    Metrc metrc = new Metrc();
                    metrc.setMaxDelay(row.getData().get("MAX_DELAY").toString());
                    metrc.setMaxPktLoss(row.getData().get("MAX_PKT_LOSS").toString());
                    metrc.setMaxPktLossRate(row.getData().get("MAX_PKT_LOSS_RATE").toString());
                    set.setMetrc(metrc);
                    resultSet.add(set);
                } //for (RowUtil row : rows)
                // This is set after each result with the same list reference, so the final
                // response holds all rows.
                olapDataResponse.setResultSet(resultSet);
            }
        }

        // 新元数据ResourceRsp
        AlarmMgmtRsp alarmMgmtRsp = JsonUtils.fromJson(threshold, AlarmMgmtRsp.class);
        List<Resources> resourcesList = new ArrayList<>(SIZE);
        // Only the first resource typed "iFitFlow" is kept. If none matches, an empty list is set.
        // If the threshold JSON does not parse or lists no resources, the resources field stays
        // unset.
        if (null != alarmMgmtRsp && alarmMgmtRsp.getResources().size() > 0)
        {
            //获取门限信息
            for (Resources resources : alarmMgmtRsp.getResources())
            {
                if ("iFitFlow".equals(resources.getResourceType()))
                {
                    resourcesList.add(resources);
                    break;
                }
            }

            olapDataResponse.setResources(resourcesList);
        }
        return olapDataResponse;
    }

    private String getNewModelDatasByOlap(Request newModelRequest) {
        try {
            LOGGER.debug(">>>>getNewModelDatasByOlap NewModelRequest is {}", JsonUtils.toJson(newModelRequest));
            RestfulResponse rspone = HttpRestClient.post(NEW_OLAP_URL, newModelRequest);
            if (rspone.getStatus() != STATUS) {
                LOGGER.error(">>>>getNewModelDatasByOlap failed ,the restfulresponse status is {}", rspone.getStatus());
                // This fallback has total 0 and an empty resultSet, so toAssemblyRsp produces no
                // rows rather than failing.
                return "{\"total\": 0,\"resultSet\": []}";
            }
            return rspone.getResponseContent();
        } catch (ServiceException e) {
            LOGGER.error(">>>>getNewModelDatasByOlap ServiceException:");
            return "{\"total\": 0,\"resultSet\": []}";
        }
    }

    private String getNewModelAlarmThreshold() {
        try {
            LOGGER.info(">>>>getNewModelAlarmThreshold into");
            RestfulResponse rspone = HttpRestClient.get(NEW_ALARM_URL);
            if (rspone.getStatus() != STATUS)
            {
                LOGGER.error(">>>>getNewModelAlarmThreshold failed ,the restfulresponse status is {}",
                        rspone.getStatus());
                return "{\"solution\":\"\",\"resources\":[]}";
            }
            if (rspone.getResponseContent().length() > 0)
            {
                String json = rspone.getResponseContent();
                // Keeps the text between the first '[' and the last ']', unwrapping a one-element
                // array: [{"solution":"x","resources":[]}] becomes
                // {"solution":"x","resources":[]}. The body must contain both brackets, or
                // substring throws.
                json = json.substring(json.indexOf('[') + 1, json.lastIndexOf(']'));
                return json;

            } else {
                return "{\"solution\":\"\",\"resources\":[]}";
            }
        } catch (ServiceException e) {
            LOGGER.error(">>>>getNewModelAlarmThreshold ServiceException:");
            return "{\"solution\":\"\",\"resources\":[]}";
        }
    }

}
