/*
 * Collects SNMP-related configuration. After config mode is ensured, it records the board list,
 * the trap source setting and one current-configuration section chosen by product type. All echoes
 * go through setEcho. An IngestConnectionException is logged and turned into SEND_COMMAND_FAIL
 * with the exception message.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;

public class SnmpConfigStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpConfigStatistics.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "SnmpConfigStatistics start collect...", this.context);
        try {
            CommandHelper.beSureConfigMode(this.scriptResponse, this.context, this.agent);
            String ip = this.context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(this.context, this.agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // A missing "Active_normal" only logs a warning; the trap and configuration commands
            // are still sent.
            if (!boardMsg.contains("Active_normal")) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is not contains 'Active_normal', NE IP: {1}",
                    "display board 0", ip));
            }
            String msg = CommandHelper.sendCommand(this.context, this.agent, "display sysman source trap");
            setEcho("display sysman source trap", msg);
            // The product type is cut at the first hyphen, so "ABC-123" gives "ABC"; a type
            // without a hyphen is used whole. An empty product type gives an empty prefix and
            // takes the public-config branch.
            String neType = this.context.getNeInfo().getProductType().split("-")[0];
            // The snmp section is read only when that prefix equals the model literal, ignoring
            // case; any other prefix reads the public-config section.
            if ("MA5800".equalsIgnoreCase(neType)) {
                msg = CommandHelper.sendCommand(this.context, this.agent, "display current-configuration section snmp");
                setEcho("display current-configuration section snmp", msg);
            } else {
                msg = CommandHelper.sendCommand(this.context, this.agent, "display current-configuration section public-config");
                setEcho("display current-configuration section public-config", msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            this.scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            this.scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
