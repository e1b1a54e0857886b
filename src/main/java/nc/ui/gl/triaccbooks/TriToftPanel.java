/*
 * Builds a three-column ledger panel whose toolbar has six buttons: print, detail, return, two
 * actions keyed only by localized text, and refresh. The buttons are installed after the inherited
 * initialization.
 */
package nc.ui.gl.triaccbooks;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;

public class TriToftPanel extends ToftPanelView	{

	public ButtonObject[] getCurrButtons()	{
		// Each call builds a fresh array, stores it in the panel's button field and returns it.
		m_accbooksBns = new ButtonObject[6] ;

		m_accbooksBns[0] = new  ButtonObject(ButtonKey.bnPrint )  ;
		m_accbooksBns[0].setTag( ButtonKey.bnPrint  ) ;
		m_accbooksBns[0].setName( NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181")) ;
		// Codes are fixed literals and do not depend on the display language.
		m_accbooksBns[0].setCode("打印") ;

		m_accbooksBns[1] = new  ButtonObject( ButtonKey.bnLC )  ;
		m_accbooksBns[1].setTag( ButtonKey.bnLC ) ;
		m_accbooksBns[1].setName( NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000178")) ;
		m_accbooksBns[1].setCode( "明细") ;

		m_accbooksBns[2] = new  ButtonObject( ButtonKey.bnReturn ) ;
		m_accbooksBns[2].setTag( ButtonKey.bnReturn ) ;
		m_accbooksBns[2].setName( NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000184")) ;
		m_accbooksBns[2].setCode( "返回") ;

		// These two buttons use the localized text as constructor argument, tag and name, so a
		// handler that matches them by tag must use the same resource lookup.
		m_accbooksBns[3] = new  ButtonObject( NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000003") ) ;
		m_accbooksBns[3].setTag( NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000003") ) ;
		m_accbooksBns[3].setName( NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000003")) ;
		m_accbooksBns[3].setCode("科目转换") ;

		m_accbooksBns[4] = new  ButtonObject( NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000004") ) ;
		m_accbooksBns[4].setTag( NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000004") ) ;
		m_accbooksBns[4].setName( NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000004")) ;
		m_accbooksBns[4].setCode("外文名称") ;

		m_accbooksBns[5] =  new  ButtonObject( ButtonKey.bnFresh ) ;
		m_accbooksBns[5].setTag( ButtonKey.bnFresh) ;
		m_accbooksBns[5].setName(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477") ) ;
		m_accbooksBns[5].setCode("刷新") ;


		return m_accbooksBns;
	}
    @Override
    protected void initialize()
    {
    	super.initialize();
    	// Buttons are set only after the parent's initialization has run.
    	setButtons(getCurrButtons());
    }

}
