package com.beldatra.external.eam.client.util.timelocalization;

import com.beldatra.iview.framework.exception.ImapClientException;
import com.beldatra.iview.util.log.IviewLoggerProxy;

import java.util.TimeZone;

/***
 * Get eam time zone data form time zone
 */
public class EamGeneralZoneToDSTInfo {

    /**
     * IviewLoggerProxy
     */
    private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(EamGeneralZoneToDSTInfo.class, "EAM");                            

    /**
     * Constants used for converting time zone.
     */
    private static final String DST_OFFSET = "dstSavings";

    /**
     * start mode
     */
    private static final String S_MODE = "startMode";
    /**
     * start month
     */
    private static final String S_MONTH = "startMonth";
    /**
     * start day
     */
    private static final String S_DAY = "startDay";
    /**
     * start day of week
     */
    private static final String S_WEEKDAY = "startDayOfWeek";
    /**
     * start time mode
     */
    private static final String S_TIMEMODE = "startTimeMode";
    /**
     * start time
     */
    private static final String S_TIME = "startTime";

    /**
     * end mode
     */
    private static final String E_MODE = "endMode";
    /**
     * end month
     */
    private static final String E_MONTH = "endMonth";
    /**
     * end day
     */
    private static final String E_DAY = "endDay";
    /**
     * end day of week
     */
    private static final String E_WEEKDAY = "endDayOfWeek";
    /**
     * end time mode
     */
    private static final String E_TIMEMODE = "endTimeMode";
    /**
     * end time
     */
    private static final String E_TIME = "endTime";
    /**
     * zone offset
     */
    private static final String ZONE_OFFSET = "offset";

    /** last week of month */
    private static final int LAST_WEEK = -1;

    /** DST date */
    private static final int DST_DATE = 1;    
    /** DST day of week */
    private static final int DST_WEEK_DAY = 3;
    /** DST last weekday of month */
    private static final int DST_LASTWEEK = 2;

    /** UTC */
    private static final int UTC_TIME = 2;

    /** STD time mode */
    private static final int STD_TIME = 1;

    /** millisecond of a minute */
    private static final int MSELOFMINUTE = 60000;
    /** millisecond of a hour */
    private static final int MSELOFHOUR = 3600000;
    /** millisecond of a day */
    private static final int MSLOFONEDAY = 24 * 60 * 60 * 1000;

    /** time zone info class */
    private TimeZone timeZone = null;
    /** day light saving time info */
    private EamGeneralDSTInfo dstInfo = null;
    /** start day-light date class */
    private EamGeneralDayLightDate startDayLightDate = null;
    /** end day-light date class */
    private EamGeneralDayLightDate endDayLightDate = null;

    /**
     * Constructor -1
     * 
     * @param tzInfo time zone info to set.
     */
    public EamGeneralZoneToDSTInfo(TimeZone tzInfo) {
        // A null zone leaves timeZone unset. zoneToDSTInfo then logs and reports failure, so
        // getDSTInfo returns null.
        if (null != tzInfo) {
            this.timeZone = tzInfo;
        }
    }

    /**
     * Constructor -2
     * 
     * @param tzName id of time zone
     */
    public EamGeneralZoneToDSTInfo(String tzName) {
        if (null != tzName) {
            // TimeZone.getTimeZone falls back to GMT for an unknown id, and GMT has no DST, so an
            // unknown id yields a null DST info rather than an error.
            this.timeZone = TimeZone.getTimeZone(tzName);
        }
    }

    /**
     * Constructor -3
     */
    public EamGeneralZoneToDSTInfo() {
        this.timeZone = TimeZone.getDefault();
    }

    /**
     * Get DST info from time zone.
     * 
     * @return DST info
     */
    public EamGeneralDSTInfo getDSTInfo() {
        // Null stands both for a zone without DST and for a rule that could not be read; the
        // return value alone does not tell them apart.
        if (zoneToDSTInfo()) {
            return dstInfo;
        } else {
            return null;
        }
    }

    /**
     * Get DST info form time zone.If failed, return false.
     * 
     * @return set result, true or false
     */
    protected boolean zoneToDSTInfo() {
        if (this.timeZone == null) {
            LOGGER.error("TimeZone is null.");
            return false;
        }

        // Every parse or conversion failure reaches this point wrapped in ImapClientException, and
        // is logged and turned into false.
        try {
            return setZoneDSTInfo();
        } catch (ImapClientException e) {
            LOGGER.error("", e);
            return false;
        }
    }

