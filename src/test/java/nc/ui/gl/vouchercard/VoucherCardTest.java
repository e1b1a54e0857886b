package nc.ui.gl.vouchercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.uicfg.UIConfigVO;

import org.junit.BeforeClass;
import org.junit.Test;

/** The voucher card node: it opens on a new voucher, takes lines, and shows a stored voucher. */
public class VoucherCardTest {
	@BeforeClass
	public static void answerDialogs() {
		System.setProperty("nc.dialog.answer", "4");
	}

	static VoucherToftPanel card(Component c) {
		if (c instanceof VoucherToftPanel)
			return (VoucherToftPanel) c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				if (card(k) != null)
					return card(k);
		return null;
	}

	private static VoucherToftPanel openPrepare() throws Exception {
		return card(Launcher.open(Launcher.find("voucher")).getPanel());
	}

	@Test
	public void prepareCardOpensOnANewEditableVoucherWithItsButtons() throws Exception {
		VoucherToftPanel p = openPrepare();
		assertEquals("preparevoucher", p.getFunctionName());
		VoucherVO v = (VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		assertNotNull(v);
		assertNull(v.getPk_voucher());
		assertEquals("GLORGBOOK00000000001", v.getPk_glorgbook());
		assertTrue(p.getVoucherPanel().isEditing() || p.getVoucherPanel().getVoucherUI().isEditable());
		boolean print = false;
		for (ButtonObject b : p.getButtons())
			print |= b.getCode() != null && b.getCode().equals("打印");
		assertTrue(print);
	}

	@Test
	public void aLineEnteredInTheTableGoesToTheVoucherBySubjectCode() throws Exception {
		VoucherToftPanel p = openPrepare();
		VoucherUI ui = (VoucherUI) p.getVoucherPanel().getVoucherUI();
		JTable t = ui.getTablePane().getTable();
		int subj = -1, debit = -1;
		for (int i = 0; i < t.getColumnCount(); i++) {
			Object key = t.getColumnModel().getColumn(i).getIdentifier();
			if (new Integer(103).equals(key))
				subj = i;
			if (new Integer(114).equals(key))
				debit = i;
		}
		assertTrue(subj >= 0 && debit >= 0);
		assertTrue(t.getRowCount() >= 1);
		t.getModel().setValueAt("1001", 0, subj);
		t.getModel().setValueAt("250", 0, debit);
		DetailVO d = ((VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0))).getDetail(0);
		assertEquals("ACCSUBJ0000000000001", d.getPk_accsubj());
		assertEquals(250, d.getDebitamount().doubleValue(), 0.001);
		assertEquals("1001 库存现金", String.valueOf(t.getModel().getValueAt(0, subj)));
	}

	private static int column(JTable t, int key) {
		for (int i = 0; i < t.getColumnCount(); i++)
			if (new Integer(key).equals(t.getColumnModel().getColumn(i).getIdentifier()))
				return i;
		return -1;
	}

	@Test
	public void aVoucherEnteredOnTheCardIsSavedWhenTheCardIsLeft() throws Exception {
		VoucherToftPanel p = openPrepare();
		p.getVoucherPanel().getVoucherModel().setValue(-1, new Integer(11), "VTYPE000000000000001");
		JTable t = ((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		t.getModel().setValueAt("保存测试", 0, column(t, 109));
		t.getModel().setValueAt("1001", 0, column(t, 103));
		t.getModel().setValueAt("321", 0, column(t, 114));
		t.getModel().setValueAt("600101", 1, column(t, 103));
		t.getModel().setValueAt("321", 1, column(t, 118));
		int before = nc.stub.server.ServerDB.query("select 1 from gl_voucher where explanation=? and isnull(dr,0)=0", "保存测试").size();
		for (ButtonObject b : p.getButtons())
			if ("返回列表".equals(b.getCode()))
				p.onButtonClicked(b);
		assertEquals("", p.getErrorMessage());
		assertEquals(before + 1,
				nc.stub.server.ServerDB.query("select 1 from gl_voucher where explanation=? and totaldebit=321 and isnull(dr,0)=0", "保存测试").size());
	}

	@Test
	public void theBridgeShowsAStoredVoucherOnTheCard() throws Exception {
		VoucherBridge bridge = new VoucherBridge();
		bridge.setVoucherPk("VOUCHER0000000000002");
		VoucherToftPanel p = card(bridge);
		assertTrue(p instanceof VoucherToftPanelForBridge);
		VoucherVO v = (VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		assertEquals("VOUCHER0000000000002", v.getPk_voucher());
		assertTrue(((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable().getRowCount() >= 2);
	}

	@Test
	public void theCardConfigurationIsFoundByBookUserAndModule() {
		UIConfigVO sign = GlBizzDocAccessor.getInstance().getVoucherConfigVO("GLORGBOOK00000000001" + "USER0000000000000001" + "20021010");
		assertNotNull(sign);
		assertFalse(sign.getButtons().length == 0);
		assertNull(GlBizzDocAccessor.getInstance().getVoucherConfigVO("NOBOOK" + "USER0000000000000001" + "20021010"));
	}
}
