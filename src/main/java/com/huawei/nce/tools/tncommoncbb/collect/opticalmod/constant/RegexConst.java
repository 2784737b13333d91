package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.constant;

import java.util.regex.Pattern;

/**
 * Description: RegexConst class
 *
 */
public final class RegexConst {

    /**
     * 9600M05/9600M12/9600M24/9800M05/9800M12/9800M24
     */
    public static final String DEVICE_TYPE_9800M = "\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*";

    /**
     * device type 9600P32/9800P32
     */
    public static final String DEVICE_TYPE_9800P32 = "\\w+(9600P32|9800P32)\\w*";

    /**
     * device type 1800/1832
     */
    public static final String DEVICE_TYPE_1800 = "\\w+(1800|1832)\\w*";

    /**
     * device type 902
     */
    public static final String DEVICE_TYPE_902 = "\\w+(902)\\w*";

    /**
     * device type 908
     */
    public static final String DEVICE_TYPE_908 = "\\w+(908)\\w*";

    /**
     * device type 9600P/9800P
     */
    public static final String DEVICE_TYPE_9800P = "\\w+(9[68]00[Pp])\\w*";

    /**
     * device type 6800
     */
    public static final String DEVICE_TYPE_6800 = "\\w+(6800)\\w*";
    /**
     * device type SCC
     */
    public static final String SCC_BD_TYPE = "\\w+(SCC|CTU|N1CU)\\w*";

    /**
     * Board type that needs special processing when returning
     */
    public static final String SPEC_RETURN_BD_TYPE = "tmb1dap|TMB1DAP";

    /**
     * Board types that do not need to read module information
     */
    public static final String NON_OPTMOD_BD_TYPE =
        "\\w*(scc|ate|fan|piu|afb|efi|stg|aux|xch|xcm|ctu|xcs|olp|rmu|wsd|psu|cxp|xct|n1cu)\\w*";

    /**
     * Line of a board file list result: date, time, size, name
     */
    public static final String BD_FILE_RESULT_LINE = "(\\d{2}-\\d{2}-\\d{2})\\s+(\\d{2}:\\d{2}[AP]M)\\s+(\\d+)\\s+(\\S+)";

    /**
     * CFP of 100G module working mode
     */
    public static final String WORK_MODE_CFP_BD = "^(tnu1g404|tnx1g404|tnu1g402|tnx1g402|tnu5n404|tnx5l404|tnu5n402|"
        + "tnx5l402|tns2n504|tns1n405)$";

    /**
     * tnu1np800/tnu1np800s/tnu1np800se, tns3np800/tns3np800s/tns3np800se
     */
    public static final String PID_BD_TYPE = "^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$";

    /**
     * + - * /
     */
    public static final String ARITHMETIC_OPERATOR = "^(\\+|-|\\*|/)$";

    /**
     * > >= < <= == !=
     */
    public static final String LOGICAL_OPERATOR = "^(>|>=|<|<=|==|!=)$";

    /**
     * >> << & |
     */
    public static final String BIT_OPERATOR = "^(>>|<<|&|\\|)$";

    /**
     * All operators
     */
    public static final String ALL_OPERATOR = "^(\\+|-|\\*|/|>|>=|<|<=|==|!=|>>|<<|&|\\||\\?|:|\\(|\\))$";

    /**
     * Matches a number
     */
    public static final String NUMBER_EXPRESSION = "-?\\d+(\\.\\d+)?";

    /**
     * Match a ternary operator sign '?' or ':'
     */
    public static final String TRIMODAL_SPLITTER = "\\?|:";

    /**
     * ternary operator
     */
    public static final String TRIMODAL_OPERATOR = "(\\(?.*?\\?.*?:.*\\)?)";

    /**
     * A logarithmic operation with a base of log10
     */
    public static final String LOGARITHM_OPERATOR = "log10\\((.*?\\S)\\)";

    /**
     * expr expression
     */
    public static final String EXPRESSION_MATCHER = "expr\\((.*)\\)";

    /**
     * OTU4 fields obtained from the path parameters
     */
    public static final String OTU4_PATH =
        "fec_bef_cor_er|fec_aft_cor_er|fec_bef_cor_eravr|fec_aft_cor_eravr|fec_bef_corer_float|"
            + "fec_aft_corer_float|fec_uncor_block_cnt|fec_cor_0bit_cnt|fec_cor_1bit_cnt";

    /**
     * xcstmpmax、xcstmpmin 、xcstmpcur
     */
    public static final String NEW_BOARD = "xcstmpmax|xcstmpmin|xcstmpcur";

    /**
     * field of OTU3
     */
    public static final String OTU3_PATH = "^(OM8350X1A|SSX1T3BP|SSX1T3BI|OM8351X1A)$";

