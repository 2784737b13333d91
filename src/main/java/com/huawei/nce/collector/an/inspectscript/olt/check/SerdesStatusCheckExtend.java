/*
 * Holds the command sequences that SerdesStatusCheck runs on the device through the caller's
 * shared response, context and agent. checkSerdesRet5121 and checkSerdesRet5122 open a transparent
 * session to one board slot. After a successful open, each of their exit paths closes it with
 * transparentOff. They enter user mode, read serdes data on core 0, and repeat on core 2 for
 * boards in the matching chip list. collectSerdesRetV6 works from the drv-cli debug shell instead,
 * querying chips 0 and 1 for each 5121-type board slot and then for every control board slot.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Serdes状态检查
 *
 */
public class SerdesStatusCheckExtend {

    /**
     * Receives every echo recorded by these methods, so the output joins the caller's collected
     * results.
     */
    private final ScriptResponse scriptResponse;

    private final IContext context;

    private final INeAgent agent;

    /**
     * Boards whose checkSerdesRet5121 run repeats the rut display on core 2.
     */
    private final List<String> board21MChip = Arrays.asList(
            "H901XGHD", "H901XGSF", "H901XGLF", "H901XGLD", "H901XGHDE",
            "H901CGID", "H901CGUD", "H901TWED", "H901TWEDE", "H901XSED", "H901XEHD", "H901XELD",
            "H902XELD", "H902XEHD", "H901OXHD", "H901NXED", "H902NXED", "H902OXHD");

    /**
     * Boards whose checkSerdesRet5122 run repeats both register reads on core 2.
     */
    private final List<String> board22MChip = Arrays.asList(
            "H901XSHF", "H901CSHF", "H901CGHF", "H901CGUF", "H901FLHF", "H902CSHF", "H902CGHF", "H902XSHF",
            "H902FLHF", "H902CGUF", "H902FLHFE", "H901XEHF");

    /**
     * Together with Constants.SD_5121, selects which service board slots collectSerdesRetV6
     * queries.
     */
    private final List<String> sd5121Brd = Arrays.asList(
            "H901EDSH", "H902CRED", "H805GPFD", "H803EPFD",
            "H801XGBD", "H802XEBD", "H807GPBD", "H901GPHF", "H901CPCA", "H901XGHD", "H809EPBD", "H901XEHD",
            "H901EPHF", "H901GPSF", "H901TWED", "H901XGSF", "H901CGID", "H902GPHF", "H902XEHD", "H806GPFD",
            "H902XELD", "H901XGLF", "H901GPLF", "H901GPUF", "H901XELD", "H901XGLD", "H902GPLF", "H902GPUF",
            "H901OGHK", "H902MPLA", "H901MPLB", "H901NXED", "H901MPSC", "H901CPCB", "H903MPLA",
            "H902MPLB", "H902NXED", "H901MPSA", "H901GPSFE", "H901GPHD", "H921GPHD", "H901CVEC",
            "H921GPHDE", "H901XGHDE", "H901XSED", "H901TWEDE", "H901CGCD", "H921CGHC", "H921CGHCE",
            "H903GPHF", "H902GPHFE", "H902GPSF", "H901CGUD", "H901NXLC", "H901OXHD", "H902OXHD",
            "H902EPHF", "H902EPHFE", "H902OGHK", "H901MPSA-G", "H901MPSA-G01", "H901MPSAE",
            "H901MPSAE-G", "H901MPSB");

