/*
 * Stand-in for the platform SDK's IExcelExport (com.misara.cbb.sdk.excelutil, outside code): the
 * data source of an Excel export: caption and header rows, the owner of each column, and the body
 * rows page by page (an empty or null page ends the export).
 */
package com.misara.cbb.sdk.excelutil;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.sdk.values.ValuesString;

import java.util.List;
import java.util.Map;

public interface IExcelExport {
    ValuesString getCaptiontHead();

    ValuesString getHead();

    Map<String, Integer> getOwnerMap();

    List<ValuesString> getNextPage() throws ServiceException;
}
