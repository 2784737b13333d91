/*
 * Checks CmdDeFrm.modCmdDeFrm on a generic-format reply framed by two prompts. The helper builds
 * the decoder from a ModuleInfo set to the wanted command type, with an anonymous subclass whose
 * MSA decoder returns null. The case goes through the generic path only.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;

import org.junit.jupiter.api.Test;

class CmdDeFrmTest {
    /**
     * Sets only the command type; NeInfo stays default.
     */
    private static CmdDeFrm deFrm(EnumModCmdType cmdType) {
        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.setModCmdType(cmdType);
        return new CmdDeFrm(moduleInfo, new NeInfo()) {
            @Override
            public ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst) {
                return null;
            }
        };
    }

    /**
     * A reply between two prompts: the data are cut at the records trailer of the text kept
     * between them.
     */
    @Test
    void dataBetweenPromptsEndAtTheRecordsTrailer() {
        // Reply: prompt, one data line, the "total records" trailer, then the closing prompt.
        ModuleCmdResult result = deFrm(EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC)
            .modCmdDeFrm("NE9]>01 02 0A\r\ntotal records: 1\r\nNE9]>", EnumConstValue.DEF_VAL_YES);

        assertEquals(EnumConstValue.DEF_VAL_OK, result.getCmdOprStatus());
        // The data end before the trailer and lose the CRLF, and the hex digit 0A comes back as
        // lowercase 0a.
        assertEquals("01 02 0a", result.getCmdOprData());
    }
}
