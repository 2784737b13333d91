package com.huawei.nce.common.database.init.generator;

import com.huawei.nce.common.database.init.dict.AbstractSchemaUpgrader;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.SchemaHandlerFactory;
import com.huawei.nce.common.database.init.dict.util.DatabaseParser;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds SQL statements from an XML schema file. The overloads differ only in how the database
 * type and the output path are chosen.
 */
public final class Generator {
    private static final Logger LOGGER = LoggerFactory.getLogger(Generator.class);

    private Generator() {}

    /**
     * generator sql script from xml with default database zenith
     *
     * @param inPath       import input xml path
     * @param isOutput2File whether to also write the sql to a file
     * @return list of string, or null when the input file does not exist
     */
    public static List<String> generateSqlScript(String inPath, boolean isOutput2File) {
        File file = new File(inPath);
        if (file.exists()) {
            String dirPath = file.getAbsoluteFile().getParent();
            String fileName = file.getName();
            // The output file sits next to the input. Every "xml" in the name is replaced, so
            // "xmlconf.xml" becomes "sqlconf.sql".
            String outFileName = dirPath + "/" + fileName.replace("xml", "sql");
            // The database type defaults to "zenith" in this overload.
            return generateSqlScript(inPath, "zenith", outFileName, isOutput2File);
        } else {
            LOGGER.error("File not found:{}", inPath);
            return null;
        }
    }

    /**
     * generator sql script from xml
     *
     * @param inPath       import input xml path
     * @param dbType       database type
     * @param isOutput2File whether to also write the sql to a file
     * @return list of string, or null when the input file does not exist
     */
    public static List<String> generateSqlScript(String inPath, String dbType, boolean isOutput2File) {
        File file = new File(inPath);
        if (file.exists()) {
            String dirPath = file.getAbsoluteFile().getParent();
            String fileName = file.getName();
            String outFileName = dirPath + "/" + fileName.replace("xml", "sql");
            return generateSqlScript(inPath, dbType, outFileName, isOutput2File);
        } else {
            LOGGER.error("File not found:{}", inPath);
            return null;
        }
    }

    /**
     * generator sql script from xml with outfile
     *
     * @param inPath       import input xml path
     * @param dbType       database type
     * @param outPath      output sql file path
     * @param isOutput2File whether to also write the sql to a file
     * @return list of string, or null when the input file does not exist
     */
    public static List<String> generateSqlScript(String inPath,
                                                 String dbType,
                                                 String outPath,
                                                 boolean isOutput2File) {
        File file = new File(inPath);
        if (!file.exists()) {
            LOGGER.error("File not found:{}", inPath);
            return null;
        }
        // These are JVM-wide properties set before the schema is loaded. They stay set after this
        // method returns.
        System.setProperty("init.approot", "");
        System.setProperty("init.dbtype", dbType);
        Schema targetSchema = new Schema("", dbType);
        // Only the target schema is filled from the XML. The origin schema is never loaded here.
        Schema originSchema = new Schema("", dbType);
        DatabaseParser.loadSchemaFromXml(inPath, targetSchema);

        AbstractSchemaUpgrader updater   = SchemaHandlerFactory
            .getSchemaUpdater(targetSchema, originSchema);
        List<String>           sqls      = new ArrayList<>();
        // With no updater the result is an empty list, and an empty file is still written if
        // output was requested.
        if (null != updater) {
            // Keep this order. Index and key statements refer to tables that the table statements
            // create.
            sqls.addAll(updater.generateTableUpdatingSqls());
            sqls.addAll(updater.generateIndexUpdatingSqls());
            sqls.addAll(updater.generateForKeyUpdatingSqls());
            sqls.addAll(updater.generateUniqueKeyUpdatingsqls());
        }
        if (isOutput2File) {
            write2File(sqls, outPath);
        }
        return sqls;
    }

    /**
     * Writes each statement followed by ";" and the platform line separator, in UTF-8, replacing
     * any existing file. Write errors are only logged, so the caller still receives the list.
     */
    private static void write2File(List<String> sqls, String outPath) {
        OutputStreamWriter osw = null;
        try {
            File file = FileUtils.getFile(outPath);
            if (null == file) {
                LOGGER.error("the output file {} not exists ", outPath);
                return;
            }
            osw = new OutputStreamWriter(FileUtils.openOutputStream(file), "UTF-8");
            for (String sql : sqls) {
                osw.write(sql + ";" + System.lineSeparator());
            }
            osw.close();
        } catch (IOException e) {
            LOGGER.error("write to file error");
        } finally {
            // Closes the writer on every path, including when a write throws before the close
            // above.
            EasyUtil.close(osw);
        }
    }
}
