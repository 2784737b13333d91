/*
 * Holds the parameters of one IPM measurement instance and turns them into a flat text form and
 * back. buildParamStr writes every instance field as "name=value" pairs joined by commas with a
 * trailing comma, for example "vpn=a,protocolId=6,". The static getFieldValue reads one value back
 * out of such text by its key. buildPtnE2EParam uses getFieldValue on that text to fill one E2E
 * flow measurement with a 60-second interval, so the field names in buildParamStr must match the
 * keys it looks up.
 */
package com.huawei.cloudsop.anlymodelservice.model.hopbyhop;

import com.huawei.cloudsop.anlymodelservice.model.req.FlowMeasure;
import com.huawei.cloudsop.anlymodelservice.model.req.SetFlowMeasureInput;
import com.huawei.cloudsop.anlymodelservice.model.req.SetFlowMeasureInputInfo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * IPM相关参数的实体类
 *
 */
@Data
public class CommandInterfaceParam {
    /**
     * Used only to report a failed reflective read in buildParamStr, and skipped by name there so
     * it never enters the text.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandInterfaceParam.class);

    /**
     * 实例名称
     */
    private String instanceName;

    /**
     * 实例原始uuid
     */
    private String neResId;

    /**
     * 绑定接口uuid
     */
    private String bindInterface;

    /**
     * 源节点IP
     */
    private String srcNodeIp;

    /**
     * 目标节点IP
     */
    private String dstNodeIp;

    /**
     * 源节点掩码
     */
    private String srcIPAddrMask;

    /**
     * 目标节点IP掩码
     */
    private String dstIPAddrMask;

    /**
     * 地址族, IPV4? IPV6
     */
    private String addressFamily;

    /**
     * 协议号
     */
    private String protocolId;

    /**
     * vpn名
     */
    private String vpn;

    /**
     * 出接口ID
     */
    private String outgoingIfcId;

    /**
     * 入接口ID
     */
    private String incomingIfcId;

    /**
     * 流uuid
     */
    private String flowId;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 流时间戳
     */
    private Long flowTimestamp;

    /**
     * 触发时间 单位 s
     */
    private Long activateSeconds;

    /**
     * 域类型
     */
    private String domainType;

    /**
     * Preferred source of the NE id in buildPtnE2EParam, ahead of the "neUuId" key.
     */
    private String nodeRssUuid;

    /**
     * 获取指定域的值
     *
     * @param commandInterfaceParam 需要处理的字段
     * @param fieldName 域名
     * @return 返回指定域的值
     */
    public static String getFieldValue(String commandInterfaceParam, String fieldName) {
        // A null input text throws here. Any key followed by "=" counts, wherever it appears.
        if (!commandInterfaceParam.contains(fieldName + "=")) {
            return "";
        }

        String key = fieldName + "=";
        // Only the first occurrence of the key is used. The value ends at the next comma or at the
        // end of the text, so a value that contains a comma is cut short. With
        // "vpn=a,protocolId=6," and "protocolId", the text after the key is "6," and the value is
        // "6".
        String valuesAfterThisField = commandInterfaceParam.substring(commandInterfaceParam.indexOf(key) + key.length());
        String value = valuesAfterThisField
            .substring(0, valuesAfterThisField.contains(",") ? valuesAfterThisField.indexOf(',') : valuesAfterThisField.length());
        // A null field is stored as the text "null" and reads as "", like an absent key.
        return "null".equals(value) ? "" : value;
    }

    /**
     * 构造ptn e2eRtt接口需要的参数。
     * @return Ptn E2E指标请求参数
     */
    public static SetFlowMeasureInput buildPtnE2EParam(String param) {
        SetFlowMeasureInput setFlowMeasureInput = new SetFlowMeasureInput();
        SetFlowMeasureInputInfo setFlowMeasureInputInfo = new SetFlowMeasureInputInfo();
        setFlowMeasureInput.setInput(setFlowMeasureInputInfo);

        FlowMeasure flowMeasure = new FlowMeasure();
        setFlowMeasureInputInfo.getFlowMeasures().add(flowMeasure);

        // An absent key and a stored null both give "", and in either case the lookup falls back
        // to "neUuId".
        String neId = getFieldValue(param, "nodeRssUuid");
        if (StringUtils.isEmpty(neId)) {
            neId = getFieldValue(param, "neUuId");
        }
        setFlowMeasureInputInfo.setNeId(neId);

        flowMeasure.setMeasureType(FlowMeasure.MeasureTypeEnum.E2E);
        flowMeasure.setInterval(FlowMeasure.IntervalEnum.INTERVAL60);

        flowMeasure.setInterfaceUUID(getFieldValue(param, "bindInterface"));
        flowMeasure.setVrfName(getFieldValue(param, "vpn"));

        flowMeasure.setDestIp(getFieldValue(param, "dstNodeIp"));
        // Interface ids fill the port fields: the outgoing id becomes the destination port and the
        // incoming id the source port.
        MonitorInstance.setIntegerValue(getFieldValue(param, "dstIPAddrMask"),
            flowMeasure::setDestMask);
        MonitorInstance.setIntegerValue(getFieldValue(param, "outgoingIfcId"),
            flowMeasure::setDestPort);

        // The value is upper-cased with a fixed locale, so "ipv4" becomes "IPV4" in any default
        // locale. An empty or unmatched value makes valueOf throw IllegalArgumentException.
        flowMeasure.setIpVersion(FlowMeasure.IpVersionEnum
            .valueOf(getFieldValue(param, "addressFamily").toUpperCase(Locale.ENGLISH)));
        MonitorInstance.setIntegerValue(getFieldValue(param, "protocolId"), flowMeasure::setProtocol);

        flowMeasure.setSrcIp(getFieldValue(param, "srcNodeIp"));
        MonitorInstance.setIntegerValue(getFieldValue(param, "srcIPAddrMask"), flowMeasure::setSrcMask);
        MonitorInstance.setIntegerValue(getFieldValue(param, "incomingIfcId"), flowMeasure::setSrcPort);
        return setFlowMeasureInput;
    }

    /**
     * 构造字符串类型的请求参数
     *
     * @return 请求参数
     */
    public String buildParamStr() {
        // Private fields can be read without setAccessible because the reading code is in the
        // declaring class.
        Field[] fields = this.getClass().getDeclaredFields();

        StringJoiner paramJoiner = new StringJoiner(",");
        try {
            for (Field field : fields) {
                String fieldName = field.getName();
                if (Objects.equals("LOGGER", fieldName)) {
                    continue;
                }
                // Null fields are written as the text "null", which getFieldValue reads as "".
                paramJoiner.add(fieldName + "=" + field.get(this));
            }
        } catch (IllegalAccessException e) {
            LOGGER.error("get CommandInterfaceParam field value error.", e);
        }

        // Every pair, the last included, ends with a comma. If a read fails, the pairs gathered so
        // far are still returned.
        return paramJoiner.toString() + ",";
    }
}
