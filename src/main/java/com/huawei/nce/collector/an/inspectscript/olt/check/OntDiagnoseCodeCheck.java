/*
 * Gathers ONT diagnose output from the device through the dbwin commands in su mode. execute
 * enables dbwin, sends the print command with value 1, checks the echo, sends the dbwin send
 * command, closes dbwin, and then reads the system ONT diagnose-info. It ends by sending config,
 * and records every echo along the way.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

public class OntDiagnoseCodeCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntDiagnoseCodeCheck.class);

    /**
     * Option string passed with both dbwin print commands, the one that opens printing in execute
     * and the one in closeDbwin.
     */
    private static final String CMD_MODE = "-m 2 -p asdasdasdasdasd -i 10";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntDiagnoseCodeCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // If su mode cannot be entered, no dbwin command is sent and the item ends.
            if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
                return;
            }
            String msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
            setEcho("dbwin enable", msg);

            msg = sendAsyncCmdWeirdly("dbwin print 0xde 1", CMD_MODE);
            setEcho("dbwin print 0xde 1", msg);
            // When the check sees the usBoardLogicName/ucBNameIndex line, closeDbwin runs here and
            // again after the send, so on that path the close sequence is sent twice.
            if (!dbwinInvalidMsgCheck()) {
                closeDbwin();
            }
            // A separate option string used for the send command and the diagnose-info query.
            String cmdMode = "-m 2 -p asdasdasdasdasd -i 5 -c 15";
            msg = sendAsyncCmdWeirdly("dbwin send 0xde 0x2 0xff 0x2", cmdMode);
            setEcho("dbwin send 0xde 0x2 0xff 0x2", msg);
            closeDbwin();
            msg = sendAsyncCmdWeirdly("display system ont diagnose-info", cmdMode);
            setEcho("display system ont diagnose-info", msg);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void closeDbwin() throws SendFailException, StopCollectExceptiopn {
        String msg = sendAsyncCmdWeirdly("dbwin print 0xde 0", CMD_MODE);
        setEcho("dbwin print 0xde 0", msg);
        msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
        setEcho("dbwin disable", msg);
    }

    /**
     * Sends up to three bare newlines and returns false as soon as one echo matches the pattern;
     * returns true if none of the three does.
     */
    private boolean dbwinInvalidMsgCheck() throws SendFailException, StopCollectExceptiopn {
        boolean flag = true;
        String regex = "(?i)\\busBoardLogicName\\s{0,}\\d+\\s{0,},\\s{0,}ucBNameIndex\\s+\\d+";
        for (int i = 0; i < 3; i++) {
            String echo = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", echo);
            if (Utils.find(echo, regex).length() > 0) {
                flag = false;
                break;
            }
        }
        return flag;
    }
}
