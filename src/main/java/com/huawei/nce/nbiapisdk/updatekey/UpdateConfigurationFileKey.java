/*
 * Command-line tool that re-encrypts named password items inside one configuration file whose path
 * comes from the NBI_CONFIG_FILE_PATH environment variable. main checks the arguments and the
 * path, then dispatches on the first argument. "key-value" goes through refreshPropertyFile: it
 * reads current values with getProperties, re-encrypts each one with UpdateKeyUtil.updateKey, and
 * rewrites only the matching lines with updateProperties. "-conf" goes through refreshConfFile: it
 * edits the whole text read by readFileString and saves it with writeFile. When either refresh
 * returns false, main logs the failure and ends the process through UpdateKeyUtil.exitError.
 */
package com.huawei.nce.nbiapisdk.updatekey;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.nbiapisdk.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * Java工具类，用于更新配置文件中的密码项
 *
 */
public final class UpdateConfigurationFileKey {
    /**
     * 日志打印工具
     */
    private static final Logger LOGGER = Logger.getLogger("UpdateConfigurationFileKey.class");

    /**
     * 输入的个数
     */
    private static final int TWO = 2;

    /**
     * 私有构造器
     */
    private UpdateConfigurationFileKey() {

    }

    /**
     * 主函数
     *
     * @param args 输入参数
     */
    public static void main(String[] args) {
        // At least two arguments are required: the file type and one or more item names. exitError
        // calls System.exit, so execution never continues past it on bad input.
        if (args.length <= 1) {
            LOGGER.severe("The input parameter format is incorrect.");
            UpdateKeyUtil.exitError();
        }
        LOGGER.info("Start to update files.");

        // The target path comes from the environment, not from the arguments. checkPath requires
        // an absolute, existing, readable and writable regular file before anything is read.
        String filePath = System.getenv("NBI_CONFIG_FILE_PATH");
        if (!UpdateKeyUtil.checkPath(filePath)) {
            UpdateKeyUtil.exitError();
        }

        // args[0] selects the format and the remaining arguments are item names. For example,
        // ["key-value", "db.pwd", "ftp.pwd"] gives itemNameList [db.pwd, ftp.pwd].
        String fileType = args[0];
        List<String> itemNameList = new ArrayList<String>();
        for (int i = 1; i < args.length; i++) {
            itemNameList.add(args[i]);
        }
        boolean result;
        if ("key-value".equals(fileType)) {
            result = refreshPropertyFile(filePath, itemNameList);
        } else if ("-conf".equals(fileType)) {
            result = refreshConfFile(filePath, itemNameList);
        } else {
            result = false;
            UpdateKeyUtil.loggerError("Unsupported file type {}" + fileType);
        }
        if (result) {
            LOGGER.info("updated file successfully.");
        } else {
            LOGGER.severe("updated file failed.");
            UpdateKeyUtil.exitError();
        }
    }

