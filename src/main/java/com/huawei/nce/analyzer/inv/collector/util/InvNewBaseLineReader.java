/*
 * Builds a map from resource type to its attribute names once, at class load, by reading the first
 * sheet of a baseline workbook in the directory that InvNewResReader reports. The file is found
 * with BaseLineFactory.initBaselines, and only the first path it returns is read. A row with a
 * name in column 1 starts a resource, and a row with only column 2 filled adds an attribute to the
 * last resource.
 */
package com.huawei.nce.analyzer.inv.collector.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class InvNewBaseLineReader
{

    private static final Logger LOGGER = Logger.getLogger(InvNewBaseLineReader.class);

    private static InvNewBaseLineReader instance = new InvNewBaseLineReader();

    public static InvNewBaseLineReader getInstance()
    {
        return instance;
    }

    /**
     * Filled only by the constructor; getU2000AttrList returns the stored lists themselves.
     */
    private Map<String, List<String>> reqResMap = new HashMap<>(0);

    /**
     * get u2000Attr list by resName
     *
     * @param resType resType
     * @return List<String> attr
     */
    public List<String> getU2000AttrList(String resType)
    {

        // An unknown type gets a new empty list rather than null.
        if (reqResMap.containsKey(resType))
        {
            return reqResMap.get(resType);
        }
        else
        {
            return new ArrayList<>(0);
        }
    }

    private InvNewBaseLineReader()
    {
        String strPluginDir = InvNewResReader.getInstance().getUniterInvDir();
        List<String> baselinefiles = BaseLineFactory.getInstance().initBaselines(strPluginDir);
        // With no baseline file found, the map stays empty.
        if (baselinefiles.isEmpty())
        {
            LOGGER.error("No baseline file found in the uniter inventory directory");
            return;
        }
        // When several baselines are found, which one is read depends on the directory listing
        // order.
        File baseFile = new File(baselinefiles.get(0));

        // read lines
        readerBaseLine(baseFile);

    }

    private void readerBaseLine(File baseFile)
    {
        try (InputStream in = Files.newInputStream(baseFile.toPath()))
        {
            SheetReader sheet = new SheetReader(new XSSFWorkbook(in).getSheetAt(0));
            // skip the first line
            sheet.readNextRecord();
            readSheetRecord(sheet);
        }
        catch (IOException e)
        {
            LOGGER.error("IOException: Init NewInventoryBaseLineReaderPOI error");
        }
    }

    private void readSheetRecord(SheetReader sheet) throws IOException
    {
        String currentResType = "";
        while (sheet.hasNext())
        {
            String[] row = sheet.readNextRecord();
            // Rows need at least three cells, since parseSheetLine reads columns 1 and 2.
            if (row.length > 0)
            {
                currentResType = parseSheetLine(row, currentResType);
            }
        }
    }

    private String parseSheetLine(String[] row, String currentResType)
    {
        String resTypeName = row[1].trim();
        String attrName = row[2].trim();
        List<String> groupProperties;
        if (!StringUtils.isEmpty(resTypeName))
        {
            groupProperties = new ArrayList<>(1);
            groupProperties.add(attrName);
            reqResMap.put(resTypeName, groupProperties);
            currentResType = resTypeName;
        }
        else if (!StringUtils.isEmpty(attrName))
        {
            // An attribute row before any resource row finds no list and throws
            // NullPointerException.
            groupProperties = reqResMap.get(currentResType);
            groupProperties.add(attrName);
        }
        return currentResType;
    }
}
