/*
 * Builds a HashMap from integer case codes to handler instances, each of which processes a
 * terminal and the current character. createInterpretHandlerMap puts the first group of codes and
 * fillHandlerMap adds the rest, so the map is only complete after both have run. Every code from 0
 * through 89 gets exactly one entry; looking up any other key returns null from the HashMap. Each
 * call creates new handler objects, and codes that share a behaviour still get separate instances
 * of the same class.
 */
package com.huawei.nce.collector.common.ssh.msgfilter.interprethandler;

import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.CubHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.CudHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.CufHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.CupHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.CuuHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.EdHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.HpaHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.cu.VpaHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecTableHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecidHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecrcHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecreqtparmHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecrstHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecscHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecsetHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.dec.DecstbmHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc.EscDigitHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc.EscHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc.EscIgnoreHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc.EscSemioscHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.esc.EscSemtHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ignore.IesTableHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ignore.IgnTableHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ignore.IgnoreHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls.Ls1RHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls.Ls2Handler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls.Ls2RHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls.Ls3Handler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.ls.Ls3RHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs.ScrHandler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs.Scs0Handler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs.Scs1Handler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs.Scs2Handler;
import com.huawei.nce.collector.common.ssh.msgfilter.interprethandler.scs.Scs3Handler;

import java.util.HashMap;
import java.util.Map;

public final class InterpretHandlerMapCreator {
    /**
     * Private constructor, so the class is used only through its static factory method.
     */
    private InterpretHandlerMapCreator() {

    }

    /**
     * Builds the map from parse-table case codes to their handlers.
     */
    public static Map<Integer, AbstractInterpretHandler> createInterpretHandlerMap() {
        // No key is put twice across both methods, so no entry overwrites another; the scattered
        // put order has no effect on a HashMap.
        Map<Integer, AbstractInterpretHandler> handlerMap = new HashMap<>();
        // Code 63 maps to PrintCaseHandler, the only handler in this package that returns the
        // character to display instead of null.
        handlerMap.put(63, new PrintCaseHandler());
        // Code 0 shares GroupTableHandler with codes 35, 36, 47, 48, 53, 54, 64, 65, 68, 69, 70,
        // 75 and 85, each holding its own instance.
        handlerMap.put(0, new GroupTableHandler());
        handlerMap.put(1, new IgnTableHandler());
        handlerMap.put(2, new IesTableHandler());
        // Codes 3 and 66 both map to IgnoreHandler.
        handlerMap.put(3, new IgnoreHandler());
        handlerMap.put(4, new BellHandler());
        handlerMap.put(5, new BsHandler());
        handlerMap.put(6, new CrHandler());
        handlerMap.put(7, new EscHandler());
        handlerMap.put(8, new VmtoHandler());
        handlerMap.put(9, new TabHandler());
        // Codes 10 and 11 select the shift handlers; SiHandler makes G-set slot 0 the active GL
        // set.
        handlerMap.put(10, new SiHandler());
        handlerMap.put(11, new SoHandler());
        handlerMap.put(12, new ScrHandler());
        handlerMap.put(13, new Scs0Handler());
        handlerMap.put(14, new Scs1Handler());
        handlerMap.put(15, new Scs2Handler());
        handlerMap.put(16, new Scs3Handler());
        handlerMap.put(17, new EscIgnoreHandler());
        handlerMap.put(18, new EscDigitHandler());
        handlerMap.put(19, new EscSemtHandler());
        // Code 72 is put here beside the other escape handlers rather than in numeric order.
        handlerMap.put(72, new EscSemioscHandler());
        handlerMap.put(20, new DecTableHandler());
        handlerMap.put(21, new IchHandler());
        handlerMap.put(77, new CplHandler());
        handlerMap.put(22, new CuuHandler());
        // Codes 76 and 23 both map to CudHandler, so either code moves the cursor the same way.
        handlerMap.put(76, new CudHandler());
        handlerMap.put(23, new CudHandler());
        handlerMap.put(24, new CufHandler());
        handlerMap.put(25, new CubHandler());
        handlerMap.put(26, new CupHandler());
        handlerMap.put(27, new EdHandler());
        handlerMap.put(28, new ElHandler());
        handlerMap.put(29, new ILHandler());
        handlerMap.put(30, new DlHandler());
        handlerMap.put(31, new DchHandler());
        handlerMap.put(67, new DecidHandler());
        handlerMap.put(32, new Da1hHandler());
        handlerMap.put(33, new TrackMousehHandler());
        handlerMap.put(34, new TbcHandler());
        handlerMap.put(35, new GroupTableHandler());
        handlerMap.put(36, new GroupTableHandler());
        handlerMap.put(37, new SgrHandler());
        // Must run before the map is returned; without it codes 38 through 89 would have no
        // handler.
        fillHandlerMap(handlerMap);
        return handlerMap;
    }

