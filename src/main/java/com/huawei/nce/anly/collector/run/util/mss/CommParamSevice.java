/*
 * Copies network element details into a CommParam from one of two map sources, through one shared
 * eager singleton. One method reads controller-style keys into a caller-supplied object and hands
 * back the protocol value. The other builds a fresh CommParam from the first inventory record. In
 * both, a key that is absent or mapped to null leaves its field untouched.
 */
package com.huawei.nce.anly.collector.run.util.mss;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;

import java.util.List;
import java.util.Map;

public final class CommParamSevice {

    private static final String PRODUCTNAME = "product_name";

    private static final String PRODUCTVERSION = "product_version";

    private static final String MANUFACTURER = "manufacturer";

    private static final String IPADDRESS = "ip_addr";

    private static final String TYPE_PARAM = "type";

    /**
     * Created once at class load; the private constructor keeps this the only instance.
     */
    private static CommParamSevice paramSevice = new CommParamSevice();

    private CommParamSevice(){

    }
    public static CommParamSevice getInstance(){
        return paramSevice;
    }

    /**
     * Fills the caller's commParam in place and returns the "protocol" entry, or null when that
     * key is missing.
     */
    public String getCommParamprotocol(CommParam commParam,Map<String,String> controllerMap){

        Object productName = controllerMap.get("productName");
        if (null != productName) {
            commParam.setProductName(productName.toString());
        }

        Object version = controllerMap.get("version");
        if (null != version) {
            commParam.setProductVersion(version.toString());
        }
        Object vendor = controllerMap.get("vendor");
        if (null != vendor) {
            commParam.setVendorName(vendor.toString());
        }
        Object hostName = controllerMap.get("hostName");
        if (null != hostName) {
            // The "hostName" entry is stored as the management IP.
            commParam.setManageIp(hostName.toString());
        }
        return controllerMap.get("protocol");
    }
    public CommParam processCommParam(String neUuid,List<Map<String, Object>> invRsp){
        // Only the first record is read and any later ones are ignored; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        Map<String, Object> neInfoMap = invRsp.get(0);
        CommParam commParam = new CommParam();
        commParam.setUUid(neUuid);

        // Together, containsKey and the null check skip both missing keys and null values, so
        // toString is never called on null.
        if (neInfoMap.containsKey(PRODUCTNAME) && null != neInfoMap.get(PRODUCTNAME)) {
            commParam.setProductName(neInfoMap.get(PRODUCTNAME).toString());
        }
        if (neInfoMap.containsKey(PRODUCTVERSION) && null != neInfoMap.get(PRODUCTVERSION)) {
            commParam.setProductVersion(neInfoMap.get(PRODUCTVERSION).toString());
        }
        if (neInfoMap.containsKey(MANUFACTURER) && null != neInfoMap.get(MANUFACTURER)) {
            commParam.setVendorName(neInfoMap.get(MANUFACTURER).toString());
        }
        // 设备ip
        if (neInfoMap.containsKey(IPADDRESS) && null != neInfoMap.get(IPADDRESS)) {
            commParam.setManageIp(neInfoMap.get(IPADDRESS).toString());
        }

        if (neInfoMap.containsKey(TYPE_PARAM) && null != neInfoMap.get(TYPE_PARAM)) {
            commParam.setType(neInfoMap.get(TYPE_PARAM).toString());
        }
        // Fields with no matching inventory key keep whatever default CommParam gives them.
        return commParam;
    }
}