    public SerdesStatusCheckExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    /**
     * The steps run in order: open transparent mode to the slot, validate the session, enter user
     * mode, switch to core 0, and display rut. Boards in board21MChip then repeat the display on
     * core 2 and switch back to core 0. The transparent session is closed in every path after a
     * successful open.
     */
    public void checkSerdesRet5121(String slot, String brdName) throws SendFailException, StopCollectExceptiopn {
        //enter board slot, 进入driver shell模式
        boolean transparentBool = CommandHelper.transparentOn(scriptResponse, context, agent, slot);
        // If transparent mode did not open, the newline echo still decides cleanup: a USER or CAM
        // prompt means the board shell was reached anyway, so it is closed before returning.
        if (!transparentBool) {
            String strCmd1 = "\n";
            String cmdMode = "-m 2 -i 8 -c 5";
            String msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
            if (msg.contains("USER") || msg.contains("CAM")) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
            }
            return;
        }
        // A failed session check closes transparent mode at once, so later commands are not sent
        // into an invalid board session.
        boolean invalRetBool = CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
        if (!invalRetBool) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return;
        }
        //进入user模式
        String msg = CommandHelper.sendCommand(context, agent, "user");
        AbsCollectItem.setEcho(scriptResponse, "\n", context, msg);
        //asic fic switch-coreid 0
        boolean switchBool = CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
        if (!switchBool) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return;
        }

        // The option string is passed unchanged to sendAsyncCommandSB for the rut display; the
        // plain newline sent afterwards collects any remaining output.
        String cmdMode = "-m 2 -p Command|Unknown -i 10 -c 20";
        String strCmd1 = "asic fic display rut";
        String strCmd2 = "\n";
        msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
        AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
        msg = CommandHelper.sendCommand(context, agent, strCmd2);
        AbsCollectItem.setEcho(scriptResponse, strCmd2, context, msg);

        if (board21MChip.contains(brdName)) {
            boolean switchBool1 = CommandHelper.switchCoreId(scriptResponse, context, agent, "2");
            if (!switchBool1) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
            msg = CommandHelper.sendCommand(context, agent, strCmd2);
            AbsCollectItem.setEcho(scriptResponse, strCmd2, context, msg);

            // Switching back to core 0 leaves the board on its starting core before transparent
            // mode is closed.
            boolean switchBool2 = CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            if (!switchBool2) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
        }
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    /**
     * Same session handling as checkSerdesRet5121, but with a synchronous newline on open failure.
     * Instead of the rut display, it reads two chip registers on core 0. Boards in board22MChip
     * read both registers again on core 2.
     */
    public void checkSerdesRet5122(String slot, String brdName) throws SendFailException, StopCollectExceptiopn {
        // enter board slot, 进入driver shell模式
        boolean transparentBool = CommandHelper.transparentOn(scriptResponse, context, agent, slot);
        if (!transparentBool) {
            String msg = CommandHelper.sendCommand(context, agent, "\n");
            AbsCollectItem.setEcho(scriptResponse, "\n", context, msg);
            if (msg.contains("USER") || msg.contains("CAM")) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
            }
            return;
        }
        boolean invalRetBool = CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
        if (!invalRetBool) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return;
        }
        //进入user模式
        String msg = CommandHelper.sendCommand(context, agent, "user");
        AbsCollectItem.setEcho(scriptResponse, "\n", context, msg);
        //asic fic switch-coreid 0
        boolean switch1 = CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
        if (!switch1) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return;
        }
        // 收一下回显
        String cmdMode = "-m 2 -p CMD|Unknown -i 10 -c 20";
        String strCmd1 = "sdk disp chip reg-by-addr 0xb40198 1";
        String strCmd2 = "sdk disp chip reg-by-addr 0xb401a0 1";
        msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
        AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd2, cmdMode);
        AbsCollectItem.setEcho(scriptResponse, strCmd2, context, msg);

        // Core 2 is read only for listed boards; a failed switch either to core 2 or back to core
        // 0 ends the check with transparent mode closed.
        if (board22MChip.contains(brdName)) {
            boolean switch2 = CommandHelper.switchCoreId(scriptResponse, context, agent, "2");
            if (!switch2) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd2, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd2, context, msg);
            boolean switch3 = CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            if (!switch3) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
        }
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    /**
     * Enters the drv-cli debug shell, shows rut info, and runs chip 0 and chip 1 serdes statistics
     * for each matching service board slot and then for each control board slot. Each slot is
     * followed by a 2-second pause, and the method ends with "quit".
     */
    public void collectSerdesRetV6(List<List<String>> brdLst, List<List<String>> ctrlBoardLst)
            throws SendFailException, StopCollectExceptiopn {
        //进入driver cli debug模式
        String cmdMode = "-m 2 -i 10 -c 20";
        String retMsg = CommandHelper.sendAsyncCommandSB(context, agent, "debugging drv-cli", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, "debugging drv-cli", context, retMsg);
        // Without the USER> prompt the debug shell was not entered, so the method returns before
        // any query and before "quit".
        if (!retMsg.contains("USER>")) {
            return;
        }
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "asic fic display rut-info", cmdMode);
        AbsCollectItem.setEcho(scriptResponse, "asic fic display rut-info", context, msg);
        for (List<String> slotAndName : brdLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            // Service board names are matched against both this class's list and
            // Constants.SD_5121; boards in neither list are skipped without a pause.
            if (sd5121Brd.contains(brdName) || Constants.SD_5121.contains(brdName)) {
                String strCmd1 = String.format(Locale.ENGLISH, "se serdes show stat chip 0 slot %s", slot);
                String strCmd2 = String.format(Locale.ENGLISH, "se serdes show stat chip 1 slot %s", slot);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
                AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
                msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd2, cmdMode);
                AbsCollectItem.setEcho(scriptResponse, strCmd2, context, msg);
                Utils.sleep(2000);
            }
        }
        // Control boards are queried by slot alone, without a name check; for slot "9" the
        // commands are "se serdes show stat chip 0 slot 9" and the chip 1 form.
        for (List<String> slotAndName : ctrlBoardLst) {
            String slot = slotAndName.get(0);
            String strCmd1 = String.format(Locale.ENGLISH, "se serdes show stat chip 0 slot %s", slot);
            String strCmd2 = String.format(Locale.ENGLISH, "se serdes show stat chip 1 slot %s", slot);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd1, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd1, context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd2, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd2, context, msg);
            Utils.sleep(2000);
        }
        // Leaves the drv-cli shell so the caller can go on sending commands from the mode it
        // entered.
        msg = CommandHelper.sendCommand(context, agent, "quit");
        AbsCollectItem.setEcho(scriptResponse, "quit", context, msg);
    }


}
