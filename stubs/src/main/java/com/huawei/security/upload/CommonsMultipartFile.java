// Stand-in for the security platform's uploaded-file wrapper (outside platform code): one file
// part of a multipart request, held by Apache Commons FileUpload.
package com.huawei.security.upload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;

public class CommonsMultipartFile {
    private final FileItem fileItem;

    private final String tempFileName;

    public CommonsMultipartFile(FileItem fileItem) {
        this.fileItem = fileItem;
        String name = getFilename();
        int dot = name.lastIndexOf('.');
        this.tempFileName = UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : "");
    }

    /**
     * The file's name as the client sent it, without any folder part.
     */
    public String getFilename() {
        String name = fileItem.getName() == null ? "" : fileItem.getName();
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(cut + 1);
    }

    public long getSize() {
        return fileItem.getSize();
    }

    /**
     * A unique name, keeping the file's extension, under which it may be stored.
     */
    public String getTempFileName() {
        return tempFileName;
    }

    /**
     * Writes the uploaded content to the file, replacing it.
     *
     * @throws FileUploadException when the upload's content is no longer available
     */
    public void copyTo(File dest) throws FileUploadException, IOException {
        try (InputStream in = fileItem.getInputStream()) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IllegalStateException e) {
            throw new FileUploadException("uploaded content is not available", e);
        }
    }
}
