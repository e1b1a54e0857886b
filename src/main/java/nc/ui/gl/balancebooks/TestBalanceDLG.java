/*
 * Dialog of fixed size 501 by 260 whose content pane is a panel with absolute positioning that
 * holds one subject chooser. The panel and the chooser are each built on first request, and the
 * constructor triggers both through initialize.
 */
package nc.ui.gl.balancebooks;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import nc.ui.gl.accbook.SubjChooser;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;

public class TestBalanceDLG extends UIDialog {
    private JPanel jPanel = null;

    private SubjChooser subjChooser = null;

    /**
     * TestBalanceDLG 构造函数。
     */
    public TestBalanceDLG() {
        super();
        initialize();

    }

    /**
     * 取科目选择控件。
     * @return nc.ui.gl.accbook.SubjChooser
     */
    private SubjChooser getSubjChooser() {

        if (subjChooser == null) {
            try {
                // If building the chooser throws, the error is printed and null is returned; the
                // field stays null, so a later call tries again.
                subjChooser = new SubjChooser(ClientEnvironment.getInstance(), true);
                subjChooser.setName("SubjChooser");
                subjChooser.setLocation(5, 102);
                subjChooser.setBorder(new EtchedBorder());
            } catch (Throwable exc) {
                exc.printStackTrace();
            }
        }
        return subjChooser;
    }

    /**
     * 初始化类。
     */
    private void initialize()

    {

        this.setSize(new Dimension(501, 260));

        this.setContentPane(getJPanel());

    }

    /**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            // With no layout manager, the chooser's own size and its location at (5, 102) decide
            // where it appears.
            jPanel.setLayout(null);
            jPanel.add(getSubjChooser());
        }
        return jPanel;
    }
}
