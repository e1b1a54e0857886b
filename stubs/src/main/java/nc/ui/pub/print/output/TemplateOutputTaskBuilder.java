/*
 * Stand-in for the platform's TemplateOutputTaskBuilder: fills an output task with the cells of a
 * layout; here the preview task keeps the cells' rows.
 */
package nc.ui.pub.print.output;

import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.datastruct.LineData;
import nc.ui.pub.print.datastruct.PrintCellData;
import nc.ui.pub.print.datastruct.TemplateInfo;
import nc.ui.pub.print.output.preview.PreviewTask;

public class TemplateOutputTaskBuilder {
	private static final TemplateOutputTaskBuilder INSTANCE = new TemplateOutputTaskBuilder();

	public static TemplateOutputTaskBuilder getInstance() {
		return INSTANCE;
	}

	public void build(PreviewTask task, PrintCellData[][] cells, LineData[] lines, TemplateInfo info, Object format,
			IDataSource dataSource) {
		task.setCells(cells);
	}
}
