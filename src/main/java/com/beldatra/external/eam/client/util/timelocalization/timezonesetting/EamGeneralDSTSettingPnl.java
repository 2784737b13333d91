/*
 * Swing panel for editing a daylight-saving rule: a shift in minutes, a start point and an end
 * point, each entered in one of three modes (month and day, month with week and weekday, or month
 * with day and weekday) chosen by its own rule combo box. The constructor lays out every mode's
 * widgets, fills the combo boxes and only then attaches the listeners. setDetailValue loads an
 * EamGeneralDSTInfo into the widgets, with isInit holding back change notices, and
 * getModifiedValues reads the modes currently selected back into EamGeneralDayLightDate objects.
 * Stop-month combos list months relative to the chosen start month, so their indices are offsets
 * that modular arithmetic turns back into month numbers. Listeners keep day lists matched to the
 * chosen months, swap the visible mode panel, and pass user edits to one registered
 * EamGeneralDSTValueChangeIf.
 */
package com.beldatra.external.eam.client.util.timelocalization.timezonesetting;

import com.beldatra.external.eam.client.EamClientInterface;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDSTInfo;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDayLightDate;
import com.beldatra.external.eam.client.util.timelocalization.EamTimeZoneUtil;
import com.beldatra.external.eam.client.view.basecomponent.NumericSpinner;
import com.beldatra.imap12.util.dateChooser.InmDateChooser;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.exception.ImapClientException;
import com.beldatra.iview.util.OptionPane;
import com.beldatra.iview.util.log.IviewLoggerProxy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 一般暦地域TimeZoneととサマータイムの指定パネル。
 */
public class EamGeneralDSTSettingPnl extends JPanel {
  /** ログ用 */
  private static final IviewLoggerProxy LOGGER = 
    IviewLoggerProxy.getLogger(EamGeneralDSTSettingPnl.class, "EAM");
  /** サマータイムとの時間間隔最大分 */
  private static final int MAX_MINUTE_TIME_OFFSET = 120;
  /** サマータイムとの時間間隔最小分 */
  private static final int MIN_MINUTE_TIME_OFFSET = 1;
  /** サマータイムとの入力パネル */
  private JPanel pnlRuleSetting = new JPanel();
  /** 開始時間設定パネル */
  private JPanel pnlForStartTime = new JPanel();
  /** 終了時間設定パネル */
  private JPanel pnlForEndTime = new JPanel();

  private JPanel pnlStartEndSetting = new JPanel();
  
  /** 開始時間設定パネル月日週 */
  private JPanel pnlStartDateWeek = new JPanel();
  /** 終了時間設定パネル月日週 */
  private JPanel pnlEndDateWeek = new JPanel();
  
  /** 開始時間指定方法 */
  private JComboBox startRuleSelect = new JComboBox();
  /** 終了時間指定方法 */
  private JComboBox endRuleSelect = new JComboBox();
  /** 実施時間間隔 */
  private NumericSpinner pnlMinuteTimeoffset = new NumericSpinner();

  /** 開始時間月日設定 */
  private JLabel olableYear = new JLabel("        ");
  /**
   * Blank label padded with spaces that fills column 6 of the stop month-and-day row, the same way
   * olableYear does on the start row, so the two rows line up.
   */
  private JLabel olableYear1 = new JLabel("        ");
  /** 開始時間月 */
  private JComboBox cbxStartMonth = new JComboBox();
  /** 開始時間日 */
  private JComboBox cbxStartDay = new JComboBox();
  /** 開始時間時分 */
  private InmDateChooser startTimeChose = new InmDateChooser((byte) 6);

  /** 停止時間月 */
  private JComboBox cbxStopMonth = new JComboBox();
  /** 停止時間日 */
  private JComboBox cbxStopDay = new JComboBox();
  /** 停止時間時分 */
  private InmDateChooser stopTimeChose = new InmDateChooser((byte) 6);

  /** 開始時間月週設定 */
  private JComboBox cbxStartMonth_MMWWDD = new JComboBox();
  /** 開始時間週 */
  private JComboBox cbxStartWeek = new JComboBox();
  /** 開始時間週日 */
  private JComboBox cbxStartWeekDay = new JComboBox();
  /** 開始時間週時分 */
  private InmDateChooser startTimeChose_MMWWDD = new InmDateChooser((byte) 6);

  /** 停止時間月週設定 */
  private JComboBox cbxStopMonth_MMWWDD = new JComboBox();
  /** 停止時間週 */
  private JComboBox cbxStopWeek = new JComboBox();
  /** 停止時間週日 */
  private JComboBox cbxStopWeekDay = new JComboBox();
  /** 停止時間週時分 */
  private InmDateChooser stopTimeChose_MMWWDD = new InmDateChooser((byte) 6);

  /** 開始時間月日週設定 */
  private JComboBox cbxStartMonth_DDWW = new JComboBox();
  /** 開始時間日 */
  private JComboBox cbxStartDate_DDWW = new JComboBox();
  /** 開始時間日週日 */
  private JComboBox cbxStartWeekDay_DDWW = new JComboBox();
  /** 開始時間日週時分 */
  private InmDateChooser startTimeChose_DDWW = new InmDateChooser((byte) 6);

  /** 停止時間月日週設定 */
  private JComboBox cbxStopMonth_DDWW = new JComboBox();
  /** 停止時間日 */
  private JComboBox cbxStopDate_DDWW = new JComboBox();
  /** 停止時間日週日 */
  private JComboBox cbxStopWeekDay_DDWW = new JComboBox();
  /** 停止時間日週時分 */
  private InmDateChooser stopTimeChose_DDWW = new InmDateChooser((byte) 6);

  /** 開始時間指定ラベル*/
  private JLabel oLableStartTimeMMDD = new JLabel(getString("startTime"));
  /** 停止時間指定ラベル*/
  private JLabel oLableStopTimeMMDD = new JLabel(getString("stopTime"));
  /** 月日間のスプリットラベル*/
  private JLabel oSplitLabel1 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel2 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel3 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel4 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel5 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel6 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel7 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel8 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel9 = new JLabel("-");
  /** スプリットラベル*/
  private JLabel oSplitLabel10 = new JLabel("-");
  /**
   * Separators 11 to 13 sit between the start month, day, weekday and time widgets of the
   * month-day-weekday mode; 14 to 16 do the same on the stop side.
   */
  private JLabel oSplitLabel11 = new JLabel("-");
  private JLabel oSplitLabel12 = new JLabel("-");
  private JLabel oSplitLabel13 = new JLabel("-");
  private JLabel oSplitLabel14 = new JLabel("-");
  private JLabel oSplitLabel15 = new JLabel("-");
  private JLabel oSplitLabel16 = new JLabel("-");
  /** 時間間隔ラベル 後 */
  private JLabel oMinuteOffsetLabelPost = new JLabel(getString("minute"));
  /** 時間間隔範囲ラベル*/
  private JLabel oMinuteOffsetBoundLabel = new JLabel("[" + MIN_MINUTE_TIME_OFFSET + "~"
    + MAX_MINUTE_TIME_OFFSET + "]");
  /** 開始方法選択ラベル*/
  private JLabel oLabelStartRuleSelect = new JLabel(getString("startRuleSelect"));
  /** 終了方法選択ラベル*/
  private JLabel oLabelEndRuleSelect = new JLabel(getString("endRuleSelect"));
  /** 時間間隔ラベル*/
  private JLabel oLabelTimeOffset = new JLabel(getString("timeOffset")); 

  /** 月日結合パネル*/
  private JPanel pnlMMDDSetting = new JPanel();
  /**
   * Start row for the month-and-day mode. It is placed in the same grid cell as the other two
   * start-mode panels, and switchDSTpanel keeps only one of the three visible.
   */
  private JPanel pnlMMDDSetting1 = new JPanel();
  /**
   * Stop row for the month-and-day mode. It shares its cell in pnlForEndTime with the other
   * stop-mode panels.
   */
  private JPanel pnlMMDDSetting2 = new JPanel();
  
  /** 月週結合パネル*/
  private JPanel pnlMMWWDDSetting = new JPanel();
  /**
   * Start row for the month-week-weekday mode. resetMonthOfStopMonth checks its visibility to
   * decide which start-month combo is the source to copy from.
   */
  private JPanel pnlMMWWDDSetting1 = new JPanel();
  /**
   * Stop row for the month-week-weekday mode. It is shown when endRuleSelect has index 1.
   */
  private JPanel pnlMMWWDDSetting2 = new JPanel();
  
  /** グリッドバグレイアウト*/
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Each container gets its own layout instance. setLayout() assigns layouts 2 and 4 to 14, and
   * addRuleSettingPanel gives layout 3 to its inner panel.
   */
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  private GridBagLayout gridBagLayout3 = new GridBagLayout();
  private GridBagLayout gridBagLayout4 = new GridBagLayout();
  private GridBagLayout gridBagLayout5 = new GridBagLayout();
  private GridBagLayout gridBagLayout6 = new GridBagLayout();
  private GridBagLayout gridBagLayout7 = new GridBagLayout();
  private GridBagLayout gridBagLayout8 = new GridBagLayout();
  private GridBagLayout gridBagLayout9 = new GridBagLayout();
  private GridBagLayout gridBagLayout10 = new GridBagLayout();
  private GridBagLayout gridBagLayout11 = new GridBagLayout();
  private GridBagLayout gridBagLayout12 = new GridBagLayout();
  private GridBagLayout gridBagLayout13 = new GridBagLayout();
  private GridBagLayout gridBagLayout14 = new GridBagLayout();

  /**
   * Rebuilds the start day list whenever a month is selected in the month-and-day mode.
   */
  private ItemListener cbxStartMonthChangelListener = null;

  /**
   * Rebuilds the start day list of the month-day-weekday mode when its start month changes.
   */
  private ItemListener cbxStartMonthDDWWChangelListener = null;

