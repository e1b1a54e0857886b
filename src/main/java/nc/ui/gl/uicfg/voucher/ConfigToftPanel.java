/*
 * A Swing panel for editing a voucher screen layout configuration (UIConfigVO) held by an embedded
 * VoucherConfigPane. postInit fetches the stored config for the current book, user, module code
 * and this class name through the remote voucher-config service. The toolbar handler then loads,
 * resets, saves, imports from XML, exports to XML or distributes that config, or adjusts the
 * table's row height and column modes. The module code chosen in the load or import dialog is kept
 * in modulcode and reused by later save, reset and default-button calls. postInit, load, reset and
 * save all use the book key "0001" when the corporation key is "0001".
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import nc.bs.logging.Log;
import nc.ui.gl.uicfg.DefaultMouseListener;
import nc.ui.gl.uicfg.Wrapper;
import nc.ui.gl.voucher.dlg.UIConfigDistributeDlg;
import nc.ui.gl.voucher.dlg.UIConfigImportDlg;
import nc.ui.gl.voucher.dlg.UIConfigLoadDlg;
import nc.ui.gl.voucherlist.OutputDialog;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.uicfg.voucher.ParamConverter;
import nc.vo.gl.uicfg.voucher.VoucherConfigVO;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;

public class ConfigToftPanel extends ToftPanel {
	private VoucherConfigPane ivjVoucherConfigPane1 = null;
	/**
	 * Each toolbar button is built with a localized name and hint plus a fixed code;
	 * onButtonClicked compares buttons by identity, and the load branch also reads the code.
	 */
	ButtonObject m_bnload = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000400"), NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000400"), 2, "载入");
	ButtonObject m_bnReset = new ButtonObject("恢复默认格式", "恢复默认格式", 2, "恢复默认格式");
	ButtonObject m_bnsave = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000018"), NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000018"), 2, "保存");
	ButtonObject m_bndistribute = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000401"), NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000401"), 2, "分配");
	ButtonObject m_bnimport = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000189"), NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000189"), 2, "导入");
	ButtonObject m_bnoutput = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000025"), NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000025"), 2, "导出");
	ButtonObject m_bnstyle = new ButtonObject(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000310"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000310"), 2, "格式");
	ButtonObject m_bncolumnstyle = new ButtonObject(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000311"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000311"), 2, "列格式");
	ButtonObject m_bnrowheight = new ButtonObject(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000312"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000312"), 2, "行高");
	
	/**
	 * Module code of the config being edited; it stays empty until the load or import dialog sets
	 * it, and while it is empty the reset button is disabled.
	 */
	String modulcode = "";
	private UIDialog propertyDialog;

public ConfigToftPanel() {
	super();
	initialize();
}
/**
 * Parses an XML file into a DOM with external general entities, external parameter entities and
 * external DTD loading turned off; if a feature cannot be set, the error is printed and parsing
 * goes on. Backslashes in the path become forward slashes first. Returns null only when the file
 * does not exist; a parse error is printed and the parser's document is still returned.
 */