    /**
     * Refresh file
     *
     * @param filePath     File path
     * @param itemNameList Item list
     * @return true or false
     */
    private static boolean refreshConfFile(String filePath, List<String> itemNameList) {
        // The whole file is handled as one string. Every item is located, re-encrypted and
        // substituted in memory, and the file is written once, only after all items succeed. A
        // failing item therefore returns before writeFile and leaves the file on disk unchanged.
        String fileContent;
        try {
            fileContent = readFileString(filePath);
        } catch (IOException e) {
            UpdateKeyUtil.loggerError("[ERROR]:failed to read file " + filePath);
            return false;
        }
        for (String pwdItemName : itemNameList) {
            char[] oldPwd = null;
            char[] newPwd = null;
            try {
                // The first occurrence of the item name marks its position. An absent item aborts
                // the whole refresh with false.
                int itemStart = fileContent.indexOf(pwdItemName);
                if (itemStart == -1) {
                    return false;
                }
                // The value ends at the next '-' after the item name. If there is none, it ends at
                // the next double quote, and with neither the refresh fails.
                int end = fileContent.indexOf('-', itemStart);
                if (end == -1) {
                    end = fileContent.indexOf('\"', itemStart);
                    if (end == -1) {
                        return false;
                    }
                }
                // The value starts at the first space after the item start, and trim removes the
                // padding before the end marker. Example: in 'pwd abc123 -x', pwdStart is the
                // space after 'pwd', end is at '-', and the trimmed substring is 'abc123'.
                int pwdStart = fileContent.indexOf(' ', itemStart);
                oldPwd = fileContent.substring(pwdStart, end).trim().toCharArray();
                newPwd = UpdateKeyUtil.updateKey(oldPwd);
                // The search text is the item name, a single space and the old value. The edit
                // therefore only takes effect when exactly one space separates them, and
                // String.replace changes every such occurrence in the text.
                fileContent = fileContent.replace(pwdItemName + " " + String.valueOf(oldPwd),
                        pwdItemName + " " + String.valueOf(newPwd));
            } catch (CipherException e) {
                UpdateKeyUtil.loggerError("[ERROR]:failed to refresh newPwd to Configuration File " + filePath);
                return false;
            } finally {
                // Runs on success and on failure, zeroing both password buffers before the next
                // item or the return.
                StringUtil.clearChars(oldPwd);
                StringUtil.clearChars(newPwd);
            }
        }
        try {
            writeFile(filePath, fileContent);
        } catch (IOException e) {
            UpdateKeyUtil.loggerError("[ERROR]:failed to write file {}" + filePath);
            return false;
        }
        // After a successful write, the backing storage of fileContent, which now holds the new
        // ciphertexts, is cleared through reflection.
        UpdateKeyUtil.deSensitive(fileContent);
        return true;
    }


    /**
     * 刷新参数文件值
     *
     * @param configFile   配置文件路径
     * @param itemNameList 需要被刷新的密码项名称
     * @return true or false
     */
    private static boolean refreshPropertyFile(String configFile, List<String> itemNameList) {
        // getProperties is used only to read the current values. The file itself is rewritten line
        // by line in updateProperties, so comments and other lines keep their layout.
        Properties commonConfig;
        char[] oldPassword;
        char[] newPassword;
        try {
            commonConfig = getProperties(configFile);
            oldPassword = null;
            newPassword = null;
        } catch (IOException | ServiceException e) {
            UpdateKeyUtil.loggerError("Failed to parse the file " + configFile);
            return false;
        }
        try {
            Map<String, char[]> newConfig = new HashMap<>();
            for (String itemName : itemNameList) {
                // Each item's stored ciphertext is decrypted and re-encrypted. The new arrays are
                // collected in newConfig and written in one pass after the loop, so an exception
                // on any item leaves the file untouched.
                oldPassword = commonConfig.getProperty(itemName).toCharArray();
                newPassword = UpdateKeyUtil.updateKey(oldPassword);
                newConfig.put(itemName, newPassword);
            }
            // updateProperties zeroes each new password array once it has been placed in a
            // matching line.
            updateProperties(configFile, newConfig);
        } catch (IOException | CipherException e) {
            UpdateKeyUtil.loggerError("[ERROR]:failed to refresh newPwd to Configuration File " + configFile);
            return false;
        } finally {
            StringUtil.clearChars(oldPassword);
            StringUtil.clearChars(newPassword);
        }
        return true;
    }

