/*
 * Reference pane for choosing account-book entities. Every constructor calls initialize after
 * super. Initialize builds a Glbookorgmodel restricted to the login book's pk_glbook, turns on
 * multi-selection, and registers a value-change listener. On each change, conntoc1 reads the
 * selected keys, asks BaseCorpChooser for a base corp against the login book's primary key, and
 * then calls the doRefValueChangeed hook.
 */
package nc.ui.gl.subjassbalancebooks;

import java.awt.Container;
import java.awt.LayoutManager;

import nc.ui.gl.glref.Glbookorgmodel;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.tools.BaseCorpChooser;

public class GLOrgBookRefPane extends UIRefPane {
	/**
	 * Stored and returned by the accessors only; this class never reads it.
	 */
	private Object oComponent = null;

	public GLOrgBookRefPane() {
		super();
		initialize();
	}

	public GLOrgBookRefPane(Container p0) {
		super(p0);
		initialize();
	}

	public GLOrgBookRefPane(LayoutManager p0) {
		super(p0);
		initialize();
	}

	public GLOrgBookRefPane(LayoutManager p0, boolean p1) {
		super(p0, p1);
		initialize();
	}

	public GLOrgBookRefPane(boolean p0) {
		super(p0);
		initialize();
	}

	public GLOrgBookRefPane(String strRefNodeName) {
		super(strRefNodeName);
		initialize();
	}
	private void initialize(){
		Glbookorgmodel model = new Glbookorgmodel();
		model.setRefNodeName("账簿主体");
		// ClientEnvironment must already hold a GlorgbookVO under "pk_glorgbook", or this cast and
		// call fail during construction.
		model.setglbook(new String [] {((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPk_glbook()});
		model.setFunc_code("20023005");
		model.setSealedDataShow(true);
		setRefModel(model);
		
		setTreeGridNodeMultiSelected(true);
		setMultiSelectedEnabled(true);
	
		addValueChangedListener(new ValueChangedListener(){
			public void valueChanged(ValueChangedEvent e){
				conntoc1();

			}      
		});

	}
	public Object getOComponent() {
		return oComponent;
	}
	public void setOComponent(Object component) {
		oComponent = component;
	}
	/**
	 * Empty hook run after each non-empty selection change; subclasses override it to react.
	 */
	protected void doRefValueChangeed(){
		
	}
	private void conntoc1(){
		String [] pk_orgs = getRefPKs();
		// An empty or null selection returns without calling the hook.
		if(pk_orgs==null||pk_orgs.length==0){
			return;
		}
		String newBase=null;
		String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginGlorgbook);
		
		doRefValueChangeed();
		
	}

}
