/*
 * Represents one collection command of a monitored object, built from a command template and
 * stored in a CommandContainer under the key from commandKey. The set of apps or action keys that
 * monitor it lives in appSet. Each enableMonitorStatus or disableMonitorStatus call that alters
 * that set reports old and new copies through recordChange to the owner's change record. The owner
 * and solution are read through the container on every call, so a command always needs a container
 * with an owner. Identity is owner id, solution, command id and param, with appSet left out.
 */
package com.huawei.nce.analyzer.common.model.base.command;

import com.huawei.nce.analyzer.common.constant.EnumCommandType;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmpl;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;

public class Command {
    private static final Logger LOGGER = LoggerFactory.getLogger(Command.class);

    public static final String PROP_NAME_APP_SET = "appSet";
    public static final String PROP_NAME_PARAM = "param";

    /**
     * A param entry is split on "=" and must yield at least two parts: index 0 is the key and
     * index 1 the value. Anything after a second "=" is dropped, so "a=b=c" gives key a and value
     * b.
     */
    private static final int PARAM_PROPERTY_KEY_VALUE_SIZE = 2;
    private static final int PARAM_PROPERTY_KEY_INDEX = 0;
    private static final int PARAM_PROPERTY_VALUE_INDEX = 1;

    /**
     * 参数值
     */
    private String param;

    /**
     * 数据ID
     */
    private String resId;

    private String ownerResId;

    /**
     * 本命令被那些app监控
     */
    private Set<String> appSet;

    /**
     * 采集命令模板
     */
    private final CommandTmpl cmdTmpl;

    /**
     * 容器
     */
    private CommandContainer container;

    /**
     * 构造函数
     *
     * @param cmdTmpl 命令模板
     * @param container 容器
     */
    public Command(CommandTmpl cmdTmpl, CommandContainer container) {
        this.cmdTmpl = cmdTmpl;
        this.container = container;
        this.appSet = new HashSet<>();
    }

    /**
     * 获取solution
     *
     * @return solution
     */
    public String getSolution() {
        return container.getSolution();
    }

    /**
     * 获取命令关联的对象
     *
     * @return 对象
     */
    public Measurable getOwner() {
        return container.getOwner();
    }

    /**
     * 获取命令ID
     *
     * @return 命令ID
     */
    public String getCommandId() {
        return cmdTmpl.getCmdId();
    }

    /**
     * 获取命令类型
     *
     * @return 命令类型
     */
    public EnumCommandType getCommandType() {
        return cmdTmpl.getCommandType();
    }

    /**
     * 获取命令模板
     *
     * @return 命令模板
     */
    public String getCommandTemplate() {
        return cmdTmpl.getCmdTemplate();
    }

    /**
     * 获取命令key
     * @return 命令key
     */
    public String getCommandKey() {
        // Passes no template, so the result is always the "cmdId.param" form, even for ACTION or
        // INSTANCE commands whose container key is built from key properties.
        return Command.commandKey(getCommandId(), param);
    }

    /**
     * 根据命令ID和参数获取命令key
     * @param commandId commandId
     * @param param param
     * @return 命令key
     */
    public static String commandKey(String commandId, String param) {
        return commandKey(commandId, null, param);
    }

    /**
     * 根据command模板和参数获取命令key
     * @param commandId commandId
     * @param commandTmpl commandTmpl
     * @param param param
     * @return 命令key
     */
    public static String commandKey(String commandId, CommandTmpl commandTmpl, String param) {
        // A null template, or any type other than ACTION or INSTANCE, keys on the raw param. With
        // command id c1, param p gives "c1.p" and a null param gives "c1.".
        if (commandTmpl == null || !(EnumCommandType.ACTION.equals(commandTmpl.getCommandType())
                || EnumCommandType.INSTANCE.equals(commandTmpl.getCommandType()))) {
            return param == null ? String.format(Locale.ENGLISH, "%s.%s", commandId, "")
                    : String.format(Locale.ENGLISH, "%s.%s", commandId, param);
        }

        return composeActionCommandKey(commandId, commandTmpl, param);
    }

