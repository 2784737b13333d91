/*
 * Serves page configuration JSON from files named after the pageId with a .json suffix in the
 * pub/pageconfig directory under the application root. queryPageConfig builds the path from the
 * caller's pageId, canonicalizes it, and rejects any result outside that directory before reading
 * the file as UTF-8. A missing or unreadable file becomes a ServiceException with status 400.
 */
package com.misara.app.monitorinstance.anlymonitor.impl;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.app.monitorinstance.anlymonitor.IAnalyzerPageConfigApp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class AnalyzerPageConfigAppImpl implements IAnalyzerPageConfigApp {

    private static final Logger log = LogManager.getLogger(AnalyzerPageConfigAppImpl.class);

    private static final String PAGE_CONFIG_PATH =
            DefaultEnvUtil.getAppRoot() + File.separator + "pub" + File.separator + "pageconfig";

    private static final String JSON_FILE_SUFFIX = ".json";

    @Override
    public String queryPageConfig(HttpContext context, String pageId) throws ServiceException {
        String pageConfigJsonStr = null;
        boolean isException = false;
        try {
            String unCheckedPath = PAGE_CONFIG_PATH + File.separator + pageId + JSON_FILE_SUFFIX;
            File unCheckedFile = new File(unCheckedPath);
            // getCanonicalPath resolves ".." segments and symbolic links, so a pageId such as
            // "../config/x" resolves under pub/config and fails the prefix check below.
            String canonicalPath = unCheckedFile.getCanonicalPath();
            // the resolved file must stay inside the page config directory
            if (!canonicalPath.startsWith(PAGE_CONFIG_PATH + File.separator)) {
                log.error("Page config file for pageId {} is not in where it should be", pageId);
                throw new ServiceException("very bad param for pageId", 400);
            }
            // Reads the canonical path rather than the unchecked one, so the file that is read is
            // the same one that passed the check.
            pageConfigJsonStr = new String(Files.readAllBytes(Paths.get(canonicalPath)), StandardCharsets.UTF_8);
        } catch (NoSuchFileException e) {
            log.error("No such page config file for pageId {}", pageId);
            isException = true;
        } catch (IOException e) {
            log.error("Parse page config file for pageId {} has IOException", pageId);
            isException = true;
        }
        // Both catch branches only log and set the flag, so a single 400 exception follows either
        // case; when the flag is unset, pageConfigJsonStr holds the file content.
        if (isException) {
            throw new ServiceException("bad param for pageId", 400);
        }

        return pageConfigJsonStr;
    }

    @Override
    public String queryButtonConfig(HttpContext context) throws ServiceException {
        return "";
    }
}
