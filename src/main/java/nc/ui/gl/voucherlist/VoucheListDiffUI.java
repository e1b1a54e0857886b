/*
 * Dialog for choosing a difference analysis method. It shows a label, a combo box with five
 * methods, and OK and Cancel buttons that close it through closeOK or closeCancel. The layout is
 * absolute, so each component gets explicit bounds worked out from the label's position and the
 * combo box's size. While the dialog is built, the combo box preselects any value stored in the
 * client environment under "analyTypeBox".
 */
package nc.ui.gl.voucherlist;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;

public class VoucheListDiffUI extends UIDialog implements ActionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Collects every button made by createButton.
     */
    private final List<Object> btn_list = new ArrayList<Object>();

    private UIButton btn_ok;

    private UIButton btn_cancel;

    private UILabel analyType = null;

    private UIComboBox analyTypeBox = null;

    public VoucheListDiffUI(final Container parent) {
        super(parent);
        initialize();
    }

    private void initialize() {
        this.setLayout(null);
        // With a null layout, components are placed only by their own bounds.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setSize(400, 100);
        this.setTitle("差异分析");
        // getCenterTextPanel resizes the dialog from the combo box, replacing the 400 by 100 size
        // set above; the centring below uses that final size.
        this.add(getCenterTextPanel());
        setLocationRelativeTo(null);
        String analyTypeBox =
                (String) ClientEnvironment.getInstance().getValue("analyTypeBox");
        // A stored value is applied only when present; otherwise the combo box keeps whatever
        // selection it already has.
        if (analyTypeBox != null)
            getCanalyTypeBox().setSelectedItem(analyTypeBox);
    }

    /**
     * Creates, registers and records a button only when the given one is null; an existing button
     * is returned unchanged.
     */
    private UIButton createButton(UIButton btn, final String name) {
        if (btn == null) {
            btn = new UIButton(name);
            btn.addActionListener(this);
            btn_list.add(btn);
        }
        return btn;
    }

    private UIPanel getCenterTextPanel() {
        UIPanel uipanel = new UIPanel();
        uipanel.setSize(new Dimension(100, 20));
        uipanel.setLayout(null);
        // The label must be built before the combo box, because getCanalyTypeBox places itself
        // from the label's x and y.
        uipanel.add(getLanalyType());
        uipanel.add(getCanalyTypeBox());

        int width = getDlgWidth(analyTypeBox);
        int height = getDlgHeight(analyTypeBox) ;
        this.setSize(width, height);

        UIButton btn1 = createButton(btn_ok, "确定");
        UIButton btn2 = createButton(btn_cancel, "取消");

        // The text panel spans from the origin to the combo box's right and bottom edges.
        int pwidth = getCanalyTypeBox().getX() + getCanalyTypeBox().getWidth();
        int pheight = getCanalyTypeBox().getY() + getCanalyTypeBox().getHeight() ;
        uipanel.setBounds(0, 0, pwidth , pheight );

        // The OK/Cancel panel is added straight to the dialog, while the text panel is returned
        // for initialize to add.
        UIPanel btnPanel = DlgComponent.getDlgOKPanel(analyTypeBox,
                analyTypeBox, btn1, btn2);
        this.add(btnPanel);
        return uipanel;
    }

    public UILabel getLanalyType() {
        if (analyType == null) {
            analyType = new UILabel();
            analyType.setName("analyType");
            analyType.setText("分析方式");
            analyType.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
        }
        return analyType;
    }

    public UIComboBox getCanalyTypeBox() {
        if (analyTypeBox == null) {
            analyTypeBox = new UIComboBox();
            analyTypeBox.setName("analyTypeBox");
            analyTypeBox.setPreferredSize(new Dimension(260, 20));
            String[] type =
                    { "分析为对应分录，按预算方匹配", "分析为对应分录，按财务方匹配", "各分录单独分析直接计入各分录", "差异汇总后分析按金额比例计入", "差异汇总后分析计入最大额分录" };
            analyTypeBox.addItems(type);
            // Placed right after the label on the same row, with its width computed from the first
            // option's text. The preferred size set earlier is overwritten just below.
            analyTypeBox.setBounds(CompConsts.getXByBefore(analyType, 0),analyType.getY() ,
            		CompConsts.getSelWidth(type[0]), CompConsts.getTextHeight());
            analyTypeBox.setPreferredSize(new Dimension(CompConsts.getSelWidth(type[0]), CompConsts.getTextHeight()));
        }
        return analyTypeBox;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Compares the action command with the same captions that were given to createButton.
        if (e.getActionCommand().equals("确定")) {

            closeOK();
        } else if (e.getActionCommand().equals("取消")) {

            closeCancel();
        }
    }
}