  /**
   * Rebuilds the stop day list of the month-and-day mode when its stop month changes.
   */
  private ItemListener cbxStopMonthChangelListener = null;
  
  /**
   * Rebuilds the stop day list of the month-day-weekday mode when its stop month changes.
   */
  private ItemListener cbxStopMonthDDWWChangelListener = null;

  /**
   * One shared listener on most day, week, weekday and month combos. It only forwards a change
   * notice and alters no widget.
   */
  private ItemListener cbxChangelListener = null;

  /**
   * Switches which start-mode panel is visible when startRuleSelect changes.
   */
  private ItemListener cbxRuleTypeChangelListener = null;

  /**
   * Switches which stop-mode panel is visible when endRuleSelect changes.
   */
  private ItemListener cbxRuleTypeChangelListener1 = null;

  /**
   * Built lazily by createNextYearCheckListener and then reused, so the same instance can be
   * removed and added again around programmatic changes to the start months.
   */
  private ItemListener nextYearCheckListener = null;

  /**
   * Sends a change notice when the offset spinner changes.
   */
  private ChangeListener pnlTimeoffsetValuedChangedListener = null;

  /**
   * Shared by all six time choosers. Only text insertions produce a change notice.
   */
  private DocumentListener startEndTimeDocumentListener = null;

  /**
   * The single callback that setApplyEnable calls. It is null until addValueChangeEvent is called
   * and again after removeValueChangeEvent.
   */
  private EamGeneralDSTValueChangeIf valueChange = null;

  /**
   * True only while setDetailValue is running, so the listeners fired by loading values do not
   * notify valueChange.
   */
  private boolean isInit = false;

  /**
   * コンストラクター。
   */
  protected EamGeneralDSTSettingPnl() {
    // Field initializers have already run at this point, including the getString resource lookups
    // for the label texts.
    super();
    try {
      // A failure during set-up is logged and swallowed, so the caller still gets a panel, which
      // may be only partly built or filled.
      init();
    } catch (ImapClientException ex) {
      LOGGER.error("", ex);
    }
  }

  /**
   * 初期化。
   * 
   * @exception ImapClientException
   *              画面UI初期化異常。
   */
  private void init() throws ImapClientException {
    // The order matters. Listeners are attached last, so the item events raised while initData
    // fills the empty combo boxes reach none of the listeners that initListener adds.
    try {
      jbInit();
      initData();
      initListener();
    } catch (Exception ex) {
      throw new ImapClientException(ex);
    }
  }

  /**
   *コンポーネント名をセットする。
   *
   * @param name 名称
   */
  @Override
  public void setName(String name) {
    // The given name becomes a prefix for every child component's name, for example name +
    // ".m_cbxStartMonth". super.setName is not called, so the panel's own name is left unchanged.
    setDateWeekCompsName(name);
    setPanelName(name);
    setMonthDateCompsName(name);
    setMonthWeekDateCompsName(name);
    setLabelName(name);
    
    pnlMMDDSetting.setName(name + ".m_pnlMMDDSetting");
    pnlMMWWDDSetting.setName(name + ".m_pnlMMWWDDSetting");
  }

   /**
    *  月日週を持っているComponetの名前をセットする。
    *
    * @param name 名称
    */
   private void setDateWeekCompsName(String name) {
    // endRuleSelect is named here, next to the month-day-weekday widgets, and gets the suffix
    // ".m_cbxRuleSelect1".
    endRuleSelect.setName(name + ".m_cbxRuleSelect1");
    cbxStartMonth_DDWW.setName(name + ".m_cbxStartMonth_DDWW");
    cbxStartDate_DDWW.setName(name + ".m_cbxStartDate_DDWW");
    cbxStartWeekDay_DDWW.setName(name + ".m_cbxStartWeekDay_DDWW");
    startTimeChose_DDWW.setName(name + ".startTimeChose_DDWW");
    cbxStopMonth_DDWW.setName(name + ".m_cbxStopMonth_DDWW");
    cbxStopDate_DDWW.setName(name + ".m_cbxStopDate_DDWW");
    cbxStopWeekDay_DDWW.setName(name + ".m_cbxStopWeekDay_DDWW");
    stopTimeChose_DDWW.setName(name + ".stopTimeChose_DDWW");
   }
   /**
    *  月日のみ持っているComponetの名前をセットする。
    *
    * @param name 名称
    */
   private void setMonthDateCompsName(String name) {
    // startRuleSelect and the offset spinner are named along with the month-and-day widgets.
    startRuleSelect.setName(name + ".m_cbxRuleSelect"); 
    pnlMinuteTimeoffset.setName(name + ".m_pnlMinuteTimeoffset");
    olableYear.setName(name + ".m_olableYear");
    olableYear1.setName(name + ".m_olableYear1");
    cbxStartMonth.setName(name + ".m_cbxStartMonth");
    cbxStartDay.setName(name + ".m_cbxStartDay");
    startTimeChose.setName(name + ".startTimeChose");
    cbxStopMonth.setName(name + ".m_cbxStopMonth");
    cbxStopDay.setName(name + ".m_cbxStopDay");
    stopTimeChose.setName(name + ".stopTimeChose");
   }
     
   /**
    * 月週のみ持っているComponetの名前をセットする。
    *
    * @param name 名称
    */
   private void setMonthWeekDateCompsName(String name) {
    cbxStartMonth_MMWWDD.setName(name + ".m_cbxStartMonth_MMWWDD");
    cbxStartWeek.setName(name + ".m_cbxStartWeek");
    cbxStartWeekDay.setName(name + ".m_cbxStartWeekDay");
    startTimeChose_MMWWDD.setName(name + ".startTimeChose_MMWWDD");
    cbxStopMonth_MMWWDD.setName(name + ".m_cbxStopMonth_MMWWDD");
    cbxStopWeek.setName(name + ".m_cbxStopWeek");
    cbxStopWeekDay.setName(name + ".m_cbxStopWeekDay");
    stopTimeChose_MMWWDD.setName(name + ".stopTimeChose_MMWWDD");
   }
   
   /**
    * 全部パネルの名前をセットする。
    *
    * @param name 名称
    */
   private void setPanelName(String name) {
    pnlForStartTime.setName(name + ".m_pnlForStartTime");
    pnlForEndTime.setName(name + ".m_pnlForEndTime");
    pnlStartDateWeek.setName(name + ".m_pnlStartDateWeek");
    pnlEndDateWeek.setName(name + ".m_pnlEndDateWeek");
    
    pnlMMDDSetting1.setName(name + ".m_pnlMMDDSetting1");
    pnlMMDDSetting2.setName(name + ".m_pnlMMDDSetting2");
    pnlMMWWDDSetting1.setName(name + ".m_pnlMMWWDDSetting1");
    pnlMMWWDDSetting2.setName(name + ".m_pnlMMWWDDSetting2");
    pnlRuleSetting.setName(name + ".m_pnlRuleSetting");
    pnlStartEndSetting.setName(name + ".m_pnlStartEndSetting");
   }
   
   /**
    * ラベル名前をセットする。
    *
    * @param name 名称
    */
   private void setLabelName(String name) {
    oLableStartTimeMMDD.setName(name + ".m_oLableStartTimeMMDD");
    oLableStopTimeMMDD.setName(name + ".m_oLableStopTimeMMDD");
    
    oSplitLabel1.setName(name + ".m_oSplitLabel1");
    oSplitLabel2.setName(name + ".m_oSplitLabel2");
    oSplitLabel3.setName(name + ".m_oSplitLabel3");
    oSplitLabel4.setName(name + ".m_oSplitLabel4");
    oSplitLabel5.setName(name + ".m_oSplitLabel5");
    oSplitLabel6.setName(name + ".m_oSplitLabel6");
    oSplitLabel7.setName(name + ".m_oSplitLabel7");
    oSplitLabel8.setName(name + ".m_oSplitLabel8");
    oSplitLabel9.setName(name + ".m_oSplitLabel9");
    oSplitLabel10.setName(name + ".m_oSplitLabel10");
    oSplitLabel11.setName(name + ".m_oSplitLabel11");
    oSplitLabel12.setName(name + ".m_oSplitLabel12");
    oSplitLabel13.setName(name + ".m_oSplitLabel13");
    oSplitLabel14.setName(name + ".m_oSplitLabel14");
    oSplitLabel15.setName(name + ".m_oSplitLabel15");
    oSplitLabel16.setName(name + ".m_oSplitLabel16");
    
    oMinuteOffsetLabelPost.setName(name + ".m_oMinuteOffsetLabelPost");
    oLabelStartRuleSelect.setName(name + ".m_oLabelStartRuleSelect");
    oLabelEndRuleSelect.setName(name + ".m_oLabelEndRuleSelect");
    oLabelTimeOffset.setName(name + ".m_oLabelTimeOffset");
   }
   

  /**
   * UIの初期化。
   * @exception ImapClientException
   *              例外。
   */
  private void jbInit() throws ImapClientException {
    try {
      // The outer grid has three rows, filled in this order: the offset row at 0, the start
      // settings at 1 and the end settings at 2.
      this.setLayout(gridBagLayout1);
      // The spinner accepts 1 to 120 minutes, which are the same bounds shown by
      // oMinuteOffsetBoundLabel.
      pnlMinuteTimeoffset.setRange(MIN_MINUTE_TIME_OFFSET, MAX_MINUTE_TIME_OFFSET);
      Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
      this.setBorder(border1);
      // This calls the private no-argument setLayout() below, not Container.setLayout.
      setLayout();
      initSize();
      
      addRuleSettingPanel();
      
      addStartMonthDatePanel();

      addEndMonthDatePanel();
      
      addStartMonthWeekDatePanel();
      
      addEndMonthWeekDatePanel();

      addStartDateWeekPanel();

      addEndDateWeekPanel();

      // Starts with the controls disabled. The time choosers and the offset labels are not covered
      // by setUIEnable, so they stay enabled until setUIEditable changes them.
      setUIEnable(false);
    } catch (Exception ex) {
      throw new ImapClientException(ex);
    }
  }

