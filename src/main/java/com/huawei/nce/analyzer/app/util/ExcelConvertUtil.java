/*
 * Converts files between raw binary and hexadecimal text, choosing the direction by file
 * extension. convert walks a directory tree with scanAllExcelFiles, then sends each .txt file to
 * toXlsx when the requested type is xlsx, and each .xlsx file to toTxt when it is txt. toTxt reads
 * bytes with readFile2Bytes and writes two lower-case hex digits per byte via b2s, while toXlsx
 * reads text with readFile2String and turns it back with s2b. Failures are logged and swallowed,
 * so no method reports an error to its caller.
 */
package com.huawei.nce.analyzer.app.util;

import com.huawei.nce.analyzer.app.sbi.util.FileUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件转换工具类
 */
public final class ExcelConvertUtil {
    /**
     * 文本文件最大长度
     */
    private static final int MAX_BYTES_SIZE = 1024 * 1024 * 10;

    /**
     * 文件类型：txt
     */
    private static final String FILE_TYPE_TXT = "txt";

    /**
     * 文件类型：xlsx
     */
    private static final String FILE_TYPE_XLSX = "xlsx";

    /**
     * 日志工具类
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ExcelConvertUtil.class);

    private ExcelConvertUtil() {
    }

    /**
     * 批量转换本地目录下全部文件
     *
     * @param outputPath 本地目录地址
     * @param type       待转换的文件类型
     */
    public static void convert(String outputPath, String type) {
        List<String> allInputFiles = new ArrayList<String>();
        try {
            File file = FileUtils.getFile(outputPath);
            if (file == null) {
                return;
            }
            // getCanonicalPath can throw IOException. The catch below logs it, and then no file is
            // converted.
            String filePath = file.getCanonicalPath();
            scanAllExcelFiles(new File(FileUtil.replaceFilePath(filePath)), allInputFiles);
            for (String fileName : allInputFiles) {
                // The extension test is case-sensitive but the type test ignores case. With type
                // "XLSX", a.txt is converted, but a.TXT is only logged as unsupported.
                if (StringUtils.isNotEmpty(fileName) && fileName.endsWith(FILE_TYPE_TXT) && FILE_TYPE_XLSX.equalsIgnoreCase(type)) {
                    toXlsx(fileName);
                } else if (StringUtils.isNotEmpty(fileName) && fileName.endsWith(FILE_TYPE_XLSX) && FILE_TYPE_TXT.equalsIgnoreCase(type)) {
                    toTxt(fileName);
                } else {
                    LOGGER.info("unsupported file name:{}, convert type:{}", fileName, type);
                }
            }
        } catch (IOException e) {
            LOGGER.error("convert faied");

        }
    }

