package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.nce.tools.networkdataingestionservice.util.PathUtil;

import java.io.File;

/**
 * 上传文件的路径处理
 */
public final class FileOperationHelper {
    private FileOperationHelper() {
    }

    /**
     * 新建File对象；空路径表示当前工作目录
     *
     * @param pathname 路径
     * @return 文件对象
     */
    public static File newFile(String pathname) {
        return new File(pathname);
    }

    /**
     * 规范化路径（规范路径，失败或为空时为空串）
     *
     * @param path 路径
     * @return 规范化后的路径
     */
    public static String pathStringNormalize(String path) {
        return PathUtil.pathStringNormalize(path);
    }

    /**
     * 路径不为空，且不含空字符和上级目录跳转（".."路径段）时为安全路径
     *
     * @param path 路径
     * @return 是否安全
     */
    public static boolean isSafePath(String path) {
        if (path == null || path.isEmpty() || path.indexOf('\0') >= 0) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 安全路径原样返回，否则返回null
     *
     * @param filePath 路径
     * @return 路径或null
     */
    public static String checkFile(String filePath) {
        return isSafePath(filePath) ? filePath : null;
    }
}
