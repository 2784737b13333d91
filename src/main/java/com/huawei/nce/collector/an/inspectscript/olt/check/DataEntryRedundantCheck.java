/*
 * Gathers debug-window output for module 51 by turning dbwin printing on around 32 send commands.
 * execute first checks that the board list echo is non-empty, then enters su mode. It picks the
 * print on/off command form from the product version, enables dbwin and switches printing on. It
 * then runs collectDbMsg for indices 0 to 31, switches printing off and disables dbwin. Each echo
 * is stored with setEcho. An IngestConnectionException skips all remaining steps, including the
 * off and disable commands, and is recorded as SEND_COMMAND_FAIL.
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

import java.text.MessageFormat;
import java.util.Locale;

public class DataEntryRedundantCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataEntryRedundantCheck.class);
    /**
     * This option string is passed unchanged to sendAsyncCmdWeirdly for every dbwin print and send
     * command in this class.
     */
    private static final String CMD_MODE = "-m 2 -i 10 -c 25";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "DataEntryRedundantCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String msg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", msg);
            if (Utils.isEmptyStr(msg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            CommandHelper.enterSuMode(scriptResponse, context, agent);
            String devVersion = context.getNeInfo().getProductVersion();
            // Characters 5 to 7 of the version give the R number: "V800R013C00" gives "013", which
            // is 13. A version shorter than 8 characters or with non-digits there throws, and that
            // exception is not caught by this method.
            int rVersion = Integer.parseInt(devVersion.substring(5, 8));
            String dbprintOpen = "";
            String dbprintClose = "";
            // The exact version V800R015C10 or any R below 15 uses the three-argument form ("dbwin
            // print 51 1 1" / "51 1 0"). For example, R013 gives 13 < 15. Versions such as
            // V800R016C00 use the two-argument form.
            if ("V800R015C10".equalsIgnoreCase(devVersion) || rVersion < 15) {
                dbprintOpen = "dbwin print 51 1 1";
                dbprintClose = "dbwin print 51 1 0";
            } else {
                dbprintOpen = "dbwin print 51 1";
                dbprintClose = "dbwin print 51 0";
            }
            msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
            setEcho("dbwin enable", msg);

            msg =  sendAsyncCmdWeirdly(dbprintOpen, CMD_MODE);
            setEcho(dbprintOpen, msg);
            // Indices 0 to 31 are each queried once, in order, while printing is on.
            for (int i = 0; i < 32; i++) {
                collectDbMsg(i);
            }
            // Printing is switched off only after all 32 collectDbMsg calls have finished.
            msg =  sendAsyncCmdWeirdly(dbprintClose, CMD_MODE);
            setEcho(dbprintClose, msg);

            msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
            setEcho("dbwin disable", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends "dbwin send 51 4 51 <i>" and then three bare newlines, each followed by a 500 ms
     * pause. Every echo is recorded, so each index costs at least 1.5 s of sleep, about 48 s over
     * the 32 indices.
     */
    private void collectDbMsg(int i) throws SendFailException, StopCollectExceptiopn {
        String msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH,
                "dbwin send 51 4 51 %s", i), CMD_MODE);
        setEcho(String.format(Locale.ENGLISH,
                "dbwin send 51 4 51 %s", i), msg);

        // The newline echoes are recorded under the key "\n", the same key for every index.
        msg = CommandHelper.sendCommand(context, agent, "\n");
        setEcho("\n", msg);
        Utils.sleep(500);
        msg = CommandHelper.sendCommand(context, agent, "\n");
        setEcho("\n", msg);
        Utils.sleep(500);
        msg = CommandHelper.sendCommand(context, agent, "\n");
        setEcho("\n", msg);
        Utils.sleep(500);
    }
}