    /**
     * 扫描指定本地目录，返回所有文件
     *
     * @param file    待扫描的指定本地目录
     * @param results 全部文件列表
     */
    private static void scanAllExcelFiles(File file, List<String> results) {
        // listFiles returns null for a non-directory or an unreadable directory, which ends this
        // branch quietly. Subdirectories are walked depth first, and only non-directory entries
        // are collected.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanAllExcelFiles(f, results);
            } else {
                results.add(f.getPath());
            }
        }
    }

    /**
     * txt 转 xlsx
     *
     * @param in txt文件的本地位置
     */
    public static void toXlsx(String in) {
        LOGGER.info("convert {} to xlsx", in);
        DataOutputStream fw = null;
        OutputStream fileS = null;
        try {
            String inS = readFile2String(in);
            // A null string means the read failed or the text exceeded the length limit. In that
            // case no output file is created.
            if (inS == null) {
                LOGGER.error("read {} fail", in);
                return;
            }
            // The output path replaces every "txt" in the input path. For example, /d/a.txt
            // becomes /d/a.xlsx.
            File outfile = new File(in.replace(FILE_TYPE_TXT, FILE_TYPE_XLSX));
            if (!outfile.exists()) {
                boolean createFlag = outfile.createNewFile();
                LOGGER.info("{} create {}", in, createFlag);
            }
            // The text is read as hex pairs: "0aff" becomes the bytes 0x0A and 0xFF. A non-hex
            // pair throws NumberFormatException, which is caught and logged below.
            byte[] results = s2b(inS);
            // The output is opened through the library helper with the POSIX permission string
            // rw-r-----, which gives the owner read and write and the group read only.
            fileS = com.misara.cbb.common.util.FileUtil.getSafeOutputStreamPermission(outfile.getCanonicalPath(),
                    "rw-r-----");
            fw = new DataOutputStream(fileS);
            fw.write(results);
        } catch (IOException | NumberFormatException e) {
            LOGGER.error("fail when convert to txt");
        } finally {
            try {
                if (null != fileS) {
                    fileS.close();
                }
                if (null != fw) {
                    fw.close();
                }
            } catch (IOException e) {
                LOGGER.error("fail when close fw");
            }
        }
    }

    /**
     * xlsx 转 txt
     *
     * @param in xlsx文件的本地位置
     */
    public static void toTxt(String in) {
        LOGGER.info("convert {} to txt", in);
        PrintStream ps = null;
        try {
            byte[] inS = readFile2Bytes(in);
            // readFile2Bytes returns null only when the file cannot be opened or sized. A read
            // that fails later still returns an array.
            if (inS == null) {
                LOGGER.error("read {} fail", in);
                return;
            }
            File outfile = new File(in.replace(FILE_TYPE_XLSX, FILE_TYPE_TXT));
            if (!outfile.exists()) {
                boolean createFlag = outfile.createNewFile();
                LOGGER.info("{} create {}", in, createFlag);
            }
            // Each byte becomes two hex digits, so the text is twice the byte count. For example,
            // 3 bytes give 6 characters.
            String results = b2s(inS);
            // PrintStream on a File truncates any existing content of outfile before writing.
            ps = new PrintStream(outfile, "UTF-8");
            ps.print(results);
            ps.flush();
        } catch (IOException e) {
            LOGGER.error("fail when convert to txt");
        } finally {
            if (null != ps) {
                ps.close();
            }
        }
    }

    /**
     * 文件转byte
     *
     * @param filePath 文件的本地位置
     * @return byte 转化成的byte
     */
    private static byte[] readFile2Bytes(String filePath) {
        InputStream in = null;
        int size = 0;
        byte[] x = null;
        try {
            in = Files.newInputStream(Paths.get(filePath));
            // The whole file is read in one call, sized by available(). A shorter read is only
            // logged, and the array is still returned with its unread tail left as zeros.
            size = in.available();
            x = new byte[size];
            int readSize = in.read(x, 0, size);
            if (readSize != size) {
                LOGGER.error("fail when read bytes size, readSize: {} size: {}", readSize, size);
            }
        } catch (IOException e) {
            LOGGER.error("fail when readFile2Bytes");
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                LOGGER.error("fail when close");
            }
        }
        return x;
    }

    /**
     * 文件转Sting
     *
     * @param in 文件的本地位置
     * @return String 转化成的字符串
     */
    private static String readFile2String(String in) {
        InputStream ins = null;
        InputStreamReader reader = null;
        BufferedReader br = null;
        // rs stays null if any IOException occurs, and callers treat that as a failed read.
        String rs = null;
        try {
            ins = Files.newInputStream(Paths.get(in));
            // The text is decoded as UTF-8, so each ASCII hex digit counts as one character toward
            // the length limit.
            reader = new InputStreamReader(ins, "UTF-8");
            br = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            int intC = -1;
            char c = '\n';
            // The limit counts characters, not bytes: 1024 * 1024 * 10 = 10485760 chars. Longer
            // input is rejected and null is returned.
            while ((intC = br.read()) != -1) {
                c = (char) intC;
                // 验证excel导出的内容是否大于10M
                if (sb.length() >= MAX_BYTES_SIZE) {
                    LOGGER.error("input txt too long {}", in);
                    return null;
                }
                sb.append(c);
            }
            rs = sb.toString();
        } catch (IOException e) {
            LOGGER.error("fail when readFile2String");
        } finally {
            try {
                if (null != ins) {
                    ins.close();
                }
                if (null != br) {
                    br.close();
                }
                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
                LOGGER.error("fail when close");
            }
        }
        return rs;
    }

    /**
     * 数组转String
     *
     * @param b 字节数组
     * @return String 十六进制字符串
     */
    private static String b2s(byte[] b) {
        StringBuilder sb = new StringBuilder();
        String temp = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff makes the byte unsigned, so -1 becomes 255 and prints as "ff". A
            // single digit such as "a" for 10 is padded to "0a".
            temp = Integer.toHexString(b[i] & 0xff);
            sb = (1 == temp.length()) ? sb.append("0").append(temp) : sb.append(temp);
        }
        return sb.toString();
    }

    /**
     * String转数组
     *
     * @param s 十六进制字符串
     * @return byte[] 字节数组
     */
    private static byte[] s2b(String s) {
        // An odd-length string drops its last character. For "abc" the array has length 1, the
        // loop parses "ab" at i = 0, and it stops at i = 2 because 2 is not less than length - 1.
        // An empty string gives an empty array.
        byte[] rs = new byte[s.length() / 2];
        for (int i = 0, j = 0; i < s.length() - 1; i += 2, j++) {
            rs[j] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
        }
        return rs;
    }
}
