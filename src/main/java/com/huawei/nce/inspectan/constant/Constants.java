/*
 * Holds shared constants and nothing else: path and file-name strings, a retry limit, named int
 * and long values, single board model names, and fixed lists of model names grouped under the
 * field names that hold them. All fields are public static final, and the lists are built once at
 * class initialisation as Arrays.asList views wrapped in Collections.unmodifiableList, so any add,
 * remove or set through them throws UnsupportedOperationException. The lists suit membership tests
 * with contains, which scans in order and compares with String.equals, so matching is exact and
 * case-sensitive. A model name may sit in several lists at once, and no list is derived from
 * another, so each one is kept by hand.
 */
package com.huawei.nce.inspectan.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; every member is static and is read through the class name.
 */
public final class Constants {
    /**
     * The value ends with a dot, so concatenating a simple name onto it gives a dotted qualified
     * name with no separator added; a caller that adds its own dot would get two in a row.
     */
    public static final String PACKAGE_NAME = "com.huawei.nce.";
    /**
     * Includes the leading dot, so it is appended straight to a base name, e.g. "report" gives
     * "report.json", and an endsWith test with it also requires the dot.
     */
    public static final String SUFFIX_JSON = ".json";
    /**
     * Starts with a slash and ends with a repeated directory name; concatenating it after a base
     * path that already ends in a slash yields a double slash.
     */
    public static final String INPUT_PLUGIN_MAINTENANCE_WDM_PATH = "/extendedlib/pipeline-plugin-input-aninspect/pipeline-plugin-input-aninspect";
    /**
     * Held as an int; with value 3, a loop counting from 0 while the counter is below it runs
     * three times, whereas a <= comparison would run four.
     */
    public static final int MAX_RETRY = 3;
    /**
     * A String rather than a char, and it holds only the line feed with no carriage return, so
     * text with CRLF endings split on it keeps a trailing carriage return on each piece.
     */
    public static final String CHAR_ENTER = "\n";
    /**
     * A single segment with a leading slash and no trailing slash, so a file name appended to it
     * needs its own separator.
     */
    public static final String HFSSAVEPATH = "/cmd_echo";
    /**
     * A bare folder name with no slashes, so it has to be joined to a parent path with a separator
     * before it names a location.
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";
    /**
     * Named numeric literals: for each NUM_ int field except NUM_0200, the value equals the digits
     * in the name, e.g. NUM_120000 is 120000. They carry no units, so what a use means comes from
     * the code that reads it.
     */
    public static final int NUM_2 = 2;
    public static final int NUM_3 = 3;
    public static final int NUM_4 = 4;
    public static final int NUM_5 = 5;
    public static final int NUM_8 = 8;
    public static final int NUM_10 = 10;
    public static final int NUM_15 = 15;
    public static final int NUM_16 = 16;
    public static final int NUM_18 = 18;
    public static final int NUM_20 = 20;
    public static final int NUM_32 = 32;
    public static final int NUM_200 = 200;
    public static final int NUM_500 = 500;
    public static final int NUM_800 = 800;
    public static final int NUM_1000 = 1000;
    public static final int NUM_2000 = 2000;
    public static final int NUM_3000 = 3000;
    public static final int NUM_4000 = 4000;
    public static final int NUM_5000 = 5000;
    public static final int NUM_8000 = 8000;
    public static final int NUM_10000 = 10000;
    public static final int NUM_15000 = 15000;
    public static final int NUM_20000 = 20000;
    public static final int NUM_30000 = 30000;
    public static final int NUM_60000 = 60000;
    public static final int NUM_120000 = 120000;
    public static final int NUM_200000 = 200000;
    public static final int NUM_270000 = 270000;
    public static final int NUM_300000 = 300000;
    public static final int NUM_1000000 = 1000000;
    /**
     * These two are long, so an int multiplied by them is promoted to long first; NUM_20L *
     * Integer.MAX_VALUE stays exact, while NUM_20 * Integer.MAX_VALUE overflows int.
     */
    public static final long NUM_20L = 20L;
    public static final long NUM_5L = 5L;
    /**
     * Unlike the other NUM_ fields, the value 131072 does not repeat the digits in the name, so
     * read any use of this field by its value.
     */
    public static final int NUM_0200 = 131072;
    // modelname
    public static final String H801CSBD = "H801CSBD";
    /**
     * Each single model-name field holds a string equal to its own field name, except the three
     * hyphenated ones further down. Lists below repeat these values as literals instead of
     * referencing the fields; H806GPFD, for instance, is written out again in GPON_56T, SD_5121,
     * SD_5121_GMAC, C_TYPE_ALL and C_TYPE_GPON, so changing the value here changes none of them.
     */
    public static final String H806GPFD = "H806GPFD";
    public static final String H901XEHD = "H901XEHD";
    public static final String H901XELD = "H901XELD";
    public static final String H901XEHF = "H901XEHF";
    public static final String H902EPHFE = "H902EPHFE";
    public static final String H902EPHF = "H902EPHF";
    public static final String H902XELD = "H902XELD";
    public static final String H902XEHD = "H902XEHD";
    public static final String H901XGHD = "H901XGHD";
    public static final String H901TWED = "H901TWED";
    public static final String H901XSED = "H901XSED";
    public static final String H901CGCD = "H901CGCD";
    public static final String H901CGID = "H901CGID";
    public static final String H901TWEDE = "H901TWEDE";
    public static final String H901XGHDE = "H901XGHDE";
    public static final String H901XGLD = "H901XGLD";
    public static final String H901CGHF = "H901CGHF";
    public static final String H901XGLF = "H901XGLF";
    public static final String H901CSHF = "H901CSHF";
    public static final String H901XGSF = "H901XGSF";
    public static final String H901CGUD = "H901CGUD";
    public static final String H901CGUF = "H901CGUF";
    public static final String H901XSHF = "H901XSHF";
    public static final String H903XSHD = "H903XSHD";
    public static final String H902GPHF = "H902GPHF";
    public static final String H901CSHFE = "H901CSHFE";
    public static final String H901FLHF = "H901FLHF";
    public static final String H902CSHF = "H902CSHF";

