package com.beldatra.external.eam.client.util.timelocalization;

import com.beldatra.iview.util.log.IviewLoggerProxy;

/***
 * EAM Zone functions
 */
public class EamTimeZoneUtil {

    /**
     * IviewLoggerProxy
     */
    private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(EamTimeZoneUtil.class, "EAM");

    /**
     * get week value from selection index, 4 -> -1, others: plus one
     *
     * @param selectIndex
     *            selection index
     * @return week value
     */
    public static int getWeekValue(int selectIndex) {
        // Index 4 stands for the last week (-1, the value EamGeneralZoneToDSTInfo stores), and
        // indices 0 to 3 give weeks 1 to 4. Other indices are only shifted by one.
        int week = 0;
        if (4 == selectIndex) {
            week = -1;
        } else {
            week = selectIndex + 1;
        }
        return week;
    }

    /**
     * get week index from week value, -1 (last week) -> 4
     *
     * @param value
     *            week value
     * @return selection index
     */
    public static int getWeekIndex(int value) {
        int index = 0;
        // This is the inverse of getWeekValue. Anything outside -1 and 1 to 4 falls back to index
        // 0, the first week.
        if (-1 == value) {
            index = 4;
        } else if (value >= 1
                && value <= 4) {
            index = value - 1;
        } else {
            LOGGER.debug("Invalid week value, value = " + value);
            // The value is invalid, set index 0.
            index = 0;
        }
        return index;
    }

    /**
     * get week day, sunday(0)->7, others: unchanged
     *
     * @param selectIndex
     *            selection index
     * @return week day
     */
    public static int getWeekDayValue(int selectIndex) {
        // The selection index counts Sunday as 0, while the stored value counts Monday 1 to Sunday
        // 7, so only Sunday changes.
        int weekDay = 0;
        //if week day is on Sunday
        if (0 == selectIndex) {
            weekDay = 7;
        }
        //others
        else {
            weekDay = selectIndex;
        }
        return weekDay;
    }

    /**
     * get week day, sunday(7)->0, others: normal
     *
     * @param value
     *            week day
     * @return selectIndex
     */
    public static int getWeekDayIndex(int value) {
        // This is the inverse of getWeekDayValue. Out-of-range values map to index 0, which is
        // Sunday.
        int index = 0;
        // if week day is Sunday
        if (7 == value) {
            index = 0;
        }
        // others
        else if (value >= 1
                && value <= 6) {
            index = value;
        } else {
            LOGGER.debug("Invalid weekday value, value = " + value);
            // The value is invalid, set index 0.
            index = 0;
        }
        return index;
    }

    /**
     * get DST type index.
     * 
     * @param iDayLightType Day-light saving type value.
     * @return Day-light type index.
     */
    public static int getTypeIndex(int iDayLightType) {
        // EamGeneralZoneToDSTInfo sets 0 for a fixed-date rule and 1 for a weekday rule.
        if (0 == iDayLightType) {
        	return 0;
        } else if (1 == iDayLightType) {
            return 1;
        } else if (2 == iDayLightType) {
        	return 2;
        } 
        
        // if input invalid, return index 0 by default
        LOGGER.debug("Invalid dayLight type, value = " + iDayLightType);
        return 0;
    }

    /**
     * weekday:sunday(7)->1,monday(1)->2,tuesday(2)->3,wednesday(3)->4,
     * thursday(4)->5,friday(5)->6,saturday(6)->7, invalid value->1
     * 
     * @param value day light week day value
     * @return week day transformed
     */
    public static int transformWeekDay(int value) {
    	// This reverses convertDayOfWeek in EamGeneralZoneToDSTInfo, going back to Java numbering
    	// where Sunday is 1.
    	int weekDay = 0;
    	if (7 == value) {
    		weekDay = 1;
    	} else if (value >= 1
    			&& value <= 6) {
    		weekDay = value + 1;
    	} else {
    		LOGGER.debug("Invalid dayLight week day, value = " + value);
            // The value is invalid, set Sunday.
    		weekDay = 1;
    	}
    	return weekDay;
    }
}
