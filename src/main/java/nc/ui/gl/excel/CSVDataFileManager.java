package nc.ui.gl.excel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nc.ui.trade.excelimport.InputItem;
import nc.vo.pub.ExtendedAggregatedValueObject;

/**
 * Reads and writes CSV import files. Every written file starts with the ".csv" notice line, and
 * readData drops lines carrying the notice flag.
 */
public class CSVDataFileManager implements IDataFileManager {
    @SuppressWarnings("restriction")
	private static final nc.ui.trade.excelimport.parser.CSVLineParser2 LINE_FORMAT_STRATEGE = new nc.ui.trade.excelimport.parser.CSVLineParser2();

    @Override
    @SuppressWarnings("restriction")
	public void writeTemplet(File file, List<InputItem> inputItems) throws IOException {
        String content = generateContent(inputItems);
        writeContent(file, content);
    }

    @Override
    @SuppressWarnings("restriction")
	public void writeData(File file, List<InputItem> exportItems, ExtendedAggregatedValueObject[] datas) throws IOException {
        // The notice goes first, ahead of all area content, so it is the first line a reader
        // meets.
        StringBuffer sb = new StringBuffer(ExportedFormatFileNotice.getNoticeByFileSuffix(".csv"));
        sb.append("\n");
        sb.append(generateContent(exportItems, datas));
        writeContent(file, sb.toString());
    }

    @SuppressWarnings("restriction")
	private String generateContent(List<InputItem> inputItems) {
        // Only this template path encodes headers through the line parser. generateCSVContent
        // builds its quoted cells itself.
        CSVGenerator g = new CSVGenerator(LINE_FORMAT_STRATEGE);
        StringBuffer sb = new StringBuffer(ExportedFormatFileNotice.getNoticeByFileSuffix(".csv"));
        sb.append("\n");
        sb.append(g.generateCSVTemplate(inputItems));
        return sb.toString();
    }

    @SuppressWarnings("restriction")
	private String generateContent(List<InputItem> items, ExtendedAggregatedValueObject[] datas) {
        CSVGenerator g = new CSVGenerator(LINE_FORMAT_STRATEGE);
        String content = g.generateCSVContent(items, datas);
        return content;
    }

    private void writeContent(File f, String content) throws IOException {
        BufferedWriter w = new BufferedWriter(new FileWriter(f));
        w.append(content);
        w.close();
    }

    @Override
    @SuppressWarnings("restriction")
	public List<String> readData(File dataFile) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader r = new BufferedReader(new FileReader(dataFile))) {
            String s = null;
            while ((s = r.readLine()) != null) {
                // Notice lines are skipped. Every other line, blank ones included, is returned in
                // file order.
                if (HSSFWorkbookUtil.isStartWithNoticeLineFlag(s)) {
                    continue;
                }
                lines.add(s);
            }
        }
        return lines;
    }
}
