/*
 * Parses the device board table returned by display-device commands and works out which board
 * slots a collection task should cover. Command strings and record regexes are prebuilt constants.
 * analyzeDeviceTable runs the generic longitudinal parser and copies each row into a DeviceInfo.
 * getRegisteredSlotList and getRegisteredDeviceInfoList send a command through CmdUtil and parse
 * only rows containing "Registered". They then keep the rows whose slot passes isSelectedBoard
 * against the set built by getDeviceSlotSet, where an empty set means every board is selected.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdBuilder;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 拓扑表公共解析类。
 *
 */
public final class DeviceTableUtil {
    public static final String REGISTERED = "Registered";
    public static final String MMB = "MMB";
    public static final String PRESENT = "Present";
    public static final String MASTER = "Master";
    /**
     * This is an alternation used in filter regexes, matching text that contains either LC or MMB.
     */
    public static final String LC_MMB = "LC|MMB";
    /**
     * The header is split on two or more spaces so that "Slot #" stays one key when its parts are
     * one space apart. Record values contain no spaces, so they split on any whitespace run.
     */
    public static final String HEADER_SPLIT_SYMBOL = "\\s{2,}";
    public static final String RECORD_SPLIT_SYMBOL = "\\s+";
    /**
     * The header pattern is unanchored, so with find it can start anywhere on a line. The trailing
     * .+ takes only the rest of that line, since . does not cross line breaks.
     */
    public static final String REGEX_HEADER = "Slot\\s+#\\s+Type\\s+Online.+";
    /**
     * Record patterns are unanchored too. Each match starts at the leftmost run of one or two
     * digits on a line that also contains the keyword later on, and that text is what gets split
     * into columns. REGEX_RECORD_MASTER only needs Master somewhere after the digits, with nothing
     * required after it.
     */
    public static final String REGEX_RECORD_REGISTERED = "\\d{1,2}.+" + REGISTERED + ".+";
    public static final String REGEX_RECORD_MMB = "\\d{1,2}.+" + MMB + ".+";
    public static final String REGEX_RECORD_LC_MMB = "\\d{1,2}.+(LC|MMB).+";
    public static final String REGEX_RECORD_SLAVE = "\\d{1,2}.+Slave.+";
    public static final String REGEX_RECORD_MASTER = "\\d{1,2}.+" + MASTER;
    public static final String REGEX_RECORD_PRESENT = "\\d{1,2}.+" + PRESENT + ".+";
    public static final String REGEX_RECORD_NORMAL = "\\d{1,2}.+Normal.+";
    /**
     * These combined patterns require the keywords in the given order with only whitespace between
     * them, for example Present, Registered, Normal and MMB appearing as consecutive columns.
     */
    public static final String REGEX_RECORD_PRESENT_REGISTERED = "\\d{1,2}.+" + PRESENT + "\\s+" + REGISTERED + ".+";
    public static final String REGEX_RECORD_MASTER_REGISTERED =
            "\\d{1,2}.+\\s+" + REGISTERED + ".+\\s+" + MASTER + ".*";
    public static final String REGEX_RECORD_PRESENT_REGISTERED_NORMAL_MMB =
            "\\d{1,2}.+" + PRESENT + "\\s+" + REGISTERED + "\\s+Normal\\s+" + MMB + ".+";
    /**
     * This matches rows whose slot number is followed directly by one of the listed board types as
     * the next token; the XSQ1 variant adds three more types.
     */
    public static final String REGEX_RECORD_A1X = "\\d{1,2}\\s+(A1CH1|A1CQ4|A1CO1)\\s.+";
    public static final String REGEX_RECORD_A1X_XSQ1 = "\\d{1,2}\\s+(A1CH1|A1CQ4|A1CO1|M1SQ1|K1SQ1|J1SQ1)\\s.+";
    /**
     * Every command constant below starts its chain with reBuildCmd() on this one shared builder.
     * Static fields initialize in declaration order, so the builder must stay declared above them.
     */
    public static final CmdBuilder DIS_DEV_BUILDER = new CmdBuilder("display device");
    /**
     * This is the command with no filters chained onto it.
     */
    public static final String CMD_DIS_DEV = DIS_DEV_BUILDER.reBuildCmd().getCmd();
    public static final String CMD_DIS_DEV_LC_REGISTERED =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx("LC").includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_PRESENT_LC_REGISTERED =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx("LC").includeRegx(REGISTERED).includeRegx(PRESENT).getCmd();
    public static final String CMD_DIS_DEV_MMB_MAS_REG =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MMB).includeRegx(MASTER).includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_MMB_REGISTERED =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MMB).includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_MMB = DIS_DEV_BUILDER.reBuildCmd().includeRegx(MMB).getCmd();
    public static final String CMD_DIS_DEV_LC = DIS_DEV_BUILDER.reBuildCmd().includeRegx("LC").getCmd();
    public static final String CMD_DIS_DEV_REG_LC_NOR =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx("LC").includeRegx("Normal").includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_REG_MMB_NOR =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MMB).includeRegx("Normal").includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_INC_MMB_NOR =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MMB).includeRegx("Normal").getCmd();
    public static final String CMD_DIS_DEV_INC_MAS =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MASTER)
                    .getCmd();
    public static final String CMD_DIS_DEV_INC_MAS_PRESENT =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MASTER).includeRegx(PRESENT).getCmd();
    public static final String CMD_DIS_DEV_INC_PRE_INC_REG_INC_MMB =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(PRESENT).includeRegx(REGISTERED).includeRegx(MMB).getCmd();
    public static final String CMD_DIS_DEV_INC_REG_LC_MMB =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(REGISTERED).includeRegx(LC_MMB).getCmd();
    public static final String CMD_DIS_DEV_LC_MMB = DIS_DEV_BUILDER.reBuildCmd().includeRegx(LC_MMB).getCmd();
    public static final String CMD_DIS_DEV_MMB_LC = DIS_DEV_BUILDER.reBuildCmd().includeRegx("MMB|LC").getCmd();
    public static final String CMD_DIS_DEV_LC_MMB_INC_REG =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(LC_MMB).includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_LC_MMB_INC_REG_PRESENT =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(LC_MMB).includeRegx(REGISTERED).includeRegx(PRESENT).getCmd();
    public static final String CMD_DIS_DEV_INC_REG =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(REGISTERED).getCmd();
    public static final String CMD_DIS_DEV_INC_PRE_COUNT =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(PRESENT).count().getCmd();
    public static final String CMD_DIS_DEV_INC_LB_EXC_AB = DIS_DEV_BUILDER.reBuildCmd().includeRegx(REGISTERED)
            .includeRegx("LC").excludeRegx("Abnormal").getCmd();
    public static final String CMD_DIS_DEV_INC_MMB_REG_MAS =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(MMB).includeRegx(REGISTERED).includeRegx(MASTER).getCmd();
    public static final String CMD_DIS_DEV_INC_MMB_EXC_AB = DIS_DEV_BUILDER.reBuildCmd().includeRegx(REGISTERED)
            .includeRegx(MMB).includeRegx(MASTER).excludeRegx("Abnormal").getCmd();
    public static final String CMD_DIS_DEV_INC_A2EG24_A1MQ1_A1MPA =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx("A2EG24|A1MQ1|A1MPA").getCmd();
    public static final String CMD_DIS_DEV_INC_D1EG24_D1MQ1_D1CQ1 =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx("D1EG24|D1MQ1|D1CQ1").getCmd();


    public static final String CMD_DIS_DEV_INC_REG_EXC_MMB =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(REGISTERED).excludeRegx(MMB).getCmd();
    public static final String CMD_DIS_DEVICE_INCL_REG_EXCL_MMB_OTHER_PIU =
            DIS_DEV_BUILDER.reBuildCmd().includeRegx(REGISTERED).excludeRegx(MMB + "|OTHER")
                    .excludeRegx("PIU|PSU|XCS|FAN|A1EX16S|A1EG24|A1MQ1").getCmd();

    /**
     * These keys must equal the header text after trimming. A key missing from the header makes
     * getString return null for that field, while a header key with no value in a row gives "".
     */
    private static final String COLUMN_NAME_SLOT = "Slot #";
    private static final String COLUMN_NAME_TYPE = "Type";
    private static final String COLUMN_NAME_ONLINE = "Online";
    private static final String COLUMN_NAME_REGISTER = "Register";
    private static final String COLUMN_NAME_STATUS = "Status";
    private static final String COLUMN_NAME_ROLE = "Role";
    private static final String COLUMN_NAME_LSID = "LsId";
    private static final String COLUMN_NAME_PRIMARY = "Primary";

    private DeviceTableUtil() {
    }

    /**
     * 解析板件Device表字符串。
     *
     * @param regexRecord 解析所用正则
     * @param message     目标字符串
     * @return Device表
     */
    public static List<DeviceInfo> analyzeDeviceTable(final String regexRecord, final String message) {
        List<JSONObject> jsonObjects =
                TableAnalyze.analyzeLongitudinalTable(HEADER_SPLIT_SYMBOL, RECORD_SPLIT_SYMBOL, REGEX_HEADER,
                        regexRecord, message);
        List<DeviceInfo> list = new ArrayList<>();
        // Fields are copied as raw strings; no value is converted or checked.
        jsonObjects.forEach(jsonObj -> {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setSlot(jsonObj.getString(COLUMN_NAME_SLOT));
            deviceInfo.setType(jsonObj.getString(COLUMN_NAME_TYPE));
            deviceInfo.setOnline(jsonObj.getString(COLUMN_NAME_ONLINE));
            deviceInfo.setRegister(jsonObj.getString(COLUMN_NAME_REGISTER));
            deviceInfo.setStatus(jsonObj.getString(COLUMN_NAME_STATUS));
            deviceInfo.setRole(jsonObj.getString(COLUMN_NAME_ROLE));
            deviceInfo.setLsId(jsonObj.getString(COLUMN_NAME_LSID));
            deviceInfo.setPrimary(jsonObj.getString(COLUMN_NAME_PRIMARY));
            list.add(deviceInfo);
        });
        return list;
    }

    /**
     * 解析板件Device表字符串。
     *
     * @param message 目标字符串
     * @return 板件Device表
     */
    public static List<DeviceInfo> analyzeDeviceTable(final String message) {
        // By default only rows containing "Registered" are parsed.
        return analyzeDeviceTable(REGEX_RECORD_REGISTERED, message);
    }

    /**
     * 判断是否需要对该slot号进行处理。
     * slot集合为空时视为全选
     *
     * @param slot    槽位号
     * @param slotSet slot集合
     * @return boolean
     */
    public static boolean isSelectedBoard(String slot, Set<String> slotSet) {
        // CollectionUtils.isEmpty is true for a null or empty set, so no selection means every
        // slot is kept. Otherwise the slot string must match exactly: the set {"3"} keeps "3" but
        // not "03".
        return CollectionUtils.isEmpty(slotSet) || slotSet.contains(slot);
    }

    /**
     * 发送命令获取已注册成功的槽位号
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param command  下发的命令
     * @return 槽位号列表
     */
    public static List<String> getRegisteredSlotList(IContext iContext, INeAgent iNeAgent, String command) {
        // Parsing always uses REGEX_RECORD_REGISTERED whatever the command, so only rows
        // containing "Registered" can yield slots. For example, registered slots 1 and 3 with
        // selection {"3"} return ["3"].
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, command);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        return TableAnalyze.analyzeLongitudinalTable(HEADER_SPLIT_SYMBOL, RECORD_SPLIT_SYMBOL,
                REGEX_HEADER, REGEX_RECORD_REGISTERED, result).stream().filter(
                jsonObj -> DeviceTableUtil.isSelectedBoard(jsonObj.getString(COLUMN_NAME_SLOT), selectedBoardSet))
                .map(jsonObj -> jsonObj.getString(COLUMN_NAME_SLOT))
                .collect(Collectors.toList());
    }

    /**
     * 发送命令获取已注册成功的Device表数据
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param command  下发的命令
     * @return Device表数据 List<DeviceInfo>
     */
    public static List<DeviceInfo> getRegisteredDeviceInfoList(IContext iContext, INeAgent iNeAgent,
                                                               String command) {
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, command);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        // analyzeDeviceTable(result) applies the same Registered-only record regex before the
        // selection filter, and whole rows are returned rather than slot strings.
        return analyzeDeviceTable(result)
                .stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .collect(Collectors.toList());
    }

    /**
     * 获取框选板件的槽位号集合
     * 如果存在框选的板件则返回这些板件的槽位号，否则返回空集合（表示全选）
     *
     * @param iContext iContext
     * @return Set<String> slotList集合
     */
    public static Set<String> getDeviceSlotSet(IContext iContext) {
        //获取已选中的板件，如果是全选，则获取到的对象为列表长度为 0 的List
        List<ResourceEntity> absResourceList = iContext.getResources(EnumResourceType.BOARD);
        // Null is handled like an empty list. Resources that are not NeBoardResource are dropped
        // later, so a non-empty list with no board resources also yields an empty set, which
        // isSelectedBoard treats as select-all. Duplicate bids collapse into one entry in the set.
        if (CollectionUtils.isEmpty(absResourceList)) {
            // 如果没有框选槽位，则表示全选，直接返回空的集合即可
            return Collections.emptySet();
        }
        // 筛选出NeBoardResource对象并返回其槽位号
        return absResourceList.stream()
                .filter(absResource -> absResource instanceof NeBoardResource)
                .map(absResource -> ((NeBoardResource) absResource).getBid())
                .collect(Collectors.toSet());
    }

}
