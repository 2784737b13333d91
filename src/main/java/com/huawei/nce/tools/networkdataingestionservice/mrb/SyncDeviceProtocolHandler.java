/*
 * Pulls SNMP and Telnet/SSH protocol parameters for a set of devices and turns them into
 * batch-update items keyed by NE uuid. It sends them in one PUT to a REST endpoint and, on
 * success, records each NE's protocol type in the local database through NeBaseDao. Both public
 * entry points keep the same order: assemble, which also fills a caller-owned list of type records
 * as a side effect, then call the endpoint, then persist. The Telnet path also cleans stored
 * Telnet/SSH data, remotely and locally, for NEs in the uuid map that received no parameters.
 */
package com.huawei.nce.tools.networkdataingestionservice.mrb;

import com.google.common.collect.Lists;
import com.huawei.baize.base.collection.CollectionArithmeticUtils;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.tools.networkdataingestionservice.dao.NeBaseDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;
import com.huawei.nce.tools.networkdataingestionservice.model.BaseProtocolParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CliProtocolParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeSelectedAllParam;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SnmpProtocolParam;
import com.huawei.nce.tools.networkdataingestionservice.mrb.constant.AsnEncryptAndAuthTypeUtil;
import com.huawei.nce.tools.networkdataingestionservice.mrb.util.DeviceProtocolParamUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.network.qasn.m_q_unitedmgr_telnet.QAsnDevTelnetPara;
import com.huawei.network.qasn.m_q_unitedmgr_telnet.QAsnDevTelnetParaLst;
import com.huawei.network.qasn.m_q_unitedmgr_telnet.QAsnResTelnetPara;
import com.beldatra.imap.common.asn1.common.AsnDevSnmpPara;
import com.beldatra.imap.common.asn1.common.AsnMapIfDevParaInqRespSeqOf;
import com.beldatra.imap.common.asn1.common.AsnSnmpPara;
import com.beldatra.imap.common.asn1.common.AsnSnmpParaInt;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 网元协议参数导入操作类
 *
 */
@Component
public class SyncDeviceProtocolHandler {
    private static final Logger LOGGER = NICLogFactory.getLogger(SyncDeviceProtocolHandler.class);

    @Autowired
    private NeBaseDao neBaseDao;

    /**
     * 获取设备的SNMP协议参数信息
     *
     * @param devIds NEID
     * @param neIdAndUuidMap nei和uuid的映射
     */
    public void processDeviceSnmpParams(List<BigInteger> devIds, Map<String, String> neIdAndUuidMap) {
        // 收集type相关的修改信息
        List<NeProtocolConfigTypePO> typePos = new ArrayList<>();
        // 转换网管和iMap的概念
        List<NeProtocolInfoBatchUpateParam> batchUpateParams = assembleDeviceSnmpParams(
                DeviceProtocolParamUtil.getDeviceSnmpParams(devIds), neIdAndUuidMap, typePos);
        // Nothing to send when the query produced no devices, so no REST call is made and no type
        // records are written.
        if (CollectionUtils.isEmpty(batchUpateParams)) {
            LOGGER.info("The SNMP protocol parameter of the assembled NE is empty.");
            return;
        }

        // 调用Manager接口
        boolean isSucess = invokeManagerInterface(batchUpateParams);
        // Type records are persisted only after the remote update reports success, so a failed or
        // empty response leaves the local table unchanged.
        if (isSucess) {
            neBaseDao.batchMergeNeProtoclConfigs(typePos);
        }
    }