    /**
     * Set DST info from time zone.
     * 
     * @return set result, true or false
     * @throws ImapClientException imap client exception
     */
    private boolean setZoneDSTInfo() throws ImapClientException {
        try {
            // Returning true leaves dstInfo as it was (null on a fresh instance), so getDSTInfo
            // yields null for a zone without DST.
            if (!this.timeZone.useDaylightTime()) {
            	// If not active DST, skip this time-zone to calculate DST info.
                return true;
            }

            // The rule is parsed before dstInfo is replaced, so a rule string that cannot be cut
            // up throws before any field is touched.
            DayLightInfo dst = new DayLightInfo(this.timeZone);
            dstInfo = new EamGeneralDSTInfo();

            // The start and end objects are filled in place below and stored back only when both
            // sides succeed. On false, getDSTInfo does not hand out the partly filled result.
            startDayLightDate = dstInfo.getStartDayLightDate();
            endDayLightDate = dstInfo.getEndDayLightDate();

            // Savings are converted from milliseconds to minutes, e.g. 3600000 becomes 60.
            dstInfo.setOffset(Integer.parseInt(dst.dstSavings)
                    / MSELOFMINUTE);

            // Calculates start day-light time
            if (this.calculateStartDayLight(dst)) {
                // Calculates end day-light time
                if (this.calculateEndDayLight(dst)) {
                    dstInfo.setStartDayLightDate(startDayLightDate);
                    dstInfo.setEndDayLightDate(endDayLightDate);
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            // NumberFormatException and StringIndexOutOfBoundsException from parsing end up here
            // alike, so a rule text in an unexpected form ends as false instead of reaching the
            // caller.
            throw new ImapClientException(ex);
        }
    }

    /**
     * Calculates the start day-light date
     * 
     * @param dst day-light saving time info
     * @return Calculation result, true or false.
     */
    private boolean calculateStartDayLight(DayLightInfo dst) {
        // Mode values other than 1, 2 and 3 go to the default branch and make the whole conversion
        // fail.
        switch (Integer.parseInt(dst.startMode)) {
        case DST_DATE:
            startDayLightDate.setDayLightType(0);
            // The rule month counts from 0 for January and is stored counting from 1, e.g. 2
            // becomes 3.
            startDayLightDate.setMonth(Integer.parseInt(dst.startMonth) + 1);
            startDayLightDate.setDay(Integer.parseInt(dst.startDay));
            // The time of day in milliseconds is split into hour and minute, e.g. 5400000 becomes
            // 1:30.
            startDayLightDate.setHour(Integer.parseInt(dst.startTime)
                    / MSELOFHOUR);
            startDayLightDate.setMinute(Integer.parseInt(dst.startTime)
                    % MSELOFHOUR / MSELOFMINUTE);
            // Only a UTC start time is shifted. A standard start time already equals wall time,
            // because no saving is in effect before the start.
            if (UTC_TIME == Integer.parseInt(dst.startTimeMode)) {
                // UTC plus the raw zone offset gives local time, e.g. 3600000 + 3600000 is 02:00.
                // A sum past midnight or below zero moves the day in the conversion.
                int ms = Integer.parseInt(dst.startTime)
                        + Integer.parseInt(dst.offset);
                this.convertToWallTimeDstDate(startDayLightDate, ms, dst, true);
            }
            break;
        case DST_LASTWEEK:
            startDayLightDate.setDayLightType(1);
            startDayLightDate.setMonth(Integer.parseInt(dst.startMonth) + 1);
            startDayLightDate.setDayOfWeek(this
                    .convertDayOfWeek(Integer.parseInt(dst.startDayOfWeek)));
            startDayLightDate.setWeekOfMonth(LAST_WEEK);
            startDayLightDate.setHour(Integer.parseInt(dst.startTime)
                    / MSELOFHOUR);
            startDayLightDate.setMinute(Integer.parseInt(dst.startTime)
                    % MSELOFHOUR / MSELOFMINUTE);
            if (UTC_TIME == Integer.parseInt(dst.startTimeMode)) {
                int ms = Integer.parseInt(dst.startTime)
                        + Integer.parseInt(dst.offset);
                this.convertToWallTimeDstWeekDay(startDayLightDate, ms, dst,
                        true);
            }
            break;
        case DST_WEEK_DAY:
            startDayLightDate.setDayLightType(1);
            startDayLightDate.setMonth(Integer.parseInt(dst.startMonth) + 1);
            // Integer division turns the day of month into a week number, e.g. day 1 gives week 1,
            // day 8 gives week 2 and day 15 gives week 3.
            startDayLightDate.setWeekOfMonth(Integer.parseInt(dst.startDay)
                    / 7 + 1);
            startDayLightDate.setDayOfWeek(this
                    .convertDayOfWeek(Integer.parseInt(dst.startDayOfWeek)));
            startDayLightDate.setHour(Integer.parseInt(dst.startTime)
                    / MSELOFHOUR);
            startDayLightDate.setMinute(Integer.parseInt(dst.startTime)
                    % MSELOFHOUR / MSELOFMINUTE);
            if (UTC_TIME == Integer.parseInt(dst.startTimeMode)) {
                int ms = Integer.parseInt(dst.startTime)
                        + Integer.parseInt(dst.offset);
                this.convertToWallTimeDstWeekDay(startDayLightDate, ms, dst,
                        true);
            }
            break;
        default:
            return false;
        }
        return true;
    }

    /**
     * Calculates the end day-light date
     * 
     * @param dst day-light saving time info
     * @return Calculation result, true or false.
     */
    private boolean calculateEndDayLight(DayLightInfo dst) {
        // The same mode values as on the start side apply. An unknown mode fails the conversion
        // even though the start date is already filled.
        switch (Integer.parseInt(dst.endMode)) {
        case DST_DATE:
            this.calculateEndDstDate(dst);
            break;
        case DST_LASTWEEK:
            this.calculateEndDstLastWeek(dst);
            break;
        case DST_WEEK_DAY:
            this.calculateEndDstWeekDay(dst);
            break;
        default:
            return false;
        }
        return true;
    }

    /**
     * Calculates the end day-light date with week-day
     * 
     * @param dst day-light saving time info
     */
    private void calculateEndDstWeekDay(DayLightInfo dst) {
        endDayLightDate.setDayLightType(1);
        endDayLightDate.setMonth(Integer.parseInt(dst.endMonth) + 1);
        endDayLightDate.setWeekOfMonth(Integer.parseInt(dst.endDay) / 7 + 1);
        endDayLightDate.setDayOfWeek(this.convertDayOfWeek(Integer
                .parseInt(dst.endDayOfWeek)));
        endDayLightDate.setHour(Integer.parseInt(dst.endTime) / MSELOFHOUR);
        endDayLightDate.setMinute(Integer.parseInt(dst.endTime) % MSELOFHOUR
                / MSELOFMINUTE);
        // The end is reached while the saving is in effect, so both UTC and standard times get the
        // saving added. Any other time mode is kept as read.
        if (UTC_TIME == Integer.parseInt(dst.endTimeMode)) {
            // For example, endTime 3600000 in UTC with offset 3600000 and saving 3600000 gives
            // 10800000, which is 03:00.
            int ms = Integer.parseInt(dst.endTime)
                    + Integer.parseInt(dst.offset)
                    + Integer.parseInt(dst.dstSavings);
            this.convertToWallTimeDstWeekDay(endDayLightDate, ms, dst, false);
        }
        if (STD_TIME == Integer.parseInt(dst.endTimeMode)) {
            // Standard time plus the saving gives wall time, e.g. 3600000 + 3600000 is 02:00.
            int ms = Integer.parseInt(dst.endTime)
                    + Integer.parseInt(dst.dstSavings);
            this.convertToWallTimeDstWeekDay(endDayLightDate, ms, dst, false);
        }
    }

    /**
     * Calculates the end day-light date with last week of month
     * 
     * @param dst day-light saving time info
     */
    private void calculateEndDstLastWeek(DayLightInfo dst) {
        endDayLightDate.setDayLightType(1);
        endDayLightDate.setMonth(Integer.parseInt(dst.endMonth) + 1);
        endDayLightDate.setDayOfWeek(this.convertDayOfWeek(Integer
                .parseInt(dst.endDayOfWeek)));
        endDayLightDate.setWeekOfMonth(LAST_WEEK);
        endDayLightDate.setHour(Integer.parseInt(dst.endTime) / MSELOFHOUR);
        endDayLightDate.setMinute(Integer.parseInt(dst.endTime) % MSELOFHOUR
                / MSELOFMINUTE);
        if (UTC_TIME == Integer.parseInt(dst.endTimeMode)) {
            int msdst01 = Integer.parseInt(dst.endTime)
                    + Integer.parseInt(dst.offset)
                    + Integer.parseInt(dst.dstSavings);
            this.convertToWallTimeDstWeekDay(endDayLightDate, msdst01, dst, false);
        }
        if (STD_TIME == Integer.parseInt(dst.endTimeMode)) {
            int ms = Integer.parseInt(dst.endTime)
                    + Integer.parseInt(dst.dstSavings);
            this.convertToWallTimeDstWeekDay(endDayLightDate, ms, dst, false);
        }
    }

    /**
     * Calculates the end day-light date with month-date
     * 
     * @param dst day-light saving time info
     */
    private void calculateEndDstDate(DayLightInfo dst) {
        endDayLightDate.setDayLightType(0);
        endDayLightDate.setMonth(Integer.parseInt(dst.endMonth) + 1);
        endDayLightDate.setDay(Integer.parseInt(dst.endDay));
        endDayLightDate.setHour(Integer.parseInt(dst.endTime) / MSELOFHOUR);
        endDayLightDate.setMinute(Integer.parseInt(dst.endTime) % MSELOFHOUR
                / MSELOFMINUTE);
        if (UTC_TIME == Integer.parseInt(dst.endTimeMode)) {
            int ms = Integer.parseInt(dst.endTime)
                    + Integer.parseInt(dst.offset)
                    + Integer.parseInt(dst.dstSavings);
            this.convertToWallTimeDstDate(endDayLightDate, ms, dst, false);
        }
        if (STD_TIME == Integer.parseInt(dst.endTimeMode)) {
            int ms = Integer.parseInt(dst.endTime)
                    + Integer.parseInt(dst.dstSavings);
            this.convertToWallTimeDstDate(endDayLightDate, ms, dst, false);
        }
    }

    /**
     * Converts day-light time to wall time.Day by Date
     * 
     * @param dayLightDate day-light date
     * @param ms millisecond
     * @param dst day-light saving time info
     * @param isStart start flag
     */
    private void convertToWallTimeDstDate(EamGeneralDayLightDate dayLightDate,
            int ms, DayLightInfo dst, boolean isStart) {
        // The day is taken from the rule, not from dayLightDate, so the shift always counts from
        // the rule's own day.
        int dayOfMonth = Integer.parseInt(dst.startDay);
        if (!isStart) {
            dayOfMonth = Integer.parseInt(dst.endDay);
        }

        // A sum of a full day or more moves to the next day. A negative sum goes back one day,
        // e.g. -3600000 becomes 23:00 on the day before.
        if (ms >= 0) {
            if (ms >= MSLOFONEDAY) {
                dayLightDate.setDay(dayOfMonth + 1);
            }
            dayLightDate.setHour(ms / MSELOFHOUR);
            dayLightDate.setMinute(ms % MSELOFHOUR / MSELOFMINUTE);
        } else {
            dayLightDate
                    .setHour((ms + MSLOFONEDAY) / MSELOFHOUR);
            dayLightDate.setMinute((ms + MSLOFONEDAY)
                    % MSELOFHOUR / MSELOFMINUTE);
            dayLightDate.setDay(dayOfMonth - 1);
        }
    }

    /**
     * Converts day-light time to wall time.Day by Week-day
     * 
     * @param dayLightDate day-light date
     * @param ms millisecond
     * @param dst day-light saving time info
     * @param isStart start flag
     */
    private void convertToWallTimeDstWeekDay(
            EamGeneralDayLightDate dayLightDate, int ms, DayLightInfo dst,
            boolean isStart) {
        // The rule's Java weekday (Sunday 1 to Saturday 7) is shifted first and converted
        // afterwards, so the wrap-around is done in Java numbering.
        int dayOfWeek = Integer.parseInt(dst.startDayOfWeek);
        if (!isStart) {
            dayOfWeek = Integer.parseInt(dst.endDayOfWeek);
        }

        if (ms >= 0) {
            if (ms >= MSLOFONEDAY) {
                // Saturday wraps to Sunday
                if (dayOfWeek < 7) {
                    dayLightDate.setDayOfWeek(this.convertDayOfWeek(dayOfWeek + 1));
                } else {
                    // Saturday (7) minus 6 gives Sunday (1), which is stored as 7 after
                    // conversion.
                    dayLightDate.setDayOfWeek(this.convertDayOfWeek(dayOfWeek - 6));
                }
            }
            dayLightDate.setHour(ms / MSELOFHOUR);
            dayLightDate.setMinute(ms % MSELOFHOUR / MSELOFMINUTE);
        } else {
            dayLightDate
                    .setHour((ms + MSLOFONEDAY) / MSELOFHOUR);
            dayLightDate.setMinute((ms + MSLOFONEDAY)
                    % MSELOFHOUR / MSELOFMINUTE);
            // Sunday (1) steps back to Saturday (7). The week of month set before stays unchanged.
            if (dayOfWeek > 1) {
                dayLightDate.setDayOfWeek(this.convertDayOfWeek(dayOfWeek - 1));
            } else {
                dayLightDate.setDayOfWeek(this.convertDayOfWeek(dayOfWeek + 6));
            }
        }
    }

    /**
     * Inner class for DST Rule information.
     */
    private class DayLightInfo {

        /** Time zone id */
        private String id;

        //Day-Light saving time info
        /** DST offset */
        private String dstSavings;
        /** zone info offset */
        private String offset;
        /** start date mode */
        private String startMode;
        /** start date month of year */
        private String startMonth;
        /** start date day */
        private String startDay;
        /** start date day of week */
        private String startDayOfWeek;
        /** start time mode */
        private String startTimeMode;
        /** start time */
        private String startTime;
        /** end date mode */
        private String endMode;
        /** end date month of year */
        private String endMonth;
        /** end date day */
        private String endDay;
        /** end date day of week */
        private String endDayOfWeek;
        /** end time mode */
        private String endTimeMode;
        /** end time */
        private String endTime;

        /**
         * Constructor, parses the rule values from the time zone's string form.
         * 
         * @param timezone input time zone
         */
        public DayLightInfo(TimeZone timezone) {
            // Every rule value is cut from the zone's string form. For each key, the text between
            // the first '=' after the key's first occurrence and the next ',' is taken. Because
            // only the first occurrence counts, a key that starts a longer one (startDay before
            // startDayOfWeek, startTime before startTimeMode) relies on the shorter one appearing
            // first.
            String strDSTRule = timezone.toString();
            int index = 0;

            this.id = timezone.getID();

            //dstSavings
            index = strDSTRule.indexOf(DST_OFFSET);
            // A missing key makes indexOf return -1, so the search starts at the beginning of the
            // string. A cut out of range throws, and setZoneDSTInfo turns that into a failure.
            this.dstSavings = strDSTRule.substring(strDSTRule.indexOf('=',
                    index) + 1, strDSTRule.indexOf(',', index));

            //offset
            index = strDSTRule.indexOf(ZONE_OFFSET);
            this.offset = strDSTRule.substring(strDSTRule
                    .indexOf('=', index) + 1, strDSTRule.indexOf(',', index));

            //startmode
            index = strDSTRule.indexOf(S_MODE);
            this.startMode = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //startmonth
            index = strDSTRule.indexOf(S_MONTH);
            this.startMonth = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //startday
            index = strDSTRule.indexOf(S_DAY);
            this.startDay = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //startDayOfWeek
            index = strDSTRule.indexOf(S_WEEKDAY);
            this.startDayOfWeek = strDSTRule.substring(strDSTRule.indexOf('=',
                    index) + 1, strDSTRule.indexOf(',', index));

            //startTimeMode
            index = strDSTRule.indexOf(S_TIMEMODE);
            this.startTimeMode = strDSTRule.substring(strDSTRule.indexOf('=',
                    index) + 1, strDSTRule.indexOf(',', index));

            //startTime
            index = strDSTRule.indexOf(S_TIME);
            this.startTime = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //endMode
            index = strDSTRule.indexOf(E_MODE);
            this.endMode = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //end Month
            index = strDSTRule.indexOf(E_MONTH);
            this.endMonth = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //end day
            index = strDSTRule.indexOf(E_DAY);
            this.endDay = strDSTRule.substring(
                    strDSTRule.indexOf('=', index) + 1, strDSTRule.indexOf(',', index));

            //end DayOfWeek
            index = strDSTRule.indexOf(E_WEEKDAY);
            this.endDayOfWeek = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));

            //end TimeMode
            index = strDSTRule.indexOf(E_TIMEMODE);
            // The end time mode is read up to ']' instead of ',', which takes it as the last field
            // before the closing bracket.
            this.endTimeMode = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(']', index));

            //end Time
            index = strDSTRule.indexOf(E_TIME);
            this.endTime = strDSTRule.substring(strDSTRule.indexOf('=', index) + 1,
                    strDSTRule.indexOf(',', index));
            
        }
    }

    /**************************************************************
     * Private method 
     **************************************************************/
    
    
    /***
     * Converts a Java day of week value (Sunday=1, Saturday=7) to the
     * EAM day of week value (Monday=1, Sunday=7).
     * @param dayOfWeek  Java day of week value.
     * @return EAM day of week value.
     */
    private int convertDayOfWeek(int dayOfWeek) {
        // from 2 to 7 should be minus 1.
        if (dayOfWeek >= 2 && dayOfWeek <= 7) {
            return dayOfWeek - 1;
        }
        // 1 (Sunday) becomes 7.
        else if (dayOfWeek == 1) {
            return 7;
        }
        // invalid value and set as default value: MONDAY
        else {
            return 1;
        }
    }
}