    /**
     * The H921 pair appear together in GPON_5800, SD_5121, SD_5121_GMAC and SD_5121_DUAL_CHIP, and
     * in no SD_5122 list.
     */
    public static final String H921CGHC = "H921CGHC";
    public static final String H921CGHCE = "H921CGHCE";

    public static final String H902CGHF = "H902CGHF";
    public static final String H902GPSF = "H902GPSF";
    public static final String H902XSHF = "H902XSHF";
    public static final String H902CGUF = "H902CGUF";
    public static final String H902FLHF = "H902FLHF";
    public static final String H902GPLF = "H902GPLF";
    public static final String H902GPUF = "H902GPUF";
    public static final String H902CGHF0 = "H902CGHF0";
    public static final String H902XSHFE = "H902XSHFE";
    public static final String H903CGUD = "H903CGUD";
    public static final String H903FLHF = "H903FLHF";
    public static final String H902FLHFE = "H902FLHFE";
    public static final String H903CSHD = "H903CSHD";
    public static final String H902FLEF = "H902FLEF";
    public static final String H902XGLF = "H902XGLF";
    public static final String H903CGHD = "H903CGHD";
    public static final String H903CSHF = "H903CSHF";
    public static final String H903XSHDE = "H903XSHDE";

    /**
     * Both values are in ETH_5800, SD_5121, SD_5121_DUAL_CHIP and C_TYPE_ALL, each as an
     * independent literal that only matches this field while the text stays identical.
     */
    public static final String H902NXED = "H902NXED";
    public static final String H902OXHD = "H902OXHD";

    /**
     * H903MPLA, for example, appears again as a literal in MPU_5800, SD_5121 and C_TYPE_ALL.
     */
    public static final String H903MPLA = "H903MPLA";
    public static final String H901MPSA = "H901MPSA";
    public static final String H902MPLB = "H902MPLB";
    public static final String H901MPSD = "H901MPSD";
    public static final String H901MPSAE = "H901MPSAE";
    public static final String H901MPSB = "H901MPSB";
    /**
     * The field name drops the hyphen but the value keeps it: H901MPSAG holds "H901MPSA-G", which
     * matches the MPU_5800 entry, while a model string written as "H901MPSAG" matches neither. The
     * next two fields follow the same pattern.
     */
    public static final String H901MPSAG = "H901MPSA-G";
    public static final String H901MPSAG01 = "H901MPSA-G01";
    public static final String H901MPSAEG = "H901MPSAE-G";
    public static final String H901MPLF = "H901MPLF";
    public static final String H901CPCA = "H901CPCA";