    /**
     * 拼装协议参数列表
     *
     * @param respSeqOf respSeqOf
     * @param neIdAndUuidMap neIdAndUuidMap
     * @param typePos typePos
     * @return List<NeProtocolInfoBatchUpateParam>
     */
    private List<NeProtocolInfoBatchUpateParam> assembleDeviceSnmpParams(
            Optional<AsnMapIfDevParaInqRespSeqOf> respSeqOf, Map<String, String> neIdAndUuidMap,
            List<NeProtocolConfigTypePO> typePos) {
        // An absent query result and an empty sequence both yield an empty list, which the caller
        // treats as nothing to do.
        if (!respSeqOf.isPresent() || CollectionUtils.isEmpty((Collection) respSeqOf.get())) {
            return Collections.emptyList();
        }
        List<NeProtocolInfoBatchUpateParam> paramList = new ArrayList<>();
        // Each element is cast to AsnDevSnmpPara; one batch item and one SNMP type record are
        // appended per device, in matching order.
        respSeqOf.get().forEach(respSeq -> {
            AsnDevSnmpPara asnSnmpPara = (AsnDevSnmpPara) respSeq;
            SnmpProtocolParam snmpParam = new SnmpProtocolParam();

            snmpParam.setType(BaseProtocolParam.TypeEnum.SNMP);
            AsnSnmpPara oSnmpPara = asnSnmpPara.oSnmpPara;
            snmpParam.setPort(oSnmpPara.iPort.intValue());
            snmpParam.setAuthType(AsnEncryptAndAuthTypeUtil.getAuthTypeEnum(oSnmpPara.iAuthProto.intValue()));
            snmpParam.setEncryptType(AsnEncryptAndAuthTypeUtil.getEncryptTypeEnum(oSnmpPara.iPrivProto.intValue()));
            SnmpProtocolParam.VersionEnum versionEnum = getSnmpVersion(oSnmpPara.iVersion);
            snmpParam.setVersion(versionEnum);
            // V3 carries decrypted auth and privacy passwords plus a UTF-8 user name; V1 and V2C
            // instead carry decrypted read and write community strings, each set only when its
            // byte array is non-empty.
            if (SnmpProtocolParam.VersionEnum.V3 == versionEnum) {
                snmpParam.setAuthPwd(CipherManagerProxy.decrypt(getCharsFromBytes(oSnmpPara.szAuthPwd)));
                snmpParam.setEncryptPwd(CipherManagerProxy.decrypt(getCharsFromBytes(oSnmpPara.szPrivPwd)));
                if (ArrayUtils.isNotEmpty(oSnmpPara.szDevstrUserName)) {
                    try {
                        snmpParam.setUsername(new String(oSnmpPara.szDevstrUserName, StandardCharsets.UTF_8.name()));
                    } catch (UnsupportedEncodingException e) {
                        LOGGER.error("UnsupportedEncodingException: ", e);
                    }
                }
            } else {
                if (ArrayUtils.isNotEmpty(oSnmpPara.szGetCommunity)) {
                    snmpParam.setReadCommunity(CipherManagerProxy.decrypt(getCharsFromBytes(oSnmpPara.szGetCommunity)));
                }
                if (ArrayUtils.isNotEmpty(oSnmpPara.szSetCommunity)) {
                    snmpParam.setWriteCommunity(CipherManagerProxy.decrypt(getCharsFromBytes(oSnmpPara.szSetCommunity)));
                }
            }
            // The uuid is looked up by the toString form of iDevID, so the keys of neIdAndUuidMap
            // must use that same form.
            String neUuid = neIdAndUuidMap.get(asnSnmpPara.iDevID.toString());
            NeProtocolInfoBatchUpateParam protocolParam = assembleSnmpBatchParams(neUuid, snmpParam);
            paramList.add(protocolParam);

            NeProtocolConfigTypePO configTypePO = new NeProtocolConfigTypePO();
            configTypePO.setUuid(neUuid);
            configTypePO.setType(NeProtocolConfigTypePO.TypeEnum.SNMP);
            // Every record built by this import is flagged with manual config set to false.
            configTypePO.setManualConfig(false);
            typePos.add(configTypePO);
        });
        return paramList;
    }

    /**
     * 组装SNMP协议公共参数
     *
     * @param neUuid neUuid
     * @param snmpParam snmpParam
     * @return NeProtocolInfoBatchUpateParam
     */
    private NeProtocolInfoBatchUpateParam assembleSnmpBatchParams(String neUuid, SnmpProtocolParam snmpParam) {
        // Wraps one NE's SNMP settings into a batch item whose uuid list holds just that NE.
        NeProtocolInfoBatchUpateParam protocolParam = new NeProtocolInfoBatchUpateParam();
        protocolParam.setNeUuids(Lists.newArrayList(neUuid));
        NeProtocolInfo protocolInfo = new NeProtocolInfo();
        protocolInfo.setSnmp(snmpParam);
        protocolParam.setProtocolInfo(protocolInfo);
        return protocolParam;
    }

    /**
     * 获取snmpver
     *
     * @param iVersion snmp版本，0:V1，1,2:V2C，其他:V3
     * @return SNMP版本
     */
    private SnmpProtocolParam.VersionEnum getSnmpVersion(AsnSnmpParaInt iVersion) {
        // Maps by numeric value: 0 gives V1, 1 or 2 give V2C, and anything else, for example 3 or
        // a negative value, falls through to V3.
        int value = iVersion.value.intValue();
        switch (value) {
            case 0:
                return SnmpProtocolParam.VersionEnum.V1;
            case 1:
            case 2:
                return SnmpProtocolParam.VersionEnum.V2C;
            default:
                return SnmpProtocolParam.VersionEnum.V3;
        }
    }
    
