package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * The NE's current system date and time, as read from :date and :time (or the :ver output). Each
 * part is the text the device gave, null until set.
 */
public class SysCurTimeMode {
    private String year;

    private String month;

    private String day;

    private String hour;

    private String min;

    private String sec;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMin() {
        return min;
    }

    public String getSec() {
        return sec;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    /**
     * The time as "yyyy-MM-dd HH:mm:ss" (the form the time range parameters parse); an unset part
     * gives an empty string, so callers can tell the time is unknown.
     */
    public String toDateTimeString() {
        if (year == null || month == null || day == null || hour == null || min == null || sec == null) {
            return "";
        }
        return year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
    }

    /**
     * The value of the sysCurTime command parameter: the same "yyyy-MM-dd HH:mm:ss" text.
     */
    @Override
    public String toString() {
        return toDateTimeString();
    }
}