    // Chip type
    public static final List<String> EPON_56T = Collections.unmodifiableList(Arrays.asList(
            "H801EPBA",
            "H802EPBC",
            "H801XESD",
            "H802EPBD",
            "H805EPBD",
            "H808EPSD",
            "H801XEBD",
            "H809EPBD",
            "H802XEBD",
            "H802EPFD",
            "H803EPFD",
            "H806EPBD",
            "H807EPBD",
            "H801XEUD"));

    /**
     * Twenty entries, so contains performs at most 20 String.equals comparisons and reaches that
     * maximum only when the name is absent or last.
     */
    public static final List<String> GPON_56T = Collections.unmodifiableList(Arrays.asList(
            "H801GPBC",
            "H802XGBC",
            "H801GPMD",
            "H801XGBD",
            "H802GPBD",
            "H805GPBD",
            "H806GPBD",
            "H806GPBH",
            "H807GPBD",
            "H807GPBH",
            "H802GPFD",
            "H803GPFD",
            "H805GPFD",
            "H806GPFD",
            "H801GPND",
            "H801CGBD",
            "H801CSBD",
            "H801XSBD",
            "H802CGBD",
            "H802CSBD"));

    public static final List<String> ETH_56T = Collections.unmodifiableList(Arrays.asList(
            "H801ETHA",
            "H801ETHB",
            "H801SPUA",
            "H801SPUB",
            "H801SPUC",
            "H801SPUF"));

    /**
     * H801X2CS and H802X2CS differ only in the fourth character, so whole-string equality is what
     * keeps them apart; a substring test on "X2CS" would hit both.
     */
    public static final List<String> GIU_56T = Collections.unmodifiableList(Arrays.asList(
            "H801GICA",
            "H801GICD",
            "H801GICE",
            "H801GICF",
            "H801GICG",
            "H801GICK",
            "H801GSCA",
            "H801X2CK",
            "H801X2CS",
            "H802X2CS",
            "H801X1CA",
            "H801X2CA",
            "H802GICK",
            "H803X2CK"));
    /**
     * singletonList is already immutable and holds exactly one element; the extra wrapper keeps
     * this list built the same way as the others.
     */
    public static final List<String> OPF_56T = Collections.unmodifiableList(
            Collections.singletonList("H801OPFA"));
    /**
     * H803OPGE from this list also appears in SD_5122 and C_TYPE_ALL, so a name can belong to a
     * _56T group and those lists at once.
     */
    public static final List<String> OPG_56T = Collections.unmodifiableList(Arrays.asList(
            "H802OPGD",
            "H802OPGE",
            "H803OPGE"));

    public static final List<String> SCU_56T = Collections.unmodifiableList(Arrays.asList(
            "H801SCUB",
            "H801SCUF",
            "H801SCUH",
            "H801SCUK",
            "H801SCUL",
            "H801SCUN",
            "H801SCUV",
            "H802SCUB",
            "H802SCUH",
            "H802SCUN",
            "H802SCUV"));
    /**
     * H801MCUD1 carries a trailing digit, so it is a separate string from H801MCUD, and each must
     * be listed for contains to match it.
     */
    public static final List<String> MCU_56T = Collections.unmodifiableList(Arrays.asList(
            "H801MCUD",
            "H801MCUD1",
            "H801MCUE"));

    /**
     * H901XEHF is in this list, SD_5122_XEMAC and C_TYPE_EPON, while the other three H901 entries
     * here are in SD_5121_XEMAC instead, so the SD_ lists divide this group.
     */
    public static final List<String> EPON_5800 = Collections.unmodifiableList(Arrays.asList(
            "H901XEHD",
            "H901XELD",
            "H901EPHF",
            "H901XEHF",
            "H902XEHD",
            "H902XELD",
            "H902EPHF",
            "H902EPHFE"));

