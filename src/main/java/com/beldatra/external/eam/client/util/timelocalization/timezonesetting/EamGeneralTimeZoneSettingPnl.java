/*
 * Wraps the time zone combo box in a panel that loads a zone from a time localization record and
 * writes the chosen zone back into one. It reports user selections to a single
 * EamGeneralDSTValueChangeIf. A stored zone that is not one of the generated labels is shown by
 * appending one extra item at the end of the list; isAdded tracks that item, and the next load
 * replaces it. isInit suppresses the change callback while setDetailValue selects items
 * programmatically.
 */
package com.beldatra.external.eam.client.util.timelocalization.timezonesetting;

import com.beldatra.external.eam.client.util.timelocalization.EamGeneralTimeLocalizationInfo;
import com.beldatra.iview.util.log.IviewLoggerProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class EamGeneralTimeZoneSettingPnl extends JPanel {
    private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(EamGeneralTimeZoneSettingPnl.class,
            "EAM");

    /**
     * Protected, which also gives package access; the localization panel reads the selected label
     * from this combo box directly.
     */
    protected EamGeneralTimeZoneInfoComboBox timeZoneComboBox = null;

    // 时区改变时,DST页面的改变
    private EamGeneralDSTValueChangeIf valueChange = null;
    private java.awt.event.ItemListener cbxtimeZoneListener = null;

    /**
     * True only while setDetailValue runs; it stops setApplyEnable from forwarding selection
     * events.
     */
    private boolean isInit = false;
    // 为了不多次添加,只增加一次的开关
    private boolean isAdded = false;

    /**
     * 构造函数.
     */
    protected EamGeneralTimeZoneSettingPnl() {
        super(new BorderLayout());
        init();
    }

    /**
     * 初始化过程.
     */
    private void init() {
        this.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        timeZoneComboBox = EamGeneralTimeZoneInfoComboBox.getTLTimeZoneInfoComboBox();

        timeZoneComboBox.setMinimumSize(new Dimension(240, 21));
        timeZoneComboBox.setPreferredSize(new Dimension(140, 21));

        this.add(timeZoneComboBox, BorderLayout.CENTER);
        // 增加监听器
        initListener();
    }

    /**
     * 初始化事件.
     */
    public void initListener() {
        cbxtimeZoneListener = new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                // A selection change fires DESELECTED for the old item and SELECTED for the new
                // one, so filtering on SELECTED gives one notification per change.
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    setApplyEnable();
                }
            }
        };
        // 为时区下拉菜单设置监听
        timeZoneComboBox.addItemListener(cbxtimeZoneListener);

    }

    /**
     * @param timeZoneName String : to new a timezonename
     */
    public void setTimeZoneName(String timeZoneName) {
        // Removes any previously appended item first, so at most one extra entry exists.
        deleteAdded();
        // 增加一个
        timeZoneComboBox.addItem(timeZoneName);
        timeZoneComboBox.setSelectedItem(timeZoneName);
        isAdded = true;
    }

    /**
     * 删除之前添加到下拉框末尾的时区项.
     */
    public void deleteAdded() {
        // The appended item is assumed to be last, which holds as long as nothing else adds items
        // after it.
        int lastItem = timeZoneComboBox.getItemCount() - 1;
        // 如果已经增加时
        if (isAdded) {
            // 删除已经添加过的
            timeZoneComboBox.removeItemAt(lastItem);
            isAdded = false;
        }
    }

    /**
     * 设置详细值.
     *
     * @param tLNEInfo EamGeneralTimeLocalizationInfo:
     */
    public void setDetailValue(EamGeneralTimeLocalizationInfo tLNEInfo) {
        // 阻止事件
        isInit = true;

        // tLNEInfo must be non-null; the localization panel checks this before each call.
        String timeZone = tLNEInfo.getTimeZone();
        // A null name is treated as empty, and trimming lets a name with surrounding spaces still
        // match a zone ID.
        String id = (tLNEInfo.getTimeZoneName() == null ? "" : tLNEInfo.getTimeZoneName().trim());
        // Looking up a zone ID yields its label. Null means the name is not a known ID, for
        // example one ending in <custom>.
        String name = (String) EamGeneralTimeZoneInfoComboBox.getTimeZoneMap().get(id);
        {
            // 如果能找到，说明在Com中，否则不在Com中
            if (name != null) {
                deleteAdded();
                // 如果能找到对应的,那么选中它
                timeZoneComboBox.setSelectedItem(name);
            } else // 往Com中添加
            {
                // The label is the stored offset text followed by --(id) when an ID exists. With
                // an empty ID it is the offset text alone.
                StringBuffer timeZoneName = new StringBuffer("");
                timeZoneName.append(timeZone);
                if (!(id.equals(""))) {
                    timeZoneName.append("--(");
                    timeZoneName.append(id);
                    timeZoneName.append(")");
                }
                // 用时区值和ID作为名称
                setTimeZoneName(timeZoneName.toString());
            }
        }

        isInit = false;
    }

    /**
     * 获得用户的当前时区信息.
     *
     * @param tLNEInfo EamGeneralTimeLocalizationInfo:
     */
    public void getModifiedValues(EamGeneralTimeLocalizationInfo tLNEInfo) {
        String temp = (String) timeZoneComboBox.getSelectedItem(); // 形式为 (UTC+00:00)--名称 (ID)
        String timeZoneID = null;

        // Only generated labels are keys here, so the appended custom entry maps to null and the
        // record is left unchanged.
        timeZoneID = (String) EamGeneralTimeZoneInfoComboBox.getTimeZoneMap().get(temp);

        if (timeZoneID != null) // 能找到时
        {
            long offset = TimeZone.getTimeZone(timeZoneID).getRawOffset();
            String timeZone = "UTC" + EamGeneralTimeZoneInfoComboBox.ms2Hm(offset);
            String timeZoneName = timeZoneID;
            // The offset is stored in minutes, so a raw offset of 19800000 ms becomes 330.
            int timeZoneOffset = TimeZone.getTimeZone(timeZoneID).getRawOffset() / (60 * 1000);
            tLNEInfo.setTimeZone(timeZone);
            tLNEInfo.setTimeZoneName(timeZoneName);
            tLNEInfo.setTimeZoneOffset(timeZoneOffset);
        }
    }

    /**
     * 设置UI是否可编辑.
     *
     * @param bisEnable boolean：是否可编辑
     */
    public void setUIEditable(boolean bisEnable) {
        timeZoneComboBox.setEnabled(bisEnable);
    }

    /**
     * 找到时区下拉框.
     *
     * @return EamGeneralTimeZoneInfoComboBox TimeZoneInfoComboBox：返回时区下拉框
     */
    public EamGeneralTimeZoneInfoComboBox getTLTimeZoneInfoComboBox() {
        return timeZoneComboBox;
    }

    /**
     * @param valueChange EamGeneralDSTValueChangeIf :
     */
    public void addValueChangeEvent(EamGeneralDSTValueChangeIf valueChange) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.valueChange = valueChange;
    }

    /**
     * 通知时区选择的变化.
     */

    private void setApplyEnable() {
        // 以当前选择改变Tab中的内容
        if ((valueChange != null) && (!isInit)) {
            valueChange.changeEvent();
        }
    }

}
