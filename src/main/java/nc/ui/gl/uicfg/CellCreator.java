/*
 * Holds one process-wide ICellCreator that turns CellCreatorVO descriptions into components, and
 * falls back to DefaultCellCreator when none has been installed. A view raises the isUsing flag
 * while it loads its cells, and installing another creator is refused while the flag is up.
 */
package nc.ui.gl.uicfg;

import java.awt.Component;

import nc.vo.gl.uicfg.CellCreatorVO;
import nc.vo.glpub.GlBusinessException;

public class CellCreator {
	static ICellCreator m_cellcreator;
	static boolean isUsing = false;
	
	/**
	 * The default is installed only on a call that finds no creator installed, so an explicitly
	 * installed creator is kept.
	 */
	public static Component createCell(CellCreatorVO cellCreatorVO){
		if (getCellcreator() == null) {
			installDefaultCellcreator();
		}
		return getCellcreator().createCell(cellCreatorVO);
	}
	
	private static ICellCreator getCellcreator() {
		return m_cellcreator;
	}
public static void installCellcreator(ICellCreator cellcreator) {
	if(isUsing){
		throw new GlBusinessException("CellCreator is loading another UI!");
	}
	
	m_cellcreator = cellcreator;
	isUsing = false;
}

	private static void installDefaultCellcreator() {
		m_cellcreator = new DefaultCellCreator();
	}
	
	public static boolean isUsing() {
		return isUsing;
	}
	public static void setIsUsing(boolean newIsUsing) {
		isUsing = newIsUsing;
	}
	
}
