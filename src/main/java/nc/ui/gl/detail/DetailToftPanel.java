/*
 * Builds the detail book's toolbar. initButtons fills a seven-slot ButtonObject array, giving each
 * button a tag and a code, and for some buttons a name. Tags come from ButtonKey constants or
 * localized strings, and the array is then handed to setButtons.
 */
package nc.ui.gl.detail;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;

public class DetailToftPanel extends ToftPanelView {

    @Override
    protected void initButtons() {
    	  // The array length must match the seven slots filled below; the array order is the order
    	  // passed to setButtons.
    	  m_Buttons = new ButtonObject[7];
        m_Buttons[0] = new ButtonObject(ButtonKey.bnLC);
        m_Buttons[0].setTag(ButtonKey.bnLC);
        m_Buttons[0].setCode("联查凭证");
        
        m_Buttons[1] = new ButtonObject(ButtonKey.bnFilter);
        m_Buttons[1].setTag(ButtonKey.bnFilter);
        m_Buttons[1].setCode("过滤");
        
        m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
        m_Buttons[2].setTag(ButtonKey.bnPrint);
        m_Buttons[2].setCode("打印");
        
        m_Buttons[3] = new ButtonObject(ButtonKey.bnReturn);
        m_Buttons[3].setTag(ButtonKey.bnReturn);
        m_Buttons[3].setCode("返回");
        
        
        // Buttons 4 and 5 use one localized string as label, tag and name, so code that dispatches
        // on tag sees the localized text.
        m_Buttons[4] = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"));
        m_Buttons[4].setTag(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"));
        m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"));
        m_Buttons[4].setCode("科目转换");
        
        
        m_Buttons[5] = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"));
        m_Buttons[5].setTag(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"));
        m_Buttons[5].setName(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"));
        m_Buttons[5].setCode("外文名称");
        
        // The refresh button takes its tag from ButtonKey but its name from resource
        // UPP20023030-000180.
        m_Buttons[6] = new ButtonObject(ButtonKey.bnRefresh);
        m_Buttons[6].setTag(ButtonKey.bnRefresh);
        m_Buttons[6].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000180"));
        m_Buttons[6].setCode("刷新");
        
        
        // Registers the finished array with the panel; it must follow the filling of every slot.
        setButtons(m_Buttons);
        	
    }  
    
    
}
