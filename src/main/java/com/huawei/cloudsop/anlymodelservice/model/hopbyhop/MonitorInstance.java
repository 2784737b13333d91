/*
 * Base class for measurement instances, holding per-flow state shared by every variant: flow and
 * node IDs, build and send flags, and the ResultPara for failures. The static newInstance factory
 * picks the variant from domainType and trigger type. Subclasses define how a flow, node ID, bind
 * interface and VPN are turned into a request payload and a CommandInterfaceParam.
 */
package com.huawei.cloudsop.anlymodelservice.model.hopbyhop;

import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;
import com.huawei.cloudsop.anlymodelservice.model.req.FlowMeasure;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * 抽象转换处理类
 *
 */
@Data
public abstract class MonitorInstance {

    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorInstance.class);

    private String flowId;

    private IfitFlowMonitorInstance.TriggerEventFlowTypeEnum triggerEventFlowTypeEnum;

    private String nodeId;

    private String param;

    /**
     * Set by subclass factories; IpranMonitorInstance starts it as false.
     */
    private boolean sendSuccess;

    /**
     * Set by subclass factories; setBuildFailed is what turns it to false.
     */
    private boolean buildSuccess;

    private ResultPara resultPara;

    /**
     * 创建MonitorInstance
     *
     * @param domainType domainType
     * @param optType 业务类型
     * @param triggerEventFlowType 触发FlowType
     * @return MonitorInstance
     */
    public static MonitorInstance newInstance(String domainType, String optType,
            IfitFlowMonitorInstance.TriggerEventFlowTypeEnum triggerEventFlowType) {
        // PTN&IP域测量实例
        if (Objects.equals(domainType, "ip")) {
            // Within the "ip" domain only the ESQM trigger yields an IpranMonitorInstance; other
            // triggers, null included, fall through to PtnMonitorInstance.
            if (triggerEventFlowType == IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM) {
                return IpranMonitorInstance.newInstance();
            }
            PtnMonitorInstance ptnMonitorInstance = PtnMonitorInstance.newInstance(optType);
            // The interval follows optType, e.g. "enable" gives INTERVAL30 and "disable" or null
            // gives INTERVAL60.
            ptnMonitorInstance.getFlowMeasure().setInterval(
                    Objects.equals(optType, "enable") ? FlowMeasure.IntervalEnum.INTERVAL30
                            : FlowMeasure.IntervalEnum.INTERVAL60);
            return ptnMonitorInstance;
        }
        // Any domain other than "ip", null included, gets a PtnMonitorInstance with no interval
        // set here.
        return PtnMonitorInstance.newInstance(optType);
    }

    /**
     * Parses the value and passes it to the consumer; an empty or null value is skipped silently,
     * and a non-numeric one such as "x1" is only logged, so the target keeps its previous value.
     */
    static void setIntegerValue(String value, Consumer<Integer> stringConsumer) {
        if (StringUtils.isNotEmpty(value)) {
            try {
                stringConsumer.accept(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                LOGGER.error("str is not a num,value:{}", value);
            }
        }
    }

    /**
     * 初始化实例参数
     *
     * @param domainType domainType
     * @param flow 流量配置
     * @param solution 方案
     *
     */
    public abstract void initInstanceParaByFlow(String domainType, IfitFlowMonitorInstance flow, String solution);

    /**
     * vpnname
     *
     * @param vpnName vpnName
     */
    public abstract void setVpnName(String vpnName);

    /**
     * 构建失败
     *
     * @param message 错误信息
     */
    public void setBuildFailed(String message) {
        // Records the failure with flowId as the object ID, so callers can tell which flow failed
        // to build.
        this.setBuildSuccess(Boolean.FALSE);
        ResultPara newResultPara = new ResultPara();
        newResultPara.setObjectId(this.flowId);
        newResultPara.setDesc(message);
        LOGGER.error(message);
        this.setResultPara(newResultPara);
    }

    /**
     * setNeid
     *
     * @param neUuid neUuid
     */
    public abstract void setNeId(String neUuid);

    /**
     * setBindInterface
     *
     * @param bindInterface bindInterface
     */
    public abstract void setBindInterface(List<String> bindInterface);

    /**
     * setInstanceName
     *
     */
    public abstract void queryAndSetInstanceName();

    /**
     * 输入
     *
     */
    public abstract Object getInput();

    /**
     * 获取接口参数
     *
     * @param commonParam 预处理参数
     * @return 接口参数
     */
    public abstract CommandInterfaceParam createCommandInterfaceParam(MonitorInstanceCommonParam commonParam);
}
