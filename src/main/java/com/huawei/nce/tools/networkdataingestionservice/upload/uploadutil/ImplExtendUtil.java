/*
 * Helpers for a multipart upload flow. getFileItems parses the request into FileItems with
 * disk-backed temporary storage and size limits. getFileName and getItemsList read fixed part
 * positions (the fifth and eighth parts) for the file name and the chunk sequence. getItemsList
 * collects the chunk lists for each file name in a map owned by the caller, and writeFileItems
 * concatenates item contents into one file. deleteFileItem and deleteDir free temporary storage,
 * and getUUID makes random identifiers without hyphens.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel.UpgradeResult;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.FileCleanerCleanup;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileCleaningTracker;
import org.apache.commons.io.FileUtils;

/**
 * Description: 文件上传公用的工具方法
 */
public final class ImplExtendUtil {
    public static final String SUCCESSFUL = "SUCCESSFUL";
    public static final String FAILURE = "FAILURE";

    private static final Logger LOGGER = NICLogFactory.getLogger(ImplExtendUtil.class);

    private ImplExtendUtil() {
    }

    /**
     * getFileItems
     *
     * @param request request
     * @param uploadTmpFile file
     * @return List<FileItem>
     * @throws FileUploadException be
     */
    public static List<FileItem> getFileItems(HttpServletRequest request, File uploadTmpFile)
            throws FileUploadException {

        // 创建一个DiskFileItemFactory工厂
        DiskFileItemFactory factory = new DiskFileItemFactory();
        // 设置临时文件存放路径
        ServletContext servletContext = request.getServletContext();
        // Without a servlet context the factory keeps its defaults: no repository, no cleaning
        // tracker and no 8192-byte threshold. With a context, parts above the threshold go to
        // temporary files in uploadTmpFile, and the tracker removes those files once their
        // FileItem is garbage collected.
        if (null != servletContext) {
            FileCleaningTracker fileCleaningTracker = FileCleanerCleanup.getFileCleaningTracker(servletContext);
            factory.setFileCleaningTracker(fileCleaningTracker);
            factory.setRepository(uploadTmpFile);

            // 设置缓冲区大小，这里是8192
            factory.setSizeThreshold(8192);
        }
        // 创建一个文件上传解析器
        ServletFileUpload upload = new ServletFileUpload(factory);

        // 解決上传文件名的中文乱码
        upload.setHeaderEncoding("UTF-8");

        // 设置上传文件的大小限制
        upload.setSizeMax(
            FileTransferConfig.getInstance().getDefaultMaxContentLength() * 1024L);
        // The whole-request limit and this per-file limit use the same configured value times
        // 1024, so a configured 2048 caps both at 2,097,152 bytes. Exceeding either makes
        // parseRequest throw a FileUploadException subclass.
        upload.setFileSizeMax(
            FileTransferConfig.getInstance().getDefaultMaxContentLength() * 1024L);
        // 解析请求，通过request取得上传文件
        return upload.parseRequest(request);
    }

    /**
     * getFileName
     *
     * @param items items
     * @param result result
     * @return String
     */
    public static String getFileName(List<FileItem> items, UpgradeResult<String> result) {
        // Get filename.
        String fileName = items.get(4).getFieldName();
        // The name comes from the field name of the part at index 4, so fewer than five parts
        // makes get throw IndexOutOfBoundsException. On null every item is deleted and the result
        // is marked failed with code 91002, but null is still returned, so callers must check.
        if (null == fileName) {
            LOGGER.error("[file-upload]consolidatedFile: Get File name error! ");
            result.setSuccess(Boolean.FALSE);
            deleteFileItem(items);
            result.setErrorCode("91002");
            result.setErrorMessage("ufad.filetransfer.errormsg.httpcontext.error");
        }
        return fileName;
    }

