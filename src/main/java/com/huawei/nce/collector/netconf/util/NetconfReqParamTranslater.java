/*
 * Turns a network element into a netconf GET request. The element's IP, id and netconf credentials
 * fill a NetconfParamCbb, which goes into an NEParamCbb, which goes into a NetconfReqParam along
 * with the caller's XML. Every request built here is fixed to rollback-on-error, the RDB target
 * and XML_ROOT parsing.
 */
package com.huawei.nce.collector.netconf.util;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.model.NEParamCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfParamCbb;
import com.huawei.nce.collector.netconf.model.NeResInstance;

import java.util.Arrays;

public final class NetconfReqParamTranslater {

    /**
     * 超时时长
     */
    private static final int CONFIRM_TIMEOUT = 1000;

    private NetconfReqParamTranslater() {

    }

    /**
     *  translate Ne VO model to NetconfReqParam
     * @param ne bean of Network Element
     * @param neconfGetXml xml content of the get request
     * @return NetconfReqParam bean
     */
    public static NetconfReqParam translateNeRes2NetconfReqParam(NeResInstance ne, String neconfGetXml) {

        NetconfParamCbb netconfParamCbb = new NetconfParamCbb();
        // Appending the current millisecond time to the IP gives a name that changes between
        // calls. The same name is reused as the NE DN suffix and as the request function.
        String connectionName = ne.getNeModel().getIp() + System.currentTimeMillis();
        netconfParamCbb.setNeDn("neDn" + connectionName);
        // An empty array is the default, so setPsKey gets a non-null value when no key is
        // configured.
        char[] cs = new char[0];
        if (null != ne.getNetConfParam().getPsKey()) {
            cs = ne.getNetConfParam().getPsKey();
        }
        netconfParamCbb.setPsKey(cs);
        //需要将用完的密码用0填充
        Arrays.fill(cs, (char) 0);
        netconfParamCbb.setUserName(ne.getNetConfParam().getUsername());
        netconfParamCbb.setProtoPort(ne.getNetConfParam().getPort());
        NEParamCbb neParamCbb = new NEParamCbb();
        // The DN comes from the model id, while the netconf DN set above is derived from the
        // connection name.
        neParamCbb.setDn(ne.getNeModel().getId());
        neParamCbb.setIp(ne.getNeModel().getIp());
        neParamCbb.setNetconfParams(netconfParamCbb);
        neParamCbb.setType("test");
        neParamCbb.setVersion("nccv1.0");
        NetconfReqParam param = new NetconfReqParam();
        param.setConfirmTimeout(CONFIRM_TIMEOUT);
        param.setErrorOperationType(NetconfReqParam.ErrorOperationTypeEnum.ROLLBACK_ON_ERROR);
        param.setNeparam(neParamCbb);
        param.setOperationType(NetconfReqParam.OperationTypeEnum.NONE);
        param.setOperType(NetconfReqParam.OperTypeEnum.GET);
        param.setFunction(connectionName);
        param.setXmlContent(neconfGetXml);
        param.setTargetSetType(NetconfReqParam.TargetSetTypeEnum.RDB);
        param.setParseMode(NetconfReqParam.ParseModeEnum.XML_ROOT);
        return param;

    }
}
