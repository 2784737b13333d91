/*
 * Holds the settings of an edit-config operation and renders them as its XML body. A caller picks
 * either a URL target or a named datastore through the two constructors, sets the configuration
 * text through setContent, then calls toCommand, which writes target, default-operation,
 * error-option and the content in that order. capable checks the base capability bit and then asks
 * NetconfAbility whether the mask supports the chosen target type.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.ErrorOperationTypeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.OperationTypeEnum;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TargetSetTypeEnum;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.session.NetconfAbility;

import org.apache.commons.lang3.StringUtils;

/**
 * edit 命令参数
 *
 */
public class EditConfigArg extends OperationArg {

    private TargetSetTypeEnum targetCfgType;

    private String url;

    private OperationTypeEnum defaultOperationType;

    private ErrorOperationTypeEnum errorOperation;

    /**
     * Fixes the target type to URL; the url is later written inside the url element of the target.
     */
    public EditConfigArg(String url, OperationTypeEnum defaultOperation, ErrorOperationTypeEnum errorOperation)
            throws NetconfException {
        this.targetCfgType = TargetSetTypeEnum.URL;
        this.url = url;
        this.defaultOperationType = defaultOperation;
        this.errorOperation = errorOperation;
    }

    /**
     * For datastore targets; url stays null here, and only setUrl can give it a value afterwards.
     */
    public EditConfigArg(TargetSetTypeEnum targetCfgType, OperationTypeEnum defaultOperation,
            ErrorOperationTypeEnum errorOperation) throws NetconfException {
        this.targetCfgType = targetCfgType;
        this.url = null;
        this.defaultOperationType = defaultOperation;
        this.errorOperation = errorOperation;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }
        return NetconfAbility.capable(targetCfgType, deviceCapability);
    }

    @Override
    public String toCommand() throws NetconfException {
        // A null or empty content fails before any XML is built, so an edit-config without its
        // configuration is never produced.
        if (StringUtils.isEmpty(content)) {
            throw new NetconfException(-1, "edit-config must have config content.");
        }

        // Order matters: the NETCONF edit-config schema lists target, default-operation,
        // error-option and then the configuration, so the content goes last; it is appended as
        // given and must already carry its own wrapping element.
        StringBuilder buf = new StringBuilder("<edit-config>");
        buf.append(targetCommand(this.url, "target"));
        defaultOperation(buf);
        errOption(buf);
        buf.append(this.content).append("</edit-config>");
        return buf.toString();

    }

    /**
     * Wraps the target chosen by targetCfgType in an element named by tag, e.g. RDB with tag
     * target gives <target><running /></target>; URL and CHECKPOINT put the url argument inside,
     * and an unlisted type leaves the wrapper empty.
     */
    public String targetCommand(String url, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(tag).append('>');
        switch (targetCfgType) {
            case RDB:
                sb.append("<running />");
                break;

            case CDB:
                sb.append("<candidate />");
                break;
            case STARTUP:
                sb.append("<startup />");
                break;
            case URL:
                sb.append("<url>").append(url).append("</url>");
                break;
            case CHECKPOINT:
                sb.append("<checkpoint>").append(url).append("</checkpoint>");
                break;
            default:
                break;
        }
        sb.append("</").append(tag).append('>');
        return sb.toString();
    }

    private void defaultOperation(StringBuilder buf) {
        // NONE leaves the element out entirely; MERGE writes
        // <default-operation>merge</default-operation>.
        if (defaultOperationType == OperationTypeEnum.NONE) {
            return;
        }

        buf.append("<default-operation>");
        if (defaultOperationType == OperationTypeEnum.MERGE) {
            buf.append("merge");
        }
        buf.append("</default-operation>");

    }

    private void errOption(StringBuilder buf) {
        // NONE leaves the element out; the other three values map to the NETCONF error-option
        // words, e.g. ROLLBACK_ON_ERROR gives <error-option>rollback-on-error</error-option>.
        if (errorOperation == ErrorOperationTypeEnum.NONE) {
            return;
        }

        buf.append("<error-option>");
        if (errorOperation == ErrorOperationTypeEnum.ROLLBACK_ON_ERROR) {
            buf.append("rollback-on-error");
        } else if (errorOperation == ErrorOperationTypeEnum.CONTINUE_ON_ERROR) {
            buf.append("continue-on-error");
        } else if (errorOperation == ErrorOperationTypeEnum.STOP_ON_ERROR) {
            buf.append("stop-on-error");
        }

        buf.append("</error-option>");
    }

    public TargetSetTypeEnum getTargetCfgType() {
        return targetCfgType;
    }

    public String getUrl() {
        return url;
    }

    public OperationTypeEnum getDefaultOperationType() {
        return defaultOperationType;
    }

    public ErrorOperationTypeEnum getErrorOperation() {
        return errorOperation;
    }

    public void setTargetCfgType(TargetSetTypeEnum targetCfgType) {
        this.targetCfgType = targetCfgType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDefaultOperationType(OperationTypeEnum defaultOperationType) {
        this.defaultOperationType = defaultOperationType;
    }

    public void setErrorOperation(ErrorOperationTypeEnum errorOperation) {
        this.errorOperation = errorOperation;
    }
}
