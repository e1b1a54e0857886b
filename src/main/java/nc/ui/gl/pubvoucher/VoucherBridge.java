/*
 * Shows a voucher card panel, created by reflection from CARD_CLASS the first time it is needed
 * and placed in the centre. The card calls back through a host object for button changes,
 * messages, the account status text and closing. A voucher comes in by key through the IVoucher
 * service or directly as a VoucherVO, and the bridge passes it to the card with CARD_SHOW. The
 * button bar holds the card's buttons plus the return button, which closes through the parent that
 * showMe stores.
 */
package nc.ui.gl.pubvoucher;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.IVoucher;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * The page a book opens to show one voucher of a row: the voucher card in browse mode, with a
 * button that goes back to the book.
 */
public class VoucherBridge extends ToftPanel implements IUiPanel {
	private static final long serialVersionUID = 1L;

	/** The card page shown inside; it takes a voucher through invoke(voucher, CARD_SHOW). */
	static final String CARD_CLASS = "nc.ui.gl.vouchercard.VoucherToftPanelForBridge";
	static final String CARD_SHOW = "showVoucher";

	/**
	 * Set only by showMe; while it is null, closing does nothing.
	 */
	private IParent parent;
	private ToftPanel card;
	private final ButtonObject bnReturn = new ButtonObject("返回", "返回", 0, "return");

	public VoucherBridge() {
		super();
	}

	/**
	 * Builds the card once. The class must have a public no-argument constructor and be both a
	 * ToftPanel and an IUiPanel. A reflection failure is rethrown unchecked, so it reaches the
	 * caller of setVoucher, invoke or the listener methods.
	 */
	private ToftPanel getCard() {
		if (card == null) {
			try {
				card = (ToftPanel) Class.forName(CARD_CLASS).getConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("cannot open the voucher card: " + e, e);
			}
			// Frame and host are set before the card is added, so its first callbacks already
			// reach this bridge.
			card.setFrame(getFrame());
			card.setHost(new ToftPanel.Host() {
				public void buttonsChanged(ToftPanel p) {
					updateButtons();
				}

				public void showMessage(String msg, boolean error) {
					if (error)
						showErrorMessage(msg);
					else
						showHintMessage(msg);
				}

				public void showAccount(String msg) {
					updateStatusBarAccountMsg(msg);
				}

				public void close(ToftPanel p) {
					closeBridge();
				}
			});
			add(card, BorderLayout.CENTER);
		}
		return card;
	}

	/** Loads the voucher of that key from the server and shows it. */
	public void setVoucherPk(String pk_voucher) {
		// A null key leaves the card untouched.
		if (pk_voucher == null)
			return;
		try {
			IVoucher service = (IVoucher) NCLocator.getInstance().lookup(IVoucher.class.getName());
			setVoucher(service.queryByPk(pk_voucher));
		} catch (BusinessException e) {
			showErrorMessage(e.getMessage());
		}
	}

	public void setVoucher(VoucherVO voucher) {
		if (voucher == null)
			return;
		((IUiPanel) getCard()).invoke(voucher, CARD_SHOW);
		// Refreshed after invoke because the card, and so its buttons, may only now exist.
		updateButtons();
		revalidate();
	}

	private void closeBridge() {
		if (parent != null)
			parent.closeMe();
	}

	@Override
	public String getTitle() {
		// Empty until the first voucher has created the card.
		return card == null ? "" : card.getTitle();
	}

	@Override
	public ButtonObject[] getButtons() {
		// The card's buttons come first and return comes last; before any voucher, return is the
		// only button.
		List<ButtonObject> l = new ArrayList<ButtonObject>();
		if (card != null)
			l.addAll(Arrays.asList(card.getButtons()));
		l.add(bnReturn);
		return l.toArray(new ButtonObject[l.size()]);
	}

	@Override
	public void onButtonClicked(ButtonObject bo) {
		if (bo == bnReturn)
			closeBridge();
		else if (card != null)
			card.onButtonClicked(bo);
	}

	public void addListener(Object listener, Object userData) {
		((IUiPanel) getCard()).addListener(listener, userData);
	}

	public void removeListener(Object listener, Object userData) {
		((IUiPanel) getCard()).removeListener(listener, userData);
	}

	public Object invoke(Object data, Object userData) {
		// A voucher goes through setVoucher so the buttons are refreshed; any other data is
		// forwarded to the card, and its answer is returned.
		if (data instanceof VoucherVO) {
			setVoucher((VoucherVO) data);
			return null;
		}
		return ((IUiPanel) getCard()).invoke(data, userData);
	}

	public void nextClosed() {
	}

	public void showMe(IParent p) {
		parent = p;
		// Everything in the parent's UI manager is replaced by this panel, registered under its
		// component name.
		p.getUiManager().removeAll();
		p.getUiManager().add(this, getName());
	}
}
