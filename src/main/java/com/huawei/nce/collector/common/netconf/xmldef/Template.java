/*
 * Loads NETCONF XML templates by file name from the netconf_data folder under the agent
 * configuration path and returns their content as UTF-8 text. getTemplate rejects files larger
 * than MAX_FILE_LENGTH bytes and reads the whole file with a single read into a buffer sized to
 * the file. Every read or decoding problem becomes an InvalidParamException.
 */
package com.huawei.nce.collector.common.netconf.xmldef;

import com.huawei.nce.collector.common.netconf.util.PathUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.io.FileUtils;

/**
 * Class description: Template
 */
public final class Template {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Template.class);

    /**
     * Ends with a separator, so getTemplate appends only the bare file name, such as
     * "telemetry-create.xml".
     */
    private static final String TEMPLATE_FILE_PATH =
            PathUtil.getAgentConfPath() + File.separator + "netconf_data" + File.separator;

    /**
     * Limit in bytes: a 12000-byte template is rejected before any read, while one of exactly
     * 10240 bytes is still accepted.
     */
    private static final int MAX_FILE_LENGTH = 10240;

    private Template() {
    }

    /**
     * 根据模板文件读取文件内容
     *
     * @param strFileName 模板文件名
     * @return 文件内容
     * @throws InvalidParamException 非法参数异常
     */
    public static String getTemplate(String strFileName) throws InvalidParamException {

        final File file = FileUtils.getFile(TEMPLATE_FILE_PATH + strFileName);
        if (file == null) {
            throw new InvalidParamException("The template file " + strFileName + " is null");
        }

        // For a missing file length() reports 0, so the size check passes and the failure surfaces
        // when the stream is opened.
        Long fileLength = file.length();
        if (MAX_FILE_LENGTH < fileLength) {
            LOGGER.error("The template file {} is too big {}.", strFileName, fileLength);
            throw new InvalidParamException("The template file " + strFileName + " is too big" + fileLength);
        }
        final byte[] filecontent = new byte[fileLength.intValue()];
        try (FileInputStream in = FileUtils.openInputStream(file)) {
            // A single read may return fewer bytes than requested; any short read, such as 900 of
            // 1000 bytes, is treated as an error and not retried.
            final int intReadByte = in.read(filecontent);
            if (intReadByte != fileLength) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("read length: " + intReadByte + "is not equal to file length: " + fileLength);
                }
                throw new InvalidParamException("read length: " + intReadByte + "is not equal to file length: " + fileLength);
            }
        } catch (FileNotFoundException e) {
            throw new InvalidParamException("file not found while getting xml : " + file.getName());
        } catch (IOException e) {
            throw new InvalidParamException("IOException in get xml.");
        }
        try {
            return new String(filecontent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidParamException("unsupported encoding while get xml: " + e.getMessage());
        }
    }
}
