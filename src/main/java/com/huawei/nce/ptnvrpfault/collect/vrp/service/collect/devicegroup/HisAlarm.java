/*
 * Collects alarm history through CLI commands after entering user view and turning off paging. The
 * 905G variant dumps both the alarm history and the hard-alarm history, and 905F dumps only the
 * alarm history. The other variant reads the device clock and filters both histories by the
 * current month. It then queries each remaining day of the previous month, from tomorrow's day
 * number up to that month's last day. That covers roughly the last month of alarms. dealLastMonth
 * and dealSpecialMonth supply the previous-month prefix and its length.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

public class HisAlarm {
    private static final int YEAR_INDEX = 0;
    private static final int MONTH_INDEX = 1;
    private static final int DAY_INDEX = 2;
    /**
     * Threshold below which month and day numbers get a leading "0".
     */
    private static final int DUBBLE_NUM = 10;
    private static final int DAY_30 = 30;
    private static final int DAY_31 = 31;
    private static final int MARCH = 3;
    private static final int MAY = 5;
    private static final int JULY = 7;
    private static final int OCTOBER = 10;
    private static final int DECEMBER = 12;
    private static final String TIME_SEPERATOR = "-";

    private static final String CMD_SCREEN_LENGTH = "screen-length 0 temporary";
    private static final String CMD_DIS_CLOCK = "display clock";
    private static final String CMD_DIS_ALARM_HIS_VER_SEC_INC_STA = "display alarm history verbose | section include StartTime   : {0}";
    private static final String CMD_DIS_ALARM_HARD_HIS_ALL_INC = "display alarm hard history all | include {0}";
    private static final String CMD_DIS_ALARM_HARD_HIS_ALL = "display alarm hard history all";
    private static final String CMD_DIS_ALARM_HIS = "display alarm history";

    /**
     * 905G
     *
     * @param iContext IContext
     * @param iNeAgent INeAgent
     * @param cmdVoList {@link List< CmdVo >}
     * @return {@link ScriptResponse}
     */
    public ScriptResponse collectHisAlarm905G(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        // Paging is set to zero for this session so later display commands return their full
        // output.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_SCREEN_LENGTH);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_ALARM_HIS);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_ALARM_HARD_HIS_ALL);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 905F
     *
     * @param iContext IContext
     * @param iNeAgent INeAgent
     * @param cmdVoList {@link List< CmdVo >}
     * @return {@link ScriptResponse}
     */
    public ScriptResponse collectHisAlarm905F(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_SCREEN_LENGTH);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_ALARM_HIS);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }


    /**
     * 查询历史告警
     *
     * @param iContext IContext
     * @param iNeAgent INeAgent
     * @param cmdVoList {@link List< CmdVo >}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectHisAlarmOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_SCREEN_LENGTH);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CLOCK);
        // Keeps only clock lines that contain a digits-dash-digits-dash-digits date. With no such
        // line, no month is known and nothing more is sent.
        List<String> timeLineData = TableAnalyze.filterLineData("\\d+" + TIME_SEPERATOR + "\\d+" + TIME_SEPERATOR + "\\d+", result);

        if (timeLineData.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        String[] itemArray = TableAnalyze.getColumnBySplitBlank(timeLineData.get(0));
        // The first blank-separated column is split on "-" into year, month and day. For example,
        // month 3 becomes the prefix year-03.
        String[] dateItem = itemArray[0].split(TIME_SEPERATOR);
        int year = Integer.parseInt(dateItem[YEAR_INDEX]);
        int month = Integer.parseInt(dateItem[MONTH_INDEX]);
        String currentMonth = year + TIME_SEPERATOR + month;
        if (month < DUBBLE_NUM) {
            currentMonth = year + TIME_SEPERATOR + "0" + month;
        }
        // This uses the timeout variant of the send call. Both history commands keep only entries
        // that mention the current year-month prefix.
        CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, MessageFormat.format(CMD_DIS_ALARM_HIS_VER_SEC_INC_STA, currentMonth));
        CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, MessageFormat.format(CMD_DIS_ALARM_HARD_HIS_ALL_INC, currentMonth));

        //处理跨月问题
        String lastMonth = dealLastMonth(month, year);
        // Starts from the day after today, because days up to today in the previous month fall
        // outside the last-month window. A current day of 31 gives 32, so the loop does not run.
        int day = Integer.parseInt(dateItem[DAY_INDEX]) + 1;
        for (int tempDay = day; tempDay <= DAY_31; tempDay++) {
            // In March the previous month is February, so days 30 and 31 are not queried and day
            // 29 is the last one sent.
            if (month == MARCH && tempDay == DAY_30) {
                break;
            }
            if (tempDay == DAY_31) {
                // May, July, October and December follow 30-day months, so day 31 of the previous
                // month is skipped.
                if (dealSpecialMonth(month)) {
                    break;
                }
            }
            String itemDateTemp = lastMonth + TIME_SEPERATOR + tempDay;
            // Appending the int 0 to a string gives "0". For example, tempDay 5 becomes
            // previous-month prefix plus "-05".
            if (tempDay < DUBBLE_NUM) {
                itemDateTemp = lastMonth + TIME_SEPERATOR + 0 + tempDay;
            }
            CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, MessageFormat.format(CMD_DIS_ALARM_HIS_VER_SEC_INC_STA, itemDateTemp));
            CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent, MessageFormat.format(CMD_DIS_ALARM_HARD_HIS_ALL_INC, itemDateTemp));
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 特别月处理
     */
    private boolean dealSpecialMonth(int month) {
        //代表5月、7月、10月、12月
        return month == MAY || month == JULY || month == OCTOBER || month == DECEMBER;
    }

    /**
     * 处理跨月
     */
    private String dealLastMonth(int month, int year) {
        //代表1月跳到前一年12月
        String lastMonth;
        // January rolls back to December of the previous year. Months up to October get a
        // zero-padded previous month, for example 10 becomes "09", and months 11 and 12 give "10"
        // and "11".
        if (month == 1) {
            lastMonth = year - 1 + TIME_SEPERATOR + "12";
        } else if (month <= OCTOBER) {
            lastMonth = year + TIME_SEPERATOR + "0" + (month - 1);
        } else {
            lastMonth = year + TIME_SEPERATOR + (month - 1);
        }
        return lastMonth;
    }
}
