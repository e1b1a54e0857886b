/*
 * Turns a list of InputItem field definitions into CSV text, either as a template of header lines
 * only or as title lines plus data rows read from aggregated value objects. Both paths first group
 * the items by table with classifyBillTemplateBodyVOs, then write one area per group, each
 * followed by a blank line. Template headers go through the pluggable lineParser, while content
 * titles and rows are written here directly, so supplying another parser changes only templates.
 * Head groups read each aggregate's parent VO; body groups read its child table for that group's
 * tab code.
 */
package nc.ui.gl.excel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.ui.trade.excelimport.InputItem;
import nc.ui.trade.excelimport.parser.CSVLineParser;
import nc.ui.trade.excelimport.parser.ILineParser;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ExtendedAggregatedValueObject;

@SuppressWarnings("restriction")
public class CSVGenerator implements IFileParserConstants {

    /**
     * Defaults to CSVLineParser; only genrateSingleArea uses it, through encodeHeader.
     */
    private ILineParser lineParser = new CSVLineParser();

    public CSVGenerator() {
    }

    public CSVGenerator(ILineParser lineParser) {
        this.lineParser = lineParser;
    }

    /**
     * Writes one encoded header line per table group with a newline after each, then one extra
     * newline at the end.
     */
    public String generateCSVTemplate(List<InputItem> vos) {
        final List<List<InputItem>> voss = classifyBillTemplateBodyVOs(vos);
        final StringBuffer buf = new StringBuffer();
        for (List<InputItem> list : voss) {
            buf.append(genrateSingleArea(list));
            buf.append("\n");
        }
        buf.append("\n");

        return buf.toString();
    }