    /**
     * 读文件,读取编码为utf-8, 返回字符串
     *
     * @param filePath file path
     * @return String
     * @throws IOException 异常
     */
    private static String readFileString(String filePath) throws IOException {
        // Read errors are logged and rethrown so refreshConfFile can return false. A failure to
        // close the stream is only logged. The content is decoded as UTF-8.
        String str = "";
        InputStream in = null;
        try {
            in = FileUtils.openInputStream(new File(filePath));
            int size = in.available();
            byte[] buffer = new byte[size];
            if (in.read(buffer) != -1) {
                str = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            UpdateKeyUtil.loggerError("[ERROR]:Please check if the file exists:" + filePath);
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOGGER.warning("[ERROR]:Failed to close the FileInputStream.");
                }
            }
        }
        return str;
    }

    /**
     * 写文件,写入编码为utf-8
     *
     * @param filePath   file path
     * @param newContent new content
     * @throws IOException 异常
     */
    private static void writeFile(String filePath, String newContent) throws IOException {
        OutputStreamWriter writer = null;
        try {
            // Commons IO openOutputStream creates missing parent directories and truncates an
            // existing file, so the new content fully replaces the old.
            writer = new OutputStreamWriter(FileUtils.openOutputStream(new File(filePath)), StandardCharsets.UTF_8);
            writer.write(newContent);
            writer.flush();
        } catch (IOException e) {
            UpdateKeyUtil.loggerError("[ERROR]:Failed to write file: {}" + filePath);
            throw e;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LOGGER.warning("[ERROR]:Failed to close the OutputStreamWriter");
                }
            }
        }
    }

    /**
     * 获取配置项（key=value）
     *
     * @param propertiesFile 配置文件路径
     * @return Properties
     * @throws IOException      文件解析异常
     * @throws ServiceException 文件未找到异常
     */
    public static Properties getProperties(String propertiesFile) throws IOException,
            ServiceException {
        Properties properties = new Properties();
        // A null path yields an empty Properties object rather than an exception.
        if (propertiesFile == null) {
            LOGGER.severe("propertiesFile is null.");
            return properties;
        }
        FileInputStream input = null;
        try {
            // The path is canonicalized before opening. A missing file is turned into
            // ServiceException, and other read errors are rethrown as IOException.
            input = FileUtils.openInputStream(FileUtils.getFile(new String[]{
                    new File(propertiesFile).getCanonicalPath()}));
            properties.load(input);
        } catch (FileNotFoundException e) {
            UpdateKeyUtil.loggerError("Can't find Properties file " + propertiesFile);
            throw new ServiceException("Can't find Properties file");
        } catch (IOException e) {
            UpdateKeyUtil.loggerError("read Properties file failed" + propertiesFile);
            throw e;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LOGGER.warning("close input failed!");
                }
            }
        }
        return properties;
    }

    /**
     * 更新配置文件
     *
     * @param filePath    配置文件路径
     * @param configValue 刷新配置值
     * @throws IOException IO异常
     */
    public static void updateProperties(String filePath, Map<String, char[]> configValue) throws IOException {
        List<String> lisLines = new ArrayList<>();
        // Group 1 is the key with its surrounding spaces and '='. Group 2 is the key alone. Group
        // 3 is the value up to the first whitespace or '#', and group 4 is the rest of the line.
        // Example: 'db.pwd = abc  # note' gives key 'db.pwd', value 'abc' and tail '  # note'.
        String strPattern = "(^\\s*([^#\\s=]+)\\s*=\\s*)([^#\\s]*)(.*$)";
        Pattern pattern = Pattern.compile(strPattern);
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                FileUtils.openInputStream(new File(filePath)), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bf.readLine()) != null) {
                Matcher match = pattern.matcher(line);
                // Lines without the key=value form, such as blank lines and lines starting with
                // '#', are copied unchanged.
                if (match.find()) {
                    String key = match.group(2);
                    if (configValue.containsKey(key)) {
                        char[] newPwd = configValue.get(key);
                        // The same pattern is reused, so groups 1 and 4 are kept and only the
                        // value in group 3 is swapped for the new ciphertext.
                        line = line.replaceAll(strPattern, "$1" + String.valueOf(newPwd) + "$4");
                        // 清除内存中的新密码
                        StringUtil.clearChars(newPwd);
                    }
                }
                lisLines.add(line);
            }
        }
        // The whole file is already held in lisLines before this stream opens it, which matters
        // because opening for output truncates the file. Each line is written back with the
        // platform line separator.
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                FileUtils.openOutputStream(new File(filePath)), StandardCharsets.UTF_8))) {
            for (String line : lisLines) {
                bw.write(line);
                bw.newLine();
            }
        }
    }

}