    /**
     * Adds codes 38 to 62 and the remaining codes from 64 to 89 that are not put above.
     */
    private static void fillHandlerMap(Map<Integer, AbstractInterpretHandler> handlerMap) {
        handlerMap.put(38, new CprHandler());
        handlerMap.put(39, new DecstbmHandler());
        handlerMap.put(40, new DecreqtparmHandler());
        handlerMap.put(41, new DecsetHandler());
        handlerMap.put(42, new DecrstHandler());
        handlerMap.put(43, new DecalnHandler());
        // Code 44's GsetsHandler writes the incoming character into the G-set slot that
        // PrintCaseHandler later reads.
        handlerMap.put(44, new GsetsHandler());
        handlerMap.put(45, new DecscHandler());
        handlerMap.put(46, new DecrcHandler());
        handlerMap.put(47, new GroupTableHandler());
        handlerMap.put(48, new GroupTableHandler());
        handlerMap.put(49, new IndHandler());
        handlerMap.put(50, new NelHandler());
        handlerMap.put(51, new HtsHandler());
        handlerMap.put(52, new RiHandler());
        handlerMap.put(53, new GroupTableHandler());
        handlerMap.put(54, new GroupTableHandler());
        handlerMap.put(55, new CsiTableHandler());
        handlerMap.put(56, new OscHandler());
        handlerMap.put(57, new RisHandler());
        handlerMap.put(58, new Ls2Handler());
        handlerMap.put(59, new Ls3Handler());
        handlerMap.put(60, new Ls3RHandler());
        handlerMap.put(61, new Ls2RHandler());
        handlerMap.put(62, new Ls1RHandler());
        handlerMap.put(64, new GroupTableHandler());
        handlerMap.put(65, new GroupTableHandler());
        handlerMap.put(66, new IgnoreHandler());
        handlerMap.put(68, new GroupTableHandler());
        handlerMap.put(69, new GroupTableHandler());
        handlerMap.put(70, new GroupTableHandler());
        handlerMap.put(73, new XTermSeqHandler());
        // Code 71's SeqCaptureHandler appends each character to the terminal's xterm sequence
        // string and leaves the parse state as it is.
        handlerMap.put(71, new SeqCaptureHandler());
        // Code 74's EnqHandler only logs and keeps the current parse state.
        handlerMap.put(74, new EnqHandler());
        handlerMap.put(75, new GroupTableHandler());
        handlerMap.put(79, new ChtHandler());
        handlerMap.put(80, new SuHandler());
        handlerMap.put(81, new SdHandler());
        // Code 82 routes erase-character requests to EchHandler, which clips the count to the row
        // width.
        handlerMap.put(82, new EchHandler());
        handlerMap.put(83, new CbtHandler());
        // Codes 78 and 84 both map to HpaHandler, each with a separate instance.
        handlerMap.put(78, new HpaHandler());
        handlerMap.put(84, new HpaHandler());
        handlerMap.put(85, new GroupTableHandler());
        handlerMap.put(86, new VpaHandler());
        handlerMap.put(87, new AnsiPrinterHandler());
        handlerMap.put(88, new Vmot2Handler());
        handlerMap.put(89, new Cr2Handler());
    }

}
