/*
 * Binds the sequence-book frame to ToftPanelView through the classname parameter and forwards link
 * queries to the current panel.
 */
package nc.ui.gl.squencebooks;

import nc.ui.pub.FramePanel;
import nc.ui.pub.linkoperate.ILinkQuery;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.ml.NCLangRes4VoTransl;

public class UiManager extends nc.ui.glpub.UiManager implements ILinkQuery{
  private static final long serialVersionUID = 169400021575924961L;
  
	public UiManager(FramePanel fp) {
		super(fp);
	}

	@Override
	protected String getParameter(String para) {
		// Matches classname after trimming and lower-casing it; any other name goes to the
		// superclass.
		if (para.trim().toLowerCase().equals("classname")) {
			return "nc.ui.gl.squencebooks.ToftPanelView";
		} else {
			return super.getParameter(para);
		}
	}

	/**
	 * 将联查数据交给当前面板执行序时账查询。
	 * 
	 * @param querydata
	 */
   public void doQueryAction(ILinkQueryData querydata) {
    	// Without a user object nothing runs; otherwise invoke receives the whole querydata with a
    	// localized key.
    	if(querydata.getUserObject() == null)	
    		return;
    	
		this.getCurrentPanel().invoke(querydata,
				NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000648"));

   }
}
