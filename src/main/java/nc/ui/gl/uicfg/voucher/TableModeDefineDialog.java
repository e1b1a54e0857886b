/*
 * Modal 900 by 400 dialog for editing a list of column modes: a TableModeDefinePanel fills the
 * centre and a row of add, delete, advance, OK and cancel buttons sits below. setColumnModes and
 * getColumnModes pass straight through to the panel, so callers load modes, call showModal and
 * read the edited list back. OK and Cancel go through the shared IvjEventHandler and wrapper
 * methods that log any Throwable, while the other three buttons have their own listeners. Adding
 * offers only columns from ColumnsFinder that the panel does not already hold.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class TableModeDefineDialog extends UIDialog {
  private UIButton ivjBnCancel = null;
  private UIButton ivjBnOK = null;
  /**
   * Shared by OK and Cancel; initConnections registers it on both.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private TableModeDefinePanel ivjTableModeDefinePanel1 = null;
  private JPanel ivjUIDialogContentPane = null;
  private UIPanel ivjUIPanel1 = null;
  private UIButton delButton = null;
  private UIButton advanceButton = null;
  private UIButton addButton = null;

  class IvjEventHandler implements ActionListener  {
      public void actionPerformed(ActionEvent e) {
          if (e.getSource() == TableModeDefineDialog.this.getBnOK())
              connEtoC1(e);
          if (e.getSource() == TableModeDefineDialog.this.getBnCancel())
              connEtoC2(e);
      }
  };

  public TableModeDefineDialog(Container parent) {
      super(parent);
      initialize();
  }
  public TableModeDefineDialog(Container parent, String title) {
      super(parent, title);
      initialize();
  }
  public TableModeDefineDialog(Frame owner) {
      super(owner);
      initialize();
  }
  public TableModeDefineDialog(Frame owner, String title) {
      super(owner, title);
      initialize();
  }

  public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
      closeCancel();
  }

  /**
   * Editing on the panel is stopped before closeOK, so no cell editor is still active when the
   * caller reads getColumnModes.
   */
  public void bnOK_ActionPerformed(ActionEvent actionEvent) {
      getTableModeDefinePanel1().stopEditing();
      closeOK();
  }

  /**
   * Any Throwable from the OK handler is logged by handleException and swallowed; a failure before
   * closeOK leaves the dialog open.
   */
  private void connEtoC1(ActionEvent arg1) {
      try {
          bnOK_ActionPerformed(arg1);
      } catch (java.lang.Throwable ivjExc) {
          handleException(ivjExc);
      }
  }

  private void connEtoC2(ActionEvent arg1) {
      try {
          bnCancel_ActionPerformed(arg1);
      } catch (java.lang.Throwable ivjExc) {
          handleException(ivjExc);
      }
  }

  /**
   * As in the other ivj getters, a failure during construction is only logged, so the field may
   * stay null and be returned as null.
   */
  private UIButton getBnCancel() {
      if (ivjBnCancel == null) {
          try {
              ivjBnCancel = new UIButton();
              ivjBnCancel.setName("BnCancel");
              ivjBnCancel.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
              ivjBnCancel.setDefaultSize();
          } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
          }
      }
      return ivjBnCancel;
  }

  private UIButton getBnOK() {
      if (ivjBnOK == null) {
          try {
              ivjBnOK = new UIButton();
              ivjBnOK.setName("BnOK");
              ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
              ivjBnOK.setDefaultSize();
          } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
          }
      }
      return ivjBnOK;
  }

  /**
   * Reads the edited list from the panel; callers read it after showModal returns.
   */
  public ColumnmodeVO[] getColumnModes() {
    return getTableModeDefinePanel1().getColumnModes();
  }

  private TableModeDefinePanel getTableModeDefinePanel1() {
      if (ivjTableModeDefinePanel1 == null) {
          try {
              ivjTableModeDefinePanel1 = new TableModeDefinePanel();
              ivjTableModeDefinePanel1.setName("TableModeDefinePanel1");
          } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
          }
      }
      return ivjTableModeDefinePanel1;
  }

  private JPanel getUIDialogContentPane() {
      if (ivjUIDialogContentPane == null) {
          try {
              ivjUIDialogContentPane = new JPanel();
              ivjUIDialogContentPane.setName("UIDialogContentPane");
              ivjUIDialogContentPane.setLayout(new BorderLayout());
              // Calling getUIDialogContentPane inside its own builder returns at once because the
              // field is already assigned; getUIPanel1 relies on the same order.
              getUIDialogContentPane().add(getTableModeDefinePanel1(), "Center");
              getUIDialogContentPane().add(getUIPanel1(), "South");
          } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
          }
      }
      return ivjUIDialogContentPane;
  }

  private UIPanel getUIPanel1() {
      if (ivjUIPanel1 == null) {
          try {
              ivjUIPanel1 = new UIPanel();
              ivjUIPanel1.setName("UIPanel1");
              // Gaps come from the Swing UIManager keys Button.hgap and dialogBtn.vgap; a key
              // without an Integer value yields 0.
              ivjUIPanel1.setLayout(new FlowLayout(
            		  FlowLayout.CENTER, 
            		  UIManager.getInt("Button.hgap"), 
            		  UIManager.getInt("dialogBtn.vgap")));
              ivjUIPanel1.add(getAddButton(), null);
              ivjUIPanel1.add(getDelButton(), null);
              ivjUIPanel1.add(getAdvanceButton(), null);
              getUIPanel1().add(getBnOK(), getBnOK().getName());
              getUIPanel1().add(getBnCancel(), getBnCancel().getName());
              // Only the height matters under BorderLayout South: the gap above and below plus one
              // button, e.g. vgap 5 and a 22-pixel button give 32.
              ivjUIPanel1.setPreferredSize(new Dimension(
            		  10, 
            		  UIManager.getInt("dialogBtn.vgap") 
            		  * 2 + getAddButton().getPreferredSize().height));
          } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
          }
      }
      return ivjUIPanel1;
  }

  /**
   * Logs a resource message at info level and the exception at error level; nothing is rethrown.
   */
  private void handleException(Throwable exception) {

      Log.getInstance(this.getClass().getName()).info(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000001"));
      Log.getInstance(this.getClass().getName()).error(exception);
  }

  private void initConnections() throws Exception {
      getBnOK().addActionListener(ivjEventHandler);
      getBnCancel().addActionListener(ivjEventHandler);
  }

  private void initialize() {
      try {
          setName("TableModeDefineDialog");
          setDefaultCloseOperation(DISPOSE_ON_CLOSE);
          setSize(900, 400);
          setContentPane(getUIDialogContentPane());

          // getBnOK and getBnCancel return the buttons already placed in the button row, so the
          // handler lands on the visible buttons.
          initConnections();
          setTitle(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000012"));
      } catch (java.lang.Throwable ivjExc) {
          handleException(ivjExc);
      }
  }

  /**
   * Loads modes into the panel; PropertyColumnModeEditor calls this before showModal.
   */
  public void setColumnModes(ColumnmodeVO[] cms) {
    getTableModeDefinePanel1().setColumnModes(cms);
  }

  /**
   * This method initializes delButton
   *
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getDelButton() {
	  if (delButton == null) {
		  delButton = new UIButton();
		  delButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000039"));
		  delButton.setDefaultSize();
		  delButton.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
				  Logger.debug("actionPerformed()");
				  onDel(e);
				  return;
			  }
		  });

	  }
	return delButton;
  }

  /**
   * The panel does the delete work; the dialog only forwards the event.
   */
  protected void onDel(ActionEvent e) {
     this.getTableModeDefinePanel1().mIDel_ActionPerformed(e);
  }

  /**
   * This method initializes advanceButton
   *
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getAdvanceButton() {
	  if (advanceButton == null) {
		  advanceButton = new UIButton();
		  advanceButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000319"));
		  advanceButton.setDefaultSize();
		  advanceButton.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
				  Logger.debug("actionPerformed()");
				  onAdvance(e);
				  return;
			  }
		  });

	  }
	return advanceButton;
  }

  /**
   * Forwards the event to the panel's advance handler.
   */
  protected void onAdvance(ActionEvent e) {
     this.getTableModeDefinePanel1().advance_ActionPerformed(e);
  }

  /**
   * This method initializes addButton
   *
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getAddButton() {
	  if (addButton == null) {
		  addButton = new UIButton();
		  addButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000002"));
		  addButton.setDefaultSize();
		  addButton.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
				  Logger.debug("actionPerformed()");
				  onAdd(e);
				  return;
			  }
		  });
	  }
	return addButton;
  }

  protected void onAdd(ActionEvent e) {
     AddMenuItemDlg dlg = new AddMenuItemDlg(this);
     ColumnmodeVO[] c = ColumnsFinder.getUsingColumns();
     Vector<ColumnmodeVO> v = new Vector<ColumnmodeVO>();
     // offer only the columns not yet in the table
     for(int i = 0;i < c.length;i++) {
       // A column counts as present when its key is found in the panel's column cache; only absent
       // ones are offered.
       if(this.getTableModeDefinePanel1().getColumncache().get(c[i].getColumnkey()) == null) {
         v.add(c[i]);
       }
     }
     // An empty array is passed when every column is already present.
     dlg.setColumns(v.toArray(new ColumnmodeVO[0]));

     int result = dlg.showModal();
     // Columns are added only when the add dialog returns OK; any other result leaves the table
     // unchanged.
     if(result == UIDialog.ID_OK) {
       ColumnmodeVO[] vos = dlg.getSelectedColumns();

       // A null or empty selection skips the loop, so OK with nothing chosen changes nothing.
       for (int i = 0; vos!=null && vos.length > 0 && i < vos.length; i++) {
         ColumnmodeVO columnmodeVO = vos[i];

         // Columns are added one at a time; after each, a structure change is fired and the
         // panel's modes are reset from the model's full list, so the panel matches the model
         // after every addition.
         this.getTableModeDefinePanel1().getTableModel().addColumn(columnmodeVO);
         this.getTableModeDefinePanel1().getTableModel().fireTableStructureChanged();
         this.getTableModeDefinePanel1().setColumnModes(this.getTableModeDefinePanel1().getTableModel().getColumnModes());
       }
     }
 }
}
