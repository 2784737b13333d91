package com.beldatra.external.topo.client.topobase.netgoRef.network.severity;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarm;

import java.awt.Color;

/**
 * <p>
 * Description: This class is instanced by Severity Manager.
 * Contained some properties of Alarm for a Severity .
 * </p>
 *
 */

public class Alarm implements IAlarm {

    /**
     * An Identify which contained in the Alarm.
     */
    private int alarmLevel = -1;

    /**
     * Color which used to the status icon..
     */
    private Color alarmColor;

    /**
     * Alarm Name.
     */
    private String alarmName;

    /**
     * Alarm short name, which represent the type of Alarm in a KNodeElement.
     */
    private char alarmShortName;

    /**
     * 告警个数
     */
    private int alarmCount = 0;

    /**
     * This is the constructor of <code>Alarm</code>.
     *
     * @param alarmLevel   <code>int</code>
     * @param alarmColor   <code>Color</code>
     * @param alarmName    <code>String</code>
     * @param alarmShortName <code>char</code>
     */
    public Alarm(int alarmLevel, Color alarmColor, String alarmName, char alarmShortName) {
        // Values are stored as passed, with no checks. The -1 default of alarmLevel is always
        // overwritten here, so it is never seen through this constructor.
        this.alarmLevel = alarmLevel;
        this.alarmColor = alarmColor;
        this.alarmName = alarmName;
        this.alarmShortName = alarmShortName;
    }

    /**
     * Indicates the status icon's color.
     *
     * @return <code>Color</code>.
     */
    public Color getAlarmColor() {
        // May be null if null was passed to the constructor.
        return alarmColor;
    }

    /**
     * Indicates a status identifier.
     *
     * @return <code>int</code>.
     */
    public int getAlarmLevel() {
        return alarmLevel;
    }

    /**
     *  Indicates the alarm sever's name.
     *
     * @return  <code>String</code>.
     */
    public String getAlarmName() {
        return alarmName;
    }

    /**
     * Indicates a status identifier represent a type of Severity Manager.
     *
     * @return <code>char</code>.
     */
    public char getAlarmShortName() {
        return alarmShortName;
    }

    /**
     * 获取告警个数
     * @return 告警个数
     */
    public int getAlarmCount() {
        return alarmCount;
    }

    /**
     * alarmCount is the only field that can change after construction. It starts at 0 and takes
     * any int as given, negative ones included.
     */
    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }


}
