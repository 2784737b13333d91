/*
 * Parses the first sheet of one baseline workbook into a map from resource type to its Property
 * list, plus a ResClass for each resource type. The header row is skipped. Each later row either
 * starts a new resource type, when column 1 is filled, or adds a property to the most recent one,
 * when only column 2 is filled. Versions come from check-mark flags in the columns after the type
 * column. All reading happens in the constructor and is logged, and an IOException leaves the maps
 * holding whatever was read before it.
 */
package com.huawei.nce.analyzer.inv.collector.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.model.ResClass;
import com.huawei.nce.anly.inv.cbb.model.Property;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 读取基线表格中的资源类型、属性及其支持的版本
 */

public class InvBaseLineReader
{

    private static final Logger LOGGER = OssLogFactory.getLogger(InvBaseLineReader.class);

    /**
     * Cell value that marks a property as supported in the version of that column.
     */
    private static final String SELECT_FLAG = "√";

    private static final int RESOURCE_NAME_INDEX = 1;

    private static final int PROPERTY_NAME_INDEX = 2;

    private static final int PROPERTY_DESC_INDEX = 3;

    private static final int PROPERTY_TYPE_INDEX = 4;

    public InvBaseLineReader(File baseFile)
    {
        try (InputStream in = Files.newInputStream(baseFile.toPath()))
        {
            SheetReader sheet = new SheetReader(new XSSFWorkbook(in).getSheetAt(0));
            sheet.readNextRecord();
            readSheetRecord(sheet);
            printBaseLineResDetailAbilities(resMap);
        }
        catch (IOException e)
        {
            LOGGER.error("IOException: Init InventoryBaseLineReaderPOI error");
        }
    }

    private void printBaseLineResDetailAbilities(Map<String, List<Property>> resMap)
    {
        for (String resType : resMap.keySet())
        {
            LOGGER.info("resType:{}, Properties Key Info:{}",
                    resType,
                    generatePropertiesKeyInfo(resMap.get(resType)));
        }
    }

    private List<Map<String, Object>> generatePropertiesKeyInfo(List<Property> properties)
    {
        List<Map<String, Object>> result = new ArrayList<>(properties.size());
        for (Property property : properties)
        {
            Map<String, Object> entity = new HashMap<>();
            entity.put("name", property.getName());
            entity.put("version", property.getVersions());
            result.add(entity);
        }
        return result;
    }

    private void readSheetRecord(SheetReader sheet) throws IOException
    {
        String currentResType = "";
        while (sheet.hasNext())
        {
            String[] row = sheet.readNextRecord();
            // Null rows and rows with five cells or fewer are skipped, since columns 1 through 4
            // are read unconditionally.
            if (null != row && row.length > PROPERTY_TYPE_INDEX)
            {
                currentResType = parseSheetLine(row, currentResType);
            }
        }
    }

    private List<String> getVersionListFromLine(String[] row)
    {
        List<String> versionList = new ArrayList<>(1);
        // Version columns run from index 5 up to, but not including, the last cell; a flag at
        // index i yields version i - 4, so flags at indexes 5 and 7 give ["1", "3"].
        for (int i = 5; i < row.length - 1; i++)
        {
            if (SELECT_FLAG.equals(row[i]))
            {
                versionList.add(String.valueOf(i - PROPERTY_TYPE_INDEX));
            }
        }
        return versionList;
    }

    /**
     * Holds the live property lists that parseSheetLine appends to, and getResMap hands out this
     * map itself. It is initialized before the constructor body despite its position.
     */
    private final Map<String, List<Property>> resMap = new HashMap<>();

    private final Map<String, ResClass> classMap = new HashMap<>();

    private String parseSheetLine(String[] row, String currentResType)
    {
        String tmpResType = currentResType;
        String resType = row[RESOURCE_NAME_INDEX].trim();
        String attrName = row[PROPERTY_NAME_INDEX].trim();
        String attrDesc = row[PROPERTY_DESC_INDEX].trim();
        String attrType = row[PROPERTY_TYPE_INDEX].trim();
        String group = "";
        // The group is the text before the first dot, e.g. "port.name" gives "port"; names without
        // a dot get an empty group.
        if (attrName.contains("."))
        {
            group = attrName.split("\\.")[0];
        }
        // Rows with both the resource and the property name empty are ignored, and an empty
        // version list is only logged.
        if (!StringUtils.isEmpty(resType) || !StringUtils.isEmpty(attrName))
        {
            List<String> versionList = getVersionListFromLine(row);
            versionListEmptyLogInfo(resType, attrName, versionList);
            if (!StringUtils.isEmpty(resType))
            {
                List<Property> properties = new ArrayList<>(1);
                properties.add(new Property(attrName, attrType, versionList, attrDesc, group));
                // A resource name seen again replaces the earlier entry and its properties.
                resMap.put(resType, properties);
                classMap.put(resType, new ResClass(properties));
                tmpResType = resType;
            }
            else if (!StringUtils.isEmpty(attrName))
            {
                // A property row must follow a resource row; before any resource row, no list
                // exists for the current type, so the add throws NullPointerException.
                List<Property> propertyList = resMap.get(tmpResType);
                propertyList.add(new Property(attrName, attrType, versionList, attrDesc, group));
            }
        }
        return tmpResType;
    }

    public Collection<String> getAllClasses()
    {
        // Returns a sorted copy of the resource type names.
        List<String> allClasses = new ArrayList<>();
        allClasses.addAll(classMap.keySet());
        Collections.sort(allClasses);
        return allClasses;
    }

    private void versionListEmptyLogInfo(String cellContent1, String cellContent2, List<String> versionList)
    {
        if (versionList.isEmpty())
        {
            LOGGER.info("ERROR:Property Version Unknown:type:" + cellContent1 + "property:" + cellContent2);
        }
    }

    public Map<String, List<Property>> getResMap()
    {
        return resMap;
    }

}