    /**
     * BRD temperature
     */
    public static final String TEMP = "^(OM8568[UML]V100|OM8568UX105|OM8563V3C[23]0|OM8660V1C20)$";

    /**
     * FO module requires special alarm processing
     */
    public static final String FO_BOARD =
        "tnf1c15x4r|tnf1c15x5r|tnf1c15x10r|tnf2c12x10re|tnf2c12x10rpe";

    /**
     * Obtaining the switching between PCBs of OXC modules
     */
    public static final String PCB_MODULE =
        "^(SSX1T3BP|SSX1T4QP|OM8570X501|OM8560X2|OM8560X3|OM8570X601|OM8570X701)$";

    /**
     * The following boards do not check the BIOS version
     */
    public static final String IGNORE_BIOS_MODULE =
        "^(OM8568[MLU]V100|OM8568UX105|OM8678MV100|OM8668MV[23]01|OM8669MV100|OM8568SV110|OM8860V1|OM8860V2)$";

    /**
     * The following board types do not require air cooling
     */
    public static final String NOT_COOL_BOARD = "^(tn[xu]4u40[12])";

    /**
     * Two bytes
     */
    public static final String HEX_WORD = "(0x|0X)?[0-9a-fA-F]{1,4}";

    /**
     * one byte
     */
    public static final String HEX_BYTE = "(0x|0X)?[0-9a-fA-F]{1,2}";

    /**
     * Decimal number of up to three digits
     */
    public static final String DEC_BYTE = "[0-9]{1,3}";

    /**
     * loopback ID
     */
    public static final String LOOP_ID = "^(Xi|Xq|Yi|Yq)$";

    /**
     * AD LOG
     */
    public static final String AD_LOG = "^(AD|LOG)$";

    /**
     * XY IQ
     */
    public static final String XY_IQ = "^[XY][IQ]$";

    /**
     * ARM version number mode
     */
    public static final String VER_ARM = "[vV][0-9]{3}[tT][0-9]{2}";

    /**
     * matched to the format of x.xx version information, led by v, V or 0
     */
    public static final String VER_PAR = "[vV0][0-9]\\.[0-9]{2}";

    /**
     * The 18-9b command is uploaded, that is, the log is being uploaded
     */
    public static final Pattern BOARD_CMD_LOG_UPLOAD_STS = Pattern.compile("1,83,1,18,9b,", Pattern.CASE_INSENSITIVE);

    /**
     * return failed code
     */
    public static final Pattern HOST_CMD_FAILED = Pattern
        .compile("(NOT_SUPPORT)|(PORT_ERR)|(NOT_EXIST)|(NOT_INSTALLED)|(NULL OBJECT)", Pattern.CASE_INSENSITIVE);

    /**
     * return failed code which can not be used as a condition for judging failure
     */
    public static final Pattern HOST_CMD_FAILED_EXCEPT =
        Pattern.compile("(NSERR_ALM_QUERY_NULL)|(NSERR_PER_QUERY_NULL)|"
            + "(NSERR_PATCHPKG_PKGNOTEXIST)|(Getting the module failed)", Pattern.CASE_INSENSITIVE);

    /**
     * alphanumeric underscore
     */
    public static final String PARAMS_CHECK = "\\w+";

    /**
     * Module board supporting bar codes
     */
    public static final String MODULE_SUPPORT_BARCODE = "^(OM8560V6|OM8562V8|OM8563V[1257]|OM8563V220)$";

    /**
     * windows illegal char
     */
    public static final String WIN_ILLEGAL_CHARS = "[/\\\\:\"*?<>|]";

    /**
     * String of Symbol [@]
     */
    public static final String STRING_AT = "@";

    /**
     * .TXT
     */
    public static final String TXT = ".txt";

    /**
     * Private so this holder is never instantiated. The String fields are compiled by their users,
     * while the Pattern fields are compiled once and match case-insensitively. Patterns without ^
     * and $ behave differently depending on the call: with find() they match inside longer text,
     * and with matches() they must cover all of it. HEX_BYTE accepts "1F" and "0x1F"; HEX_WORD
     * accepts up to "0xABCD". The DEVICE_TYPE patterns need at least one word character before the
     * model, so under matches() "X9800M05" matches but "9800M05" alone does not. Any name that
     * DEVICE_TYPE_9800P32 matches is also matched by DEVICE_TYPE_9800P, so the narrower check must
     * run first. NUMBER_EXPRESSION accepts "-3.5" and "12", but not ".5" or "+2".
     * BD_FILE_RESULT_LINE yields four groups: date, time, size and name. BOARD_CMD_LOG_UPLOAD_STS
     * here contains the "18,9b" command that OPConst also defines.
     */
    private RegexConst() {
    }
}
