/*
 * Reads and writes the perfinv_performancesolution table over plain JDBC. Each method takes its
 * own connection from AnlyInvDao and closes it through try-with-resources. addorupdate checks by
 * ID whether a row exists and hands off to update or insert. The read methods fill only some
 * fields of each PerformanceSolution: queryByID sets ID and both versions, and queryAll also sets
 * Name. No method lets SQLException escape; writes return false, queryByID returns null, and
 * queryAll returns the rows gathered so far.
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LJSolutionDBProxy {
  /**
   * Used only in queryAll's error log; the SQL strings spell the table name out. The PREPARESTATE
   * constants below are JDBC's 1-based parameter indexes.
   */
  private static final String TABLE_SOLUTIOIN = "perfinv_performancesolution";
  /**
   * Logger
   */
  private static final Logger LOGGER = OssLogFactory.getLog(LJSolutionDBProxy.class);

  /**
   * PREPARESTATE_ONE.
   */
  private static final int PREPARESTATE_ONE = 1;
  /**
   * PREPARESTATE_TWO.
   */
  private static final int PREPARESTATE_TWO = 2;
  /**
   * PREPARESTATE_THREE.
   */
  private static final int PREPARESTATE_THREE = 3;
  /**
   * PREPARESTATE_FOUR.
   */
  private static final int PREPARESTATE_FOUR = 4;
  /**
   * PREPARESTATE_FIVE.
   */
  private static final int PREPARESTATE_FIVE = 5;
  /**
   * PREPARESTATE_SIX.
   */
  private static final int PREPARESTATE_SIX = 6;
  /**
   * PREPARESTATE_SEVEN.
   */
  private static final int PREPARESTATE_SEVEN = 7;
  /**
   * PREPARESTATE_EIGHT.
   */
  private static final int PREPARESTATE_EIGHT = 8;
  /**
   * Injected by Spring; every method gets its connections from it, so calls on an instance not
   * built by the container fail at getConnection.
   */
  @Autowired
  AnlyInvDao dao;

  /**
   * addorupdate.
   * @param mSolution PerformanceSolution
   * @return boolean
   */
  public boolean addorupdate(PerformanceSolution mSolution) {
    // Declared outside the try so the catch can log it; it is still null if getConnection itself
    // throws.
    String sql = null;
    try (Connection conn = dao.getConnection()) {
      sql = "select ID from perfinv_performancesolution where id=" + mSolution.getID();
      // While this connection and result set stay open, insert or update each open a second
      // connection, so one call holds two at once.
      try (PreparedStatement prepareStatement = conn.prepareStatement(sql); ResultSet queryResultSet = prepareStatement.executeQuery()) {
        boolean stored;
        if (queryResultSet.next()) {
          stored = update(mSolution);
        } else {
          stored = insert(mSolution);
        }
        // The outcome of insert or update is passed through unchanged; their own SQL errors are
        // logged there and arrive here as false.
        return stored;
      }
    } catch (SQLException e) {
      LOGGER.error("SQL Exception in addorupdate perf solution. sql is :[{}], exeption:{} ", sql, e);
      return false;
    }
  }

  /**
   * insert.
   * @param mSolution PerformanceSolution
   * @return boolean
   */
  public boolean insert(PerformanceSolution mSolution) {
    String sql = null;
    try (Connection conn = dao.getConnection()) {
      // Parameter order follows this column list: ID 1, Name 2, Description 3, Provider 4,
      // Dependencies 5, Type 6, CustomizedVersion 7, PublishVersion 8.
      sql = "insert into perfinv_performancesolution ( ID, Name,Description,Provider,Dependencies,Type,CustomizedVersion,PublishVersion ) values (?,?,?,?,?,?,?,?)";
      try (PreparedStatement prepareStatement = conn.prepareStatement(sql)) {
        prepareStatement.setInt(PREPARESTATE_ONE, mSolution.getID());
        prepareStatement.setString(PREPARESTATE_TWO, mSolution.getName());
        prepareStatement.setString(PREPARESTATE_THREE, mSolution.getDescription());
        prepareStatement.setString(PREPARESTATE_FOUR, mSolution.getProvider());
        prepareStatement.setString(PREPARESTATE_FIVE, mSolution.getDependencies());
        prepareStatement.setInt(PREPARESTATE_SIX, mSolution.getType());
        prepareStatement.setString(PREPARESTATE_SEVEN, mSolution.getCustomizedVersion());
        prepareStatement.setString(PREPARESTATE_EIGHT, mSolution.getPublishVersion());
        // The affected-row count is ignored, so true means only that no SQLException occurred.
        prepareStatement.executeUpdate();
        return true;
      }
    } catch (SQLException e) {
      LOGGER.error("SQL Exception in insert perf solution. sql is :[{}], exeption:{} ", sql, e);
      return false;
    }
  }

  /**
   * Get solution by solutionID.
   * @param solutionID :int
   * @return PerformanceSolution
   */
  public PerformanceSolution queryByID(final int solutionID) {
    PerformanceSolution rsSolution = null;
    // Only these three columns are read; the returned object's other fields keep their defaults.
    String sqlQuery = "select ID,CustomizedVersion,PublishVersion from perfinv_performancesolution where ID=? ";
    try (Connection conn = dao.getConnection()) {
      try (PreparedStatement preparedStmt = conn
          .prepareStatement(sqlQuery)) {
        preparedStmt.setInt(PREPARESTATE_ONE, solutionID);
        try (ResultSet resultSet = preparedStmt.executeQuery()) {
          // Only the first matching row is used.
          if (resultSet.next()) {
            rsSolution = new PerformanceSolution();
            rsSolution.setID(resultSet.getInt("ID"));
            rsSolution.setPublishVersion(resultSet.getString("PublishVersion"));
            rsSolution.setCustomizedVersion(resultSet.getString("CustomizedVersion"));
          }
        }
      }
    } catch (SQLException e) {
      LOGGER.error("SQL Exception in reading perf solution table. sql is:[{}], exception:", sqlQuery);
      LOGGER.error("SQLException:", e);
    }

    // A missing row and a failed query both end here with null, so callers cannot tell them apart.
    if (null == rsSolution) {
      LOGGER.error("failed to query solution info by solutionId:[{}], with sql:[{}]", solutionID, sqlQuery);
    }
    return rsSolution;
  }

  /**
   * query all solution for inventory.
   * @return List<PerformanceSolution>
   */
  public List<PerformanceSolution> queryAll() {
    List<PerformanceSolution> solutionList = new ArrayList<PerformanceSolution>(0);
    String sqlQuery = " select ID,Name,CustomizedVersion,PublishVersion from perfinv_performancesolution";
    try (Connection oDBConn = dao.getConnection()) {
      try (PreparedStatement oPreparedStmt = oDBConn
          .prepareStatement(sqlQuery)) {
        try (ResultSet oResultSet = oPreparedStmt.executeQuery()) {
          while (oResultSet.next()) {
            PerformanceSolution solutionInfo = new PerformanceSolution();
            solutionInfo.setID(oResultSet.getInt("ID"));
            solutionInfo.setName(oResultSet.getString("Name"));
            solutionInfo.setPublishVersion(oResultSet.getString("PublishVersion"));
            solutionInfo.setCustomizedVersion(oResultSet.getString("CustomizedVersion"));
            solutionList.add(solutionInfo);
          }
        }
      }
    } catch (SQLException e) {
      // After an error the list holds whatever rows were read before it, possibly none, and is
      // still returned.
      LOGGER.error("SQL Exception in reading table :[{}]. sql is:[{}],exception: ", TABLE_SOLUTIOIN, sqlQuery);
      LOGGER.error("SQLException:", e);
    }
    LOGGER.warn("load solution info size from db, total :[{}] records", solutionList.size());
    return solutionList;
  }

  /**
   * Update PerformanceSolution as given ID.
   * @param oPerformanceSolution PerformanceSolution
   * @return boolean
   */
  public boolean update(PerformanceSolution oPerformanceSolution) {
    String sql = " update perfinv_performancesolution set Name=?,Description=?,Provider="
        + "?,Dependencies=?,Type=?,PublishVersion=?,CustomizedVersion=?"
        + " where ID = ?";
    try (Connection conn = dao.getConnection()) {
      try (PreparedStatement oStatement = conn
          .prepareStatement(sql)) {
        // iIndex runs from 1 to 8. Name is 1, Description 2, Provider 3, Dependencies 4, Type 5,
        // PublishVersion 6 and CustomizedVersion 7, so the two versions are in the reverse of
        // insert's order, and ID takes 8 for the WHERE clause.
        int iIndex = PREPARESTATE_ONE;
        oStatement.setString(iIndex++, oPerformanceSolution.getName());
        oStatement.setString(iIndex++, oPerformanceSolution.getDescription());
        oStatement.setString(iIndex++, oPerformanceSolution.getProvider());
        oStatement.setString(iIndex++, oPerformanceSolution.getDependencies());
        oStatement.setInt(iIndex++, oPerformanceSolution.getType());
        oStatement.setString(iIndex++, oPerformanceSolution.getPublishVersion());
        oStatement.setString(iIndex++, oPerformanceSolution.getCustomizedVersion());

        oStatement.setInt(iIndex++, oPerformanceSolution.getID());
        // If no row has this ID, nothing changes and the method still returns true.
        oStatement.executeUpdate();
        return true;
      }
    } catch (SQLException e) {
      LOGGER.error("Update Solution info failed solution:[{},{}] by sql:[{}]", oPerformanceSolution.getID(),
          oPerformanceSolution.getName(), sql);
      LOGGER.error("SQLException:", e);
      return false;
    }
  }
}