  /**
   * パネルと時間コンテナにレイアウトを設定する。
   */
  private void setLayout() {
    pnlRuleSetting.setLayout(gridBagLayout2);
    pnlMMDDSetting.setLayout(gridBagLayout4);
    pnlMMWWDDSetting.setLayout(gridBagLayout5);
    pnlStartEndSetting.setLayout(gridBagLayout6);
    pnlForStartTime.setLayout(gridBagLayout7);
    pnlForEndTime.setLayout(gridBagLayout8);
    pnlMMDDSetting1.setLayout(gridBagLayout9);
    pnlMMDDSetting2.setLayout(gridBagLayout10);
    pnlMMWWDDSetting1.setLayout(gridBagLayout11);
    pnlMMWWDDSetting2.setLayout(gridBagLayout12);
    pnlStartDateWeek.setLayout(gridBagLayout13);
    pnlEndDateWeek.setLayout(gridBagLayout14);
  }

  /**
   * 第一パネルを追加する。
   */
  private void addRuleSettingPanel() {
    // Row 0 of the outer panel stretches horizontally and has a 5-pixel gap below it.
    this.add(pnlRuleSetting, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
    JPanel tmpPanel = new JPanel();
    tmpPanel.setLayout(gridBagLayout3);
    tmpPanel.add(pnlMinuteTimeoffset, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    tmpPanel.add(oMinuteOffsetLabelPost, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 5, 5), 0, 0));
    tmpPanel.add(oMinuteOffsetBoundLabel, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 5, 5), 0, 0));
    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the spinner group takes the rest of the
    // row. The -11 left inset pulls it left by 11 pixels toward the label.
    pnlRuleSetting.add(tmpPanel, new GridBagConstraints(1, 1, 0, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -11, 0, 0), 0, 0));
    pnlRuleSetting.add(
      oLabelTimeOffset,
      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
  }

  /**
   * 開始月日部分を追加する。
   */
  private void addStartMonthDatePanel() {

    // Row 1 of the outer panel holds the start rule selector and, below it, whichever start-mode
    // panel is visible.
    this.add(pnlForStartTime, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
    pnlForStartTime.add(
      oLabelStartRuleSelect,
      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
    pnlForStartTime.add(startRuleSelect, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, -6, 5, 0), 0, 0));
    
    // Cell (1,1) of pnlForStartTime is also used by pnlMMWWDDSetting1 and pnlStartDateWeek. They
    // overlap, and only visibility decides which one the user sees.
    pnlForStartTime.add(pnlMMDDSetting1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -11, 0, 0), 0, 0));
    pnlForStartTime.add(oLableStartTimeMMDD, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
    
    // Columns in this row: 1 month, 2 separator, 3 day, 4 separator, 5 time, 6 spacer label.
    pnlMMDDSetting1.add(olableYear, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 25, 5, 25), 0, 0));
    pnlMMDDSetting1.add(cbxStartMonth, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnlMMDDSetting1.add(cbxStartDay, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnlMMDDSetting1.add(oSplitLabel1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMDDSetting1.add(startTimeChose, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnlMMDDSetting1.add(oSplitLabel7, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
  }

  /**
   * 終了月日部分を追加する。
   */
  private void addEndMonthDatePanel() {

    // Row 2 of the outer panel holds the end rule selector and the stop-mode panels.
    this.add(pnlForEndTime, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

    pnlForEndTime.add(
      oLabelEndRuleSelect,
      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
    pnlForEndTime.add(endRuleSelect, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, -6, 5, 0), 0, 0));

    pnlForEndTime.add(pnlMMDDSetting2, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -11, 0, 0), 0, 0));
    pnlForEndTime.add(oLableStopTimeMMDD, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 11), 0, 0));
    // The stop row uses gridy 1 inside its own panel. Since that panel has only one row, this puts
    // it in the same place as the start row's gridy 0.
    pnlMMDDSetting2.add(olableYear1, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 25, 5, 25), 0, 0));
    pnlMMDDSetting2.add(cbxStopMonth, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnlMMDDSetting2.add(cbxStopDay, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnlMMDDSetting2.add(oSplitLabel2, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMDDSetting2.add(stopTimeChose, new GridBagConstraints(5, 1, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    pnlMMDDSetting2.add(oSplitLabel8, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
  }
  
  /**
   * 開始月週部分を追加する。
   */
  private void addStartMonthWeekDatePanel() {   
    // Columns in this row: 1 month, 3 week of month, 5 weekday and 7 time, with separators in 2, 4
    // and 6.
    pnlForStartTime.add(pnlMMWWDDSetting1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
    pnlMMWWDDSetting1.add(cbxStartMonth_MMWWDD, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    pnlMMWWDDSetting1.add(oSplitLabel3, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting1.add(oSplitLabel4, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting1.add(oSplitLabel9, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting1.add(startTimeChose_MMWWDD, new GridBagConstraints(7, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting1.add(cbxStartWeekDay, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting1.add(cbxStartWeek, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
  }

  /**
   * 終了月週部分を追加する。
   */
  private void addEndMonthWeekDatePanel() {
    pnlForEndTime.add(pnlMMWWDDSetting2, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
    // The same column plan as the start month-week row. Some cells here have gridheight 2, but
    // with one row the result looks the same.
    pnlMMWWDDSetting2.add(oSplitLabel5, new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting2.add(cbxStopMonth_MMWWDD, new GridBagConstraints(1, 1, 1, 2, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    pnlMMWWDDSetting2.add(cbxStopWeek, new GridBagConstraints(3, 1, 1, 2, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting2.add(cbxStopWeekDay, new GridBagConstraints(5, 1, 1, 2, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting2.add(oSplitLabel6, new GridBagConstraints(4, 1, 1, 2, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting2.add(oSplitLabel10, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlMMWWDDSetting2.add(stopTimeChose_MMWWDD, new GridBagConstraints(7, 1, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
  }
  
  /**
   * 開始月日週部分を追加する。
   */
  private void addStartDateWeekPanel() {   
    // Columns in this row: 1 month, 3 day, 5 weekday and 7 time, with separators in the even
    // columns.
    pnlForStartTime.add(pnlStartDateWeek, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
    pnlStartDateWeek.add(cbxStartMonth_DDWW, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    pnlStartDateWeek.add(oSplitLabel11, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlStartDateWeek.add(oSplitLabel12, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlStartDateWeek.add(oSplitLabel13, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlStartDateWeek.add(startTimeChose_DDWW, new GridBagConstraints(7, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlStartDateWeek.add(cbxStartWeekDay_DDWW, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlStartDateWeek.add(cbxStartDate_DDWW, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
  }

  /**
   * 終了月日週部分を追加する。
   */
  private void addEndDateWeekPanel() {
    // The stop counterpart of pnlStartDateWeek. It shares cell (1,1) of pnlForEndTime with the
    // other stop-mode panels.
    pnlForEndTime.add(pnlEndDateWeek, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -11, 0, 5), 0, 0));
    pnlEndDateWeek.add(oSplitLabel14, new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlEndDateWeek.add(cbxStopMonth_DDWW, new GridBagConstraints(1, 1, 1, 2, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    pnlEndDateWeek.add(cbxStopDate_DDWW, new GridBagConstraints(3, 1, 1, 2, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlEndDateWeek.add(cbxStopWeekDay_DDWW, new GridBagConstraints(5, 1, 1, 2, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
    pnlEndDateWeek.add(oSplitLabel15, new GridBagConstraints(4, 1, 1, 2, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlEndDateWeek.add(oSplitLabel16, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
    pnlEndDateWeek.add(stopTimeChose_DDWW, new GridBagConstraints(7, 1, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
  }

  /**
   * サイズの初期化。
   */
  private void initSize() {
    // Every widget gets equal minimum, preferred and maximum sizes, so GridBagLayout does not
    // squeeze it below that size.
    initRuleSelectSize();
    initTimeOffsetSize();
    initMonthDateCompsSize();
    initMonthDateWeekCompsSize();
    initDateWeekCompsSize();
    initLabelSize();
  }

   /**
    * 開始終了時間方式選択サイズ初期化。
    */
   private void initRuleSelectSize() {
    // Both rule selectors are fixed at 120 by 21 pixels, so the start and end rows line up.
    startRuleSelect.setMaximumSize(new Dimension(120, 21));
    startRuleSelect.setMinimumSize(new Dimension(120, 21));
    startRuleSelect.setPreferredSize(new Dimension(120, 21));
    
    endRuleSelect.setMaximumSize(new Dimension(120, 21));
    endRuleSelect.setMinimumSize(new Dimension(120, 21));
    endRuleSelect.setPreferredSize(new Dimension(120, 21));
   } 

  /**
   * 時間間隔サイズの初期化。
   */
  private void initTimeOffsetSize() {
    // The offset spinner is fixed at 90 by 21 pixels.
    pnlMinuteTimeoffset.setMaximumSize(new Dimension(90, 21));
    pnlMinuteTimeoffset.setMinimumSize(new Dimension(90, 21));
    pnlMinuteTimeoffset.setPreferredSize(new Dimension(90, 21));
  }

  /**
   * 月日コンポーネッツサイズの初期化。
   */
  private void initMonthDateCompsSize() {
    // These combos and time choosers are 31 by 21 pixels at minimum. With HORIZONTAL fill and a
    // weightx of 1.0 they can still widen into spare row width.
    cbxStartMonth.setMaximumSize(new Dimension(31, 21));
    cbxStartMonth.setMinimumSize(new Dimension(31, 21));
    cbxStartMonth.setPreferredSize(new Dimension(31, 21));
    cbxStartDay.setMaximumSize(new Dimension(31, 21));
    cbxStartDay.setMinimumSize(new Dimension(31, 21));
    cbxStartDay.setPreferredSize(new Dimension(31, 21));
    startTimeChose.setMaximumSize(new Dimension(31, 21));
    startTimeChose.setMinimumSize(new Dimension(31, 21));
    startTimeChose.setPreferredSize(new Dimension(31, 21));

    cbxStopMonth.setMaximumSize(new Dimension(31, 21));
    cbxStopMonth.setMinimumSize(new Dimension(31, 21));
    cbxStopMonth.setPreferredSize(new Dimension(31, 21));
    cbxStopDay.setMaximumSize(new Dimension(31, 21));
    cbxStopDay.setMinimumSize(new Dimension(31, 21));
    cbxStopDay.setPreferredSize(new Dimension(31, 21));
    stopTimeChose.setMaximumSize(new Dimension(31, 21));
    stopTimeChose.setMinimumSize(new Dimension(31, 21));
    stopTimeChose.setPreferredSize(new Dimension(31, 21));
  }

  /**
   * 月週コンポーネッツサイズの初期化。
   */
  private void initMonthDateWeekCompsSize() {
    // The same 31 by 21 sizing is applied to the month-week-weekday widgets.
    cbxStartMonth_MMWWDD.setMaximumSize(new Dimension(31, 21));
    cbxStartMonth_MMWWDD.setMinimumSize(new Dimension(31, 21));
    cbxStartMonth_MMWWDD.setPreferredSize(new Dimension(31, 21));
    cbxStartWeek.setMaximumSize(new Dimension(31, 21));
    cbxStartWeek.setMinimumSize(new Dimension(31, 21));
    cbxStartWeek.setPreferredSize(new Dimension(31, 21));
    cbxStartWeekDay.setMaximumSize(new Dimension(31, 21));
    cbxStartWeekDay.setMinimumSize(new Dimension(31, 21));
    cbxStartWeekDay.setPreferredSize(new Dimension(31, 21));
    startTimeChose_MMWWDD.setMaximumSize(new Dimension(31, 21));
    startTimeChose_MMWWDD.setMinimumSize(new Dimension(31, 21));
    startTimeChose_MMWWDD.setPreferredSize(new Dimension(31, 21));

    cbxStopMonth_MMWWDD.setMaximumSize(new Dimension(31, 21));
    cbxStopMonth_MMWWDD.setMinimumSize(new Dimension(31, 21));
    cbxStopMonth_MMWWDD.setPreferredSize(new Dimension(31, 21));
    cbxStopWeek.setMaximumSize(new Dimension(31, 21));
    cbxStopWeek.setMinimumSize(new Dimension(31, 21));
    cbxStopWeek.setPreferredSize(new Dimension(31, 21));
    cbxStopWeekDay.setMaximumSize(new Dimension(31, 21));
    cbxStopWeekDay.setMinimumSize(new Dimension(31, 21));
    cbxStopWeekDay.setPreferredSize(new Dimension(31, 21));
    stopTimeChose_MMWWDD.setMaximumSize(new Dimension(31, 21));
    stopTimeChose_MMWWDD.setMinimumSize(new Dimension(31, 21));
    stopTimeChose_MMWWDD.setPreferredSize(new Dimension(31, 21));
  }

  /**
   * 月日週コンポーネッツサイズの初期化。
   */
  private void initDateWeekCompsSize() {
    // The same 31 by 21 sizing is applied to the month-day-weekday widgets.
    cbxStartMonth_DDWW.setMaximumSize(new Dimension(31, 21));
    cbxStartMonth_DDWW.setMinimumSize(new Dimension(31, 21));
    cbxStartMonth_DDWW.setPreferredSize(new Dimension(31, 21));
    cbxStartDate_DDWW.setMaximumSize(new Dimension(31, 21));
    cbxStartDate_DDWW.setMinimumSize(new Dimension(31, 21));
    cbxStartDate_DDWW.setPreferredSize(new Dimension(31, 21));
    cbxStartWeekDay_DDWW.setMaximumSize(new Dimension(31, 21));
    cbxStartWeekDay_DDWW.setMinimumSize(new Dimension(31, 21));
    cbxStartWeekDay_DDWW.setPreferredSize(new Dimension(31, 21));
    startTimeChose_DDWW.setMaximumSize(new Dimension(31, 21));
    startTimeChose_DDWW.setMinimumSize(new Dimension(31, 21));
    startTimeChose_DDWW.setPreferredSize(new Dimension(31, 21));

    cbxStopMonth_DDWW.setMaximumSize(new Dimension(31, 21));
    cbxStopMonth_DDWW.setMinimumSize(new Dimension(31, 21));
    cbxStopMonth_DDWW.setPreferredSize(new Dimension(31, 21));
    cbxStopDate_DDWW.setMaximumSize(new Dimension(31, 21));
    cbxStopDate_DDWW.setMinimumSize(new Dimension(31, 21));
    cbxStopDate_DDWW.setPreferredSize(new Dimension(31, 21));
    cbxStopWeekDay_DDWW.setMaximumSize(new Dimension(31, 21));
    cbxStopWeekDay_DDWW.setMinimumSize(new Dimension(31, 21));
    cbxStopWeekDay_DDWW.setPreferredSize(new Dimension(31, 21));
    stopTimeChose_DDWW.setMaximumSize(new Dimension(31, 21));
    stopTimeChose_DDWW.setMinimumSize(new Dimension(31, 21));
    stopTimeChose_DDWW.setPreferredSize(new Dimension(31, 21));
  }

  /**
   * All five row labels are fixed at 65 by 18 pixels, so column 0 is the same width in every
   * sub-panel and the input columns line up.
   */
  private void initLabelSize() {
    oLabelStartRuleSelect.setMaximumSize(new Dimension(65, 18));
    oLabelStartRuleSelect.setMinimumSize(new Dimension(65, 18));
    oLabelStartRuleSelect.setPreferredSize(new Dimension(65, 18));
    
    oLabelEndRuleSelect.setMaximumSize(new Dimension(65, 18));
    oLabelEndRuleSelect.setMinimumSize(new Dimension(65, 18));
    oLabelEndRuleSelect.setPreferredSize(new Dimension(65, 18));
    
    oLabelTimeOffset.setMaximumSize(new Dimension(65, 18));
    oLabelTimeOffset.setMinimumSize(new Dimension(65, 18));
    oLabelTimeOffset.setPreferredSize(new Dimension(65, 18));
    
    oLableStartTimeMMDD.setMaximumSize(new Dimension(65, 18));
    oLableStartTimeMMDD.setMinimumSize(new Dimension(65, 18));
    oLableStartTimeMMDD.setPreferredSize(new Dimension(65, 18));
    
    oLableStopTimeMMDD.setMaximumSize(new Dimension(65, 18));
    oLableStopTimeMMDD.setMinimumSize(new Dimension(65, 18));
    oLableStopTimeMMDD.setPreferredSize(new Dimension(65, 18));
  }

  /**
   * データの初期化。
   */
  private void initData() {
    // At construction the next-year listener is not yet registered, so this removal does nothing.
    // It does create the shared listener instance through createNextYearCheckListener.
    removeNextYearCheckListener();
    // Sets the spinner before any change listener is attached, so no notice is sent.
    pnlMinuteTimeoffset.setValue(MIN_MINUTE_TIME_OFFSET);
    
    // The rule combos are still empty, so getSelectedIndex returns -1 and both switches fall to
    // their default branch, which shows the month-and-day panels.
    switchDSTpanel();
    
    switchDSTpanel1();
    
    startRuleSelect.addItem(getString("DATE"));
    startRuleSelect.addItem(getString("WEEK"));
    startRuleSelect.addItem(getString("DATE-WEEK"));
    
    endRuleSelect.addItem(getString("DATE"));
    endRuleSelect.addItem(getString("WEEK"));
    endRuleSelect.addItem(getString("DATE-WEEK"));

    // Start-month combos get all twelve months, with index 0 for month 1. Adding the first item to
    // an empty combo selects it, so January starts out selected.
    for (int index = 0; index < 12; index++) {
      cbxStartMonth.addItem(getString("month" + Integer.toString(index + 1)));
      cbxStartMonth_MMWWDD.addItem(getString("month" + Integer.toString(index + 1)));
      cbxStartMonth_DDWW.addItem(getString("month" + Integer.toString(index + 1)));
    }
    // Stop months start as months 2 to 12 (11 entries). This matches what resetMonthOfStopMonth
    // builds for a January start: the months after the start, with the start month itself left
    // out.
    for (int index = 1; index < 12; index++) {
      cbxStopMonth.addItem(getString("month" + Integer.toString(index + 1)));
      cbxStopMonth_MMWWDD.addItem(getString("month" + Integer.toString(index + 1)));
      cbxStopMonth_DDWW.addItem(getString("month" + Integer.toString(index + 1)));
    }
    // Five week-of-month entries. EamTimeZoneUtil converts between these indices and the stored
    // week values.
    for (int index = 0; index < 5; index++) {
      cbxStartWeek.addItem(getString("weekOfMonth" + Integer.toString(index + 1)));
      cbxStopWeek.addItem(getString("weekOfMonth" + Integer.toString(index + 1)));
    }
    // Both start day lists begin with 31 days. The month-day-weekday list is cut down by
    // resetDayOfStartMonth(2) just below.
    for (int index = 0; index < 31; index++) {
      cbxStartDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
      cbxStartDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
    }
    
    // Fills the stop day lists, which have no items yet. With start index 0 and stop index 0, the
    // stop month is (0 + 2 + 0) % 12 = 2, February, so cbxStopDay gets 28 or 29 days and
    // cbxStopDate_DDWW gets 22 or 23.
    resetDayOfStopMonth(0);
    resetDayOfStopMonth(2);
    // Rebuilds the month-day-weekday start days for January, which gives 25 entries.
    resetDayOfStartMonth(2);
    
    // Seven weekday entries per combo. EamTimeZoneUtil.getWeekDayValue maps an index to the stored
    // value.
    for (int index = 0; index < 7; index++) {
      cbxStartWeekDay.addItem(getString("dayOfWeek" + Integer.toString(index + 1)));
      cbxStopWeekDay.addItem(getString("dayOfWeek" + Integer.toString(index + 1)));
      cbxStartWeekDay_DDWW.addItem(getString("dayOfWeek" + Integer.toString(index + 1)));
      cbxStopWeekDay_DDWW.addItem(getString("dayOfWeek" + Integer.toString(index + 1)));
    }

    // Attached only after the start months are filled, so filling them does not trigger
    // resetMonthOfStopMonth.
    addNextYearCheckListener();
  }
  
  /**
   * リスナの初期化。
   */
  private void initListener() { 
    // cbxStartMonth already has the next-year listener from initData. This listener also rebuilds
    // its day list.
    cbxStartMonthChangelListener = new StartMonthDateListener();
    cbxStartMonth.addItemListener(cbxStartMonthChangelListener);

    cbxStartMonthDDWWChangelListener = new StartDateWeekListener();
    cbxStartMonth_DDWW.addItemListener(cbxStartMonthDDWWChangelListener);
 
    // cbxStartMonth_DDWW and cbxStopMonth_DDWW also get their own month listeners below, so one
    // selection there reaches setApplyEnable from both listeners.
    cbxChangelListener = new CheckBoxListener();
    cbxStartDay.addItemListener(cbxChangelListener);
    cbxStopDay.addItemListener(cbxChangelListener);

    cbxStartMonth_MMWWDD.addItemListener(cbxChangelListener);
    cbxStartWeek.addItemListener(cbxChangelListener);
    cbxStartWeekDay.addItemListener(cbxChangelListener);

    cbxStopMonth_MMWWDD.addItemListener(cbxChangelListener);
    cbxStopWeek.addItemListener(cbxChangelListener);
    cbxStopWeekDay.addItemListener(cbxChangelListener);
    
    cbxStartMonth_DDWW.addItemListener(cbxChangelListener);
    cbxStartDate_DDWW.addItemListener(cbxChangelListener);
    cbxStartWeekDay_DDWW.addItemListener(cbxChangelListener);

    cbxStopMonth_DDWW.addItemListener(cbxChangelListener);
    cbxStopDate_DDWW.addItemListener(cbxChangelListener);
    cbxStopWeekDay_DDWW.addItemListener(cbxChangelListener);
 
    // Edits in any time chooser produce a change notice through the same instance.
    startEndTimeDocumentListener = new TimeDocumentListener();
    startTimeChose.addDocumentListener(startEndTimeDocumentListener);

    stopTimeChose.addDocumentListener(startEndTimeDocumentListener);
    
    startTimeChose_MMWWDD.addDocumentListener(startEndTimeDocumentListener);

    stopTimeChose_MMWWDD.addDocumentListener(startEndTimeDocumentListener);

    startTimeChose_DDWW.addDocumentListener(startEndTimeDocumentListener);

    stopTimeChose_DDWW.addDocumentListener(startEndTimeDocumentListener);
    
    // Any spinner value change notifies, unless the value is set with
    // setValueWithoutActivateListener as setStartTime does.
    pnlTimeoffsetValuedChangedListener = new TimeOffsetListener();
    pnlMinuteTimeoffset.addChangeListener(pnlTimeoffsetValuedChangedListener);

    // Also fires when resetMonthOfStopMonth clears and refills cbxStopMonth, because the selection
    // changes, and that rebuilds the stop day list again.
    cbxStopMonthChangelListener = new StopMonthDateListener();
    cbxStopMonth.addItemListener(cbxStopMonthChangelListener);

    cbxStopMonthDDWWChangelListener = new StopDateWeekListener();
    cbxStopMonth_DDWW.addItemListener(cbxStopMonthDDWWChangelListener);

    // The rule selectors only change which panel is visible. The values in the hidden panels are
    // kept.
    cbxRuleTypeChangelListener = new StartRuleListener();
    startRuleSelect.addItemListener(cbxRuleTypeChangelListener);

    cbxRuleTypeChangelListener1 = new EndRuleListener();
    endRuleSelect.addItemListener(cbxRuleTypeChangelListener1);
    
  }

  /**
   * Always returns the same instance once it has been created. removeItemListener matches
   * listeners by identity, so a fresh object here would never be removed.
   */
  private ItemListener createNextYearCheckListener() {
    if (nextYearCheckListener == null) {

      nextYearCheckListener = new ItemListener() {
        /**
         * itemStateChanged。
         *
         * @param itemEvent 引数
         * @see
         * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        @Override
        public void itemStateChanged(ItemEvent itemEvent) {
          // Reacts only to SELECTED, not to the DESELECTED event that comes first, so each month
          // change runs resetMonthOfStopMonth once.
          if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            setNextYearCheck();
          }
        }
      };
    }
    return nextYearCheckListener;
  }

  /**
   * The same listener goes on all three start-month combos, so changing the start month in any
   * mode rebuilds the stop-month lists.
   */
  private void addNextYearCheckListener() {

    cbxStartMonth.addItemListener(createNextYearCheckListener());
    cbxStartMonth_MMWWDD.addItemListener(createNextYearCheckListener());
    cbxStartMonth_DDWW.addItemListener(createNextYearCheckListener());
  }

  /**
   * Detached while code changes the start-month combos itself. Otherwise the setSelectedIndex
   * calls in resetMonthOfStopMonth would trigger this listener on the other combos and run
   * resetMonthOfStopMonth again inside itself.
   */
  private void removeNextYearCheckListener() {
    
    cbxStartMonth.removeItemListener(createNextYearCheckListener());

    cbxStartMonth_MMWWDD.removeItemListener(createNextYearCheckListener());

    cbxStartMonth_DDWW.removeItemListener(createNextYearCheckListener());
  }
  /**
   * 現在年はうるう年であるか。
   * @param isNext 次の年か。
   * @return true - うるう年。 ： false - うるう年以外。
   */
  private boolean checkForLeapYear(boolean isNext) {
    // Uses the year from the default Calendar, or the year after it when isNext is true. It
    // applies the Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by
    // 100 and not by 400.
    boolean flag = false;
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    if (isNext) {
      year ++;
    }
    if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
      flag = true;
    } else {
      flag = false;
    } 
    return flag;
  }

  /**
   * 開始月に該当する日のリセット。
   * @param ruleTypeValue ルール選択種別（0:月日、2:月日週）。
   */
  private void resetDayOfStartMonth(int ruleTypeValue) {
    // Only modes 0 and 2 have a day list. Mode 1 (month-week-weekday) has none, so any other value
    // is only logged.
    if (ruleTypeValue == 0) {
      resetStartTypeMMdd();
    } else if (ruleTypeValue == 2) {
      resetStartTypeDDWW();
    } else {
      LOGGER.info("Have put the wrong ruleTypeValue");
    }
  }
  /**
   * 月日週方式で、開始月に該当する日のリセット。
   */
  private void resetStartTypeDDWW() {
    // Clearing the list and adding items again also resets the selection to the first day, so a
    // month change in this mode sets the start day back to 1.
    cbxStartDate_DDWW.removeAllItems();
    // getSelectedIndex() + 1 is the month number 1 to 12. When nothing is selected this is 0,
    // which falls to the default of 25 days.
    switch (cbxStartMonth_DDWW.getSelectedIndex() + 1) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        // Each list in this mode stops 6 days short of the month's length: 31 becomes 25, 30
        // becomes 24, and February becomes 22 or 23. The last listed day plus 6 is therefore the
        // month's last day.
        for (int index = 0; index < 25; index++) {
          cbxStartDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 2:
        // February of the current year, because a start month always falls in the current year.
        boolean isLeapYear = checkForLeapYear(false);
        int daysInFeb = (isLeapYear ? 29 : 28) - 6;
        for (int index = 0; index < daysInFeb; index++) {
          cbxStartDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        for (int index = 0; index < 24; index++) {
          cbxStartDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      default:
        for (int index = 0; index < 25; index++) {
          cbxStartDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
    }
  }
  /**
   * 月日方式で、開始月に該当する日のリセット。
   */
  private void resetStartTypeMMdd() {
    cbxStartDay.removeAllItems();
    // Gives the full month length. When nothing is selected the value is 0, which falls to 31
    // days.
    switch (cbxStartMonth.getSelectedIndex() + 1) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        for (int index = 0; index < 31; index++) {
          cbxStartDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 2:
        boolean isLeapYear = checkForLeapYear(false);
        int daysInFeb = isLeapYear ? 29 : 28;
        for (int index = 0; index < daysInFeb; index++) {
          cbxStartDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        for (int index = 0; index < 30; index++) {
          cbxStartDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      default:
        for (int index = 0; index < 31; index++) {
          cbxStartDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
    }
  }
  /**
   * 終了月に該当する日のリセット。
   * @param ruleTypeValue ルール種別（0:月日、2:月日週）。
   */
  private void resetDayOfStopMonth(int ruleTypeValue) {
    boolean isNextYear = false;
    if (ruleTypeValue == 0) {
      resetStopTypeMMdd();
    } else if (ruleTypeValue == 2) {
      resetStopTypeDDWW();
    }
  }
  /**
   * 月日週方式で、終了月に該当する日のリセット。
   */
  private void resetStopTypeDDWW() {
    cbxStopDate_DDWW.removeAllItems();
    // Stop indices are offsets from the start: entry 0 is the month after the start. The 1-based
    // month is (stopIndex + 2 + startIndex) % 12. For a March start (index 2), stop index 0 gives
    // 4 (April) and stop index 9 gives 13 % 12 = 1 (January). December comes out as 0 and is
    // handled by the default branch.
    int stopMonth = (cbxStopMonth_DDWW.getSelectedIndex() + 2 + cbxStartMonth_DDWW.getSelectedIndex()) % 12;
    // February can be a stop month only after a January start, which puts it in the same year, or
    // after a start from March on (index 2 or more), which puts it in the next year. This flag
    // picks which year's leap rule applies.
    boolean isNextYear = (cbxStartMonth_DDWW.getSelectedIndex() >= 2);
    switch (stopMonth) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        for (int index = 0; index < 25; index++) {
          cbxStopDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 2:
        boolean isLeapYear = checkForLeapYear(isNextYear);
        // The same 6-day shortening as the start list: 22 entries in a common year and 23 in a
        // leap year.
        int daysInFeb = (isLeapYear ? 29 : 28) - 6;
        for (int index = 0; index < daysInFeb; index++) {
          cbxStopDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        for (int index = 0; index < 24; index++) {
          cbxStopDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      default:
        for (int index = 0; index < 25; index++) {
          cbxStopDate_DDWW.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
    }
  }
  /**
   * 月日方式で、終了月に該当する日のリセット。
   */
  private void resetStopTypeMMdd() {
    cbxStopDay.removeAllItems();
    // The same offset-to-month formula as resetStopTypeDDWW, applied to the month-and-day combos.
    // A result of 0 (December) takes the default branch, which gives 31 days.
    int stopMonth = (cbxStopMonth.getSelectedIndex() + 2 + cbxStartMonth.getSelectedIndex()) % 12;
    // For a start in March or later, a February stop falls in the next year, so its leap status is
    // checked for that year.
    boolean isNextYear = cbxStartMonth.getSelectedIndex() >= 2;
    switch (stopMonth) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        for (int index = 0; index < 31; index++) {
          cbxStopDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 2:
        boolean isLeapYear = checkForLeapYear(isNextYear);
        int daysInFeb = isLeapYear ? 29 : 28;
        for (int index = 0; index < daysInFeb; index++) {
          cbxStopDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        for (int index = 0; index < 30; index++) {
          cbxStopDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
      default:
        for (int index = 0; index < 31; index++) {
          cbxStopDay.addItem(getString("DayOfMonth" + Integer.toString(index + 1)));
        }
        break;
    }
  }
  /**
   * 終了月を設定する。
   */
  private void resetMonthOfStopMonth() {
    // Only the next-year listener is detached. The other listeners on the start and stop combos
    // still fire during the changes below, and may rebuild day lists and send change notices.
    removeNextYearCheckListener();
    int month = 0;
    // The start panel that is visible tells which mode's start month the user changed. That month
    // is copied into the other two start combos, so all three modes share one start month.
    if (pnlMMDDSetting1.isVisible()) {
      month = cbxStartMonth.getSelectedIndex();
      cbxStartMonth_MMWWDD.setSelectedIndex(month);
      cbxStartMonth_DDWW.setSelectedIndex(month);
    } else if (pnlMMWWDDSetting1.isVisible()) {
      month = cbxStartMonth_MMWWDD.getSelectedIndex();
      cbxStartMonth.setSelectedIndex(month);
      cbxStartMonth_DDWW.setSelectedIndex(month);
    } else {
      month  = cbxStartMonth_DDWW.getSelectedIndex();
      cbxStartMonth.setSelectedIndex(month);
      cbxStartMonth_MMWWDD.setSelectedIndex(month);
    }
    
    // Clearing and refilling the stop combos also sets each of them back to its first entry, the
    // month right after the new start month.
    cbxStopMonth.removeAllItems();
    cbxStopMonth_MMWWDD.removeAllItems();
    cbxStopMonth_DDWW.removeAllItems();
    // Months after the start month in the same year come first, then the months before it, marked
    // with the "nextYear" prefix. For an April start (index 3) this gives May to December (8
    // entries) and then next-year January to March (3 entries), 11 in all. The start month itself
    // never appears.
    for (int index = month + 1; index < 12; index++) {
      cbxStopMonth.addItem(getString("month" + Integer.toString(index + 1)));
      cbxStopMonth_MMWWDD.addItem(getString("month" + Integer.toString(index + 1)));
      cbxStopMonth_DDWW.addItem(getString("month" + Integer.toString(index + 1)));
    }
    for (int index = 0; index < month; index++) {
      cbxStopMonth.addItem(getString("nextYear") + getString("month" + Integer.toString(index + 1)));
      cbxStopMonth_MMWWDD.addItem(getString("nextYear") + getString("month" + Integer.toString(index + 1)));
      cbxStopMonth_DDWW.addItem(getString("nextYear") + getString("month" + Integer.toString(index + 1)));
    }
    // The stop day lists are rebuilt explicitly, because the stop month that a given index stands
    // for has just changed.
    resetDayOfStopMonth(0);
    resetDayOfStopMonth(2);
    addNextYearCheckListener();
  }
  
  /**
   * ルールにより、開始時間入力パネルだけを表示されるように。
   */
  private void switchDSTpanel() {
    // Index 1 shows month-week-weekday and index 2 shows month-day-weekday. Anything else,
    // including -1 when nothing is selected, shows month-and-day.
    switch (startRuleSelect.getSelectedIndex()) {
      case 1:
        pnlMMWWDDSetting1.setVisible(true);
        pnlMMDDSetting1.setVisible(false);
        pnlStartDateWeek.setVisible(false);
        break;
      case 2:
        pnlMMWWDDSetting1.setVisible(false);
        pnlMMDDSetting1.setVisible(false);
        pnlStartDateWeek.setVisible(true);
        break;
      default:
        pnlMMWWDDSetting1.setVisible(false);
        pnlMMDDSetting1.setVisible(true);
        pnlStartDateWeek.setVisible(false);
        break;
    }
  }
  
  /**
   * ルールにより、終了時間入力パネルだけを表示されるように。
   */
  private void switchDSTpanel1() {
    // Uses the same index-to-panel mapping as switchDSTpanel, applied to the stop panels.
    switch (endRuleSelect.getSelectedIndex()) {
      case 1:
        pnlMMWWDDSetting2.setVisible(true);
        pnlMMDDSetting2.setVisible(false);
        pnlEndDateWeek.setVisible(false);
        break;
      case 2:
        pnlMMWWDDSetting2.setVisible(false);
        pnlMMDDSetting2.setVisible(false);
        pnlEndDateWeek.setVisible(true);
        break;
      default:
        pnlMMWWDDSetting2.setVisible(false);
        pnlMMDDSetting2.setVisible(true);
        pnlEndDateWeek.setVisible(false);
        break;
    }
  }

  /**
   * 値の設定。。
   * @param oDSTInfo ：DSTの情報。
   */
  protected void setDetailValue(EamGeneralDSTInfo oDSTInfo) {
    // The flag stays set for the whole load, so the selections and document edits below reach
    // setApplyEnable without notifying valueChange.
    isInit = true;
    if (oDSTInfo != null) {
      // When the offset is zero, the widgets keep their current values. Only a non-zero offset
      // loads the start and end points.
      if (oDSTInfo.getOffset() != 0) {
        setStartTime(oDSTInfo);
        setEndTime(oDSTInfo);
      } 
    } else {
      // clearUI calls back into this method with a new EamGeneralDSTInfo. The inner call sets
      // isInit back to false, and this method then sets it to false again.
      clearUI();
    }
    isInit = false;
  }
  /**
   * 開始時間 
   * @param oDSTInfo ：DSTの情報。
   */
  private void setStartTime(EamGeneralDSTInfo oDSTInfo) {
    // The rule index is selected before any month, so switchDSTpanel has already shown the
    // matching panel. resetMonthOfStopMonth then takes the right start combo as its source when
    // the month selections below trigger it.
    int dayLightType = oDSTInfo.getStartDayLightDate().getDayLightType();
    startRuleSelect.setSelectedIndex(EamTimeZoneUtil.getTypeIndex(dayLightType));
    int minute = oDSTInfo.getOffset();
    // An offset from 1 to 120 is shown as it is. Any other non-zero value brings up a warning,
    // moves focus to the spinner and shows 60 instead.
    if (minute <= MAX_MINUTE_TIME_OFFSET && minute >= MIN_MINUTE_TIME_OFFSET) {
      pnlMinuteTimeoffset.setValueWithoutActivateListener(minute);
    } else {
      OptionPane.showMessageDialog(this, getString("DSTOffsetOutOfBounds"));
      pnlMinuteTimeoffset.requestFocusInWindow();
      pnlMinuteTimeoffset.setValueWithoutActivateListener(60);
    }
    
    // Switches on the stored type value directly. These are the same values 0, 1 and 2 that
    // modifyStartDate passes as the first constructor argument.
    switch (dayLightType) {
      case 0:
        if (oDSTInfo.getStartDayLightDate() != null) {
          // The month is set first. Its listeners rebuild the day list and the stop-month lists,
          // so the day index below is checked against a list of the right length.
          cbxStartMonth.setSelectedIndex(oDSTInfo.getStartDayLightDate().getMonth() - 1);
          cbxStartDay.setSelectedIndex(oDSTInfo.getStartDayLightDate().getDay() - 1);
          
          startTimeChose.setCurrentHour(oDSTInfo.getStartDayLightDate().getHour());
          startTimeChose.setMinute(oDSTInfo.getStartDayLightDate().getMinute());
        }
        break;
      case 1:
        if (oDSTInfo.getStartDayLightDate() != null) {
          cbxStartMonth_MMWWDD.setSelectedIndex(oDSTInfo.getStartDayLightDate().getMonth() - 1);
          // The stored week and weekday values are turned into combo indices by EamTimeZoneUtil,
          // which reverses the conversion done in modifyStartDate.
          cbxStartWeek.setSelectedIndex(EamTimeZoneUtil.getWeekIndex(oDSTInfo.getStartDayLightDate().getWeekOfMonth()));
          cbxStartWeekDay.setSelectedIndex(EamTimeZoneUtil.getWeekDayIndex(oDSTInfo.getStartDayLightDate().getDayOfWeek()));
          
          startTimeChose_MMWWDD.setCurrentHour(oDSTInfo.getStartDayLightDate().getHour());
          startTimeChose_MMWWDD.setMinute(oDSTInfo.getStartDayLightDate().getMinute());
        }
        break;
      case 2:
        if (oDSTInfo.getStartDayLightDate() != null) {
          cbxStartMonth_DDWW.setSelectedIndex(oDSTInfo.getStartDayLightDate().getMonth() - 1);
          // A stored day is used directly as day - 1. In this mode the list is 6 days shorter than
          // the month, as built by resetStartTypeDDWW.
          cbxStartDate_DDWW.setSelectedIndex(oDSTInfo.getStartDayLightDate().getDay() - 1);
          cbxStartWeekDay_DDWW.setSelectedIndex(EamTimeZoneUtil.getWeekDayIndex(oDSTInfo.getStartDayLightDate().getDayOfWeek()));
          
          startTimeChose_DDWW.setCurrentHour(oDSTInfo.getStartDayLightDate().getHour());
          startTimeChose_DDWW.setMinute(oDSTInfo.getStartDayLightDate().getMinute());
        }
        break;
      default:
        break;
    }
  }
  /**
   * 終了時間。
   * @param oDSTInfo ：DSTの情報。
   */
  private void setEndTime(EamGeneralDSTInfo oDSTInfo) {
    // setEndTime runs after setStartTime, so the start month is already chosen and the stop-month
    // lists are already relative to it.
    int dayLightType = oDSTInfo.getEndDayLightDate().getDayLightType();
    endRuleSelect.setSelectedIndex(EamTimeZoneUtil.getTypeIndex(dayLightType));
    
    switch (dayLightType) {
      case 0:
        if (oDSTInfo.getEndDayLightDate() != null) {
          // This reverses the offset formula: index = (end + 12 - start - 1) % 12. For start 3 and
          // end 11: (11 + 12 - 3 - 1) % 12 = 7, and modifyEndDate maps that back to (7 + 2 + 2) %
          // 12 = 11. End month 12 with start 3 gives 8, which is December.
          int index = (oDSTInfo.getEndDayLightDate().getMonth() + 12 
                               - oDSTInfo.getStartDayLightDate().getMonth() - 1) % 12;
          // When the end month equals the start month the formula gives 11, one past the last of
          // the 11 entries. It is clamped to 10, the month just before the start.
          if (index == 11) {
            index = 10;
          }
          
          cbxStopMonth.setSelectedIndex(index);
          // The stop month is selected first, so StopMonthDateListener has rebuilt the stop day
          // list before the day index is set.
          cbxStopDay.setSelectedIndex(oDSTInfo.getEndDayLightDate().getDay() - 1);
          
          stopTimeChose.setCurrentHour(oDSTInfo.getEndDayLightDate().getHour());
          stopTimeChose.setMinute(oDSTInfo.getEndDayLightDate().getMinute());
        }
        break;
      case 1:
        if (oDSTInfo.getEndDayLightDate() != null) {
          // Math.min applies the same clamp to 10 as case 0 does.
          cbxStopMonth_MMWWDD.setSelectedIndex(Math.min((oDSTInfo.getEndDayLightDate().getMonth() + 12 
                               - oDSTInfo.getStartDayLightDate().getMonth() - 1) % 12, 10));
          cbxStopWeek.setSelectedIndex(EamTimeZoneUtil.getWeekIndex(oDSTInfo.getEndDayLightDate().getWeekOfMonth()));
          cbxStopWeekDay.setSelectedIndex(EamTimeZoneUtil.getWeekDayIndex(oDSTInfo.getEndDayLightDate().getDayOfWeek()));
          
          stopTimeChose_MMWWDD.setCurrentHour(oDSTInfo.getEndDayLightDate().getHour());
          stopTimeChose_MMWWDD.setMinute(oDSTInfo.getEndDayLightDate().getMinute());
        }
        break;
      case 2:
        if (oDSTInfo.getEndDayLightDate() != null) {
          // The same clamped month index, used for the month-day-weekday stop combo.
          cbxStopMonth_DDWW.setSelectedIndex(Math.min((oDSTInfo.getEndDayLightDate().getMonth() + 12 
                   - oDSTInfo.getStartDayLightDate().getMonth() - 1) % 12, 10));
          cbxStopDate_DDWW.setSelectedIndex(oDSTInfo.getEndDayLightDate().getDay() - 1);
          cbxStopWeekDay_DDWW.setSelectedIndex(EamTimeZoneUtil.getWeekDayIndex(oDSTInfo.getEndDayLightDate().getDayOfWeek()));
          
          stopTimeChose_DDWW.setCurrentHour(oDSTInfo.getEndDayLightDate().getHour());
          stopTimeChose_DDWW.setMinute(oDSTInfo.getEndDayLightDate().getMinute());
        }
        break;
      default:
        break;
    }
  }
  /**
   *開始もしく終了月のリセット。
   */
  private void setNextYearCheck() {
    // This is the only action of the next-year listener, so any change of start month in any mode
    // rebuilds all stop-month lists.
    resetMonthOfStopMonth();
  }
  
  /**
   * 変更された値を取得する。
   * @param oDSTInfoRet サマータイム情報
   */
  public void getModifiedValues(EamGeneralDSTInfo oDSTInfoRet) {
    // Each point is read from the mode its rule combo currently selects. If the selection is -1,
    // the helper returns null and null is stored.
    EamGeneralDayLightDate oStartTime = modifyStartDate();
    EamGeneralDayLightDate oEndTime = modifyEndDate();
    oDSTInfoRet.setStartDayLightDate(oStartTime);
    oDSTInfoRet.setEndDayLightDate(oEndTime);
    
    int iOffset = pnlMinuteTimeoffset.getIntValue();
    // A negative spinner value is stored as 0. getDayLightOffset raises the same value to 1
    // instead.
    if (iOffset < 0) {
      iOffset = 0;
    }
    // The modular end-month formula gives 0 for December, which is stored as 12. For example, a
    // January start (index 0) with stop index 10 gives (10 + 2 + 0) % 12 = 0, stored as 12.
    if (oDSTInfoRet.getEndDayLightDate() != null 
      && oDSTInfoRet.getEndDayLightDate().getMonth() == 0) {
      oDSTInfoRet.getEndDayLightDate().setMonth(12);
    }
    oDSTInfoRet.setOffset(iOffset);
  }

  /**
   * 開始時間
   * @return 開始時間
   */
  private EamGeneralDayLightDate modifyStartDate() {
    EamGeneralDayLightDate oStartTime = null;
    // The constructor arguments are the type, the 1-based month, a day, two slots that mode 1
    // fills from the week and weekday combos, the hour, the minute and 0. Slots that the chosen
    // mode does not use are passed as 1.
    switch (startRuleSelect.getSelectedIndex()) {
      case 0:
        // Only the hour and minute are taken from the chooser's Calendar. Its date fields are
        // ignored.
        Calendar ca = startTimeChose.getCalendar();
        oStartTime = new EamGeneralDayLightDate(0, cbxStartMonth.getSelectedIndex() 
                             + 1, cbxStartDay.getSelectedIndex() + 1, 1, 
                             1, ca.get(Calendar.HOUR_OF_DAY), ca.get(Calendar.MINUTE), 0);
        break;
      case 1:
        Calendar ca1 = startTimeChose_MMWWDD.getCalendar();
        // In mode 1 the day slot is fixed at 1. The week and weekday come from the combo indices
        // through EamTimeZoneUtil.
        oStartTime = new EamGeneralDayLightDate(1, cbxStartMonth_MMWWDD.getSelectedIndex() 
                             + 1, 1, EamTimeZoneUtil.getWeekValue(cbxStartWeek.getSelectedIndex()), 
                             EamTimeZoneUtil.getWeekDayValue(cbxStartWeekDay.getSelectedIndex()), ca1.get(Calendar.HOUR_OF_DAY), 
                             ca1.get(Calendar.MINUTE), 0);
        break;
      case 2:
        Calendar ca2 = startTimeChose_DDWW.getCalendar();
        // In mode 2 the day comes from the shortened day list, the week slot is fixed at 1 and the
        // weekday comes from its combo.
        oStartTime = new EamGeneralDayLightDate(2, 
                             cbxStartMonth_DDWW.getSelectedIndex() + 1, cbxStartDate_DDWW.getSelectedIndex() + 1, 
                             1, EamTimeZoneUtil.getWeekDayValue(cbxStartWeekDay_DDWW.getSelectedIndex()), 
                             ca2.get(Calendar.HOUR_OF_DAY), ca2.get(Calendar.MINUTE), 0);
        break;
      default:
        break;
    }
    return oStartTime;
  }
  /**
   * 終了時間。
   * @return 終了時間
   */
  private EamGeneralDayLightDate modifyEndDate() {
    EamGeneralDayLightDate  oEndTime = null;
    switch (endRuleSelect.getSelectedIndex()) {
      case 0:
        Calendar ca = stopTimeChose.getCalendar();
        // The month is rebuilt from the offset index as (stopIndex + 2 + startIndex) % 12.
        // December comes out as 0, and getModifiedValues rewrites it to 12.
        oEndTime = new EamGeneralDayLightDate(0, 
                             (cbxStopMonth.getSelectedIndex() + 2 + cbxStartMonth.getSelectedIndex()) % 12, 
                             cbxStopDay.getSelectedIndex() + 1, 1, 1, ca.get(Calendar.HOUR_OF_DAY), 
                             ca.get(Calendar.MINUTE), 0);
        break;
      case 1:
        Calendar ca1 = stopTimeChose_MMWWDD.getCalendar();
        // The same offset formula, using the month-week-weekday combos. It reads
        // cbxStartMonth_MMWWDD, which resetMonthOfStopMonth keeps equal to the other start combos.
        oEndTime = new EamGeneralDayLightDate(1, 
                             (cbxStopMonth_MMWWDD.getSelectedIndex() + 2 + cbxStartMonth_MMWWDD.getSelectedIndex()) % 12, 
                             1, EamTimeZoneUtil.getWeekValue(cbxStopWeek.getSelectedIndex()), 
                             EamTimeZoneUtil.getWeekDayValue(cbxStopWeekDay.getSelectedIndex()), 
                             ca1.get(Calendar.HOUR_OF_DAY), ca1.get(Calendar.MINUTE), 0);
        break;
      case 2:
        Calendar ca2 = stopTimeChose_DDWW.getCalendar();
        oEndTime = new EamGeneralDayLightDate(2, 
                             (cbxStopMonth_DDWW.getSelectedIndex() + 2 + cbxStartMonth_DDWW.getSelectedIndex()) % 12, 
                             cbxStopDate_DDWW.getSelectedIndex() + 1, 1, EamTimeZoneUtil.getWeekDayValue(cbxStopWeekDay_DDWW.getSelectedIndex()), 
                             ca2.get(Calendar.HOUR_OF_DAY), ca2.get(Calendar.MINUTE), 0);
        break;
      default:
        break;
    }
    return oEndTime;
  }
  
  /**
   * サマータイム時間間隔分の取得。
   * @return サマータイム時間間隔分
  */
  public int getDayLightOffset() {
    // Any value below 1 is returned as 1. getModifiedValues stores the same value with a floor of
    // 0 instead.
    int iOffset = pnlMinuteTimeoffset.getIntValue();
    if (iOffset < 1) {
      iOffset = 1;
    }
    return iOffset;
  }
  
  /**
   * コントロール可否を設定する。
   * @param bisEnable 可否。
   */
  public void setUIEditable(boolean bisEnable) {
    // Unlike setUIEnable, this also switches the six time choosers and the two offset labels.
    startRuleSelect.setEnabled(bisEnable);
    endRuleSelect.setEnabled(bisEnable);
    pnlMinuteTimeoffset.setEnabled(bisEnable);
    cbxStartMonth.setEnabled(bisEnable);
    cbxStartDay.setEnabled(bisEnable);
    startTimeChose.setEnabled(bisEnable);
    
    cbxStopMonth.setEnabled(bisEnable);
    cbxStopDay.setEnabled(bisEnable);
    stopTimeChose.setEnabled(bisEnable);
    cbxStartMonth_MMWWDD.setEnabled(bisEnable);
    cbxStartWeek.setEnabled(bisEnable);
    cbxStartWeekDay.setEnabled(bisEnable);
    startTimeChose_MMWWDD.setEnabled(bisEnable);
    
    cbxStopMonth_MMWWDD.setEnabled(bisEnable);
    cbxStopWeek.setEnabled(bisEnable);
    cbxStopWeekDay.setEnabled(bisEnable);
    stopTimeChose_MMWWDD.setEnabled(bisEnable);
    
    cbxStartMonth_DDWW.setEnabled(bisEnable);
    cbxStartDate_DDWW.setEnabled(bisEnable);
    cbxStartWeekDay_DDWW.setEnabled(bisEnable);
    startTimeChose_DDWW.setEnabled(bisEnable);
    
    cbxStopMonth_DDWW.setEnabled(bisEnable);
    cbxStopDate_DDWW.setEnabled(bisEnable);
    cbxStopWeekDay_DDWW.setEnabled(bisEnable);
    stopTimeChose_DDWW.setEnabled(bisEnable);
    oMinuteOffsetLabelPost.setEnabled(bisEnable);
    oMinuteOffsetBoundLabel.setEnabled(bisEnable);
  }
  /**
   * データの妥当性を返す。
   * @return true - 可 ： false -否
   */
  public boolean isValidData() {
    // Always returns true. No field is checked here.
    return true;
  }


  /**
   * 時間間隔設定の矛盾チェックする。
   *
   * @param iOffset オフセットの数。
   * @return true:矛盾しない。false:矛盾する
   */
  public boolean isDSTSettingOffsetConflict(int iOffset) {
    // Returns false and moves focus to the spinner only when the offset is exactly 0. Any other
    // value, negative ones included, returns true.
    if (iOffset == 0) {
      pnlMinuteTimeoffset.requestFocus();
      return false;
    }

    return true;
  }

  /**
    * クリア。
    */
  public void clearUI() {
    // Goes through setDetailValue, so the widgets change only if the new object's offset is
    // non-zero, following the check there.
    setDetailValue(new EamGeneralDSTInfo());
  }

  /**
   * コントロール可否を設定する。
   * @param isEnable 可否。
   */
  public void setUIEnable(boolean isEnable) {
    // Leaves the time choosers and the offset labels as they are. Only setUIEditable changes
    // those.
    startRuleSelect.setEnabled(isEnable);
    endRuleSelect.setEnabled(isEnable);

    pnlMinuteTimeoffset.setEnabled(isEnable);
    cbxStartMonth.setEnabled(isEnable);
    cbxStartDay.setEnabled(isEnable);

    cbxStopMonth.setEnabled(isEnable);
    cbxStopDay.setEnabled(isEnable);

    cbxStartMonth_MMWWDD.setEnabled(isEnable);
    cbxStartWeek.setEnabled(isEnable);
    cbxStartWeekDay.setEnabled(isEnable);

    cbxStopMonth_MMWWDD.setEnabled(isEnable);
    cbxStopWeek.setEnabled(isEnable);
    cbxStopWeekDay.setEnabled(isEnable);
    
    cbxStartMonth_DDWW.setEnabled(isEnable);
    cbxStartDate_DDWW.setEnabled(isEnable);
    cbxStartWeekDay_DDWW.setEnabled(isEnable);

    cbxStopMonth_DDWW.setEnabled(isEnable);
    cbxStopDate_DDWW.setEnabled(isEnable);
    cbxStopWeekDay_DDWW.setEnabled(isEnable);
  }

  /**
   * 変化変化を設定。
   * @param valueChange サマータイム変化通知
   */
  public void addValueChangeEvent(EamGeneralDSTValueChangeIf valueChange) {
    // There is one callback slot, so a second call replaces the first callback.
    this.valueChange = valueChange;
  }

  /**
   * 変化イベントの削除。
   *
   */
  public void removeValueChangeEvent() {
    this.valueChange = null;
  }
  
  /**
   * 値の変化を通知する。
   */
  private void setApplyEnable() {
    // Sends a notice only when a callback is registered and no programmatic load is in progress.
    if (valueChange != null && !isInit) {
      valueChange.changeEvent();
    }
  }

  /**
   * ラベルのリーソース取得。
   * @param strKey ラベルのキー
   * @return ラベルの値
   */
  private String getString(String strKey) {
    // The "eam" module is looked up on every call. Field initializers call this method, so the
    // lookup already runs while the panel is being constructed.
    EamClientInterface eam = (EamClientInterface) Main.instance().getModuleManager()
      .getLocalModule("eam");
    return eam.getResMessage(strKey);
  }
  
  /**
   * 時間とテキストの変化を監視するリスナ。
   */
  private final class TimeDocumentListener implements DocumentListener {
    /**
     * Only an insertion of non-zero length sends a notice. The removal and attribute methods below
     * send none.
     */
    @Override
    public void insertUpdate(DocumentEvent oEvent) {
      if (oEvent.getLength() > 0) {
        setApplyEnable();
      }
    }

    @Override
    public void removeUpdate(DocumentEvent oEvent) {
      
    }

    @Override
    public void changedUpdate(DocumentEvent oEvent) {
      
    }
  }

  /**
   * チェックボックスリスナ。
   */
  private final class CheckBoxListener implements ItemListener {
    /**
     * Acts only on SELECTED, so the DESELECTED and SELECTED pair produced by one change sends a
     * single notice.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        setApplyEnable();
      }
    }
  }

  /**
   * 開始日週リスナ。
   */
  private final class StartDateWeekListener implements ItemListener {
    /**
     * Rebuilding the day list also sets the start day back to 1, and the refill fires the shared
     * listener on cbxStartDate_DDWW as well.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        resetDayOfStartMonth(2);
        setApplyEnable();
      }
    }
  }

  /**
   * 開始月日リスナ。
   */
  private final class StartMonthDateListener implements ItemListener {
    /**
     * The day list is rebuilt on every start-month selection, including those made by
     * resetMonthOfStopMonth when it copies the month over from another mode.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        resetDayOfStartMonth(0);
        setApplyEnable();
      }
    }
  }

  /**
   * 停止月リスナ。
   */
  private final class StopMonthDateListener implements ItemListener {
    /**
     * The stop day list depends on both the stop offset and the start month, so it is rebuilt each
     * time this combo's selection changes, including during the refill in resetMonthOfStopMonth.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        resetDayOfStopMonth(0);
        setApplyEnable();
      }
    }
  }
  
  /**
   * Rebuilds the month-day-weekday stop day list when its stop month changes, then sends a change
   * notice.
   */
  private final class StopDateWeekListener implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        resetDayOfStopMonth(2);
        setApplyEnable();
      }
    }
  }
  
  /**
   * 時間オフセットリスナ。
   */
  private final class TimeOffsetListener implements ChangeListener {
    /**
     * Fires for every value change of the spinner, whether the user or the code made it, except
     * when listener activation is bypassed.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
      setApplyEnable();
    }
  }
  
  /**
   * ルール開始選択のチェックリスナ。
   */
  private final class StartRuleListener implements ItemListener {
    /**
     * Shows the start panel for the chosen rule. Values in the hidden panels are kept and are read
     * again when their mode is selected.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        switchDSTpanel();
        setApplyEnable();
      }
    }
  }
  
  /**
   * ルール終了選択のチェックリスナ。
   */
  private final class EndRuleListener implements ItemListener {
    /**
     * Shows the stop panel for the chosen rule. Each mode's stop values stay in their own widgets.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        switchDSTpanel1();
        setApplyEnable();
      }
    }
  }
}