    public String generateCSVContent(List<InputItem> items, ExtendedAggregatedValueObject[] vos) {
        List<List<InputItem>> voss = classifyBillTemplateBodyVOs(items);
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < voss.size(); i++) {
            buildTitleRow(buf, voss.get(i));
            // With more than one group, the last argument makes each row's first cell carry the
            // index of its aggregate in vos; with a single group that cell is empty.
            buildDataRow(buf, voss.get(i), vos, voss.size() > 1);
            buf.append("\n");
        }
        return buf.toString();
    }

    private void buildDataRow(final StringBuffer buf, List<InputItem> items,
                    ExtendedAggregatedValueObject[] vos, boolean isNormalBill) {
        // Null or empty input still writes one empty line, so the area keeps its title row
        // followed by a blank row.
        if (vos == null || vos.length == 0) {
            buf.append("\n");
            return;
        }

        if (isHeadTab(items)) {
            fillHeadDataRow(buf, items, vos, isNormalBill);
        }
        else {
            fillBodyDataRow(buf, items, vos, isNormalBill);
        }
    }

    /**
     * Writes one row per child VO in each aggregate's table for this group's tab code; aggregates
     * without that table add no rows. All children of vos[1], for example, get the key "1".
     */
    private void fillBodyDataRow(final StringBuffer buf, List<InputItem> items,
                    ExtendedAggregatedValueObject[] vos, boolean isNormalBill) {
        for (int i = 0; i < vos.length; i++) {
            ExtendedAggregatedValueObject data = vos[i];
            String tabCode = getTabCode(items);
            String itemKey = isNormalBill ? (i + "") : "";
            CircularlyAccessibleValueObject[] children = data.getTableVO(tabCode);
            if (children != null) {
                for (int j = 0; j < children.length; j++) {
                    buildDataRow(buf, children[j], itemKey, items);
                }
            }
        }
    }

    private void fillHeadDataRow(final StringBuffer buf, List<InputItem> items,
                    ExtendedAggregatedValueObject[] vos, boolean isNormalBill) {
        for (int i = 0; i < vos.length; i++) {
            ExtendedAggregatedValueObject data = vos[i];
            CircularlyAccessibleValueObject cvo = data.getParentVO();
            String itemKey = isNormalBill ? (i + "") : "";
            buildDataRow(buf, cvo, itemKey, items);
        }
    }

    /**
     * Writes the key cell, then one quoted cell per item code in list order with embedded quotes
     * doubled; every cell, the last included, is followed by a comma. Example: key "0" with values
     * a"b and null gives "0","a""b","", and then a newline.
     */
    private void buildDataRow(StringBuffer buf, CircularlyAccessibleValueObject cvo,
                    String itemKey, List<InputItem> items) {
        buf.append("\"" + itemKey + "\"");
        buf.append(",");

        List<String> codes = new ArrayList<String>();
        fillNamesAndCodes(items, new ArrayList<String>(), codes);
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i);
            Object value = cvo.getAttributeValue(code);
            buf.append("\"" + toString(value).replace("\"", "\"\"") + "\"");
            buf.append(",");
        }
        buf.append("\n");
    }

    private String toString(Object value) {
        return value != null ? value.toString() : "";
    }

    /**
     * The first cell packs the tab code and all item codes into one quoted, comma-joined value,
     * and the display names follow as separate quoted cells. Example: tab t, codes a,b and names
     * A,B give """t,a,b""","A","B".
     */
    private void buildTitleRow(final StringBuffer buf, List<InputItem> items) {
        String tabCode = getTabCode(items);
        StringBuilder firstCellValue = new StringBuilder();
        firstCellValue.append("\"");
        firstCellValue.append("\"\"");
        firstCellValue.append(tabCode);

        List<String> names = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        fillNamesAndCodes(items, names, codes);
        for (int i = 0; i < names.size(); i++) {
            firstCellValue.append(",");
            firstCellValue.append(codes.get(i));
        }
        firstCellValue.append("\"\"");
        firstCellValue.append("\"");
        buf.append(firstCellValue);

        for (String name : names) {
            buf.append(",");
            buf.append("\"" + name + "\"");
        }
        buf.append("\n");
    }

    private String getTabCode(List<InputItem> items) {
        String tabcode = items.get(0).getTabCode();
        if (isHeadTab(items)) {
            tabcode = ParserUtil.decorateHeadTable(tabcode);
        }
        return tabcode;
    }

    private boolean isHeadTab(List<InputItem> items) {
        // Position 1 marks a body item and any other position a head item. Only the first item is
        // checked, so the list must be non-empty; groups built by classifyBillTemplateBodyVOs
        // never mix the two kinds.
        return items.get(0).getPos().intValue() != 1;
    }

    /**
     * The LinkedHashMap keeps groups in first-appearance order. Body items are grouped per tab
     * code, while every non-body item joins one head group keyed by the first head tab code met.
     * Example: head h, body b, head h2 yield [[h, h2], [b]].
     */
    protected List<List<InputItem>> classifyBillTemplateBodyVOs(List<InputItem> vos) {
        Map<String, List<InputItem>> table_vos_map = new LinkedHashMap<String, List<InputItem>>();
        // One-slot array lets getKey remember the head key across loop iterations.
        String[] headtablekey = new String[1];
        for (InputItem vo : vos) {
            String key = getKey(vo, headtablekey);
            List<InputItem> tempVOs = table_vos_map.get(key);
            if (tempVOs == null) {
                tempVOs = new ArrayList<InputItem>();
                table_vos_map.put(key, tempVOs);
            }
            tempVOs.add(vo);
        }
        List<List<InputItem>> result = new ArrayList<List<InputItem>>();
        result.addAll(table_vos_map.values());
        return result;
    }

    private String getKey(InputItem vo, String[] headtablekey) {
        // A literal "1" is appended to body keys, so body tab b is keyed "b1".
        if (1 == vo.getPos().intValue())
            return vo.getTabCode() + 1;
        if (headtablekey[0] != null)
            return headtablekey[0];
        else {
            headtablekey[0] = vo.getTabCode();
            return headtablekey[0];
        }
    }

    private String genrateSingleArea(List<InputItem> vos) {
        // Groups from classifyBillTemplateBodyVOs always hold at least one item, so
        // generateCSVTemplate never reaches this null return.
        if (vos == null || vos.size() == 0)
            return null;
        List<String> names = new ArrayList<String>();
        List<String> codes = new ArrayList<String>();
        fillNamesAndCodes(vos, names, codes);
        String tablecode = getTableCode(vos);
        String result = this.lineParser.encodeHeader(tablecode, names, codes);
        return result;
    }

    /**
     * Fills both lists in parallel, so index i in names and codes refers to the same item.
     */
    private void fillNamesAndCodes(List<InputItem> vos, List<String> names, List<String> codes) {
        for (InputItem bodyVO : vos) {
            String showName = bodyVO.getShowName();
            String itemKey = bodyVO.getItemKey();
            names.add(showName);
            codes.add(itemKey);
        }
    }

    private String getTableCode(List<InputItem> vos) {
        String tablecode = vos.get(0).getTabCode();
        if (isHeadTab(vos))
            tablecode = ParserUtil.decorateHeadTable(tablecode);
        return tablecode;
    }

}