public static Document getDocument(String filename) {
	DOMParser parser = new DOMParser();
	//不解析外部实体
	try {
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	} catch (Exception e) {
		e.printStackTrace();
	}
	filename = filename.replaceAll("\\\\", "/");
	File file = new File(filename);
	if (file.exists()) {
		try {
			parser.parse(filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Document doc = parser.getDocument();
		return doc;
	} else {
		return null;
	}
}
public String getTitle() {
	return null;
}
/**
 * Creates the config pane lazily on first call; if construction throws, the error is logged, null
 * is returned and the next call tries again.
 */
private VoucherConfigPane getVoucherConfigPane1() {
	if (ivjVoucherConfigPane1 == null) {
		try {
			ivjVoucherConfigPane1 = new VoucherConfigPane();
			ivjVoucherConfigPane1.setName("VoucherConfigPane1");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVoucherConfigPane1;
}
/**
 * Logs a localized message at info level, then the exception itself at error level, under this
 * class's logger.
 */
private void handleException(Throwable exception) {
	Log.getInstance(this.getClass().getName()).info(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000001"));
	Log.getInstance(this.getClass().getName()).error(exception);
}
/**
 * Places the config pane in the centre, nests the column-format and row-height buttons under the
 * format button, installs the top-level buttons in toolbar order, and sets the reset button's
 * state.
 */
private void initialize() {
	try {
		setName("ConfigToftPanel");
		setSize(774, 419);
		add(getVoucherConfigPane1(), "Center");
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	//添加列格式和行高
	m_bnstyle.addChildButton(m_bncolumnstyle);
	m_bnstyle.addChildButton(m_bnrowheight);
	setButtons(new ButtonObject[]{m_bnload,m_bnsave,m_bnReset,m_bnimport,m_bnoutput,m_bndistribute,m_bnstyle});
	setButtonState();
}
/**
 * Enables reset only for a non-empty module code, then refreshes the toolbar so the change shows.
 */
private void setButtonState(){
	if(modulcode==null||modulcode.length()==0){
		m_bnReset.setEnabled(false);
	}else{
		m_bnReset.setEnabled(true);
	}
	updateButtons();
}
/**
 * Shows the book name in the status bar unless the corporation key is "0001". It then asks the
 * remote service for the config of the current book, user, module code (empty at startup) and this
 * class name; a failure is only logged.
 */
protected void postInit() {
	//加载当前账簿
	if(!this.getClientEnvironment().getCorporation().getPk_corp().equals("0001")){
    	String orgbookname = ((nc.vo.bd.b54.GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
    	updateStatusBarAccountMsg(orgbookname);
	}
	// 载入当前账簿的格式（未选模块时为系统默认格式），保存、导出、分配、列格式和行高在“载入”之前也有格式可用
	String pk_glorgbook = ClientEnvironment.getInstance().getCorporation().getPk_corp().equals("0001") ? "0001" : VoucherDataCenter.getClientPk_orgbook();
	try {
		getVoucherConfigPane1().setUIConfigVO(GLPubProxy.getRemoteVoucherConfig().load(pk_glorgbook, ClientEnvironment.getInstance().getUser().getPrimaryKey(), modulcode, this.getClass().getName(), null, null));
	} catch (Exception e) {
		handleException(e);
	}
}
/**
 * Dispatches on button identity. Any exception that escapes a branch, such as the business
 * exceptions thrown by import and export, reaches the outer catch, which prints it and shows its
 * message in an error dialog. Branches that return early skip the final button-state refresh.
 */
public void onButtonClicked(ButtonObject bo) {

	try {

	if (bo == m_bnload) {
		try {
			showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000002"));
			UIConfigLoadDlg dlg = new UIConfigLoadDlg(this);
			if (dlg.showModal() == UIDialog.ID_OK) {
				// The selected module becomes the current one even if the remote load below fails.
				modulcode = dlg.getSelectedModuleCode();
				try {
					String pk_glorgbook = VoucherDataCenter.getClientPk_orgbook();//账簿
					if(ClientEnvironment.getInstance().getCorporation().getPk_corp().equals("0001")){
						pk_glorgbook = "0001";
					}
					UIConfigVO v = null;
					// loadSize also passes the screen size; it is used when the clicked button's
					// code is "载入", and the plain load is used otherwise.
					if("载入".equals(bo.getCode())){
						Toolkit toolKit = Toolkit.getDefaultToolkit();
						Dimension screenSize = toolKit.getScreenSize();
						v = GLPubProxy.getRemoteVoucherConfig().loadSize(pk_glorgbook,ClientEnvironment.getInstance().getUser().getPrimaryKey(), modulcode, this.getClass().getName(), null, null,screenSize);
					}else{
						v = GLPubProxy.getRemoteVoucherConfig().load(pk_glorgbook,ClientEnvironment.getInstance().getUser().getPrimaryKey(), modulcode, this.getClass().getName(), null, null);
					}
					getVoucherConfigPane1().setUIConfigVO(v);
				} catch (Exception e) {
					MessageDialog.showErrorDlg(this,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000313"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000314"));
					return;
				}
			}
			showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000003"));
		} catch (Exception e) {
			showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000004"));
			e.printStackTrace();
			showErrorMessage(e.getMessage());
		}
	} else if (bo == m_bnReset) {
		try {
			String pk_glorgbook = VoucherDataCenter.getClientPk_orgbook();//账簿
			if(ClientEnvironment.getInstance().getCorporation().getPk_corp().equals("0001")){
				pk_glorgbook = "0001";
			}
			// Deletes the stored config for this book, user and module, and shows the config the
			// service returns in its place.
			UIConfigVO v = GLPubProxy.getRemoteVoucherConfig().delete(pk_glorgbook,ClientEnvironment.getInstance().getUser().getPrimaryKey(), modulcode);
			getVoucherConfigPane1().setUIConfigVO(v);
		} catch (Exception e) {
			MessageDialog.showErrorDlg(this,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000313"),e.getMessage());
			return;
		}
	} else if (bo == m_bnsave) {
		try{
		showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000005"));
		getVoucherConfigPane1().getUIConfigVO();
		  UIConfigVO vo = getVoucherConfigPane1().getUIConfigVO();
		  // Before saving, the buttons stored with the config are replaced by the defaults for the
		  // current module; the current language's charset name is passed along with the save.
		  vo.setButtons(VoucherConfigVO.createButtons(modulcode));
		  GLPubProxy.getRemoteVoucherConfig().save(vo, ClientEnvironment.getInstance().getCorporation().getPk_corp().equals("0001") ? "0001" : VoucherDataCenter.getClientPk_orgbook(), ClientEnvironment.getInstance().getUser().getPrimaryKey(), modulcode, this.getClass().getName(), NCLangRes.getInstance().getCurrLanguage().getCharsetName(), null);
		  showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000006"));
		  MessageDialog.showHintDlg(this,"",NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000402"));
		}catch(Exception e){
			showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000007"));
			e.printStackTrace();
			showErrorMessage(e.getMessage());			
		}
	} else if (bo == m_bnimport) {
		showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000008"));
		UIConfigLoadDlg dlg1 = new UIConfigLoadDlg(this);
		dlg1.setTitle(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000403"));
		// Import asks first for the target module, then for the file; cancelling either dialog
		// leaves the pane unchanged.
		if (dlg1.showModal() != UIDialog.ID_OK) {
			return;
		} else {
			modulcode = dlg1.getSelectedModuleCode();
		}

		UIConfigImportDlg dlg = new UIConfigImportDlg(this);
		if (dlg.showModal() == UIDialog.ID_OK) {
			Document document = XML_VoucherTranslator.getDocument(dlg.getSelectedFilePath());
			UIConfigVO vo = null;
			// A null document and a failed conversion both become business exceptions handled by
			// the outer catch; the conversion error is reported first.
			if (document == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000405"));
			} else {
				try {
					vo = VoucherConfigVO.convertFromXML(document);
				} catch (Exception e) {
					reportException(e);
					throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000404"));
				}
			}
			// When the import dialog says buttons are not included, the module's default buttons
			// are set on the imported config.
			if(!dlg.isIncludeButtons()){
				vo.setButtons(VoucherConfigVO.createButtons(modulcode));
			}
			if (vo != null) {
				getVoucherConfigPane1().setUIConfigVO(vo);
				showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000009"));
			}
		}
		
		
	} else if (bo == m_bnoutput) {
		if (getVoucherConfigPane1().getUIConfigVO() != null) {
			OutputDialog dlg = new OutputDialog(this);
			dlg.setMessageText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000406"));
			if (dlg.showModal() == UIDialog.ID_OK) {
				String path = dlg.getSaveFilePath();
				// Export builds a fresh DOM whose root is the config's XML node, formats it into a
				// string buffer and writes it to the chosen path; a write failure is rethrown as a
				// business exception.
				Document document = new DocumentImpl();
				document.appendChild(getVoucherConfigPane1().getUIConfigVO().translateToXMLNode(document));
				StringBuffer fileBuffer = new StringBuffer();
				XML_VoucherTranslator.writeXMLFormatString(fileBuffer, document, -2);
				try {
					XML_VoucherTranslator.saveToFile(path, fileBuffer);
					showHintMessage(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000010"));
				} catch (Exception e) {
					throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000407"));
				}
			}
		}
		
	} else if (bo == m_bndistribute) {
		if (getVoucherConfigPane1().getUIConfigVO() != null) {
			UIConfigDistributeDlg dlg = new UIConfigDistributeDlg(this);
			if (dlg.showModal() == UIDialog.ID_OK) {
				UIConfigVO vo = getVoucherConfigPane1().getUIConfigVO();

				String msg = "";
				
				String[] corps = dlg.getSelectedPk_corps();
				String[] users = dlg.getSelectedPk_users();
				String[] roles = dlg.getSelectedPk_Roles();
				String[] modules = dlg.getSelectedModulecodes();
				try {

					// The same config object is saved once per selected module to every selected
					// corporation, user and role. Unless the dialog includes buttons, its buttons
					// are first swapped for that module's defaults. An exception stops the loop:
					// with modules {A, B} and a failure on B, A stays saved and the summary dialog
					// gets the failure text appended.
					for (int j = 0; j < modules.length; j++) {
						if(!dlg.isIncludeButtons()){
							vo.setButtons(VoucherConfigVO.createButtons(modules[j]));
						}
						GLPubProxy.getRemoteVoucherConfig().batchsave(vo, corps, users, modules[j], this.getClass().getName(), null, null, roles);
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg += NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000289");
				}
				MessageDialog.showHintDlg(this,"", NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000412")+msg);
			}
		}
		
		
	} else if (bo == m_bnrowheight) {
		getVoucherConfigPane1().getUIConfigVO();
		//设置行高
		if(getVoucherConfigPane1().getVouchertablepane() == null){
			MessageDialog.showErrorDlg(this,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000313"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000315"));
			return;
		}
		// The table's current row height seeds the dialog. The dialog's value is then applied
		// through setValueByMethodName, and the table height in the frame container is recomputed.
		int rowheight = getVoucherConfigPane1().getVouchertablepane().getRowHeight();
		RowHeightDlg dlg = new RowHeightDlg(this);
		dlg.setRowheight(rowheight);
		dlg.showModal();
		rowheight = dlg.getRowheight();
		getVoucherConfigPane1().getUIConfigVO();
		UIConfigVO.setValueByMethodName(getVoucherConfigPane1().getVouchertablepane(), "setRowHeight", new Object[]{(rowheight)});
		
		//改变表格高度
		getVoucherConfigPane1().setTableHeightDirect((Wrapper)(getVoucherConfigPane1().getUIInternalFrameContainer()));
		
	}else if(bo == m_bncolumnstyle){
		//get earliest config VO
		getVoucherConfigPane1().getUIConfigVO();
		//设置列格式 
		if(getVoucherConfigPane1().getVouchertablepane() == null){
			MessageDialog.showErrorDlg(this,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000313"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000316"));
			return;
		}
		TableModeDefineDialog dlg = new TableModeDefineDialog(this);
		dlg.setColumnModes(getVoucherConfigPane1().getVouchertablepane().getColumnModes());
		int r = dlg.showModal();
		// Column modes change only when the dialog returns OK.
		if(r == UIDialog.ID_OK){
			getVoucherConfigPane1().getVouchertablepane().setColumnModes(dlg.getColumnModes());
			getVoucherConfigPane1().getVouchertablepane().repaint();
			//need write down values to uiconfigvo 
			getVoucherConfigPane1().getVouchertablepane().getColumnModes();
			// The new modes are also recorded on the table's wrapper cell VO as a single
			// setColumnModes setter, whose one parameter holds the modes' class and converted
			// value, so the config carries them.
			Wrapper w  = DefaultMouseListener.getInstance().
				getBeanWrapper(getVoucherConfigPane1().getVouchertablepane());

			SetterMethodVO setvo = new SetterMethodVO();
			setvo.setMethodName("setColumnModes");
			ParameterVO[] ps = new ParameterVO[1];
			for(int i=0;i<ps.length;i++){
				ParameterVO p = new ParameterVO();
				p.setParamClass(dlg.getColumnModes().getClass());
				p.setValue(ParamConverter.convert(dlg.getColumnModes()));
				ps[i] = p;
			}
			setvo.setParameters(ps);
			w.getUICellVO().modSetterMethods(setvo);
			
			getVoucherConfigPane1().getUIConfigVO();

		}
		
	}
	setButtonState();
	
	}catch(Exception e){e.printStackTrace();MessageDialog.showErrorDlg(this,"",e.getMessage());}
}

/**
 * Walks from c up through its parents and returns the first Wrapper, which may be c itself; throws
 * a business exception when none is found, including when c is null.
 */
public Wrapper getBeanWrapper(Component c){
	for(;c != null;c = c.getParent()){
		if(c instanceof Wrapper){
			return ((Wrapper)c);
		}
	}
	throw new GlBusinessException("This is not a usable bean!");
}
}
