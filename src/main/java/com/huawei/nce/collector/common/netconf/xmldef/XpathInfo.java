/*
 * Loads a CSV table that maps resource type ids to subscription paths into an in-memory map, then
 * renders XML fragments for telemetry sensor groups and sensor profiles from it. buildXpathInfo
 * fills the shared map, and writeSensorGroup reads it, so the build must run first or every group
 * gets an empty sensor-paths block. getXpathInfo hands out the live map itself, and
 * writeSensorProfiles uses no shared state.
 */
package com.huawei.nce.collector.common.netconf.xmldef;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.netconf.util.PathUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.input.BoundedInputStream;

/**
 * Build and get xpath from xpathFile.
 *
 */
public class XpathInfo {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XpathInfo.class);

    /**
     * Column indexes in each CSV row: the first column is the map key and the sixth is the path,
     * so a row needs at least six columns.
     */
    private static final int RES_TYPE_ID_POS = 0;
    private static final int SUBSCRIBE_PATH_POS = 5;
    private static final String SEPARATOR = ",";
    private static final String XPATH_FILE = "DeviceTypeXpathInfo.csv";
    /**
     * Nothing ever clears this map, so each further buildXpathInfo call appends the file's rows to
     * the lists again.
     */
    private final Map<String, List<String>> xpath = new ConcurrentHashMap<>();
    private final String xpathPath = PathUtil.getAgentConfPath() + File.separator
        + "netconf_data" + File.separator;
    private final File xpathFilePath = FileUtils.getFile(xpathPath + XPATH_FILE);

    /**
     * get xpathInfo
     *
     * @return xpathInfo
     */
    public Map<String, List<String>> getXpathInfo() {
        return xpath;
    }

    /**
     * build the xpathInfo Map<resType ,List<Xpath>> from xpathFile
     *
     * @throws InvalidParamException InvalidParamException
     */
    public void buildXpathInfo()  throws InvalidParamException {
        // Reading stops after 1024 * 1024 = 1,048,576 bytes, because the bounded stream reports
        // end of file there, so rows past that size are never loaded.
        final long inputStreamSize = 1024L * 1024;
        final int bufferedReaderSize = 1024;
        try (final FileInputStream fis = FileUtils.openInputStream(xpathFilePath);
            final BoundedInputStream bis = new BoundedInputStream(fis, inputStreamSize);
            final InputStreamReader isr = new InputStreamReader(bis, StandardCharsets.UTF_8);
            final BufferedReader br = new BufferedReader(isr, bufferedReaderSize)
        ) {
            // Discards the header row; on an empty file both reads return null and the loop never
            // runs.
            br.readLine(); //read first line title
            String line = br.readLine();
            //traverse all data
            while (null != line) {
                // The plain split does no quote handling and drops trailing empty strings, so
                // "a,b,c,d,e," yields five items, not six.
                final String [] item = line.split(SEPARATOR);
                // Example: "7,x,y,z,w,/p" gives six items, and 5 > 5 is false, so the row passes;
                // a five-item row gives 5 > 4 and aborts the whole load.
                if (SUBSCRIBE_PATH_POS > item.length - 1) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("subscribePathPos {} is greater than item size {}.",
                            SUBSCRIBE_PATH_POS, item.length - 1);
                        LOGGER.error("DeviceTypeXpathInfo.csv is invalid, line is {}.", line);
                    }
                    throw new InvalidParamException("subscribePathPos " + SUBSCRIBE_PATH_POS
                        + " is greater than item size " + (item.length - 1));
                }
                final String resTypeId = item[RES_TYPE_ID_POS];
                final String subPath = item[SUBSCRIBE_PATH_POS];
                // The first row for an id creates its list; later rows with the same id append in
                // file order, duplicates included.
                List<String> resTypePathList = xpath.get(resTypeId);
                if (null == resTypePathList) {
                    resTypePathList = new ArrayList<>();
                    resTypePathList.add(subPath);
                    xpath.put(resTypeId, resTypePathList);
                } else {
                    resTypePathList.add(subPath);
                }
                line = br.readLine();
            }
        } catch (FileNotFoundException e) {
            LOGGER.error("xpath file not found. {}", xpathFilePath.getName());
            throw new InvalidParamException("Exception in get xpath : " + xpathFilePath.getName());
        } catch (IOException e) {
            LOGGER.error("Exception in get xpath: ", e);
            throw new InvalidParamException("Exception in get xpath: " + e.getMessage());
        }
    }

    /**
     * write sensorGroup info
     *
     * @param sensorGroup sensorGroupId
     * @param resTypeId resTypeId
     * @return sensorGroup message
     */
    public String writeSensorGroup(String sensorGroup, String resTypeId) {
        final StringBuilder stringBuilder = new StringBuilder();
        // The group id appears twice, at the top and inside config, and values are inserted
        // without XML escaping.
        stringBuilder.append("    <sensor-group-id>").append(sensorGroup)
            .append("</sensor-group-id>\n")
            .append("        <config>\n")
            .append("            <sensor-group-id>").append(sensorGroup)
            .append("</sensor-group-id>\n")
            .append("        </config>\n")
            .append("        <sensor-paths>\n");
        // An unknown id or an empty list still yields the opening and closing sensor-paths tags
        // with nothing between them.
        List<String> sensorPath = xpath.get(resTypeId);
        if (!CollectionUtil.isEmpty(sensorPath)) {
            Iterator<String> it = sensorPath.iterator();
            while (it.hasNext()) {
                String item = it.next();
                stringBuilder.append("            <sensor-path>\n")
                    .append("                <path>").append(item).append("</path>\n")
                    .append("            <config>\n")
                    .append("                <path>").append(item).append("</path>\n")
                    .append("            </config>\n")
                    .append("            </sensor-path>\n");
            }
        }
        stringBuilder.append("        </sensor-paths>");
        return stringBuilder.toString();
    }

    /**
     * write sensorProfile info
     *
     * @param sensorGroup sensorGroup
     * @param sampleInterval sampleInterval
     * @return sensorProfile message
     */
    public String writeSensorProfiles(String sensorGroup, int sampleInterval) {
        final StringBuilder stringBuilder = new StringBuilder();
        // Renders one profile that binds the group name to its sample interval, written as the
        // given int with no unit conversion.
        stringBuilder.append("<sensor-profile>\n")
            .append("                    <sensor-group>").append(sensorGroup).append("</sensor-group>\n")
            .append("                    <config>\n")
            .append("                        <sensor-group>").append(sensorGroup).append("</sensor-group>\n")
            .append("                        <sample-interval>").append(sampleInterval)
            .append("</sample-interval>\n")
            .append("                    </config>\n")
            .append("                    </sensor-profile>");
        return stringBuilder.toString();
    }
}
