package nc.ui.gl.uicfg.voucher;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;

import nc.ui.gl.uicfg.CellCreator;
import nc.ui.gl.uicfg.DefaultMouseListener;
import nc.ui.gl.uicfg.UIConfigCellLoader;
import nc.ui.gl.uicfg.Wrapper;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.UICellVO;

/**
 * Loads a voucher card configuration into the configuration screen (each cell in a Wrapper) and
 * keeps the voucher cells loaded last by their voucher keys.
 */
public class VoucherConfigCellLoader extends UIConfigCellLoader {
	private static HashMap<Integer, VoucherCell> key_vouchercell_cache = new HashMap<Integer, VoucherCell>();

	public static HashMap<Integer, VoucherCell> getKey_vouchercell_cache() {
		return key_vouchercell_cache;
	}

	/** A new cell in its Wrapper, as the configuration screen shows it. */
	public static Component creareCell(UICellVO cellvo) {
		Wrapper w = new Wrapper();
		w.setUICellVO(cellvo);
		w.setBeanComponent(CellCreator.createCell(cellvo.convertToCellCreatorVO()));
		w.addMouseListener(DefaultMouseListener.getInstance());
		w.addMouseMotionListener(DefaultMouseListener.getInstance());
		return w;
	}

	/** The root's cell is kept in the root Wrapper, so the layout read back from the screen has it. */
	public void installCell(Container c, NodeDataVO node) {
		if (node.isRoot()) {
			key_vouchercell_cache.clear();
			((Wrapper) c).setUICellVO((UICellVO) node.getUserObject());
		}
		super.installCell(c, node);
		if (node.isRoot())
			collect(c);
	}

	private static void collect(Container c) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof VoucherCell && ((VoucherCell) comp).getVoucherKey() != null)
				key_vouchercell_cache.put(((VoucherCell) comp).getVoucherKey(), (VoucherCell) comp);
			if (comp instanceof Container)
				collect((Container) comp);
		}
	}
}
