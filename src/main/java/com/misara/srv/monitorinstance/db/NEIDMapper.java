/*
 * MyBatis mapper whose NE ID query takes a uuid and whose insert takes a parameter map.
 */
package com.misara.srv.monitorinstance.db;

import java.util.Map;

/**
 * NE id mapper
 */
public interface NEIDMapper {
    Integer queryNEID(String uuid);

    Integer queryMax();

    void insertNEID(Map<String, Object> params);
}