    /**
     * Sixty entries; because contains is a linear scan, a name that is absent costs 60
     * comparisons.
     */
    public static final List<String> GPON_5800 = Collections.unmodifiableList(Arrays.asList(
            "H901GPHD",
            "H901XGHD",
            "H901XSED",
            "H901TWED",
            "H901TWEDE",
            "H901XGLD",
            "H901CGID",
            "H901DSHD",
            "H901GPSD",
            "H901XGHDE",
            "H902XSED",
            "H901CGCD",
            "H901GPHF",
            "H901GPSF",
            "H901GPSFE",
            "H901GPLF",
            "H901XGSF",
            "H901XGLF",
            "H901GPUF",
            "H901CGHF",
            "H901CSHD",
            "H901CSHF",
            "H901XSHF",
            "H902CGHD",
            "H902CSHD",
            "H902TWED",
            "H902XSHD",
            "H902GPHF",
            "H903XSHD",
            "H901CGUD",
            "H901CGUF",
            "H902CSHF",
            "H901FLHF",
            "H921GPHD",
            "H921GPHDE",
            "H902TWHD",
            "H921CGHC",
            "H921CGHCE",
            "H901CSHDE",
            "H901CSHFE",
            "H903GPHF",
            "H902GPHFE",
            "H902GPSF",
            "H902GPLF",
            "H902GPUF",
            "H902CGUF",
            "H902CGHF",
            "H902XSHF",
            "H902FLHF",
            "H902FLHFE",
            "H903FLHF",
            "H902XSHFE",
            "H902XGLF",
            "H903CGHD",
            "H903CSHD",
            "H903CGUD",
            "H902CGHF0",
            "H902FLEF",
            "H903CSHF",
            "H903XSHDE"));

    /**
     * H902OXEG-01 keeps its hyphenated suffix; the name H902OXEG matches the separate H902OXEG
     * entry, not this one.
     */
    public static final List<String> ETH_5800 = Collections.unmodifiableList(Arrays.asList(
            "H901NXED",
            "H902NXED",
            "H901NXLC",
            "H901OXEG",
            "H901OXHG",
            "H901OGHK",
            "H901OXHD",
            "H902OXHD",
            "H901CIUA",
            "H902CIUA",
            "H921CIUA",
            "H921NXHC",
            "H921NXHCE",
            "H903NXED",
            "H902OGHK",
            "H902OXEG",
            "H902OXEG-01",
            "H902NCEB"));

    /**
     * Lists the three hyphenated MPSA variants held by fields above alongside H901MPSA and
     * H901MPSAE, so a name with or without the suffix matches here, each through its own entry.
     */
    public static final List<String> MPU_5800 = Collections.unmodifiableList(Arrays.asList(
            "H901MPLA",
            "H902MPLA",
            "H903MPLA",
            "H901MPLB",
            "H902MPLB",
            "H901MPLC",
            "H901MPLD",
            "H901MPSA",
            "H901MPSC",
            "H901MPSD",
            "H901MPSAE",
            "H903MPLAE",
            "H921MPCA",
            "H921MPCAE",
            "H902MPLAE",
            "H901MPSCE",
            "H901MPLF",
            "H901MPSA-G",
            "H901MPSA-G01",
            "H901MPSAE-G",
            "H901MPSB",
            "H901CPCD",
            "H901CPCA"));


    // dsl chip
    public static final List<String> ADSL_56T = Collections.unmodifiableList(Arrays.asList(
            "H805ADIF",
            "H808ADIF",
            "H808ADLE",
            "H805ADLF",
            "H808ADLF",
            "H802ADPD",
            "H805ADPD",
            "H80BADPE",
            "H808ADPM",
            "H802ADQD",
            "H802ADKM",
            "H807ADPD",
            "H807ADPE",
            "H807ADPM",
            "H80BCAME"));

    /**
     * H80BCVME is also in COMBO_56T, so contains returns true for it on both lists.
     */
    public static final List<String> VDSL_56T = Collections.unmodifiableList(Arrays.asList(
            "H805VDSA",
            "H805VDSF",
            "H805VDTF",
            "H805VDRD",
            "H80BVDMF",
            "H805VDMF",
            "H80BVCMM",
            "H80DSDMM",
            "H802VDNF",
            "H802VDJM",
            "H80AVCPD",
            "H80AVCPM",
            "H806VCPE",
            "H80AVDPD",
            "H80BVDPE",
            "H80BVDPM",
            "H80DVCPD",
            "H80DVCPE",
            "H80DVCPM",
            "H80DSDPM",
            "H80BVDQM",
            "H85BCVME",
            "H80BCVME",
            "H80AVCPM",
            "HS3BVCMM",
            "H85BVDMD"));