    /**
     * 组织命令key
     * @param commandId commandId
     * @param commandTmpl commandTmpl
     * @param param 参数
     * @return 命令key
     */
    private static String composeActionCommandKey(String commandId, CommandTmpl commandTmpl, String param) {
        // The joiner starts with "cmdId." and puts "_" between values. With key properties
        // [ifName, vlan] and param "ifName=ge1,vlan=10", the key is "c1.ge1_10". A key property
        // absent from param is added as null, which the joiner writes as "null".
        StringJoiner keyStrJoiner = new StringJoiner("_", commandId + ".", "");
        List<String> commandKeyPropertyNames = commandTmpl.getCommandKeyPropertyNames();
        if (AnlyCollectionUtils.isEmpty(commandKeyPropertyNames)) {
            // With no key property names the key is just "c1.", so param is not parsed and may be
            // null here.
            return keyStrJoiner.toString();
        }

        Map<String, String> propertyKeyValues = parseParamStr(commandTmpl, param);
        for (String commandKeyPropertyName : commandKeyPropertyNames) {
            keyStrJoiner.add(propertyKeyValues.get(commandKeyPropertyName));
        }

        return keyStrJoiner.toString();
    }

    /**
     * 解析字符串
     * @param commandTmpl commandTmpl
     * @param param 参数字符串，格式：key1=value1,key2=value2
     * @return 解析结果
     */
    private static Map<String, String> parseParamStr(CommandTmpl commandTmpl, String param) {
        // Empty pieces, such as the one produced by a trailing comma, are skipped. A repeated key
        // keeps its last value, because each put overwrites the earlier one.
        String[] paramProperties = param.split(",");
        Map<String, String> propertyKeyValues = new HashMap<>(paramProperties.length);
        for (String paramProperty : paramProperties) {
            if (AnlyStringUtils.isEmpty(paramProperty)) {
                continue;
            }

            String[] paramPropertyKeyValue = paramProperty.split("=");
            // An entry without "=", or with an empty value such as "vlan=" (split drops the
            // trailing empty part, leaving one element), is logged and ignored.
            if (paramPropertyKeyValue.length < PARAM_PROPERTY_KEY_VALUE_SIZE) {
                LOGGER.error("param format invalid. commandId={}, param={},",
                        new Object[]{commandTmpl.getCmdId(), param});
                continue;
            }
            propertyKeyValues.put(
                    paramPropertyKeyValue[PARAM_PROPERTY_KEY_INDEX],
                    paramPropertyKeyValue[PARAM_PROPERTY_VALUE_INDEX]);
        }
        return propertyKeyValues;
    }

    /**
     * 启用监控
     *
     * @param app 消息会发送给app
     * @return 启用成功时返回true，否则返回false
     */
    public boolean enableMonitorStatus(String app) {
        if (StringUtils.isEmpty(app)) {
            return false;
        }
        // Returns true only on the change from unmonitored to monitored. Adding a second app to a
        // monitored command returns false.
        boolean oldStatus = isMonitored();

        if (!appSet.contains(app)) {
            // Old and new states are separate copies, so the change record never shares the live
            // set.
            Object oldValue = new HashSet<>(appSet);
            appSet.add(app);
            recordChange(PROP_NAME_APP_SET, oldValue, new HashSet<>(appSet));
        }

        return !oldStatus && isMonitored();
    }

    /**
     * 启用监控
     *
     * @param app 消息会发送给app
     * @param param 启用的参数
     * @return 对象由未被监控变为被监控状态，或ACTION/INSTANCE类型命令的参数发生变化时返回true，否则返回false
     */
    public boolean enableMonitorStatus(String app, String param) {
        // Commands other than ACTION or INSTANCE store the param and are tracked by app name.
        if (!(EnumCommandType.ACTION.equals(cmdTmpl.getCommandType())
                || EnumCommandType.INSTANCE.equals(cmdTmpl.getCommandType()))) {
            this.param = param;
            return enableMonitorStatus(app);
        }

        // An unchanged param returns false and leaves appSet as it is.
        if (Objects.equals(this.param, param)) {
            return false;
        }

        // ACTION or INSTANCE commands are tracked by their composed key rather than the app name.
        // The set is cleared and holds only that key, so the result is true on every param change,
        // whatever the monitoring state was before. The app argument is used only if the key comes
        // back empty.
        String keyParam = composeActionCommandKey(cmdTmpl.getCmdId(), cmdTmpl, param);
        if (AnlyStringUtils.isEmpty(keyParam)) {
            keyParam = app;
        }
        Object oldValue = new HashSet<>(appSet);
        appSet.clear();
        appSet.add(keyParam);
        recordChange(PROP_NAME_APP_SET, oldValue, new HashSet<>(appSet));

        this.param = param;
        return true;
    }

