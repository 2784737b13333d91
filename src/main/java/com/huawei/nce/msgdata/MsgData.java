/*
 * Records one sent command and its reply: CLI output as text or SNMP results as a list. It also
 * keeps the command text, the last prompt seen, large-output settings and the time sent as
 * HH:mm:ss. The CLI constructor reads the large-output flag and save rule from a Command, while
 * the SNMP constructor takes an explicit id. MsgDataMgr.addMsgData overwrites cmdId with its own
 * counter when the record is stored.
 */
package com.huawei.nce.msgdata;

import com.huawei.nce.cimgr.item.Command;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 保存单条命令及其返回结果
 */
public class MsgData implements Serializable
{
    private static final long serialVersionUID = 20090909L;
    
    /**
     * One formatter per record, used only by the CLI constructor; the SNMP constructor produces
     * the same HH:mm:ss shape with String.format.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * 命令Id，作为唯一标识
     */
    private int cmdId;

    /**
     * 命令，用于按命令匹配查找
     */
    private String cmd = "";

    /**
     * 大数据命令保存规则
     */
    private String bigCmdSaveRule = "";

    /**
     * 这是Cli命令建立的MsgData成员变量，用于保存返回的结果
     */
    private String cliMsg = "";

    /**
     * 这是SNMP命令建立的MsgData成员变量，用于保存返回的结果
     */
    private List<Object> snmpMsg = new ArrayList<Object>();

    /**
     * 命令被发送的时间
     */
    private String timeSended = "";

    private String prompt;

    private String msgPath;

    /**
     * Starts false; only setHasSaved changes it.
     */
    private boolean hasSaved;

    private boolean isLargeMsg;

    public MsgData()
    {
        super();
    }

    /**
     * command must be non-null because it is read directly. cmdId stays 0 until set, and snmpMsg
     * stays an empty list.
     */
    public MsgData(String cmdName, String msg, String lastPrompt, Command command, String pMsgPath)
    {
        this.cmd = cmdName;
        this.cliMsg = msg;
        this.prompt = lastPrompt;
        // parseBoolean gives true only for "true" in any letter case; null or any other text, such
        // as "yes", gives false.
        this.isLargeMsg = Boolean.parseBoolean(command.getIsbig());
        this.bigCmdSaveRule = command.getBigCmdSaveRule();
        this.msgPath = pMsgPath;

        // Only the time of day is kept, e.g. 14:03:27, so records from different days cannot be
        // told apart by this field.
        Date date = new Date(System.currentTimeMillis());
        this.timeSended = formatter.format(date);
    }

    /**
     * @param id 命令Id
     * @param cmd 命令
     * @param snmpMsg SNMP命令返回的结果
     */
    public MsgData(int id, String cmd, List<Object> snmpMsg)
    {
        // Used for SNMP results: cliMsg keeps its empty default, and the given list is stored as
        // passed, so it may be null.
        super();
        this.cmdId = id;
        this.cmd = cmd;
        this.snmpMsg = snmpMsg;
        Calendar cal = Calendar.getInstance();
        // %1$tH:%1$tM:%1$tS formats the single Calendar argument as two-digit 24-hour HH:mm:ss,
        // matching the CLI constructor's pattern.
        this.timeSended = String.format(Locale.ENGLISH, "%1$tH:%1$tM:%1$tS", cal);
    }

    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }

    public int getCmdId()
    {
        return cmdId;
    }

    /**
     * @param 对cmdId进行赋值
     */
    public void setCmdId(int cmdId)
    {
        this.cmdId = cmdId;
    }

    public String getCmd()
    {
        return cmd;
    }

    public void setCmd(String cmd)
    {
        this.cmd = cmd;
    }

    public String getBigCmdSaveRule()
    {
        return bigCmdSaveRule;
    }

    public void setBigCmdSaveRule(String bigCmdSaveRule)
    {
        this.bigCmdSaveRule = bigCmdSaveRule;
    }

    public String getCliMsg()
    {
        return cliMsg;
    }

    /**
     * @param 对cliMsg进行赋值
     */
    public void setCliMsg(String cliMsg)
    {
        this.cliMsg = cliMsg;
    }

    public List<Object> getSnmpMsg()
    {
        return snmpMsg;
    }

    /**
     * @param 对snmpMsg进行赋值
     */
    public void setSnmpMsg(List<Object> snmpMsg)
    {
        this.snmpMsg = snmpMsg;
    }

    public String getTimeSended()
    {
        return timeSended;
    }

    public void setTimeSended(String timeSended)
    {
        this.timeSended = timeSended;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public String getMsgPath()
    {
        return msgPath;
    }

    public void setMsgPath(String msgPath)
    {
        this.msgPath = msgPath;
    }

    public boolean isHasSaved()
    {
        return hasSaved;
    }

    public void setHasSaved(boolean hasSaved)
    {
        this.hasSaved = hasSaved;
    }

    /**
     * @return 返回 isLargeMsg
     */
    public boolean isLargeMsg()
    {
        return isLargeMsg;
    }

    /**
     * @param 对isLargeMsg进行赋值
     */
    public void setLargeMsg(boolean isLargeMsg)
    {
        this.isLargeMsg = isLargeMsg;
    }
}