    public static final List<String> SHDSL_56T = Collections.unmodifiableList(Arrays.asList(
            "H803SHDA",
            "H802SHLB",
            "H80ASHLM",
            "H802SHGM",
            "H802EDTB"));
    //some chips will be used combo board
    public static final List<String> COMBO_56T = Collections.unmodifiableList(Arrays.asList(
            "H80BCAME",
            "H806CAME",
            "H80BCVME",
            "H806CCPE",
            "H80DCCPE",
            "H80DCSPE"));

    public static final List<String> POWER_56T = Collections.unmodifiableList(Arrays.asList(
            "H801MPWC",
            "H801MPWD",
            "H801MPWE",
            "H801PRTA",
            "H801PRTE",
            "H801PRTG"));

    /**
     * H802PMUB is in this list and not in POWER_56T, so group membership cannot be read from the
     * leading characters of a name.
     */
    public static final List<String> POWER_5800 = Collections.unmodifiableList(Arrays.asList(
            "H901PILA",
            "H901PISA",
            "H901PISB",
            "H901PILB",
            "H901PIMA",
            "H902PILA",
            "H902PISB",
            "H921PICA",
            "H903PILA",
            "H901PISC",
            "H902PISB",
            "H903PISB",
            "H802PMUB"));

    /**
     * Sixty-two entries mixing names from _56T groups, such as H805GPFD and H809EPBD, with _5800
     * ones. Every entry of SD_5121_XEMAC and SD_5121_DUAL_CHIP is also in this list.
     */
    public static final List<String> SD_5121 = Collections.unmodifiableList(Arrays.asList(
            "H805GPFD",
            "H803EPFD",
            "H801XGBD",
            "H802XEBD",
            "H807GPBD",
            "H901GPHF",
            "H901CPCA",
            "H901XGHD",
            "H809EPBD",
            "H901XEHD",
            "H901EPHF",
            "H901GPSF",
            "H901TWED",
            "H901XGSF",
            "H901CGID",
            "H902GPHF",
            "H902XEHD",
            "H806GPFD",
            "H902XELD",
            "H901XGLF",
            "H901GPLF",
            "H901GPUF",
            "H901XELD",
            "H901XGLD",
            "H902GPLF",
            "H902GPUF",
            "H901OGHK",
            "H902MPLA",
            "H901MPLB",
            "H901NXED",
            "H901MPSC",
            "H901CPCB",
            "H903MPLA",
            "H902MPLB",
            "H902NXED",
            "H901MPSA",
            "H901GPSFE",
            "H901GPHD",
            "H921GPHD",
            "H901CVEC",
            "H921GPHDE",
            "H901XGHDE",
            "H901XSED",
            "H901TWEDE",
            "H901CGCD",
            "H921CGHC",
            "H921CGHCE",
            "H903GPHF",
            "H902GPHFE",
            "H902GPSF",
            "H901CGUD",
            "H901NXLC",
            "H901OXHD",
            "H902OXHD",
            "H902EPHF",
            "H902EPHFE",
            "H902OGHK",
            "H901MPSA-G",
            "H901MPSA-G01",
            "H901MPSAE",
            "H901MPSAE-G",
            "H901MPSB"));

    /**
     * Written as its own literal list rather than filtered from SD_5121, so adding a name to
     * SD_5121 leaves this list unchanged.
     */
    public static final List<String> SD_5121_GMAC = Collections.unmodifiableList(Arrays.asList(
            "H901GPHF",
            "H901XGHD",
            "H901GPSF",
            "H901TWED",
            "H901XGSF",
            "H901CGID",
            "H902GPHF",
            "H902GPLF",
            "H806GPFD",
            "H901XGLF",
            "H901GPLF",
            "H901GPUF",
            "H901XGLD",
            "H902GPUF",
            "H901GPSFE",
            "H901GPHD",
            "H921GPHD",
            "H921GPHDE",
            "H901XGHDE",
            "H901XSED",
            "H901TWEDE",
            "H901CGCD",
            "H921CGHC",
            "H921CGHCE",
            "H903GPHF",
            "H902GPHFE",
            "H902GPSF",
            "H805GPFD",
            "H801XGBD",
            "H807GPBD",
            "H901CGUD",
            "H807GPBH"));

