/*
 * Holds four fixed command tables for the EDFA, Raman, C96 EDFA and C96 Raman modules. Each row is
 * a four-string list of command id, start, end and mode. A static initializer fills each table
 * once when the class loads, then replaces it with an unmodifiable view, and the four getters hand
 * out those views. Callers need no setup or call order, because class loading finishes the tables
 * before any getter can return.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description: Command list of oa module
 *
 */
public final class OaModuleCmdList {
    /**
     * Only the static tables are used, so no instance is ever created.
     */
    private OaModuleCmdList() {}

    /**
     * EDFA module command sequence: command id, start, end, mode
     */
    private static List<List<String>> cmdListEdfa = new ArrayList<>();

    /**
     * Raman module command sequence: command id, start, end, mode
     */
    private static List<List<String>> cmdListRaman = new ArrayList<>();

    /**
     * C96 EDFA module command sequence: command id, start, end, mode
     */
    private static List<List<String>> cmdListC96Edfa = new ArrayList<>();
    /**
     * C96 Raman module command sequence: command id, start, end, mode
     */
    private static List<List<String>> cmdListC96Raman = new ArrayList<>();

    static {
        // Start and end are two-digit hex strings such as "0c" or "2b", and in every row of the
        // four tables end is not below start. Rows keep the order in which they are added, which
        // is the order a caller sees when iterating.
        cmdListEdfa.add(Arrays.asList("d0", "00", "02", "R"));
        cmdListEdfa.add(Arrays.asList("d1", "00", "02", "R"));
        cmdListEdfa.add(Arrays.asList("d2", "00", "01", "R"));
        cmdListEdfa.add(Arrays.asList("d4", "00", "07", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c0", "03", "05", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c1", "03", "14", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c2", "03", "24", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c3", "03", "14", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c4", "03", "0c", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c5", "03", "24", "R"));
        cmdListEdfa.add(Arrays.asList("fa,c6", "03", "14", "R"));
        cmdListEdfa.add(Arrays.asList("fa,f0", "04", "09", "R"));
        cmdListEdfa.add(Arrays.asList("fb,01", "02", "03", "R"));
        cmdListEdfa.add(Arrays.asList("fb,02", "01", "03", "R"));
        // The wrap must come after the last add, because any add on the returned view throws
        // UnsupportedOperationException. Since the field is reassigned here, it cannot be final.
        cmdListEdfa = Collections.unmodifiableList(cmdListEdfa);

        // The "d0" to "d4" rows and both "fb" rows have the same ranges as in the EDFA table. The
        // "c0" to "c6" ids are single-part here, while EDFA uses "fa,c0" to "fa,c6".
        cmdListRaman.add(Arrays.asList("c0", "00", "02", "R"));
        cmdListRaman.add(Arrays.asList("c1", "00", "11", "R"));
        cmdListRaman.add(Arrays.asList("c2", "00", "21", "R"));
        cmdListRaman.add(Arrays.asList("c3", "00", "11", "R"));
        cmdListRaman.add(Arrays.asList("c4", "00", "09", "R"));
        cmdListRaman.add(Arrays.asList("c5", "00", "21", "R"));
        cmdListRaman.add(Arrays.asList("c6", "00", "11", "R"));
        cmdListRaman.add(Arrays.asList("d0", "00", "02", "R"));
        cmdListRaman.add(Arrays.asList("d1", "00", "02", "R"));
        cmdListRaman.add(Arrays.asList("d2", "00", "01", "R"));
        cmdListRaman.add(Arrays.asList("d4", "00", "07", "R"));
        cmdListRaman.add(Arrays.asList("f0", "01", "06", "R"));
        // This is the only row in the four tables whose mode is "S" rather than "R".
        cmdListRaman.add(Arrays.asList("fb,01", "02", "03", "S"));
        cmdListRaman.add(Arrays.asList("fb,02", "01", "03", "R"));
        cmdListRaman = Collections.unmodifiableList(cmdListRaman);

        // Each C96 EDFA row repeats the EDFA row with the same id, with start and end raised by 7
        // in hex. For example, "fa,f0" moves from 04–09 to 0b–10, and "d4" moves from 00–07 to
        // 07–0e.
        cmdListC96Edfa.add(Arrays.asList("d0", "07", "09", "R"));
        cmdListC96Edfa.add(Arrays.asList("d1", "07", "09", "R"));
        cmdListC96Edfa.add(Arrays.asList("d2", "07", "08", "R"));
        cmdListC96Edfa.add(Arrays.asList("d4", "07", "0e", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c0", "0a", "0c", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c1", "0a", "1b", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c2", "0a", "2b", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c3", "0a", "1b", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c4", "0a", "13", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c5", "0a", "2b", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,c6", "0a", "1b", "R"));
        cmdListC96Edfa.add(Arrays.asList("fa,f0", "0b", "10", "R"));
        cmdListC96Edfa.add(Arrays.asList("fb,01", "09", "0a", "R"));
        cmdListC96Edfa.add(Arrays.asList("fb,02", "08", "0a", "R"));
        cmdListC96Edfa = Collections.unmodifiableList(cmdListC96Edfa);

        // The "f9,c0" to "f9,c6" and "f9,f0" rows match the ranges of "fa,c0" to "fa,c6" and
        // "fa,f0" in the C96 EDFA table, and both tables share the same "fb,01" and "fb,02" rows.
        // "f9,e5", "f9,e6" and "fb,91" appear only here.
        cmdListC96Raman.add(Arrays.asList("f9,c0", "0a", "0c", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,c1", "0a", "1b", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,c2", "0a", "2b", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,c3", "0a", "1b", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,c4", "0a", "13", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,c5", "0a", "2b", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,c6", "0a", "1b", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,e5", "0b", "14", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,e6", "0b", "14", "R"));
        cmdListC96Raman.add(Arrays.asList("f9,f0", "0b", "10", "R"));
        cmdListC96Raman.add(Arrays.asList("fb,01", "09", "0a", "R"));
        cmdListC96Raman.add(Arrays.asList("fb,02", "08", "0a", "R"));
        cmdListC96Raman.add(Arrays.asList("fb,91", "0f", "10", "R"));
        cmdListC96Raman = Collections.unmodifiableList(cmdListC96Raman);
    }

    /**
     * Every call returns the same shared unmodifiable instance, so a caller must copy the list
     * before changing it.
     */
    public static List<List<String>> getCmdListEdfa() {
        return cmdListEdfa;
    }

    public static List<List<String>> getCmdListRaman() {
        return cmdListRaman;
    }

    public static List<List<String>> getCmdListC96Edfa() {
        return cmdListC96Edfa;
    }

    public static List<List<String>> getCmdListC96Raman() {
        return cmdListC96Raman;
    }
}
