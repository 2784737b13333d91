/*
 * Runs batches of SNMP operations against network elements and returns one combined response.
 * doSnmpOperTask wraps the batch in a SnmpRequestBroker callable inside a FutureTask and hands it
 * to SNMPAgentDelegateImpl. It then blocks for up to 300 seconds and maps interruption, execution
 * failure and timeout to error codes. The broker walks each operation's item list and sends each
 * item, by its operation type, to the shared SnmpSvcImpl. Raw response rows come back as object
 * maps and are turned into string maps. Shared state is only the singleton and its SnmpSvcImpl
 * reference; each call builds its own response objects.
 */
package com.huawei.nce.collector.snmp.core;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.impl.SnmpSvcImpl;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemResp;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperResponseItem;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;
import com.huawei.nce.collector.snmp.service.impl.SNMPAgentDelegateImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * snmp operation services 
 * include 
 * doSnmpOperTask
 *
 */
public final class SnmpServiceImpl {
    
    /**
     * log
     */
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(SnmpServiceImpl.class);

    /**
     * block time length
     */
    private static final long TASK_TIMEOUT_SECONDS = 300L;
    
    /**
     * Created eagerly when the class loads, so the constructor runs once and every getInstance
     * call returns this same object.
     */
    private static final SnmpServiceImpl INSTANCE = new SnmpServiceImpl();

    /**
     * Taken from SnmpSvcImpl.getInstance once in the constructor; all four do* helpers forward to
     * it.
     */
    private final SnmpSvcImpl snmpSvcImpl;

    /**
     * default constructor
     */
    private SnmpServiceImpl() {
        // private construct
        snmpSvcImpl = SnmpSvcImpl.getInstance();
    }

    /**
     * get instance
     * 
     * @return instance
     */
    public static SnmpServiceImpl getInstance() {
        return INSTANCE;
    }
    
