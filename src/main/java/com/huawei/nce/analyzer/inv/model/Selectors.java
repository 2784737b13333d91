/*
 * Base selection criteria that the relational selectors extend: a resource type id, a list of data
 * source ids and a session id. Values are stored as given, the list by reference; resTypeID is 0
 * and the others are null until set.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class Selectors {
    /**
     * 资源类型ID
     */
    private int resTypeID;

    /**
     * 目标数据源ID
     */
    private List<Long> dsrcIDList;
  
    /**
     * Session ID
     */
    private String sessionID;
  
    //
    // getter
    //
    public int getResTypeID() {
        return resTypeID;
    }

    public List<Long> getDsrcIDList() {
        return dsrcIDList;
    }
    public String getSessionID() {
        return sessionID;
    }

    //
    // setter
    //

    public void setResTypeID(int resTypeID) {
        this.resTypeID = resTypeID;
    }

    public void setDsrcIDList(List<Long> dsrcIDList) {
        this.dsrcIDList = dsrcIDList;
    }


    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
