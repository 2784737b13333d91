/*
 * Loads configuration items for one subsystem, either from ".conf" files in a directory or from
 * the user configuration parameter table, and builds insert, update and delete SQL text for that
 * table. Both loaders return a map keyed by file name (with ".conf" removed) and then by item
 * name. File loading runs getCfgitemFromDir, then getCfgitemFromFileList, then getCfgitemFromFile,
 * which joins lines into marker-terminated records and hands each to parseCfgitemStr and
 * isValidate. The static debug, subsystem and tblName fields are shared by every call, so
 * setSubsystem must run before any loading. Most read and parse failures are logged, with
 * AppEnv.APP_ROOT masked in paths, and counted through ErrorCountHandler.addConfErrorNum.
 */
package com.huawei.nce.common.database.init.staticdata.conf.confmgr;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommonUtils;
import com.huawei.nce.common.database.init.common.ConnectionBuilder;
import com.huawei.nce.common.database.init.common.DataSourceConfig;
import com.huawei.nce.common.database.init.common.DataSourceMeta;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.staticdata.conf.common.FileMgr;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CfgitemMgr is for managing cfgitem
 */
public final class CfgitemMgr
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CfgitemMgr.class);

    private static final String SQL_AND = " AND ";

    /**
     * When true, getTblName returns tblName instead of the fixed table name; every SQL builder and
     * the DB query read the name through getTblName.
     */
    private static boolean debug;

    /**
     * Stamped onto every item parsed from files and used as the DB query parameter; it stays null
     * until setSubsystem is called.
     */
    private static String subsystem;

    private static String tblName = "tbl_usercfg_param";

    private CfgitemMgr()
    {

    }

    public static String getTblName()
    {
        if(isDebug())
        {
            return tblName;
        }
        return "tbl_usercfg_param";
    }

    /**
     * Callers must handle two failure shapes: null when the directory yields no ".conf" files, and
     * an empty map, also counted as an error, when files exist but none yields a valid item.
     */
    public static Map<String, Map<String, Cfgitem>> getCfgitemFromDir(String cfgFileDir)
    {
        List<File> cfgFileList = FileMgr.getFilesFromDir(cfgFileDir, ".conf");
        if ((null == cfgFileList) || cfgFileList.isEmpty())
        {
            LOGGER.error("Can't get any (.conf) files from the directory: {}", cfgFileDir.replace(AppEnv.APP_ROOT,
                AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addConfErrorNum();
            return null;
        }
        
        LOGGER.info("The directory has files as below : {}", cfgFileList.toString()
            .replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        
        Map<String, Map<String, Cfgitem>> fileMap  = CfgitemMgr.getCfgitemFromFileList(cfgFileList);
        
        if(fileMap.isEmpty())
        {
            LOGGER.error("Can't get any cfgitem from the directory:{}",
                cfgFileDir.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addConfErrorNum();
        }
        
        return fileMap;
    }
    
    /**
     * Reads the file as UTF-8 and trims each line. Header lines starting with "strItemName" and
     * comment lines starting with "#" are skipped. The remaining lines are buffered until one ends
     * with the record marker. Returns null on any IOException, so items parsed before the failure
     * are discarded.
     */
    private static Map<String, Cfgitem> getCfgitemFromFile(File cfgFile)
    {
        if (null == cfgFile)
        {
            LOGGER.error("The param [cfgFile] is null.");
            
            ErrorCountHandler.addConfErrorNum();
            
            return null;
        }
        
        Map<String, Cfgitem> cfgitemMap = new HashMap<String, Cfgitem>();

        BufferedReader bufReadInput = null;
        String readLine = null;
        StringBuilder cfgItem = new StringBuilder();
        
        try
        {
            LOGGER.info("Begin to read file : {}", CommonUtils.getFileCanonicalPath(cfgFile).replace(AppEnv.APP_ROOT,
                AppEnv.HIDE_APP_ROOT));
            
            bufReadInput = new BufferedReader(new InputStreamReader(FileUtils.openInputStream(cfgFile), "UTF-8"));
            
            while ((readLine = bufReadInput.readLine()) != null)
            {
                readLine = readLine.trim();
                
                if (readLine.startsWith("strItemName"))
                {
                    continue;
                }
                
                if (readLine.startsWith("#"))
                {
                    continue;
                }
                
                // Lines are joined with no separator, so a record split across the lines "ab" and
                // "cd" becomes "abcd". Text buffered after the last marker at end of file is never
                // parsed.
                cfgItem.append(readLine);
                
                // an item may span several lines and ends with this marker
                if (readLine.endsWith("\t#$#$#$#$#$#$"))
                {
                    // The completed record is parsed under the file's base name, and the buffer is
                    // cleared so the next record starts empty.
                    addCfgitemToMap(getCfgFileName(cfgFile), cfgItem.toString(), cfgitemMap);
                    cfgItem.delete(0, cfgItem.length());
                }
            }
            
            LOGGER.info("Finished to read file : {}", CommonUtils.getFileCanonicalPath(cfgFile).replace(
                AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        }
        catch (IOException e)
        {
            LOGGER.error("Failed to get Cfgitem from file : {}", CommonUtils.getFileCanonicalPath(cfgFile).replace(
                AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addConfErrorNum();
            return null;
        }
        finally
        {
            EasyUtil.close(bufReadInput);
        }
        
        return cfgitemMap;
    }

    /**
     * Selects every row whose upper-cased strSubSystemName equals the upper-cased subsystem and
     * groups the rows by strFileName. Returns null if the connection or query fails before any
     * rows are read. Because fileMap is created before the loop, a failure partway through returns
     * the rows read so far. A repeated file and item pair overwrites the earlier row.
     */
    public static Map<String, Map<String, Cfgitem>> getCfgitemFromDB(String dbName)
    {
        final String colArrStr = "strSubSystemName,strFileName,strItemName,strItemValue,strDefaultValue,intUpgradePolicy,intEditType,strDescription,strReStartupProcessList";

        String selectStr = String.format(Locale.ENGLISH, "select %s from %s where upper(%s) = ?", colArrStr,
            getTblName(), "strSubSystemName");
        
        DataSourceMeta dsMeta = DataSourceConfig.getConfig(dbName);
        Connection conn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        
        Map<String, Map<String, Cfgitem>> fileMap = null;
        try
        {
            conn = (new ConnectionBuilder(dsMeta)).build();

            st = conn.prepareStatement(selectStr);
            // The column is compared upper-cased, so the subsystem is upper-cased too. An unset
            // subsystem is sent as "NULL".
            st.setString(1, String.valueOf(subsystem).toUpperCase(Locale.ENGLISH));
            rs = st.executeQuery();
            fileMap = new HashMap<String, Map<String, Cfgitem>>();
            while (rs.next())
            {
                String fileName = rs.getString("strFileName");
                // The inner map for a file is created the first time one of its rows appears.
                Map<String, Cfgitem> cfgMap = fileMap.get(fileName);
                if(null == cfgMap)
                {
                    cfgMap = new HashMap<String, Cfgitem>();
                    fileMap.put(fileName, cfgMap);
                }
                
                Cfgitem cfgitem = parseResultSet(rs);

                cfgMap.put(cfgitem.getItemName(), cfgitem);
            }
        }
        catch (SQLException | CipherException | ClassNotFoundException e)
        {
            LOGGER.error("Failed to get Cfgitem From DB:{}", dbName, e);
            ErrorCountHandler.addConfErrorNum();
        }
        finally
        {
            EasyUtil.close(rs);
            EasyUtil.close(st);
            EasyUtil.close(conn);
        }

        return fileMap;
    }
    
    /**
     * Throws IllegalArgumentException for null. The message always names StringBuilder, because
     * the only callers pass the sql buffer.
     */
    private static void checkParamIsNull(Object param)
    {
        if (null == param)
        {
            throw new IllegalArgumentException("The param StringBuilder should not be null");
        }
    }
    
    /**
     * Appends one insert statement to sql. The values text comes entirely from cfgitem.toDBString,
     * wrapped in parentheses after the fixed nine-column list. A null cfgitem appends nothing and
     * is only logged. A null sql throws through checkParamIsNull. Every builder here ends its
     * statement with ";/#$#/" and a newline.
     */
    public static void createInsertSqlForCfgitem(Cfgitem cfgitem, final StringBuilder sql)
    {
        if(null == cfgitem)
        {
            LOGGER.info("Cfgitem is null");
            return;
        }
        
        checkParamIsNull(sql);
        sql.append("insert into ").append(getTblName()).append("\n").append('(').
            append("strSubSystemName,strFileName,strItemName,strItemValue,strDefaultValue,intUpgradePolicy,intEditType,strDescription,strReStartupProcessList").append(')').append("\n")
            .append("values").append("\n").append('(').append(cfgitem.toDBString())
            .append(')').append(";/#$#/").append("\n");
    }

    /**
     * Matches the row by the upper-cased subsystem against upper(strSubSystemName), and by exact
     * file and item names. Single quotes are doubled inside literals, so it's becomes 'it''s'.
     */
    public static void createDeleteSqlForCfgitem(Cfgitem cfgitem, StringBuilder sql)
    {
        if(null == cfgitem)
        {
            LOGGER.info("Cfgitem is null");
            return;
        }
        
        checkParamIsNull(sql);
        sql.append("delete from ").append(getTblName()).append("\n").append(" where upper(")
            .append("strSubSystemName").append(")='").append(cfgitem.getSubsystem().replaceAll("'", "''").toUpperCase(Locale.ENGLISH)).append('\'').append("\n")
            .append(SQL_AND).append("strFileName").append("='").append(cfgitem.getFileName().replaceAll("'", "''")).append('\'').append("\n")
            .append(SQL_AND).append("strItemName").append("='").append(cfgitem.getItemName().replaceAll("'", "''")).append('\'')
            .append(";/#$#/").append("\n");
    }
    
    /**
     * Rewrites value, subsystem, upgrade policy, edit type, default value, restart list and
     * description, with the same row match as the delete builder. The subsystem in the set clause
     * keeps its case, while the where clause upper-cases it. The two int fields are appended
     * unquoted.
     */
    public static void createUpdateSqlForCfgitem(Cfgitem cfgitem, StringBuilder sql)
    {
        if(null == cfgitem)
        {
            LOGGER.info("Cfgitem is null");
            return;
        }
        
        checkParamIsNull(sql);
        sql.append("update ").append(getTblName()).append("\n").append("   set ").append("strItemValue").append("='")
            .append(cfgitem.getValue().replaceAll("'", "''")).append("',").append("strSubSystemName").append("='").append(cfgitem.getSubsystem().replaceAll("'", "''"))
            .append("',").append("intUpgradePolicy").append('=').append(cfgitem.getUpgradePolicy())
            .append(',').append("intEditType").append('=').append(cfgitem.getEditType()).append(',')
            .append("strDefaultValue").append("='").append(cfgitem.getDefaultValue().replaceAll("'", "''")).append("',")
            .append("strReStartupProcessList").append("='").append(cfgitem.getRestartProcessList().replaceAll("'", "''")).append("',")
            .append("strDescription").append("='").append(cfgitem.getDescription().replaceAll("'", "''")).append("' ")
            .append("\n").append(" where upper(").append("strSubSystemName").append(")='")
            .append(cfgitem.getSubsystem().replaceAll("'", "''").toUpperCase(Locale.ENGLISH)).append('\'').append("\n").append(SQL_AND)
            .append("strFileName").append("='").append(cfgitem.getFileName().replaceAll("'", "''"))
            .append('\'').append("\n").append(SQL_AND).append("strItemName").append("='")
            .append(cfgitem.getItemName().replaceAll("'", "''")).append('\'').append(";/#$#/").append("\n");
    }

    /**
     * Builds a delete for every item of one file in one subsystem. Unlike the item builders, a
     * null or empty subsystem or file name appends nothing silently; only a null sql throws.
     */
    public static void createDeleteFileSql(String isubsystem, String fileName, StringBuilder sql)
    {
        if ((null == isubsystem) || "".equals(isubsystem))
        {
            return ;
        }
        if ((null == fileName) || "".equals(fileName))
        {
            return ;
        }
        checkParamIsNull(sql);
        sql.append("delete from ").append(getTblName()).append("\n").append(" where upper(")
            .append("strSubSystemName").append(")='").append(isubsystem.replaceAll("'", "''").toUpperCase(Locale.ENGLISH)).append('\'')
            .append("\n").append(SQL_AND).append("strFileName").append("='")
            .append(fileName.replaceAll("'", "''")).append('\'').append(";/#$#/").append("\n");
    }

    /**
     * The first file with a given base name wins, and later ones are skipped and counted. A file
     * that cannot be read is counted both in getCfgitemFromFile and here. A file with no valid
     * items is skipped and counted, so it never appears in the result.
     */
    private static Map<String, Map<String, Cfgitem>> getCfgitemFromFileList(List<File> cfgFileList)
    {
        Map<String, Map<String, Cfgitem>> fileMap = new HashMap<String, Map<String, Cfgitem>>();

        for(File cfgFile : cfgFileList)
        {
            String fileName = getCfgFileName(cfgFile);
            
            if(fileMap.containsKey(fileName))
            {
                LOGGER.error("The file name[{}] is reduplicate.This file will be discard :{}",
                    fileName, cfgFile.getName());
                ErrorCountHandler.addConfErrorNum();
                continue;
            }
            
            Map<String, Cfgitem> cfgitemMap = getCfgitemFromFile(cfgFile);
            
            if(null == cfgitemMap)
            {
                LOGGER.error("Read file with error : {}", CommonUtils.getFileCanonicalPath(cfgFile).replace(
                    AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                ErrorCountHandler.addConfErrorNum();
                continue;
            }
            else if(cfgitemMap.isEmpty())
            {
                LOGGER.error("No valid cfgitem in the file : {}", CommonUtils.getFileCanonicalPath(cfgFile).replace(
                    AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                ErrorCountHandler.addConfErrorNum();
                continue;
            }
            
            fileMap.put(fileName, cfgitemMap);
        }

        return fileMap;
    }
    
    /**
     * Text columns that are SQL NULL become "" and the others are trimmed. Subsystem, file and
     * item names are taken untrimmed. getInt returns 0 for SQL NULL in the two int columns.
     */
    private static Cfgitem parseResultSet(ResultSet resultSet) throws SQLException
    {
        Cfgitem cfgitem = new Cfgitem(resultSet.getString("strSubSystemName"),
            resultSet.getString("strFileName"), resultSet.getString("strItemName"));

        String itemValue = resultSet.getString("strItemValue");
        cfgitem.setValue((null == itemValue) ? "" : itemValue.trim());
        
        String defaultValue = resultSet.getString("strDefaultValue");
        cfgitem.setDefaultValue((null == defaultValue) ? "" : defaultValue.trim());
        
        cfgitem.setUpgradePolicy(resultSet.getInt("intUpgradePolicy"));
        cfgitem.setEditType(resultSet.getInt("intEditType"));
        
        String desc = resultSet.getString("strDescription");
        cfgitem.setDescription((null == desc) ? "" : desc.trim());
        
        String restartPro = resultSet.getString("strReStartupProcessList");
        cfgitem.setRestartProcessList((null == restartPro) ? "" : restartPro.trim());

        return cfgitem;
    }
    
    /**
     * The first item with a given name wins. Later duplicates are logged at info level and are not
     * counted as errors. Records rejected by parseCfgitemStr arrive here as null and are dropped.
     */
    private static void addCfgitemToMap(String cfgFileName, String cfgitemStr,
        Map<String, Cfgitem> cfgitemMap)
    {
        Cfgitem cfgitem = parseCfgitemStr(getSubsystem(), cfgFileName, cfgitemStr);
        if(null != cfgitem)
        {
            if(cfgitemMap.containsKey(cfgitem.getItemName()))
            {
                LOGGER.info("The cfgitem name is reduplicate.This item will be discard:{}",
                    cfgitem.toString());
            }
            else
            {
                cfgitemMap.put(cfgitem.getItemName(), cfgitem);
            }
        }
    }

    /**
     * The record layout has seven columns: name, value, upgrade policy, edit type, restart process
     * list, Chinese description, English description. The value column fills both value and
     * default value. AppEnv.DB_LANG "zh_CN" selects the Chinese description and any other value
     * the English one. A selected description of "UNEXIST" drops the item without counting an
     * error.
     */
    private static Cfgitem parseCfgitemStr(String isubsystem, String cfgFileName, String cfgitemStr)
    {
        // replace removes the end marker literally, while split takes a regex, so "$" is escaped
        // there. Example: "k⇥S⇥v⇥S⇥P⇥S⇥E⇥S⇥r⇥S⇥zh⇥S⇥en" plus the marker, where ⇥ is a tab and S is
        // "#$#$#$", splits into [k, v, P, E, r, zh, en]. An empty last column leaves fewer than
        // seven parts, because trim and split drop the trailing empties, so the record is
        // rejected.
        String[] colValues = cfgitemStr.replace("\t#$#$#$#$#$#$", "").trim().split("\t#\\$#\\$#\\$\t");

        boolean validate = isValidate(colValues, cfgitemStr);
        
        if(!validate)
        {
            return null;
        }
        
        // Parsed with Integer.parseInt only after isValidate found these texts in CfgConst's
        // policy and edit sets.
        String policy = colValues[2].trim();
        String edit = colValues[3].trim();
        
        Cfgitem cfgitem = new Cfgitem(isubsystem, cfgFileName, colValues[0].trim());
        
        cfgitem.setUpgradePolicy(Integer.parseInt(policy));
        cfgitem.setEditType(Integer.parseInt(edit));
        cfgitem.setValue(colValues[1].trim());
        cfgitem.setDefaultValue(colValues[1].trim());
        
        if("zh_CN".equals(AppEnv.DB_LANG))
        {
            String des = colValues[5].trim();

            if("UNEXIST".equals(des))
            {
                LOGGER.info("This item won't insert into DB,because chineseDescription={}. cfgitem = {}", des, cfgitemStr);
                return null;
            }
            
            cfgitem.setDescription(colValues[5].trim());
        }
        else
        {
            String des = colValues[6].trim();

            if("UNEXIST".equals(des))
            {
                LOGGER.info("This item won't insert into DB,because englishDescription={}. cfgitem = {}", des, cfgitemStr);
                return null;
            }
            
            cfgitem.setDescription(colValues[6].trim());
        }

        cfgitem.setRestartProcessList(colValues[4].trim());
        return cfgitem;
    }

    /**
     * Runs checks in order and stops at the first failure, logging and counting it. The checks
     * are: exactly seven columns; non-empty name, policy and edit type; policy in
     * CfgConst.getPolicySet; edit type in CfgConst.getEditSet. The value and description columns
     * may be empty.
     */
    private static boolean isValidate(String[] colValues, String cfgitemStr)
    {
        if (7 != colValues.length)
        {
            LOGGER.error("Invalid cfgitem data :should contain {} columns. cfgitem = {}", 7, cfgitemStr);
            ErrorCountHandler.addConfErrorNum();
            return false;
        }
        else if ("".equals(colValues[0].trim())
            || "".equals(colValues[2].trim())
            || "".equals(colValues[3].trim()))
        {
            LOGGER.error("Invalid cfgitem data:none of these colunms should be empty(name,upgradePolicy,editeType)."
                + "cfgitem = {}", cfgitemStr);
            ErrorCountHandler.addConfErrorNum();
            return false;
        }
        else
        {
            String policy = colValues[2].trim();
            if (!CfgConst.getPolicySet().contains(policy))
            {
                LOGGER.error("The upgradePolicy value is invalid: upgradePolicy = {}. It should be one of these values {}",
                    policy, CfgConst.getPolicySet().toString());
                ErrorCountHandler.addConfErrorNum();
                return false;
            }
            
            String edit = colValues[3].trim();
            if (!CfgConst.getEditSet().contains(edit))
            {
                LOGGER.error("The editType value is invalid: editType = {}. It should be one of these values {}",
                    edit, CfgConst.getEditSet().toString());
                ErrorCountHandler.addConfErrorNum();
                return false;
            }
        }

        return true;
    }

    private static String getCfgFileName(File cfgFile)
    {
        // replace removes every ".conf" occurrence, not only the suffix, so "x.config.conf"
        // becomes "xig" and two differently named files can share a base name.
        return cfgFile.getName().replace(".conf", "");
    }

    /**
     * Takes effect for all later queries and SQL text, since getTblName reads this flag on each
     * call.
     */
    public static void setDebug(boolean debug)
    {
        CfgitemMgr.debug = debug;
    }

    public static boolean isDebug()
    {
        return debug;
    }

    /**
     * Must be called before loading. With a null subsystem, file items carry null and the DB query
     * compares against the text "NULL".
     */
    public static void setSubsystem(String subsystem)
    {
        CfgitemMgr.subsystem = subsystem;
    }

    public static String getSubsystem()
    {
        return subsystem;
    }

}