    private char[] getCharsFromBytes(byte[] bytes) {
        // Decodes the raw bytes as UTF-8 into a char array for CipherManagerProxy.decrypt; flip
        // resets the position so decode reads from index 0 up to the last byte written.
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes).flip();
        CharBuffer cb = StandardCharsets.UTF_8.decode(bb);
        // 这里的size可能大于实际内容，调用者须注意
        return cb.array();
    }
    
    /**
     * 获取设备的Telnet信息
     *
     * @param devIds 获取的NEID列表
     * @param neIdAndUuidMap nei和uuid的映射
     */
    public void processDeviceTelnetParams(List<Integer> devIds, Map<String, String> neIdAndUuidMap) {
        // 收集type相关的修改信息
        List<NeProtocolConfigTypePO> typePos = new ArrayList<>();
        // 转换网管和iMap的概念
        List<NeProtocolInfoBatchUpateParam> batchUpateParams = assembleDeviceTelnetParams(
                DeviceProtocolParamUtil.getDeviceTelnetParams(devIds), neIdAndUuidMap, typePos);
        // An empty assembly, whether the query returned nothing or every device lacked a login
        // user, clears Telnet/SSH data for every uuid in the map.
        if (CollectionUtils.isEmpty(batchUpateParams)) {
            LOGGER.info("The Telnet protocol parameter of the assembled NE is empty.");
            // 清理所有网元的Telnet SSH数据
            deleteInvalidTelnetSshData(neIdAndUuidMap.values());
            return;
        }
        // 调用Manager接口
        boolean isSucess = invokeManagerInterface(batchUpateParams);
        // Cleanup of NEs without parameters and saving of type records happen only after the
        // remote update succeeds.
        if (isSucess) {
            // 删除本次未获取到参数的网元的Telnet SSH协议参数
            List<String> existsParamUuids = batchUpateParams.stream()
                    .map(NeSelectedAllParam::getNeUuids)
                    .reduce(new ArrayList<>(), (all, item) -> {
                        // The reduce keeps appending into its one identity list, flattening the
                        // single-uuid list of every batch item into one list.
                        all.addAll(item);
                        return all;
                    });
            // Uuids that are in the map but in no batch item get deleted: with map values A, B and
            // C and items for A and C, only B is cleaned.
            Collection<String> delParamUuids = CollectionArithmeticUtils.subtract(neIdAndUuidMap.values(),
                    existsParamUuids);
            deleteInvalidTelnetSshData(delParamUuids);
            // 批量新增或修改协议Type表
            batchSaveProtocolConfig(neIdAndUuidMap, typePos);
        }
    }

    /**
     * 删除Telnet SSH协议数据
     *
     * @param neUuids neUuids
     */
    private void deleteInvalidTelnetSshData(Collection<String> neUuids) {
        // A null or empty collection means nothing to clean, so no REST call is made.
        if (CollectionUtils.isEmpty(neUuids)) {
            return;
        }
        // 调用Manager接口清理Telnet SSH数据
        RestfulParametes reqParams = new RestfulParametes();
        reqParams.setRawData(JsonFormatParser.parse(neUuids));
        RestfulOptions requestOptions = new RestfulOptions();

        // The remote clean is a POST with the uuid collection as its JSON body; its status is only
        // logged and does not stop the local delete.
        String responseContent = RestfulUtil.getResponseContent(
                "/rest/unicollectmanagerservice/v3/ne/telnetssh/batch/clean", reqParams, requestOptions, "post");
        if (StringUtils.isNotEmpty(responseContent)) {
            OperResult operResult = JsonFormatParser.parse(responseContent, OperResult.class);
            LOGGER.info("invoke telnet clean interface result : {}", operResult.getStatus());
        }
        // Local Telnet/SSH rows are deleted whatever the remote call returned, including an empty
        // response.
        neBaseDao.deleteTelnetSshConfigByUuids(Lists.newArrayList(neUuids));
    }

    /**
     * 批量新增或修改协议Type表
     *
     * @param neIdAndUuidMap neIdAndUuidMap
     * @param typePos typePos
     */
    private void batchSaveProtocolConfig(Map<String, String> neIdAndUuidMap, List<NeProtocolConfigTypePO> typePos) {
        // An empty list means no Telnet/SSH record was produced, so nothing is written.
        if (CollectionUtils.isEmpty(typePos)) {
            return;
        }
        // 查询已存在CLI配置的网元
        List<String> cliUuids = neBaseDao.selectCliByUuidInList(neIdAndUuidMap.values());
        // When no NE in the map already has a CLI row, every record goes through the batch merge.
        if (CollectionUtils.isEmpty(cliUuids)) {
            neBaseDao.batchMergeNeProtoclConfigs(typePos);
            return;
        }
        // NEs that already have a CLI row get their protocol type updated by uuid.
        List<NeProtocolConfigTypePO> updateTypePos = typePos.stream()
                .filter(type -> cliUuids.contains(type.getUuid()))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(updateTypePos)) {
            neBaseDao.updateProtocolTypeByUuid(updateTypePos);
        }
        // The remaining NEs go through the batch merge; the two filters split typePos into
        // disjoint parts, so each record is written exactly once.
        List<NeProtocolConfigTypePO> addTypePos = typePos.stream()
                .filter(type -> !cliUuids.contains(type.getUuid()))
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(addTypePos)) {
            neBaseDao.batchMergeNeProtoclConfigs(addTypePos);
        }
    }

    /**
     * 调用manager接口
     *
     * @param batchUpateParams batchUpateParams
     * @return 是否成功
     */
    private boolean invokeManagerInterface(List<NeProtocolInfoBatchUpateParam> batchUpateParams) {
        // 初始化入参和参数
        RestfulParametes reqParams = new RestfulParametes();
        // The whole batch is serialized as one JSON array and sent in a single PUT.
        reqParams.setRawData(JsonFormatParser.parse(batchUpateParams));
        RestfulOptions requestOptions = new RestfulOptions();

        String responseContent = RestfulUtil.getResponseContent(
                "/rest/unicollectmanagerservice/v3/ne/batchprotocol", reqParams, requestOptions, "put");
        // An empty response counts as failure; otherwise the result is the status parsed from
        // OperResult.
        if (StringUtils.isNotEmpty(responseContent)) {
            OperResult operResult = JsonFormatParser.parse(responseContent, OperResult.class);
            return operResult.getStatus();
        }
        return false;
    }

    /**
     * 拼装Telnet
     *
     * @param telnetParams telnetParams
     * @param neIdAndUuidMap neIdAndUuidMap
     * @param typePos typePos
     * @return 批量更新设置协议参数
     */
    private List<NeProtocolInfoBatchUpateParam> assembleDeviceTelnetParams(
            Optional<QAsnDevTelnetParaLst> telnetParams, Map<String, String> neIdAndUuidMap,
            List<NeProtocolConfigTypePO> typePos) {
        // An absent or empty Telnet list returns an empty list, which makes the caller clear
        // Telnet/SSH data for every NE in the map.
        if (!telnetParams.isPresent() || CollectionUtils.isEmpty((Collection) telnetParams.get())) {
            LOGGER.info("Telnet param list is empty.");
            return Collections.emptyList();
        }
        List<NeProtocolInfoBatchUpateParam> paramList = new ArrayList<>();
        telnetParams.get().forEach(telnetParam -> {
            // Each element is cast to QAsnDevTelnetPara, and only its oResTelnetPara part is read.
            QAsnResTelnetPara telnetPara = ((QAsnDevTelnetPara) telnetParam).oResTelnetPara;

            // 跳过未配置登录用户的设备
            if (ArrayUtils.isEmpty(telnetPara.strLoginUser)) {
                // Returning from the lambda skips only this device: it gets no batch item and no
                // type record, so its uuid later falls into the delete set.
                return;
            }
            CliProtocolParam cliParam = new CliProtocolParam();
            try {
                cliParam.setUsername(new String(telnetPara.strLoginUser, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                LOGGER.error("UnsupportedEncodingException: ", e);
            }
            cliParam.setPort(telnetPara.iPort.intValue());
            // The login password bytes are decoded to chars and then decrypted before being set as
            // the key.
            cliParam.setPsKey(CipherManagerProxy.decrypt(getCharsFromBytes(telnetPara.strLoginPwd)));
            // A protocol type value of 1 selects SSH, and any other value, such as 0, selects
            // TELNET; the type record below uses the same test.
            cliParam.setType(1 == telnetPara.iProctocolType.intValue() ? BaseProtocolParam.TypeEnum.SSH
                    : BaseProtocolParam.TypeEnum.TELNET);
            // SSL is switched off for every CLI setting built here.
            cliParam.setSslSwitch(false);

            NeProtocolInfoBatchUpateParam protocolParam = new NeProtocolInfoBatchUpateParam();
            String neUuid = neIdAndUuidMap.get(telnetPara.iDevID.toString());
            protocolParam.setNeUuids(Lists.newArrayList(neUuid));
            NeProtocolInfo protocolInfo = new NeProtocolInfo();
            protocolInfo.setCli(cliParam);
            protocolParam.setProtocolInfo(protocolInfo);
            paramList.add(protocolParam);

            NeProtocolConfigTypePO configTypePO = new NeProtocolConfigTypePO();
            configTypePO.setUuid(neUuid);
            configTypePO.setType(1 == telnetPara.iProctocolType.intValue() ? 
                    NeProtocolConfigTypePO.TypeEnum.SSH : NeProtocolConfigTypePO.TypeEnum.TELNET);
            configTypePO.setManualConfig(false);
            typePos.add(configTypePO);
        });
        return paramList;
    }
}