    /**
     * Ten entries, each of which is also in EPON_56T or EPON_5800.
     */
    public static final List<String> SD_5121_XEMAC = Collections.unmodifiableList(Arrays.asList(
            "H802XEBD",
            "H809EPBD",
            "H901EPHF",
            "H901XEHD",
            "H902XEHD",
            "H902XELD",
            "H901XELD",
            "H803EPFD",
            "H902EPHF",
            "H902EPHFE"));

    /**
     * Holds H901NXED and H902NXED from ETH_5800 next to entries from GPON_5800 and EPON_5800, so
     * it is not tied to one of those groups.
     */
    public static final List<String> SD_5121_DUAL_CHIP = Collections.unmodifiableList(Arrays.asList(
            "H901XGHD",
            "H901XEHD",
            "H901TWED",
            "H901XGSF",
            "H901CGID",
            "H902XEHD",
            "H901NXED",
            "H902NXED",
            "H901XGHDE",
            "H901XSED",
            "H901CGCD",
            "H901TWEDE",
            "H901XELD",
            "H902XELD",
            "H901XGLF",
            "H901XGLD",
            "H901CGUD",
            "H921CGHC",
            "H921CGHCE",
            "H901OXHD",
            "H902OXHD"));

    /**
     * Forty-two entries. Apart from H803OPGE, H901MPLF, H903NXED and H901MPSD, each one is in
     * exactly one of SD_5122_GMAC and SD_5122_XEMAC; every SD_5122_DUAL_CHIP entry is in this list
     * as well.
     */
    public static final List<String> SD_5122 = Collections.unmodifiableList(Arrays.asList(
            "H902XSED",
            "H902TWED",
            "H903XSHD",
            "H901XSHF",
            "H902XSHD",
            "H902TWHD",
            "H901CGHF",
            "H901CGUF",
            "H902CGHD",
            "H901DSHD",
            "H901CSHD",
            "H901CSHDE",
            "H901CSHF",
            "H901CSHFE",
            "H902CSHD",
            "H902CSHF",
            "H901FLHF",
            "H901XEHF",
            "H902CGUF",
            "H902CGHF",
            "H902XSHF",
            "H902FLHF",
            "H902FLHFE",
            "H903FLHF",
            "H901CSHFkaka",
            "H803OPGE",
            "H801CGBD",
            "H801XEUD",
            "H801XSBD",
            "H901MPLF",
            "H902CGHF0",
            "H902XSHFE",
            "H902FLEF",
            "H902XGLF",
            "H903CSHF",
            "H903XSHDE",
            "H903CGHD",
            "H903CGUD",
            "H903CSHD",
            "H903NXED",
            "H901MPSD",
            "H801CSBD"));
    /**
     * Same names as part of SD_5122 but in a different order, so only membership is shared and
     * index positions in the two lists do not line up.
     */
    public static final List<String> SD_5122_GMAC = Collections.unmodifiableList(Arrays.asList(
            "H901CSHFkaka",
            "H902XSED",
            "H902TWED",
            "H903XSHD",
            "H901XSHF",
            "H902XSHD",
            "H902TWHD",
            "H901CGHF",
            "H901CGUF",
            "H902CGHD",
            "H901DSHD",
            "H901CSHD",
            "H901CSHDE",
            "H901CSHF",
            "H901CSHFE",
            "H902CSHD",
            "H902CSHF",
            "H901FLHF",
            "H902CGUF",
            "H902CGHF",
            "H902XSHF",
            "H902FLHF",
            "H902FLHFE",
            "H903FLHF",
            "H801CGBD",
            "H801XSBD",
            "H902CGHF0",
            "H902XSHFE",
            "H902FLEF",
            "H902XGLF",
            "H903CSHF",
            "H903XSHDE",
            "H903CGHD",
            "H903CGUD",
            "H903CSHD",
            "H801CSBD"));

