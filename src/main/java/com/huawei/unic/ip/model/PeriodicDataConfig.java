/*
 * Carries the settings and data for one periodic collection pass: the current and task-start
 * dates, a column list, a data map, module and file names, a default MIB value, the data type and
 * a save file name. Subclasses such as PeriodicTrafficConfig fill the protected name and default
 * fields in their constructors. The two dates are copied on the way in and on the way out, so
 * callers cannot change them through a shared Date object. The list and the map are kept by
 * reference.
 */
package com.huawei.unic.ip.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PeriodicDataConfig {
    protected Date curDate;

    protected List<String> columnList;

    protected Map<String, String> dataMap;

    protected String moduleName;

    protected String fileName;

    protected String defaultMibValue;

    private Date taskStartDate;

    private DataType dataType;

    private String saveFileName;

    /**
     * Returns a clone, so a caller who changes the returned Date does not shift this object's
     * date; a null date comes back as null.
     */
    public Date getCurDate() {
        if (null == this.curDate) {
            return null;
        }
        return (Date) this.curDate.clone();
    }

    /**
     * Stores a copy, so changing the caller's Date afterwards has no effect here; passing null
     * clears the field.
     */
    public void setCurDate(Date curDate) {
        if (null == curDate) {
            this.curDate = null;
        } else {
            this.curDate = (Date) curDate.clone();
        }
    }

    public Date getTaskStartDate() {
        if (null == this.taskStartDate) {
            return null;
        }
        return (Date) this.taskStartDate.clone();
    }

    public void setTaskStartDate(Date taskStartDate) {
        if (null == taskStartDate) {
            this.taskStartDate = null;
        } else {
            this.taskStartDate = (Date) taskStartDate.clone();
        }
    }

    /**
     * Returns the stored list itself, unlike the dates, so changes made through this reference and
     * the caller's reference are seen by both.
     */
    public List<String> getColumnList() {
        return columnList;
    }

    /**
     * Keeps the caller's list by reference and makes no copy.
     */
    public void setColumnList(List<String> columnList) {
        this.columnList = columnList;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDefaultMibValue() {
        return defaultMibValue;
    }

    public void setDefaultMibValue(String defaultMibValue) {
        this.defaultMibValue = defaultMibValue;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }
}
