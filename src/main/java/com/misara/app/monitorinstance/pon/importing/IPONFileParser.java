package com.misara.app.monitorinstance.pon.importing;

import java.util.List;

/**
 * 实例导入解析
 */
public interface IPONFileParser {

    /**
     * parse file to data
     * 
     * @param ponMonitorInstanceType instance type
     * @return instance import data parsed from file
     */
    List<PONImportData> parse(String ponMonitorInstanceType);
}
