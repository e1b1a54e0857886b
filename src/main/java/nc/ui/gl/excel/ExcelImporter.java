/*
 * Imports and exports general-ledger data files through Swing file dialogs. On import, the user
 * picks an .xls or .csv file; a manager from DataFileManagerFactory reads it into text lines,
 * DataFileStateParser turns them into an AreaGroup, and the group is wrapped as a list of value
 * objects. On export, the user chooses the items, then a target path, and a background thread
 * pulls batches from the editor and writes each batch to its own numbered file. Both directions
 * share one lazily built chooser and a last-used directory kept in user Preferences.
 * getOpenExcelFile sets importFileFullName, which getLogFileName builds on.
 */
package nc.ui.gl.excel;

import java.awt.Container;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIFileChooser;
import nc.ui.trade.excelimport.AreaGroup;
import nc.ui.trade.excelimport.AreaGroup2VOsListAdpater;
import nc.ui.trade.excelimport.DataArea;
import nc.ui.trade.excelimport.InputItem;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ExtendedAggregatedValueObject;

public class ExcelImporter extends nc.ui.trade.excelimport.ExcelImporter {
	private static final String KEY_DEFAULT_DIR = "default";
    private static final String CSV_SUFFIX = ".csv";
    private static final String XLS_SUFFIX = ".xls";
    
    /**
     * One static parser instance is handed to every DataFileStateParser that any ExcelImporter
     * creates.
     */
    private static final CSVLineParser2 LINE_FORMAT_STRATEGE = new CSVLineParser2();
    /**
     * Created lazily by getPreferences; holds only the last used directory, under KEY_DEFAULT_DIR.
     */
    private Preferences preferences;

    private UIFileChooser chooser;
    /**
     * 导入文件不含后缀的全路径
     */
    private String importFileFullName = ".";
    /**
     * 从Excel导入
     * @param guiParent
     * @param inputItems
     * @throws ImportTypeDismatchException 
     * @throws BusinessException 
     */
    public ExcelImportInfo importFromExcel(Container guiParent, List<InputItem> inputItems) throws FileNotFoundException, IOException, ImportTypeDismatchException, BusinessException {
        // A null file means the user cancelled the dialog, and no ExcelImportInfo is built.
        File selectedFile = getOpenExcelFile(guiParent);
        if (null == selectedFile)
            return null;
        ExcelImportInfo info = new ExcelImportInfo();
        info.setFile(selectedFile);
        List<ExtendedAggregatedValueObject> vos = doImport(selectedFile, inputItems);
        info.setVos(vos);
        return info;
    }
    
    public List<ExtendedAggregatedValueObject> doImport(File file, List<InputItem> inputItems)
            throws FileNotFoundException, IOException, ImportTypeDismatchException, BusinessException {
        // The factory chooses a manager from the file itself, so the same call reads both CSV and
        // XLS files into lines.
        List<String> lines = DataFileManagerFactory.create(file).readData(file);
        DataFileStateParser p = new DataFileStateParser(LINE_FORMAT_STRATEGE);
        AreaGroup group = p.parse(lines.toArray(new String[] {}), inputItems);
        return convert2VO(group);
    }

    private List<ExtendedAggregatedValueObject> convert2VO(AreaGroup group) {
        // Exactly one area whose name carries the head marker is read as one head row per line;
        // any other layout goes through the group adapter.
        if (isSingleHeadAreaWithMultiLinesMode(group)) {
            DataArea headArea = (DataArea) group.getAreas().get(0);
            return new DataArea2VOsListAdpater(headArea);
        } else {
            return new AreaGroup2VOsListAdpater(group);
        }
    }
    
    private boolean isSingleHeadAreaWithMultiLinesMode(AreaGroup group){
        // Guard against an empty area list. size()==1 is checked first, so get(0) is never reached
        // on an empty list.
        return group.getAreas().size() == 1 && ParserUtil.isHeadTable(((DataArea) group.getAreas().get(0)).getName());
    }
    
