/*
 * Receives the SNMP response for a single item of a device and feature operation and feeds it into
 * the async tracking. Each listener is built with the DN, feature, item name and task id of the
 * request it serves. onResponse copies the response's error fields and next-OID map into a
 * SnmpCommonItemResp, converts the row data to string maps, and passes the result to
 * AsyncOperMgr.handleSnmpResp under those identifiers.
 */
package com.huawei.nce.collector.snmp.core.async;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.ISnmpListener;
import com.huawei.nce.collector.snmp.core.ISnmpResponse;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsyncSnmpListener implements ISnmpListener {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncSnmpListener.class);

    private String callbackUrl;

    private String nedn;

    private String feature;

    private String itemName;

    /**
     * Selects the task in AsyncOperMgr that receives the response. It is only set through the
     * constructor.
     */
    private String taskId;

    public AsyncSnmpListener() {
    }

    /**
     * the asyncSnmpListener is used to get the response data
     *
     * @param callbackUrl 请求指令下发模式的回调url callbackUrl
     */
    public AsyncSnmpListener(String callbackUrl, String nedn, String feature, String itemName, String taskId) {
        this.callbackUrl = callbackUrl;
        this.nedn = nedn;
        this.feature = feature;
        this.itemName = itemName;
        this.taskId = taskId;
    }

    @Override
    public void onResponse(ISnmpResponse snmpResponse) {
        SnmpCommonItemResp resp = new SnmpCommonItemResp();
        // Tags the response with the item it answers. The model only counts responses, so this
        // name is how consumers tell items apart.
        resp.setItemName(itemName);
        resp.setName2nextoid(snmpResponse.getName2nextoid());
        resp.setErrorIndex(snmpResponse.getErrorIndex());
        resp.setErrorInfo(snmpResponse.getErrorInfo());
        resp.setOriginalCode(snmpResponse.getOriginalCode());
        List<Map<String, String>> respDatas = transferData(snmpResponse.getRespData());
        resp.setRespData(respDatas);
        // Runs synchronously, so finishing the model and invoking the callback happen on the
        // thread that delivered this response.
        AsyncOperMgr.getInstance().handleSnmpResp(nedn, feature, resp, taskId);
    }

    /**
     * Builds a new list with one converted map per input row and keeps the row order.
     */
    private List<Map<String, String>> transferData(List<Map<String, Object>> orginData) {
        List<Map<String, String>> respDatas = new ArrayList<>();
        for (Map<String, Object> respData : orginData) {
            Map<String, String> respMap = copyData(respData);
            respDatas.add(respMap);
        }
        return respDatas;
    }

    /**
     * Example: {ifIndex=1, descr=null, null=x} becomes {ifIndex=1, descr=} with string values.
     * Null keys are dropped with a warning, null values become empty strings, and every other
     * value goes through toString.
     */
    private Map<String, String> copyData(Map<String, Object> respData) {
        Map<String, String> respMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : respData.entrySet()) {
            if (null == entry.getKey()) {
                LOGGER.warn("Entry key is null.");
                continue;
            }
            if (null == entry.getValue()) {
                respMap.put(entry.getKey(), "");
                LOGGER.warn("Entry value is null, Key={}.", entry.getKey());
                continue;
            }
            respMap.put(entry.getKey(), entry.getValue().toString());
        }
        return respMap;
    }

    // getter and setter
    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getNedn() {
        return nedn;
    }

    public void setNedn(String nedn) {
        this.nedn = nedn;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
