/*
 * Shows a table of DiffDetailVO rows and lets the user open the voucher behind a row. The caller
 * passes the rows to setDatas and the host calls showMe, which puts this panel into the parent's
 * UI manager and stores the parent. The back button hands control to the parent's closeMe. The
 * voucher button and a double click both run queryVoucher, which asks the parent to show the
 * voucher view and then fetches the row's detail and voucher through remote services. Both actions
 * use the stored parent, so they need showMe to have run first.
 */
package nc.ui.gl.diffanaly;

import java.awt.BorderLayout;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.gl.voucher.IDetail;
import nc.itf.gl.voucher.IVoucher;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.bill.BillMouseEnent;
import nc.ui.pub.bill.BillScrollPane;
import nc.ui.pub.bill.BillTableMouseListener;
import nc.vo.gl.diffanaly.DiffDetailVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 差异检查查询表身的详细信息
 */
public class DIffDetailUI extends ToftPanel implements IUiPanel, BillTableMouseListener {

  private static final long serialVersionUID = 1L;

  /**
   * Host container set in showMe; the back and voucher actions call through it.
   */
  private IParent m_parent;

  protected ButtonObject[] m_Buttons = null;

  /**
   * Built once in getBodyTable when the constructor runs, so setDatas and queryVoucher can use the
   * field directly.
   */
  private BillScrollPane bodyTable;

  protected ButtonObject backButton = new ButtonObject(NCLangRes.getInstance().getStrByID("20023030",
      "UPP20023030-000184")/* @res "返回" */, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000184")/* @res "返回" */,
      2, "返回");/* @res "返回" */
  protected ButtonObject voucherButton = new ButtonObject(NCLangRes.getInstance().getStrByID(
      "20023030", "UPP20023030-000305")/* @res "联查凭证" */, NCLangRes.getInstance().getStrByID(
      "20023030", "UPP20023030-000305")/* @res "联查凭证" */, 2, "联查凭证");/* @res "联查凭证" */

  public DIffDetailUI() {
    this.initialize();
  }

  private BillScrollPane getBodyTable() {
    if (this.bodyTable == null) {
      this.bodyTable = new BillScrollPane();

      DiffDetailBillModel model = new DiffDetailBillModel();
      // The model is set before the loop below, because the column count the loop reads comes from
      // this model.
      this.bodyTable.setTableModel(model);
      this.bodyTable.addMouseListener(this);
      // 为表体的某些列添加渲染器进行金融格式化
      for (int i = 0; i < this.bodyTable.getTable().getColumnCount(); i++) {
        // Every column gets the renderer, but it only reformats the debit, credit and diffAmount
        // columns, so the other columns draw as they would by default.
        this.bodyTable.getTable().getColumnModel().getColumn(i)
            .setCellRenderer(new DIffDetailTableCellRenderer());
      }
    }
    return this.bodyTable;
  }

  public void setDatas(DiffDetailVO[] details) {
    // Replaces all body rows with the given array.
    this.bodyTable.getTableModel().setBodyDataVO(details);
  }

  private void initialize() {
    // The array order is the order in which the two buttons are shown on the toolbar.
    this.m_Buttons = new ButtonObject[] { this.backButton, this.voucherButton };
    this.setButtons(this.m_Buttons);
    for (ButtonObject btn : this.m_Buttons) {
      btn.setVisible(true);
    }
    this.setLayout(new BorderLayout());
    this.add(this.getBodyTable(), BorderLayout.CENTER);
  }

  /**
   * The four methods from here on are empty; the panel registers no listeners and handles no
   * invoke calls.
   */
  public void addListener(Object key, Object listener) {
  }

  public Object invoke(Object name, Object param) {
    return null;
  }

  public void nextClosed() {
  }

  public void removeListener(Object key, Object listener) {
  }

  public void showMe(IParent parent) {
    // Empties the parent's UI manager first, so this panel is its only content, then adds the
    // panel under its own name.
    parent.getUiManager().removeAll();
    parent.getUiManager().add(this, this.getName());
    this.m_parent = parent;
    this.setFrame(parent.getFrame());
  }

  @Override
  public String getTitle() {
    return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000178");
  }

  /**
   * Buttons are matched by identity, so only these two field instances trigger an action.
   */
  public void onButtonClicked(ButtonObject bo) {
    if (bo == this.backButton) {
      // 点击返回按钮，进行关闭操作
      this.m_parent.closeMe();
    } else if (bo == this.voucherButton) {
      this.queryVoucher();
    }
  }

  public void mouse_doubleclick(BillMouseEnent event) {
    this.queryVoucher();
  }

  private void queryVoucher() {
    // Reads the selected row in view order and uses it to fetch that row's DiffDetailVO from the
    // model.
    int row = this.bodyTable.getTable().getSelectedRow();
    DiffDetailVO diffvo = (DiffDetailVO) this.bodyTable.getTableModel().getBodyValueRowVO(row,
        "nc.vo.gl.diffanaly.DiffDetailVO");/*-=notranslate=-*/
    // The voucher view is opened before any data is fetched; if a lookup below throws, that view
    // stays open with no voucher set.
    VoucherBridge voucher = (VoucherBridge) this.m_parent.showNext(
        "nc.ui.gl.pubvoucher.VoucherBridge"/*-=notranslate=-*/, new Integer[] { new Integer(2) });

    try {
      // Two remote lookups in turn: the row's pk_detail gives the DetailVO, and its pk_voucher
      // gives the VoucherVO passed to the view.
      IDetail detail = (IDetail) NCLocator.getInstance().lookup(IDetail.class);
      DetailVO detailvo = detail.findByPKDetailVO(diffvo.getPk_detail());
      IVoucher ivoucher = (IVoucher) NCLocator.getInstance().lookup(IVoucher.class);
      VoucherVO vo = ivoucher.queryByPk(detailvo.getPk_voucher());
      voucher.setVoucher(vo);
    } catch (Exception e) {
      Logger.error("联查凭证出错");
    }
  }

}