    /**
     * deleteFileItem
     *
     * @param deleteItems deleteItems
     */
    public static void deleteFileItem(List<FileItem> deleteItems) {
        // Frees each item's stored content, in memory or in a temporary file, but leaves the
        // FileItem objects in the list.
        Iterator<FileItem> itr = deleteItems.iterator();
        while (itr.hasNext()) {
            FileItem curItem = itr.next();
            curItem.delete();
        }
    }

    /**
     * 把同一个文件的分片数据缓存在itemsListMap中
     * 文件分片上传，items->切片每一部分数据，itemsList->同一个文件的所有切片
     *
     * @param itemsListMap itemsListMap
     * @param items items
     * @param fileName fileName
     * @return List<List<FileItem>>
     */
    public static List<List<FileItem>> getItemsList(Map<String, List<List<FileItem>>> itemsListMap,
            List<FileItem> items, String fileName) {
        // A missing entry gets a new LinkedList that is stored in the caller's map, so chunks with
        // the same file name build up there across calls.
        List<List<FileItem>> itemsList = itemsListMap.get(fileName);
        if (null == itemsList) {
            itemsList = new LinkedList<>();
            itemsListMap.put(fileName, itemsList);
        }
        // The part at index 7 carries the chunk sequence as its field name. A value of "0" marks a
        // first chunk, so chunks kept from an earlier attempt under that name are dropped. Other
        // chunks are appended in arrival order, not sorted.
        if ("0".equals(items.get(7).getFieldName())) { // start seq
            itemsList.clear();
        }
        itemsList.add(items); // add data
        return itemsList;
    }

    /**
     * deleteDir
     *
     * @param dir dir
     * @return boolean
     */
    public static boolean deleteDir(File dir) {
        // Deletes depth-first: children go before their parent, because File.delete fails on a
        // non-empty directory. A plain file goes straight to delete.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // File.list returns null when the directory cannot be read; in that case nothing here
            // is deleted.
            if (children == null) {
                LOGGER.error("This is a empty dir");
                return false;
            }
            for (String filePath : children) {
                boolean success = deleteDir(new File(dir, filePath));
                // The first child that fails stops the walk and returns false, so later siblings
                // and this directory stay in place.
                if (!success) {
                    LOGGER.error("Delete file failed");
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * writeFileItems
     *
     * @param fileItems fileItems
     * @param file file
     * @throws IOException IOException
     */
    public static void writeFileItems(List<FileItem> fileItems, File file) throws IOException {
        //check file exits
        if (!file.exists()) {
            // A failed create is only logged; openOutputStream below still opens or creates the
            // file itself.
            boolean isCreated = file.createNewFile();
            if (!isCreated) {
                LOGGER.error("[file-upload]consolidatedFile: create file failed.");
            }
        }

        FileOutputStream fout = null;
        InputStream in = null;
        try {
            // Write the file.
            fout = FileUtils.openOutputStream(FileUtils.getFile(file));
            // get byte size
            byte[] content = new byte[1024];
            // Item contents are copied in list order into a single stream opened without append.
            // The list order therefore becomes the byte order, and any earlier file content is
            // replaced.
            for (FileItem fileItem : fileItems) {
                in = fileItem.getInputStream();

                // read returns -1 at end of stream, so each pass copies up to 1024 bytes until the
                // item is exhausted.
                int len = in.read(content);
                while (0 < len) {
                    fout.write(content, 0, len);
                    len = in.read(content);
                }
                in.close();
            }
        } finally {
            // Close FileOutputStream
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                LOGGER.error("FileOutputStream close IOException");
            }
            // in still refers to the last stream opened. The loop has already closed it unless an
            // exception cut the loop short, which is the case this close covers.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LOGGER.error("InputStream close IOException");
            }
        }
    }

    /**
     * getFile
     *
     * @param path path
     * @return File
     */
    public static File getFile(String path) {
        return FileUtils.getFile(path);
    }

    /**
     * getUUID
     *
     * @return String
     */
    public static String getUUID() {
        // Removing the four hyphens leaves 32 hexadecimal characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
