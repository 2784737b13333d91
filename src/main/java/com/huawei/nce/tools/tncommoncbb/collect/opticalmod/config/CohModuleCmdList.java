/*
 * Holds two fixed tables of optical-module command strings that are built once, when the class is
 * first initialised, and then handed out as read-only views. The static block fills a list of
 * four-string rows and a flat list of four hex-digit codes. It wraps each list in
 * Collections.unmodifiableList and stores the wrapper back in the same field. The two getters
 * return those shared views, so every caller sees the same instances in the same insertion order.
 * No instance can be created, so all access goes through the static getters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 相干光模块指令
 *
 */
public final class CohModuleCmdList
{
    /**
     * Each row holds exactly four strings, in this order. First is a code: either one two-digit
     * hex value or two of them joined by a comma, as in "fe,01". Next come two fields, each
     * holding a two-digit hex value or the literal "RA". Last is a single letter: R, W or S. Row
     * order is the order of the add calls below, and getCmdList300PinCoh returns the rows in that
     * order.
     */
    private static List<List<String>> cmdList300PinCoh = new ArrayList<List<String>>();

    /**
     * A flat list of four hex-digit strings in insertion order, filled in the same static block
     * and replaced there by a read-only view.
     */
    private static List<String> monitorCmdList168PinCoh = new ArrayList<String>();

    /**
     * Blocks instantiation, so the class is used only through its static getters.
     */
    private CohModuleCmdList(){}