    /**
     * 停止监控
     *
     * @param app app
     * @return 如果对象原先为被监控，现在变为未被监控状态时返回true，否则返回false
     */
    public boolean disableMonitorStatus(String app) {
        if (StringUtils.isEmpty(app)) {
            return false;
        }

        boolean oldStatus = isMonitored();
        String keyParam = "";
        // The composed key is used only for ACTION or INSTANCE commands, and only when a param is
        // set or the template has no key properties. Otherwise keyParam stays empty and the app
        // name is removed instead. This mirrors the keys that the two enableMonitorStatus
        // overloads add.
        if ((param != null || AnlyCollectionUtils.isEmpty(cmdTmpl.getCommandKeyPropertyNames()))
                && (EnumCommandType.ACTION.equals(cmdTmpl.getCommandType())
                || EnumCommandType.INSTANCE.equals(cmdTmpl.getCommandType()))) {
            keyParam = composeActionCommandKey(cmdTmpl.getCmdId(), cmdTmpl, param);
        }
        if (AnlyStringUtils.isEmpty(keyParam)) {
            keyParam = app;
        }
        LOGGER.info("disableMonitorStatus ,keyParam={}", new Object[]{keyParam});
        if (appSet.contains(keyParam)) {
            Object oldValue = new HashSet<>(appSet);
            appSet.remove(keyParam);
            recordChange(PROP_NAME_APP_SET, oldValue, new HashSet<>(appSet));
        }
        // Returns true only when this call removed the last entry, taking the command from
        // monitored to unmonitored.
        return oldStatus && !isMonitored();
    }

    private void recordChange(String propertyName, Object oldValue, Object newValue) {
        // Changes are reported only when the owner has a change record. Otherwise the appSet
        // update happens without any notice.
        if (null != getOwner().getChangeRecord()) {
            String solution = getSolution();
            PropertyChangeItem propertyChangeItem = new PropertyChangeItem(solution, propertyName,
                    oldValue, newValue);
            getOwner().getChangeRecord().updateCommand(this, propertyChangeItem);
        }
    }

    /**
     * 判断本对象是否为被监控状态
     *
     * @return 本对象是否被监控，被监控返回true, 否则返回false
     */
    public boolean isMonitored() {
        return !appSet.isEmpty();
    }

    /**
     * Built from the same four values that equals compares. Because param is one of them, setParam
     * changes the hash of a command already held in a hash-based set.
     */
    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        String objectId = getOwner().getId();
        String solution = getSolution();
        String cmdId = cmdTmpl.getCmdId();
        result = prime * result + (objectId == null ? 0 : objectId.hashCode());
        result = prime * result + (solution == null ? 0 : solution.hashCode());
        result = prime * result + (cmdId == null ? 0 : cmdId.hashCode());
        result = prime * result + (param == null ? 0 : param.hashCode());
        return result;
    }

    /**
     * 相等性判断
     *
     * @return 相等返回true,否则false
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        Command other = (Command) object;

        String objectId = getOwner().getId();
        String solution = getSolution();
        String cmdId = cmdTmpl.getCmdId();
        String otherObjectId = other.getOwner().getId();
        String otherSolution = other.getSolution();
        String otheCmdId = other.cmdTmpl.getCmdId();

        return AnlyObjectUtils.equals(objectId, otherObjectId)
                && AnlyObjectUtils.equals(solution, otherSolution)
                && AnlyObjectUtils.equals(cmdId, otheCmdId)
                && AnlyObjectUtils.equals(param, other.param);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Command [");
        builder.append(getOwner().getId());
        builder.append(',');
        builder.append(getSolution());
        builder.append(',');
        builder.append(cmdTmpl.getCmdId());
        builder.append(',');
        builder.append(param);
        builder.append(',');
        builder.append(appSet);
        builder.append(',');
        builder.append(']');
        return builder.toString();
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResId() {
        return resId;
    }

    public void setOwnerResId(String ownerResId) {
        this.ownerResId = ownerResId;
    }

    public String getOwnerResId() {
        return ownerResId;
    }

    /**
     * Returns the live set, so changes made through it bypass recordChange.
     */
    public Set<String> getAppSet() {
        return appSet;
    }

    /**
     * Replaces the set without recording a change. Passing null makes isMonitored and the enable
     * and disable methods fail.
     */
    public void setAppSet(Set<String> appSet) {
        this.appSet = appSet;
    }

    public CommandContainer getContainer() {
        return container;
    }
}