    /**
     * execute bulk operation request
     * 
     * @param operParams oper params
     * @return bulk request response
     * @throws ServiceException exception
     */
    public SnmpCommonOperRestResponse doSnmpOperTask(
            List<SnmpCommonOperParam> operParams) throws ServiceException {
        
        // Created up front so the catch blocks have an object to put error codes on; on success
        // the future's result replaces it.
        SnmpCommonOperRestResponse snmpOperRestResponse = new SnmpCommonOperRestResponse();
        // A null list is rejected with code "6" before any task is submitted, while an empty list
        // passes and yields a response with no result items.
        if (null == operParams) {
            snmpOperRestResponse.setErrorCode("6");
            snmpOperRestResponse.setErrorMsg("Invalid params.");
            return snmpOperRestResponse;
        }
        // get response
        final FutureTask<SnmpCommonOperRestResponse> future =
                new FutureTask<>(new SnmpRequestBroker(operParams));
        // If the delegate never runs the future, the get below waits the full timeout and code "8"
        // is returned.
        SNMPAgentDelegateImpl.submitBulkRequest(future);
        try {
            // Blocks the calling thread for up to 300 seconds; a timeout here does not cancel the
            // task itself.
            snmpOperRestResponse = future.get(TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LOGGER.error("execute bulk request Interrupted.", e);
            snmpOperRestResponse.setErrorCode("7");
            snmpOperRestResponse.setErrorMsg("Bulk Request execution failed.");
            // Restore interrupted status.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // Any exception thrown inside the broker's call, such as a NullPointerException from a
            // null item list, arrives here wrapped and is reported as code "7".
            LOGGER.error("failed to execute bulk request:", e);
            snmpOperRestResponse.setErrorCode("7");
            snmpOperRestResponse.setErrorMsg("Bulk Request execution failed.");
        } catch (TimeoutException e) {
            LOGGER.error("timeout to execute bulk request", e);
            // Code "8" keeps a timeout apart from the general failure code "7" used for
            // interruption and execution errors.
            snmpOperRestResponse.setErrorCode("8");
            snmpOperRestResponse.setErrorMsg("timeout");
        }
        return snmpOperRestResponse;
    }

    /**
     * Only the SNMP params are checked; a null neParams would throw NullPointerException here,
     * which the caller sees as an ExecutionException.
     */
    private boolean validNeParam(SnmpCommonNEParam neParams) {
        return neParams.getSnmpParams() != null;
    }

    /**
     * execute one snmp item operation and add its response
     *
     * @param snmpCommonOperResponseItem new response
     * @param neParams ne parameter
     * @param itemParam itemParam
     */
    private void doItemOper(SnmpCommonOperResponseItem snmpCommonOperResponseItem,
            SnmpCommonNEParam neParams, SnmpCommonItemParam itemParam) {

        long startTime = System.currentTimeMillis();
        LOGGER.info("doItemOper start. ip={}", neParams.getIp());

        ISnmpResponse iSnmpResponse = null;
        // getOperType is switched on as an enum, so a null operation type throws
        // NullPointerException at this switch.
        switch (itemParam.getOperType()) {
            case GET:
                // do Get operation
                iSnmpResponse = doGet(neParams, itemParam).getSnmpResponse();
                break;
            case GET_NEXT:
                // do GetNext operation
                iSnmpResponse = doGetNext(neParams, itemParam).getSnmpResponse();
                break;
            case GET_TABLE:
                // do GetTable operation
                iSnmpResponse = doGetTable(neParams, itemParam).getSnmpResponse();
                break;
            case SET:
                // do Set operation
                iSnmpResponse = doSet(neParams, itemParam).getSnmpResponse();
                break;
            // An unknown type leaves iSnmpResponse null, so an empty item response is still added
            // for this item rather than the item being dropped.
            default:
                LOGGER.error("Invalid operation type of sync.");
                break;
        }

        if (null == iSnmpResponse) {
            LOGGER.error("SnmpResponse is null. SnmpCommonNEParam is: {}, itemParam is: {}",
                    neParams, itemParam);
        }

        // Logging only: a response with null or empty data still goes on to buildItemResp and
        // produces an item response with no rows.
        if (null != iSnmpResponse
                && (null == iSnmpResponse.getRespData() || iSnmpResponse.getRespData().size() == 0)) {
            LOGGER.error("iSnmpResponse.getRespData() is null. SnmpCommonNEParam is: {}, itemParam is: {}",
                    neParams, itemParam);
        }

        // to build response
        SnmpCommonItemResp resp = buildItemResp(itemParam, iSnmpResponse);

        String respData = "";
        // buildItemResp always sets a non-null list, so isEmpty is reached without a null check;
        // only the first row goes into the log.
        if (!resp.getRespData().isEmpty()) {
            respData =  resp.getRespData().get(0).toString();
        }

        long responseCostTime = System.currentTimeMillis() - startTime;
        LOGGER.info("doItemOper end. ip={}, cost={}ms, item size={}, the first ResponseMSG: {}",
                neParams.getIp(), responseCostTime, resp.getRespData().size(), respData);
        // add to itemResp list
        snmpCommonOperResponseItem.getSnmpCommonItemResps().add(resp);
    }

    /**
     * Turns raw rows into string maps; a null response or null data gives an empty list. For
     * example, the row {ifIndex=1, ifDescr=null} becomes {ifIndex="1", ifDescr=""}.
     */
    private SnmpCommonItemResp buildItemResp(SnmpCommonItemParam itemParam,
            ISnmpResponse iSnmpResponse) {
        List<Map<String, Object>> listMapObject;
        if (iSnmpResponse != null && iSnmpResponse.getRespData() != null) {
            listMapObject = iSnmpResponse.getRespData();
        } else {
            listMapObject = new ArrayList<>(0);
        }

        List<Map<String, String>> listMapStringList = new ArrayList<>();
        for (Map<String, Object> listMap : listMapObject) {
            // getMapString returns null for a null row, so such a row stays in the list as a null
            // entry at the same position.
            listMapStringList.add(getMapString(listMap));
        }

        //  build resp
        SnmpCommonItemResp resp =
                new SnmpCommonItemResp();
        resp.setItemName(itemParam.getItemName());
        resp.setRespData(listMapStringList);
        // The error fields are copied only when a response exists; otherwise only errorInfo is
        // set, explicitly to null.
        if (iSnmpResponse != null) {
            resp.setName2nextoid(iSnmpResponse.getName2nextoid());
            resp.setErrorIndex(iSnmpResponse.getErrorIndex());
            resp.setOriginalCode(iSnmpResponse.getOriginalCode());
            resp.setErrorInfo(iSnmpResponse.getErrorInfo());
        } else {
            // no response, so no error info
            resp.setErrorInfo(null);
        }
        return resp;
    }
    
    /**
     * do the GET command for snmp data retrieval.
     * 
     * @param neParams neParams
     * @param itemParams itemParams
     * @return responseData
     */
    private ISnmpResult doGet(SnmpCommonNEParam neParams, SnmpCommonItemParam itemParams) {
        // Each of these helpers passes its arguments straight to SnmpSvcImpl, and doItemOper calls
        // getSnmpResponse on the result without a null check.
        return snmpSvcImpl.doGet(neParams, itemParams);
    }

    /**
     * do the GETNext command for snmp data retrieval.
     *
     * @param neParams net element parameter
     * @param itemParams itemParams
     * @return responseData
     */
    private ISnmpResult doGetNext(SnmpCommonNEParam neParams, SnmpCommonItemParam itemParams) {

        return snmpSvcImpl.doGetNext(neParams, itemParams);
    }

    /**
     * do the GETTABLE command for snmp table data retrieval.
     * 
     * @param neParams snmp parameter
     * @param itemParams itemParams
     * @return responseData
     */
    private ISnmpResult doGetTable(SnmpCommonNEParam neParams, SnmpCommonItemParam itemParams) {
        return snmpSvcImpl.doGetTable(neParams, itemParams);
    }

    /**
     * do the SET command for snmp data set.
     * 
     * @param neParams snmp parameter
     * @param itemParams snmp item
     * @return responseData
     */
    private ISnmpResult doSet(SnmpCommonNEParam neParams, SnmpCommonItemParam itemParams) {
        return snmpSvcImpl.doSet(neParams, itemParams);
    }

    /**
     * An inner, non-static class, so call can use the outer instance's validNeParam and
     * doItemOper; it runs operations one after another on whichever thread runs the future.
     */
    private class SnmpRequestBroker implements Callable<SnmpCommonOperRestResponse> {

        private final List<SnmpCommonOperParam> snmpOperParamList;

        @Override
        public SnmpCommonOperRestResponse call() throws Exception {
            
            SnmpCommonOperRestResponse snmpOperRestResponse = new SnmpCommonOperRestResponse();
            for (SnmpCommonOperParam operParam : snmpOperParamList) {
                SnmpCommonNEParam neParam = operParam.getNeParams();
                // The first invalid NE stops the batch with code "6": items already added for
                // earlier operations stay in the list and later operations never run. With three
                // operations and the second invalid, the result holds one item.
                if (!validNeParam(neParam)) {
                    snmpOperRestResponse.setErrorCode("6");
                    snmpOperRestResponse.setErrorMsg("Invalid params.");
                    return snmpOperRestResponse;
                }

                // One response item per operation, filled by doItemOper with one item response per
                // item param, in input order.
                SnmpCommonOperResponseItem snmpCommonOperResponseItem =
                        new SnmpCommonOperResponseItem();
                snmpCommonOperResponseItem.setFeature(operParam.getFeature());
                snmpCommonOperResponseItem.setNeParams(neParam);
                List<SnmpCommonItemParam> itemParams = operParam.getItemParams();
                for (SnmpCommonItemParam itemParam : itemParams) {
                    doItemOper(snmpCommonOperResponseItem, neParam, itemParam);
                }
                // Added only after all of this operation's items have finished, so a failure
                // thrown partway leaves no partial item in the list.
                snmpOperRestResponse.getResultItems().add(snmpCommonOperResponseItem);
            }
            return snmpOperRestResponse;
        }

        SnmpRequestBroker(List<SnmpCommonOperParam> snmpOperParamList) {
            this.snmpOperParamList = snmpOperParamList;
        }
    }

    /**
     * Null values become empty strings rather than "null"; the HashMap does not keep the source
     * map's key order.
     */
    private Map<String, String> getMapString(Map<String, Object> objectMap) {
        if (null == objectMap) {
            LOGGER.warn("Object map is null.");
            // Returning null instead of an empty map is what leaves a null entry in
            // buildItemResp's row list.
            return null;
        }
        Map<String, String> stringMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
            stringMap.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
        }
        return stringMap;
    }
}