    /**
     * Runs once during class initialisation, and the JVM finishes it before any thread can call a
     * getter. Readers therefore never see a half-filled list, and no locking is needed.
     */
    static
    {
        // Each row is a fixed-size Arrays.asList list, so it cannot grow or shrink. The
        // unmodifiable wrapper applied below covers only the outer list, so every caller shares
        // these same row objects and must treat them as read-only.
        cmdList300PinCoh.add(Arrays.asList("8a", "01", "01", "R"));
        cmdList300PinCoh.add(Arrays.asList("a0", "00", "01", "R"));
        cmdList300PinCoh.add(Arrays.asList("a7", "00", "10", "R"));
        cmdList300PinCoh.add(Arrays.asList("a8", "00", "10", "R"));
        cmdList300PinCoh.add(Arrays.asList("a9", "00", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("aa", "00", "10", "R"));
        cmdList300PinCoh.add(Arrays.asList("c0", "00", "02", "R"));
        cmdList300PinCoh.add(Arrays.asList("c1", "00", "00", "R"));
        cmdList300PinCoh.add(Arrays.asList("c2", "00", "01", "R"));
        // Some rows hold the string "RA" in the second or third field instead of a hex value. It
        // is stored verbatim, as a plain string like every other field.
        cmdList300PinCoh.add(Arrays.asList("c3", "RA", "00", "W"));
        cmdList300PinCoh.add(Arrays.asList("c4", "00", "00", "W"));
        cmdList300PinCoh.add(Arrays.asList("c5", "00", "00", "W"));
        // Rows end in one of three letters, R, W or S, and this is the first S row. The letter is
        // stored as a one-character string, not as an enum.
        cmdList300PinCoh.add(Arrays.asList("c8", "04", "04", "S"));
        // From here the first field holds two hex values joined by a comma. They form one string,
        // not two list elements, so the row still has exactly four fields. For example, "fe,01" is
        // a single element.
        cmdList300PinCoh.add(Arrays.asList("fe,01", "04", "05", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,02", "03", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,03", "04", "05", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,04", "03", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,07", "05", "06", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,08", "02", "06", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,09", "04", "05", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,0a", "03", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,21", "0B", "0C", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,22", "03", "0C", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,23", "0B", "0B", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,24", "02", "0B", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,2e", "09", "0A", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,2f", "02", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,31", "02", "03", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,32", "01", "03", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,33", "07", "02", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,34", "01", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,35", "RA", "02", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,41", "04", "05", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,42", "03", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,43", "02", "03", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,44", "01", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,45", "03", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,46", "06", "07", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,47", "06", "07", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,48", "02", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,4b", "03", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,4c", "02", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,61", "03", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,63", "03", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,65", "0B", "0C", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,66", "03", "0C", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,67", "07", "08", "W"));
        cmdList300PinCoh.add(Arrays.asList("fe,68", "03", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,69", "01", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,6a", "01", "03", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,91", "02", "06", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,92", "02", "06", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,93", "02", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,94", "02", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,95", "06", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,b1", "02", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,b2", "07", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fe,b3", "04", "05", "R"));
        // The fb rows start here and keep the same four-field shape. Within the fe group and
        // within the fb group, the value after the comma rises in hex order, so a new row added at
        // its sorted place keeps that pattern.
        cmdList300PinCoh.add(Arrays.asList("fb,01", "02", "03", "S"));
        cmdList300PinCoh.add(Arrays.asList("fb,03", "02", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,11", "06", "07", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,12", "03", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,13", "03", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,15", "03", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,16", "02", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,17", "0A", "0B", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,18", "06", "0B", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,19", "RA", "08", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,1a", "07", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,21", "03", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,22", "02", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,23", "RA", "07", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,24", "06", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,25", "RA", "07", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,27", "03", "0C", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,28", "02", "04", "S"));
        cmdList300PinCoh.add(Arrays.asList("fb,41", "04", "05", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,43", "03", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,44", "02", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,5f", "02", "03", "S"));
        cmdList300PinCoh.add(Arrays.asList("fb,60", "06", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,61", "03", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,62", "02", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,63", "06", "07", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,64", "02", "03", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,65", "06", "17", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,66", "03", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,68", "03", "05", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,6b", "01", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,81", "02", "0F", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,82", "03", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,83", "03", "04", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,84", "02", "04", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,90", "02", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,91", "08", "09", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,92", "04", "09", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,93", "0B", "0C", "W"));
        cmdList300PinCoh.add(Arrays.asList("fb,95", "07", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,96", "03", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e1", "05", "06", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e4", "03", "06", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e5", "06", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e6", "RA", "02", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e7", "07", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e8", "07", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,e9", "03", "03", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,ea", "03", "07", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,eb", "02", "0A", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,ec", "07", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,ed", "RA", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,ee", "06", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,ef", "01", "02", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,f0", "RA", "08", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,f1", "07", "RA", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,f2", "04", "12", "R"));
        cmdList300PinCoh.add(Arrays.asList("fb,f3", "06", "27", "R"));
        // This wrap must come after the last add, because the field now points at the read-only
        // view and any add or remove through it throws UnsupportedOperationException. Since the
        // field was reassigned, the underlying ArrayList is reachable only through this wrapper.
        cmdList300PinCoh = Collections.unmodifiableList(cmdList300PinCoh);

        // The codes have no separator or prefix and are not sorted: b000 comes first and 9044
        // last. Consumers see exactly this sequence, and inserting a code shifts the position of
        // every code after it.
        monitorCmdList168PinCoh.add("b000");
        monitorCmdList168PinCoh.add("8fc0");
        monitorCmdList168PinCoh.add("9022");
        monitorCmdList168PinCoh.add("9026");
        monitorCmdList168PinCoh.add("9000");
        monitorCmdList168PinCoh.add("9010");
        monitorCmdList168PinCoh.add("9013");
        monitorCmdList168PinCoh.add("901c");
        monitorCmdList168PinCoh.add("9020");
        monitorCmdList168PinCoh.add("9029");
        monitorCmdList168PinCoh.add("902a");
        monitorCmdList168PinCoh.add("902b");
        monitorCmdList168PinCoh.add("9030");
        monitorCmdList168PinCoh.add("9033");
        monitorCmdList168PinCoh.add("9034");
        monitorCmdList168PinCoh.add("9035");
        monitorCmdList168PinCoh.add("903a");
        monitorCmdList168PinCoh.add("9069");
        monitorCmdList168PinCoh.add("906c");
        monitorCmdList168PinCoh.add("906d");
        monitorCmdList168PinCoh.add("9044");
        // Same wrapping as for the row table: once it is done, later adds through the field would
        // throw, and getMonitorCmdList168PinCoh hands out only this view.
        monitorCmdList168PinCoh = Collections.unmodifiableList(monitorCmdList168PinCoh);
    }

    /**
     * 获取300管脚相干光模块测试指令列表
     *
     * @return 300管脚相干光模块测试指令列表
     */
    public static List<List<String>> getCmdList300PinCoh()
    {
        // Returns the shared view, not a copy, so repeated calls yield the same object. Its size
        // stays fixed at the 116 rows added in the static block.
        return cmdList300PinCoh;
    }

    /**
     * 获取168管脚相干光模块测试指令列表
     *
     * @return 168管脚相干光模块测试指令列表
     */
    public static List<String> getMonitorCmdList168PinCoh()
    {
        // Returns the same read-only view of the 21 codes on every call. Any attempt to add,
        // remove or set through it throws UnsupportedOperationException.
        return monitorCmdList168PinCoh;
    }
}
