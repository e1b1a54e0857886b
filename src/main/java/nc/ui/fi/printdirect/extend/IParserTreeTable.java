package nc.ui.fi.printdirect.extend;

import nc.ui.pub.report.treetableex.CreateTreeTableTool;

/**
 * A screen showing a tree table that direct printing can read: the tool that holds its tree and
 * rows.
 */
public interface IParserTreeTable {
	CreateTreeTableTool getTreeTableTool();
}