    private File getOpenExcelFile(Container parent) {
        // Each pass reshows the dialog. A wrong suffix or a file that does not exist loops back,
        // and only Cancel or a valid pick leaves the loop.
        while (this.getFileChooser().showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = this.getFileChooser().getSelectedFile();
            if (null != selectedFile && selectedFile.exists()) {
                if (!isSuffixRight(selectedFile)) {
                    MessageDialog.showErrorDlg(parent, NCLangRes.getInstance().getStrByID("glpub_0", "ExcelImporter-000008")//导入数据
                            , NCLangRes.getInstance().getStrByID("glpub_0", "ExcelImporter-000009"));//选定的文件必须是Microsoft Excel或Comma-Separated文件  
                    continue;
                }
                // The folder is remembered so that getFileChooser opens there next time, for both
                // open and save.
                this.getPreferences().put(KEY_DEFAULT_DIR, selectedFile.getParent());
                // The path is lowercased so that lastIndexOf finds ".csv" or ".xls" in any case.
                // The stored base name is therefore lowercase, e.g. "C:\Data\V.XLS" becomes
                // "c:\data\v".
                String path = selectedFile.getPath().toLowerCase();
                String suffix = isCSVFile(selectedFile)?CSV_SUFFIX:XLS_SUFFIX;
                importFileFullName = path.substring(0,path.lastIndexOf(suffix));
                return selectedFile;
            }
        }
        return null;
    }
    /**
     * @return 返回日志文件全名
     */
    public String getLogFileName(){
        // Returns importFileFullName + "_log_" + the stamp, for example
        // "c:\data\v_log_yyyyMMdd_HHmmss", with no extension added.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd_HHmmss");
        String name = sdf.format(new Date()).toString();
        return importFileFullName + "_log_" + name;
    }
    /**
     * 导出编辑器“editor”中的数据到Excel
     * @param editor
     * @throws Exception
     */
    public void exportToExcel(final IImportableEditor editor, final JComponent parent) throws Exception {
        // The user picks the items to export.
        BillItemImportSetDlg dlg = new BillItemImportSetDlg(parent, editor.getInputItems());
        // 1: 确定
        if (dlg.showModal() != UIDialog.ID_OK)
            return;
        // The dialog's selection replaces the editor's full item list for this export.
        final List<InputItem> items = dlg.getInputItems();
        if (null == items || items.size() == 0) {
            MessageDialog.showHintDlg(parent, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000293")/*@res "提示 "*/, //
                    NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100555", "UPP2002100555-000076")/*@res "未选择导出的项目"*/);
            return;
        }
        // Asking for the path after the item check means no file is deleted or created when
        // nothing was selected.
        final File file = getSaveExcelFile(parent);
        if (null == file)
            return;
        // The export runs off the event thread, and exportToExcel returns as soon as the thread
        // starts. The hint dialog is posted back to the event thread with invokeLater.
        Runnable r = new Runnable(){
            @Override
            public void run() {
                try {
                    exportToFile(editor, items, file);
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            MessageDialog.showHintDlg(parent, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000293")/* "提示 "*/, //
                                    NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100555", "UPP2002100555-000010") /* "是否打开文件?"*/);
                        }
                    });
                } catch (Exception e) {
                    // The wrapped exception ends only the worker thread; the caller has already
                    // returned by then.
                    throw new RuntimeException(e);
                }
            }
        };
        Thread t = new Thread(r);
        t.start();
    }
    /**
     * Asks the editor for batches until one reports isAllData. Each batch goes to its own file. A
     * null batch stops the export quietly. Errors are logged and rethrown.
     */
    private void exportToFile(IImportableEditor editor, List<InputItem> items, File file) throws BusinessException {
        ExportDataInfo dataInfo = null;
        int i = 0;
        List<String> msg = new ArrayList<String>();
        try {
            do {
                // Any batch may be null, which ends the export after earlier batches have been
                // written.
                dataInfo = editor.getValue(items);
                if (null == dataInfo)
                    return;
                ExtendedAggregatedValueObject[] vos = dataInfo.getExportDatas();
                // Batch 0 writes to the chosen file and batch n to "name_n" with the same suffix.
                File dataFile = getFileofIndex(file, i);
                DataFileManagerFactory.create(dataFile).writeData(dataFile, items, vos);
                i++;
                // i is incremented before this line, so after the first batch the message argument
                // is 1.
                msg.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "ExcelImporter-000002", null, new String[] {String.valueOf(i)}));//"已输出 {0} 行!"
            } while (!dataInfo.isAllData());
        } catch (Exception e) {
            Logger.error(e);
            msg.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "ExcelImporter-000004", null, new String[] {String.valueOf(i)}));//"从第 {0} 行开始数据有错误！"
            msg.add(e.getMessage());
            throw new BusinessException(e.getMessage());
        }
    }
    

    private File getSaveExcelFile(Container parent) throws BusinessException, IOException {
        while (this.getFileChooser().showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = this.getFileChooser().getSelectedFile();
            if (null != selectedFile) {
                // Any other extension gets ".xls" appended, e.g. "data.txt" becomes "data.txt.xls"
                // and "report" becomes "report.xls".
                if (!isSuffixRight(selectedFile))
                    selectedFile = new File(selectedFile.getPath() + XLS_SUFFIX);
                if (selectedFile.exists()) {
                    int result = MessageDialog.showYesNoDlg(parent, NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "ExcelImporter-000006"),//该文件已存在
                            NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "ExcelImporter-000007" , null , new String[] {selectedFile.getName()}));//同名的文件“{0}”已存在，要替换它吗？
                    // 4: 是
                    if (result == MessageDialog.ID_YES) {
                        // An existing file is deleted at once, before any data is written. If
                        // deletion fails, the save stops with a BusinessException.
                        if (!selectedFile.delete()) {
                        	throw new BusinessException("文件不能写入，原因：该文件正在打开或其他程序正在使用或该文件是只读文件。");
                        }
                    } else {
                        // Answering No reopens the save dialog instead of cancelling.
                        continue;
                    }
                }
                this.getPreferences().put(KEY_DEFAULT_DIR, selectedFile.getParent());
                return selectedFile;
            }
        }
        return null;
    }
    
    private File getFileofIndex(File firstFile, int index) throws IOException{
    	// Index 0 reuses the user's file, which getSaveExcelFile already cleared.
    	if(index == 0){
    		return firstFile;
    	}
    	String path = firstFile.getPath();
    	// The path always ends in ".csv" or ".xls" here, so the last dot is the suffix dot:
    	// "out.xls" with index 2 gives "out_2.xls".
    	int dotIndex = path.lastIndexOf('.');
    	String fileName = path.substring(0, dotIndex);
    	String fullName = fileName + "_" + index + path.substring(dotIndex);
    	File file = new File(fullName);
    	if(!file.exists()){
    		// An empty file is created first when missing. An existing numbered file is kept and
    		// handed to the writer as is.
    		file.createNewFile();
    	}
    	return file;
    }


    private UIFileChooser getFileChooser() {
        // The chooser and its filter are built only once, but the starting folder is reset on
        // every call.
        if (chooser == null) {
            chooser = new UIFileChooser();
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.addChoosableFileFilter(new FileFilter() {
                public boolean accept(File f) {
                    // Directories must pass the filter, or the user could not browse into folders.
                    return f.isDirectory() || isSuffixRight(f);
                }

                public String getDescription() {
                    return NCLangRes4VoTransl.getNCLangRes().getStrByID("glpub_0", "ExcelImporter-000010");//Microsoft Excel或Comma-Separated文件
                }
            });
        }
        // Falls back to the working directory until a first file has been chosen.
        String preferencesDir = this.getPreferences().get(KEY_DEFAULT_DIR, System.getProperty("user.dir"));
        chooser.setCurrentDirectory(new File(preferencesDir));
        return chooser;
    }


    private static boolean isCSVFile(File file) {
        String name = file.getName().toLowerCase();
        // Matching is case-insensitive because the name is lowercased first, so "A.CSV" counts.
        return !name.endsWith(CSV_SUFFIX) ? false : true;
    }

    private static boolean isXLSFile(File file) {
        String name = file.getName().toLowerCase();
        return !name.endsWith(XLS_SUFFIX) ? false : true;
    }

    private static boolean isSuffixRight(File file) {
        return isCSVFile(file) || isXLSFile(file);
    }

    private Preferences getPreferences() {
        if (preferences == null) {
            // The node follows the runtime class's package, so a subclass in another package keeps
            // a separate remembered folder.
            preferences = Preferences.userNodeForPackage(this.getClass());
        }
        return preferences;
    }

}
