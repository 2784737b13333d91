/*
 * Swing panel that edits a time localization record through a time zone selector, a daylight
 * saving checkbox and a DST detail panel. A record is loaded into the child panels by the second
 * constructor or by setTLNETimeLocalizationSetting. getTLNETimeLocalizationSetting writes the
 * control values back into that same object. A user change from the checkbox, the DST panel or the
 * time zone selector sets panelStateChanged and notifies every registered
 * EamGeneralValueChangedIf. Picking a known zone also reloads the DST panel with that zone's
 * default rules, while a record with DST flag 2 leaves the selector, checkbox and DST panel
 * disabled.
 */
package com.beldatra.external.eam.client.util.timelocalization.timezonesetting;

import com.beldatra.external.eam.client.EamClientInterface;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDSTInfo;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralTimeLocalizationInfo;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralZoneToDSTInfo;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.exception.ImapClientException;
import com.beldatra.iview.util.log.IviewLoggerProxy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class EamGeneralNETimeLocalizationSettingPnl extends JPanel {
    private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(
            EamGeneralNETimeLocalizationSettingPnl.class,
            "EAM");

    /**
     * Both child panels are built during field initialization, before either constructor body
     * runs, so init can lay them out and wire them.
     */
    private EamGeneralTimeZoneSettingPnl pnlTLTimeZoneSetting = new EamGeneralTimeZoneSettingPnl();
    private EamGeneralDSTSettingPnl pnlTLDSTSetting = new EamGeneralDSTSettingPnl();

    /**
     * getString runs here at construction, so the module named eam must already be registered with
     * the module manager when this panel is created.
     */
    private JCheckBox cbDSTSetting = new JCheckBox(getString("daylightSavingTimeSetting"));

    private JPanel pnlTimeZone = new JPanel();
    private JPanel pnlMain = new JPanel();

    /**
     * Edited in place by getModifiedValues. It may stay null, in which case loading leaves the
     * controls disabled and reading back returns null.
     */
    private EamGeneralTimeLocalizationInfo tLNEInfo = null;

    // 时区设置面板的边框
    private javax.swing.border.TitledBorder titledBorder1;

    private GridBagLayout gridBagLayout3 = new GridBagLayout();
    private GridBagLayout gridBagLayout4 = new GridBagLayout();

    private ActionListener dstSettingActionListener = null;

    // 夏令时变化监听
    private EamGeneralDSTValueChangeIf dstValueChangeListener;
    private EamGeneralDSTValueChangeIf timeZoneValueChangeListener;

    /**
     * Holds EamGeneralValueChangedIf instances in registration order. Duplicates are kept, and
     * each entry is notified separately.
     */
    private List listenerList = new ArrayList();
    /**
     * Set by every user change handled in initListener and cleared only through setValueChanged;
     * loading data never resets it.
     */
    private boolean panelStateChanged = false; // True indicates the Time Zone has
    // been changed.

    /**
     * 构造函数.
     */
    public EamGeneralNETimeLocalizationSettingPnl() {
        super();
        init();
    }

    /**
     * 构造函数(在调用此构造函数初始化控件时,会设置初值).
     *
     * @param tLNEInfo EamGeneralTimeLocalizationInfo : 初始的时间本地化信息
     */
    public EamGeneralNETimeLocalizationSettingPnl(EamGeneralTimeLocalizationInfo tLNEInfo) {
        super();
        // Stored before init so that the initData call inside init fills the controls from this
        // record.
        this.tLNEInfo = tLNEInfo;
        init();
    }

    /**
     * 设置当前页面的值.
     *
     * @param tLNEInfo EamGeneralTimeLocalizationInfo:需要设置的时间本地化信息.
     */
    public void setTLNETimeLocalizationSetting(EamGeneralTimeLocalizationInfo tLNEInfo) {
        this.tLNEInfo = tLNEInfo;
        // Reloads the controls but leaves panelStateChanged as it was, so a caller that treats the
        // reload as a fresh start must also call setValueChanged(false).
        initData();
    }

    /**
     * 得到修改以后的数据.
     *
     * @return EamGeneralTimeLocalizationInfo：修改以后的时间本地化信息
     */
    public EamGeneralTimeLocalizationInfo getTLNETimeLocalizationSetting() {
        // Copies the control values into tLNEInfo and returns that same object, not a copy.
        getModifiedValues();
        return tLNEInfo;
    }

    /**
     * 返回值是否被更改过.
     *
     * @return boolean：返回是否值被更改过
     */
    public boolean isValueChanged() {
        return panelStateChanged;
    }

    /**
     * 设置值是否被更改过.
     *
     * @param valueChanged boolean : 是否被更改过
     */
    public void setValueChanged(boolean valueChanged) {
        panelStateChanged = valueChanged;
    }

    /**
     * 初始化过程.
     */
    public void init() {
        try {
            // Order matters: the components must exist before initData fills them. Listeners are
            // attached only afterwards, so the initial fill neither marks the panel changed nor
            // notifies listeners.
            jbInit();
            initData();
            initListener();
            this.setName("com.huawei.u2000.umcommon.cbb.timelocalization.timezonesetting.TLNETimeLocalizationSettingPnl");
            this.setSize(new java.awt.Dimension(513, 361));
        } catch (ImapClientException e) {
            // A failure while building, filling or wiring the panel is logged and swallowed, which
            // leaves a partly initialised panel.
            LOGGER.error("", e);
        }
    }

    /**
     * 添加页面控件.
     *
     * @throws ImapClientException 自定义异常
     */
    private void jbInit() throws ImapClientException {
        try {
            this.setLayout(new BorderLayout());

            javax.swing.border.Border b = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
            titledBorder1 = new TitledBorder(b, getString("timeZoneSetting"));
            pnlTimeZone.setBorder(titledBorder1);

            pnlMain.setLayout(gridBagLayout3);
            pnlTimeZone.setLayout(gridBagLayout4);

            this.add(pnlMain, BorderLayout.CENTER);

            pnlTimeZone.add(pnlTLTimeZoneSetting,
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 4, 0), 0, 0));

            // Row 0 holds the titled time zone box and row 1 the checkbox, both stretched
            // horizontally with no vertical weight. Row 2, the DST panel, takes all extra vertical
            // space.
            pnlMain.add(pnlTimeZone, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 0), 0, 0));
            pnlMain.add(cbDSTSetting, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 0), 0, 0));
            pnlMain.add(pnlTLDSTSetting,
                    new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));

        } catch (Exception ex) {
            throw new ImapClientException(ex);
        }
    }

    /**
     * 初始化数据.
     */
    private void initData() {
        setDetailValue();
    }

    /**
     * 初始化事件.
     *
     * @throws ImapClientException 自定义异常
     */
    private void initListener() throws ImapClientException {
        try {
            dstSettingActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A checked box makes the DST panel editable and an unchecked one locks it;
                    // the negation is needed because setDSTSettingEnable(true) means read-only.
                    // Swing raises this action event only for user clicks, not for setSelected, so
                    // programmatic checkbox updates never reach here.
                    setDSTSettingEnable(!(cbDSTSetting.isSelected()));
                    panelStateChanged = true;
                    setTLValueChanged();
                }
            };

            dstValueChangeListener = new EamGeneralDSTValueChangeIf() {
                public void changeEvent() {
                    panelStateChanged = true;
                    setTLValueChanged();
                }
            };

            timeZoneValueChangeListener = new EamGeneralDSTValueChangeIf() {
                public void changeEvent() {
                    // The combo item is the full display label, which timeZoneChange2dSTSetting
                    // maps back to a zone ID.
                    String selectedStr = (String) pnlTLTimeZoneSetting.timeZoneComboBox.getSelectedItem();

                    timeZoneChange2dSTSetting(selectedStr);
                    panelStateChanged = true;
                    setTLValueChanged();
                }
            };

            cbDSTSetting.addActionListener(dstSettingActionListener);
            pnlTLDSTSetting.addValueChangeEvent(dstValueChangeListener);
            pnlTLTimeZoneSetting.addValueChangeEvent(timeZoneValueChangeListener);
        } catch (Exception ex) {
            throw new ImapClientException(ex);
        }
    }

    /**
     * 设置夏令时设置面板是否禁止编辑.
     *
     * @param isEnable boolean : 为true时夏令时设置面板不可编辑
     */
    private void setDSTSettingEnable(boolean isEnable) {
        // Inverted flag: true makes the DST panel read-only, false makes it editable.
        pnlTLDSTSetting.setUIEditable(!isEnable);
    }

    /**
     * 为页面赋初值.
     */
    public void setDetailValue() {
        try {
            // Errors while filling the controls are logged rather than propagated, so callers of
            // setTLNETimeLocalizationSetting never see them.
            initDetailValue();
        } catch (ImapClientException e) {
            LOGGER.error("", e);
        }
    }

    /**
     * 根据时间本地化信息初始化页面控件.
     *
     * @throws ImapClientException 自定义异常
     */
    private void initDetailValue() throws ImapClientException {
        try {
            // dstFlag: 0 不使用夏令时, 1 使用夏令时, 2 与Server保持时间同步
            // 如果和Server保持时间同步,那么时区与夏令时页面控件设置为置灰
            if ((tLNEInfo != null) && (tLNEInfo.getDstFlag() != 2)) {
                pnlTLDSTSetting.setUIEditable(true);
                cbDSTSetting.setEnabled(true);
                pnlTLTimeZoneSetting.setUIEditable(true);
                pnlTLTimeZoneSetting.setDetailValue(tLNEInfo);
                pnlTLDSTSetting.setDetailValue(tLNEInfo.getDstInfo());
                if (tLNEInfo.getDstFlag() == 0) {
                    cbDSTSetting.setSelected(false);
                    setDSTSettingEnable(true);
                } else if (tLNEInfo.getDstFlag() == 1) {
                    cbDSTSetting.setSelected(true);
                    setDSTSettingEnable(false);
                }
            } else {
                // Reached with a null record or with flag 2. For flag 2 the stored zone and DST
                // values are still displayed before everything is disabled.
                if (tLNEInfo != null) {
                    pnlTLTimeZoneSetting.setDetailValue(tLNEInfo);
                    pnlTLDSTSetting.setDetailValue(tLNEInfo.getDstInfo());
                    if (tLNEInfo.getDstFlag() == 0) {
                        cbDSTSetting.setSelected(false);
                        setDSTSettingEnable(true);
                    }
                }
                // 当与服务器同步时,"夏令时设置"和"时区设置"两Panel均禁止
                pnlTLDSTSetting.setUIEditable(false);
                cbDSTSetting.setEnabled(false);
                pnlTLTimeZoneSetting.setUIEditable(false);
            }
        } catch (Exception ex) {
            throw new ImapClientException(ex);
        }
    }

    /**
     * 得到用户设置的值.
     */
    private void getModifiedValues() {
        if (tLNEInfo == null) {
            return;
        }

        // Flag 2 is preserved; for any other flag the checkbox decides between 1 and 0.
        if (tLNEInfo.getDstFlag() != 2) {
            tLNEInfo.setDstFlag((cbDSTSetting.isSelected()) ? 1
                    : 0);
        }

        // The time zone fields are updated only when the selected item is one of the generated
        // labels; an appended custom entry leaves them unchanged.
        pnlTLTimeZoneSetting.getModifiedValues(tLNEInfo);

        EamGeneralDSTInfo tLDSTInfo = tLNEInfo.getDstInfo();
        // Without a DST record the DST panel values are not read back, and the <custom> check
        // below is skipped.
        if (tLDSTInfo == null) {
            return;
        }
        pnlTLDSTSetting.getModifiedValues(tLDSTInfo);
        tLNEInfo.setDstInfo(tLDSTInfo);

        // 修改时区名的时候,判断手动修改的DST是否和该时区默认的DST一样，如果不同，那么时区名加上"<custom>"
        String timeZoneId = tLNEInfo.getTimeZoneName();
        // The map is keyed by both IDs and labels, so any known ID gives a non-null entry. A name
        // already ending in <custom> is not a key, so the suffix is not added twice.
        Object flag = EamGeneralTimeZoneInfoComboBox.getTimeZoneMap().get(timeZoneId);

        if (flag != null) {
            EamGeneralZoneToDSTInfo zone2dst = new EamGeneralZoneToDSTInfo(timeZoneId);
            EamGeneralDSTInfo tLDsTInfo = zone2dst.getDSTInfo();

            // The suffix is added only when the zone has default DST rules and the edited rules
            // differ from them; a zone without defaults is not marked custom here.
            if ((tLDsTInfo != null) && (!tLDSTInfo.hasSameDSTInfo(tLDsTInfo))) {
                tLNEInfo.setTimeZoneName(timeZoneId + "<custom>");
            }
        }

    }

    /**
     * 当时区发生变化时,设置夏令时与时区.
     *
     * @param selectedStr String：选中的值
     */
    private void timeZoneChange2dSTSetting(String selectedStr) {
        // Maps the display label back to its zone ID. The result is null for the entry appended by
        // the time zone panel, because that entry is not in the map.
        String timeZoneID = (String) EamGeneralTimeZoneInfoComboBox.getTimeZoneMap().get(selectedStr);
        if (timeZoneID != null) {
            EamGeneralZoneToDSTInfo zone2dst = new EamGeneralZoneToDSTInfo(timeZoneID);
            EamGeneralDSTInfo generalDSTInfo = zone2dst.getDSTInfo();
            // A zone with default DST rules turns DST on and loads those rules. A zone without
            // them turns DST off and locks the DST panel.
            if (generalDSTInfo != null) {
                cbDSTSetting.setSelected(true);
                pnlTLDSTSetting.setUIEditable(true);
                pnlTLDSTSetting.setDetailValue(generalDSTInfo);
            } else {
                cbDSTSetting.setSelected(false);
                pnlTLDSTSetting.setUIEditable(false);
            }
        } else // the selected item is not a known time zone
        {
            // Falls back to the loaded record and restores its DST values and checkbox state the
            // same way initDetailValue does; this branch reads tLNEInfo, so a record must have
            // been loaded.
            pnlTLDSTSetting.setDetailValue(tLNEInfo.getDstInfo());
            if (tLNEInfo.getDstFlag() == 0) {
                cbDSTSetting.setSelected(false);
                setDSTSettingEnable(true);
            } else if (tLNEInfo.getDstFlag() == 1) {
                cbDSTSetting.setSelected(true);
                setDSTSettingEnable(false);
            }
        }
    }

    /**
     * @param tLValueChanged EamGeneralValueChangedIf:listener
     */
    public void addTLValueChangedListener(EamGeneralValueChangedIf tLValueChanged) {
        listenerList.add(tLValueChanged);
    }

    /**
     * @param tLValueChanged EamGeneralValueChangedIf :listener to remove
     */
    public void removeTLValueChangeListener(EamGeneralValueChangedIf tLValueChanged) {
        // If the listener was added more than once, only its first entry is removed.
        listenerList.remove(tLValueChanged);
    }

    /**
     * 通知监听器值已变化.
     */
    private void setTLValueChanged() {
        if (listenerList != null) {
            // Listeners are called synchronously in registration order, and an exception from one
            // stops the remaining listeners from being notified.
            for (int i = 0; i < listenerList.size(); i++) {
                EamGeneralValueChangedIf tLValueChanged = (EamGeneralValueChangedIf) listenerList.get(i);
                tLValueChanged.valueChanged();
            }
        }
    }

    /**
     * 得到相应关键字对应的显示内容.
     *
     * @param strKey String：关键字
     * @return String: 和关键字相应的名词
     */
    private String getString(String strKey) {
        // Resource strings come from the module registered as eam, whose getResMessage turns the
        // key into display text.
        EamClientInterface eam = (EamClientInterface) Main.instance().getModuleManager()
                .getLocalModule("eam");
        return eam.getResMessage(strKey);
    }
}
