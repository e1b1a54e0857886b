/*
 * Lets the user choose between a classic and an advanced voucher display mode and, in advanced
 * mode, between red and negative-sign display, keeping the choice in a cache region keyed by
 * VOUCHERDISPLAYSETTING. initialize builds the layout, then reads any cached DisplaySettingVO to
 * preset the radio buttons; the confirm handler writes all four selections back under the same key
 * before closing. Components are created lazily by their getters, and each radio button's bounds
 * are computed from the one before it, so classic, advanced, red and negative form a chain of
 * dependent getters. Mutual exclusion between the buttons comes from their own listeners, not from
 * a button group.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import nc.bs.uif2.common.DlgComponentUtil;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.voucher.DisplaySettingVO;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;

public class DisplaySettingDlg extends UIDialog {
    /**
     * Used both as the cache region name and as the key of the single entry inside it, so the
     * reader in initialize and the writer in the confirm handler must use it for both.
     */
    public static final String VOUCHERDISPLAYSETTING = "VoucherDisplaySetting";

    private static final long serialVersionUID = 1L;

    private UIPanel uiPanelSetting = null;
    private UILabel uiLabelDisplay = null;
    private UIRadioButton classicMode = null;
    private UIRadioButton highMode = null;
    private UIRadioButton red = null;
    private UIRadioButton negative = null;
    private UIButton confirmBtn = null;
    private UIButton cancel = null;

    /**
     * One handler serves the confirm and cancel buttons and tells them apart by comparing the
     * event source with the lazily cached button instances, which the getters always return once
     * built.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    class IvjEventHandler implements java.awt.event.ActionListener {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == getConfirmBtn()) {
                // All four flags are copied from the buttons as they stand, including red and
                // negative while they are disabled in classic mode.
                DisplaySettingVO settingVO = new DisplaySettingVO();
                settingVO.setClassic(getClassicMode().isSelected());
                settingVO.setHigh(getHighModeMode().isSelected());
                settingVO.setNegative(getNegative().isSelected());
                settingVO.setRed(getRed().isSelected());

                // Built with the same region name and cache type that initialize uses, so the
                // value put here is the one initialize reads back.
                CacheConfig cacheConfig = new CacheConfig();
                cacheConfig.setRegionName(VOUCHERDISPLAYSETTING);
                cacheConfig.setCacheType(4);
                ICache cache = CacheManager.getInstance().getCache(cacheConfig);
                cache.put(VOUCHERDISPLAYSETTING, settingVO);
                // The setting is cached before the dialog closes with OK; the cancel branch closes
                // without touching the cache.
                closeOK();
            } else if (e.getSource() == getCancel()) {
                closeCancel();
            }
        }
    }

    public DisplaySettingDlg(Container parent) {
        super(parent);
        initialize();
    }

    private void initialize() {
        setName("DisplaySettingDlg");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setLayout(new BorderLayout());
        // This size is provisional: getUIPanelSetting, called two lines below, replaces it with a
        // size derived from the negative button.
        this.setSize(350, 250);
        this.setLayout(new BorderLayout());
        this.add(getUIPanelSetting(), BorderLayout.CENTER);
        // The confirm and cancel buttons go into a bottom panel built by DlgComponentUtil, placed
        // south of the settings panel.
        JPanel btnPane = DlgComponentUtil.getDlgBottomPanel(
                new UIPanel(), new UIButton[] { getConfirmBtn(), getCancel() });
        this.add(btnPane, BorderLayout.SOUTH);
        setTitle("显示模式");

        //set mode
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.setRegionName(VOUCHERDISPLAYSETTING);
        cacheConfig.setCacheType(4);
        ICache cache = CacheManager.getInstance().getCache(cacheConfig);
        // The cached value is null when nothing has been stored yet; then the defaults set in the
        // getters remain: advanced selected, negative selected, red not selected.
        Object settingVO = cache.get(VOUCHERDISPLAYSETTING);
        if (settingVO != null) {
            DisplaySettingVO realSettingVO = (DisplaySettingVO) settingVO;
            boolean isClassic = realSettingVO.isClassic();
            // Classic mode keeps red and negative at their current selection but disables them,
            // matching what the classic button's own listener does.
            if (isClassic) {
                getClassicMode().setSelected(true);
                getHighModeMode().setSelected(false);
                getRed().setEnabled(false);
                getNegative().setEnabled(false);
            } else {
                // Classic needs no explicit deselection here because its getter creates it
                // unselected.
                getHighModeMode().setSelected(true);
                getRed().setEnabled(true);
                getNegative().setEnabled(true);
                getRed().setSelected(realSettingVO.isRed());
                getNegative().setSelected(realSettingVO.isNegative());
            }
        }
    }

    private UIButton getConfirmBtn() {
        if (confirmBtn == null) {
            confirmBtn = new UIButton();
            confirmBtn.setName("confirmBtn");
            confirmBtn.setText("确定");
            confirmBtn.addActionListener(ivjEventHandler);
            confirmBtn.setDefaultSize();
        }
        return confirmBtn;
    }

    private UIButton getCancel() {
        if (cancel == null) {
            cancel = new UIButton();
            cancel.setName("cancel");
            cancel.setText("取消");
            cancel.addActionListener(ivjEventHandler);
            cancel.setDefaultSize();
        }
        return cancel;
    }

    private UIPanel getUIPanelSetting() {
        if (uiPanelSetting == null) {
            uiPanelSetting = new UIPanel();
            // Null layout: every child relies on the absolute bounds set in its getter, so a
            // component added without bounds would have zero size and not show.
            uiPanelSetting.setLayout(null);

            // Panel width is the sum of the preferred widths of the advanced, red and negative
            // buttons, which share one row, plus one gap; for example widths 80, 50 and 50 with a
            // gap of 10 give 190.
            int w = getHighModeMode().getPreferredSize().width
                    + getRed().getPreferredSize().width
                    + getNegative().getPreferredSize().width
                    + StyleParams.getSpace();
            // Height covers two rows, classic above advanced, plus two vertical gaps.
            int h = getHighModeMode().getPreferredSize().height * 2
                    + StyleParams.getSpaceY() * 2;

            // dialog size is derived from the right-most component
            int height = getDlgHeight(getNegative());
            // Taken from the negative button because it ends the chained layout; these dialog
            // dimensions override the 350 by 250 set in initialize.
            int width = getDlgWidth(getNegative());
            uiPanelSetting.setSize(w, h);
            this.setSize(width, height);

            uiPanelSetting.add(getClassicMode());
            uiPanelSetting.add(getHighModeMode());
            uiPanelSetting.add(getRed());
            uiPanelSetting.add(getNegative());
        }
        return uiPanelSetting;
    }

    private UILabel getUiLabelDisplay() {
        if (uiLabelDisplay == null) {
            uiLabelDisplay = new UILabel();
            uiLabelDisplay.setText("显示模式");
            uiLabelDisplay.setName("uiLabelDisplay");
            uiLabelDisplay.setBoundsAutoSize(StyleParams.getEmptyX(),
                    StyleParams.getEmptyY());
        }
        return uiLabelDisplay;
    }

    private UIRadioButton getClassicMode() {
        if (classicMode == null) {
            classicMode = new UIRadioButton();
            classicMode.setName("classicMode");
            classicMode.setSelected(false);
            classicMode.setText("经典模式");
            // These bounds anchor the whole chain at the empty-margin origin; the advanced, red
            // and negative getters all derive their positions from here.
            classicMode.setBounds(StyleParams.getEmptyX(),
                    StyleParams.getEmptyY(),
                    CompConsts.getRbtnTxtWidth(classicMode.getText()),
                    CompConsts.getTextHeight());
            // Selecting classic deselects advanced and disables the red and negative choices,
            // which apply only to advanced mode.
            classicMode.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    getClassicMode().setSelected(true);
                    getHighModeMode().setSelected(false);
                    getRed().setEnabled(false);
                    getNegative().setEnabled(false);
                }
            });
        }
        return classicMode;
    }

    private UIRadioButton getHighModeMode() {
        if (highMode == null) {
            highMode = new UIRadioButton();
            highMode.setName("highMode");
            highMode.setSelected(true);
            highMode.setText("高级模式");
            // Placed below classic, one vertical gap under its bottom edge; calling getClassicMode
            // here builds classic first if it does not exist yet.
            highMode.setBounds(getClassicMode().getX(),
                    getClassicMode().getY() + getClassicMode().getHeight()
                            + CompConsts.getSpaceY(),
                    CompConsts.getRbtnTxtWidth(highMode.getText()),
                    CompConsts.getTextHeight());
            // Selecting advanced deselects classic and re-enables red and negative without
            // changing which of them is selected.
            highMode.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    getHighModeMode().setSelected(true);
                    getClassicMode().setSelected(false);
                    getRed().setEnabled(true);
                    getNegative().setEnabled(true);
                }
            });
        }
        return highMode;
    }

    private UIRadioButton getRed() {
        if (red == null) {
            red = new UIRadioButton();
            red.setName("red");
            red.setSelected(false);
            red.setText("红色");
            // Sits on the advanced row, one horizontal gap to the right of the advanced button's
            // right edge.
            red.setBounds(getHighModeMode().getX() + getHighModeMode().getWidth() + CompConsts.getSpaceX(), 
                    getHighModeMode().getY(), CompConsts.getRbtnTxtWidth(red.getText()), CompConsts.getTextHeight());
            // Red and negative are kept mutually exclusive by these paired listeners: clicking one
            // selects it and clears the other.
            red.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    getRed().setSelected(true);
                    getNegative().setSelected(false);
                }
            });
        }
        return red;
    }

    private UIRadioButton getNegative() {
        if (negative == null) {
            negative = new UIRadioButton();
            negative.setName("negative");
            negative.setSelected(true);
            negative.setText("负号");
            // Sits on the same row, one horizontal gap right of the red button, which makes it the
            // right-most component the dialog size is derived from.
            negative.setBounds(getRed().getX()
                    + getRed().getWidth() + CompConsts.getSpaceX(), getRed().getY(),
                    CompConsts.getRbtnTxtWidth(negative.getText()), CompConsts.getTextHeight());
            // The preferred size is pinned to the bounds size so the width sum in
            // getUIPanelSetting uses the same width the layout places.
            negative.setPreferredSize(negative.getSize());
            negative.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    getNegative().setSelected(true);
                    getRed().setSelected(false);
                }
            });
        }
        return negative;
    }
}
