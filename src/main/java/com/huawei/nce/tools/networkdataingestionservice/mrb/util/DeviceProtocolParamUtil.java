/*
 * Fetches SNMP and telnet protocol parameters for a set of devices by sending a request message
 * through the messaging proxy and then reading the response object it passes along. Both methods
 * follow the same steps. Each builds a request holding the device ids and addresses it with a
 * process id and command code in a message header. It then sends the request through the proxy of
 * this service's default process and checks both the send result and the response's own result
 * code. Any failure is logged and returned as an empty Optional instead of an exception, so
 * callers only test for presence.
 */
package com.huawei.nce.tools.networkdataingestionservice.mrb.util;

import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.PROC_ID_TOPO;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.SUCCESS;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.TOPO_CMD_GET_DEVSNMPPARA;
import static com.huawei.nce.tools.networkdataingestionservice.mrb.constant.MrbConstant.U2K_UM_COMMON_PROID;

import com.huawei.communicate.core.Configuration;
import com.huawei.communicate.core.MSGHead;
import com.huawei.communicate.core.info.ProcessInfo;
import com.huawei.communicate.proxy.IProxyService;
import com.huawei.communicate.proxy.MSGHeadBuilder;
import com.huawei.communicate.proxy.MsgProxy;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.network.qasn.m_q_common.QAsnNEIDList;
import com.huawei.network.qasn.m_q_unitedmgr_telnet.QAsnDevTelnetParaLst;
import com.huawei.network.qasn.m_q_unitedmgr_telnet.QAsnGetNETelnetParaReq;
import com.huawei.network.qasn.m_q_unitedmgr_telnet.QAsnGetNETelnetParaRsp;
import com.beldatra.imap.common.asn1.common.AsnMapIfDevParaInqResp;
import com.beldatra.imap.common.asn1.common.AsnMapIfDevParaInqRespSeqOf;
import com.beldatra.imap.common.asn1.common.AsnMapIfDevParaReq;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

/**
 * DK调用MRB接口获取设备协议参数
 *
 */
public final class DeviceProtocolParamUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(DeviceProtocolParamUtil.class);

    private DeviceProtocolParamUtil() {
    }

    /**
     * 获取设备SNMP参数
     *
     * @param devIds 设备Id
     * @return AsnMapIfDevParaInqRespSeqOf
     */
    public static Optional<AsnMapIfDevParaInqRespSeqOf> getDeviceSnmpParams(List<BigInteger> devIds) {
        LOGGER.info("invoke snmp mrb start.");

        // The login user id is set to zero and the request carries every id from devIds. An empty
        // list still produces a request.
        AsnMapIfDevParaReq req = new AsnMapIfDevParaReq();
        req.iLoginiUserID = BigInteger.valueOf(0);
        req.iDevIDSet.addAll(devIds);

        // The response starts empty and is handed to sendMessage together with the request. Its
        // fields are read only after the call returns SUCCESS.
        AsnMapIfDevParaInqResp rsp = new AsnMapIfDevParaInqResp();
        ProcessInfo processInfo = new ProcessInfo();
        // The header targets the topology process id with handle 0 and the get-SNMP-parameters
        // command.
        processInfo.setProcID(PROC_ID_TOPO);
        processInfo.setProcHandle((char) 0);
        MSGHead msgHead = MSGHeadBuilder.buildMSGHead(TOPO_CMD_GET_DEVSNMPPARA, processInfo);
        IProxyService proxy = MsgProxy.getProxyService(Configuration.getInstance().getDefaultProcessInfo());
        int result = proxy.sendMessage(msgHead, req, rsp);

        // Three gates run in order: the transport result, a null result code and a non-zero result
        // code, and each gives an empty result. The null check must come before intValue, or a
        // missing result code would throw.
        if (result != SUCCESS) {
            LOGGER.info("invoke snmp mrb result : {}", result);
            return Optional.empty();
        }

        if (rsp.iResult == null) {
            LOGGER.info("invoke snmp mrb result : rsp.iResult is null");
            return Optional.empty();
        }

        if (rsp.iResult.intValue() != SUCCESS) {
            LOGGER.info("invoke snmp mrb rsp iResult : {}", rsp.iResult.intValue());
            return Optional.empty();
        }

        LOGGER.info("invoke snmp mrb end.");
        // A successful response can still carry no parameter list, and ofNullable turns that into
        // empty as well.
        return Optional.ofNullable(rsp.oSnmpPara);
    }

    /**
     * 获取设备telnet的参数
     *
     * @param devIds 设备Id
     * @return QAsnDevTelnetParaLst
     */
    public static Optional<QAsnDevTelnetParaLst> getDeviceTelnetParams(List<Integer> devIds) {
        LOGGER.info("invoke telnet mrb start.");

        // The device ids go into an NE id list that is assigned to the request. This path takes
        // Integer ids, unlike the BigInteger ids of the SNMP request.
        QAsnGetNETelnetParaReq req = new QAsnGetNETelnetParaReq();
        QAsnNEIDList neList = new QAsnNEIDList();
        neList.addAll(devIds);
        req.neIDList = neList;
        QAsnGetNETelnetParaRsp resp = new QAsnGetNETelnetParaRsp();
        ProcessInfo processInfo = new ProcessInfo();
        processInfo.setProcID(U2K_UM_COMMON_PROID);
        processInfo.setProcHandle((char) 0);
        // The telnet request goes to the unified-management process id and uses a literal command
        // code rather than a MrbConstant entry.
        MSGHead msgHead = MSGHeadBuilder.buildMSGHead(0xb00451, processInfo);
        IProxyService proxy = MsgProxy.getProxyService(Configuration.getInstance().getDefaultProcessInfo());
        int result = proxy.sendMessage(msgHead, req, resp);

        // The send result is logged here on every call and logged again on failure.
        LOGGER.info("invoke telnet mrb result : {}", result);

        if (result != SUCCESS) {
            LOGGER.info("invoke telnet mrb result : {}", result);
            return Optional.empty();
        }

        // Unlike the SNMP path, the result code sits one level deeper in oResult.iCode. Both
        // oResult and iCode are null-checked before intValue is called.
        if (resp.oResult == null) {
            LOGGER.info("invoke telnet mrb result : rsp.oResult is null");
            return Optional.empty();
        }

        if (resp.oResult.iCode == null) {
            LOGGER.info("invoke telnet mrb result : resp.oResult.iCode");
            return Optional.empty();
        }

        if (resp.oResult.iCode.intValue() != SUCCESS) {
            LOGGER.info("invoke telnet mrb rsp iResult : {}", resp.oResult.iCode.intValue());
            return Optional.empty();
        }

        LOGGER.info("invoke telnet mrb end.");
        // A success code with no telnet list still yields an empty Optional.
        return Optional.ofNullable(resp.oTelnetParaLst);
    }
}
