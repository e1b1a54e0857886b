/*
 * A multi-select reference pane that lists book-org entities through a Glbookorgmodel limited to
 * the book of the org book stored in the client environment under "pk_glorgbook". Every
 * constructor runs the same setup after the superclass constructor. Each value change calls
 * conntoc1, which passes the selected keys and the login org book key to BaseCorpChooser and then
 * calls the doRefValueChangeed hook.
 */
package nc.ui.gl.mrbalancebooks;

import java.awt.Container;
import java.awt.LayoutManager;

import nc.ui.gl.glref.Glbookorgmodel;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.tools.BaseCorpChooser;

public class GLOrgBookRefPane extends UIRefPane
{
  /**
   * Reached only through getOComponent and setOComponent; nothing in this class reads it.
   */
  private Object oComponent = null;

  public GLOrgBookRefPane()
  {
    initialize();
  }

  public GLOrgBookRefPane(Container parent)
  {
    super(parent);
    initialize();
  }

  public GLOrgBookRefPane(LayoutManager layout)
  {
    super(layout);
    initialize();
  }

  public GLOrgBookRefPane(LayoutManager layout, boolean isFlowLayout) {
    super(layout, isFlowLayout);
    initialize();
  }

  public GLOrgBookRefPane(boolean isFlowLayout) {
    super(isFlowLayout);
    initialize();
  }

  public GLOrgBookRefPane(String refNodeName)
  {
    super(refNodeName);
    initialize();
  }

  private void initialize() {
    Glbookorgmodel model = new Glbookorgmodel();
    model.setRefNodeName("账簿主体");

    // The login org book must already be in the client environment as a GlorgbookVO, or the cast
    // or the getPk_glbook call fails while the pane is built.
    model.setglbook(new String[] { ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPk_glbook() });

    model.setFunc_code("20023005");

    model.setSealedDataShow(true);
    setRefModel(model);

    setTreeGridNodeMultiSelected(true);
    setMultiSelectedEnabled(true);
    addValueChangedListener(new ValueChangedListener()
    {
      public void valueChanged(ValueChangedEvent arg0)
      {
        GLOrgBookRefPane.this.conntoc1();
      }

    });
  }

  public Object getOComponent() {
    return this.oComponent;
  }

  public void setOComponent(Object oComponent) {
    this.oComponent = oComponent;
  }

  /**
   * Empty hook run at the end of conntoc1 after a non-empty selection, for subclasses to override.
   */
  protected void doRefValueChangeed()
  {
  }

  private void conntoc1() {
    String[] pk_orgs = getRefPKs();
    if ((pk_orgs == null) || (pk_orgs.length == 0)) {
      return;
    }
    String newBase = null;
    String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
    newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginGlorgbook);
    doRefValueChangeed();
  }
}