    /**
     * Two entries; the list shares no name with SD_5122_GMAC, and together they cover every
     * SD_5122 name except the four noted above.
     */
    public static final List<String> SD_5122_XEMAC = Collections.unmodifiableList(Arrays.asList(
            "H901XEHF",
            "H801XEUD"));

    /**
     * Nineteen entries, all in SD_5122; each is also in SD_5122_GMAC except H901XEHF, which is in
     * SD_5122_XEMAC.
     */
    public static final List<String> SD_5122_DUAL_CHIP = Collections.unmodifiableList(Arrays.asList(
            "H901CGHF",
            "H902CGHF",
            "H901CSHF",
            "H902CSHF",
            "H901XSHF",
            "H901CGUF",
            "H901CSHFE",
            "H901FLHF",
            "H901XEHF",
            "H902CGUF",
            "H902XSHF",
            "H902FLHF",
            "H902FLHFE",
            "H903FLHF",
            "H902CGHF0",
            "H902XSHFE",
            "H902FLEF",
            "H902XGLF",
            "H903CSHF"));


    /**
     * Every entry of C_TYPE_GPON and C_TYPE_EPON below is also in this list, but the three are
     * separate literals, so a name added to one of those lists also has to be added here before
     * C_TYPE_ALL.contains reports it.
     */
    public static final List<String> C_TYPE_ALL = Collections.unmodifiableList(Arrays.asList(
            "H903MPLA",
            "H902MPLB",
            "H901MPLF",
            "H902CKUA",
            "H902CKUB",
            "H901CKUC",
            "H902FMLA",
            "H903FMLA",
            "H903FMMA",
            "H902PILA",
            "H903PILA",
            "H901PISC",
            "H902CSHF",
            "H902CGHF",
            "H902CGHF0",
            "H902CGUF",
            "H902XSHF",
            "H902XSHFE",
            "H902FLHF",
            "H903FLHF",
            "H902FLHFE",
            "H902FLEF",
            "H902XGLF",
            "H903CSHF",
            "H903XSHD",
            "H903XSHDE",
            "H903CGHD",
            "H903CGUD",
            "H903CSHD",
            "H902GPHF",
            "H902GPLF",
            "H902GPUF",
            "H902GPSF",
            "H902EPHF",
            "H902EPHFE",
            "H902XEHD",
            "H902XELD",
            "H901XEHF",
            "H902NXED",
            "H903NXED",
            "H902OGHK",
            "H902OXHD",
            "H902OXEG",
            "H902OXEG-01",
            "H902NCEB",
            "H902CIUA",
            "H903CIUA",
            "H901CIUC",
            "H902PISB",
            "H903PISB",
            "H802PMUB",
            "H901FMSA",
            "H901MPSA",
            "H901MPSA-G",
            "H901MPSA-G01",
            "H901MPSAE",
            "H901MPSAE-G",
            "H901MPSB",
            "H901MPSD",
            "H901CPCD",
            "H901CPCA",
            "H806GPFD",
            "H801CSBD",
            "H803X2CK",
            "H803X2CK",
            "H803OPGE"));

    //This list is GPON ctype
    public static final List<String> C_TYPE_GPON = Collections.unmodifiableList(Arrays.asList(
            "H902CSHF",
            "H902CGHF",
            "H902CGHF0",
            "H902CGUF",
            "H902XSHF",
            "H902XSHFE",
            "H902FLHF",
            "H903FLHF",
            "H902FLHFE",
            "H902FLEF",
            "H902XGLF",
            "H903CSHF",
            "H903XSHD",
            "H903XSHDE",
            "H903CGHD",
            "H903CGUD",
            "H903CSHD",
            "H902GPHF",
            "H902GPLF",
            "H902GPUF",
            "H902GPSF",
            "H806GPFD",
            "H801CSBD"));

    //This list is EPON ctype
    public static final List<String> C_TYPE_EPON = Collections.unmodifiableList(Arrays.asList(
            "H902EPHF",
            "H902EPHFE",
            "H902XEHD",
            "H902XELD",
            "H901XEHF"));

    /**
     * Private and empty, so instances cannot be created from outside; nothing in this class calls
     * it.
     */
    private Constants() {

    }
}
