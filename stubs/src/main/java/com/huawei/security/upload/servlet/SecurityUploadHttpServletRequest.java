// Stand-in for the security platform's multipart-upload request (outside platform code): parses a
// multipart/form-data request with Apache Commons FileUpload, limited to the size of the setting
// security.upload.max.size (bytes, default 50 MiB).
package com.huawei.security.upload.servlet;

import com.huawei.security.upload.CommonsMultipartFile;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityUploadHttpServletRequest extends HttpServletRequestWrapper {
    public static final String MAX_SIZE_SETTING = "security.upload.max.size";

    private static final Logger LOGGER = LoggerFactory.getLogger(SecurityUploadHttpServletRequest.class);

    private static final long DEFAULT_MAX_SIZE = 50L * 1024L * 1024L;

    private final CommonsMultipartFile[] multipartFiles;

    private SecurityUploadHttpServletRequest(HttpServletRequest request, CommonsMultipartFile[] files) {
        super(request);
        this.multipartFiles = files;
    }

    /**
     * The request with its uploaded files, or null when it is not a multipart request or cannot
     * be parsed (too large, malformed).
     */
    public static SecurityUploadHttpServletRequest getSecurityUploadHttpServletRequest(HttpServletRequest request) {
        if (request instanceof SecurityUploadHttpServletRequest) {
            return (SecurityUploadHttpServletRequest) request;
        }
        if (request == null || !ServletFileUpload.isMultipartContent(request)) {
            return null;
        }
        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
        upload.setSizeMax(Long.getLong(MAX_SIZE_SETTING, DEFAULT_MAX_SIZE));
        try {
            List<CommonsMultipartFile> files = new ArrayList<>();
            for (FileItem item : upload.parseRequest(request)) {
                if (!item.isFormField()) {
                    files.add(new CommonsMultipartFile(item));
                }
            }
            return new SecurityUploadHttpServletRequest(request, files.toArray(new CommonsMultipartFile[0]));
        } catch (FileUploadException e) {
            LOGGER.error("multipart request rejected: {}", e.getMessage());
            return null;
        }
    }

    public CommonsMultipartFile[] getMultipartFiles() {
        return multipartFiles.clone();
    }
}
