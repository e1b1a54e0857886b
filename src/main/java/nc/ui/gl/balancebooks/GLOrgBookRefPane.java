/*
 * Reference field for choosing one or more accounting org books. Every constructor passes its
 * argument to UIRefPane and then runs initialize. initialize installs a Glbookorgmodel filtered to
 * the login org book's book, enables multi-selection and registers a change listener. On each
 * change with a non-empty selection, a base is chosen from the selected keys and the login org
 * book, and then doRefValueChangeed is called. That hook is empty here, so subclasses can override
 * it to react to a selection.
 */
package nc.ui.gl.balancebooks;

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
     * Container that holds this field; it is only stored and returned here.
     */
    private Object oComponent = null;// 容器控件

    /**
     * GlOrgBookRefPane 构造子注解。
     */
    public GLOrgBookRefPane() {
        super();
        initialize();
    }

    /**
     * GlOrgBookRefPane 构造子注解。
     *
     * @param parent
     *            java.awt.Container
     */
    public GLOrgBookRefPane(Container parent) {
        super(parent);
        initialize();
    }

    /**
     * GlOrgBookRefPane 构造子注解。
     *
     * @param layout
     *            java.awt.LayoutManager
     */
    public GLOrgBookRefPane(LayoutManager layout) {
        super(layout);
        initialize();
    }

    /**
     * GlOrgBookRefPane 构造子注解。
     *
     * @param layout
     *            java.awt.LayoutManager
     * @param isDoubleBuffered
     *            boolean
     */
    public GLOrgBookRefPane(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialize();
    }

    /**
     * GlOrgBookRefPane 构造子注解。
     *
     * @param isDoubleBuffered
     *            boolean
     */
    public GLOrgBookRefPane(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    /**
     * GlOrgBookRefPane 构造子注解。
     *
     * @param refNodeName
     *            java.lang.String
     */
    public GLOrgBookRefPane(String refNodeName) {
        super(refNodeName);
        initialize();
    }

    /**
     * 账簿 参照初始化
     */
    private void initialize() {
        Glbookorgmodel model = new Glbookorgmodel();
        model.setRefNodeName("账簿主体");
        // 默认缺省设置为本账簿的参照过滤
        model.setglbook(new String[] {(((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPk_glbook()) });
        model.setFunc_code("20023005");
        model.setSealedDataShow(true);// 显示封存数据
        this.setRefModel(model);
        // Tree-grid node multi-select and general multi-select are both enabled, so several org
        // books can be chosen at once.
        this.setTreeGridNodeMultiSelected(true);
        setMultiSelectedEnabled(true);
        this.addValueChangedListener(new ValueChangedListener() {// 响应用户选择后事件
            @Override
            public void valueChanged(ValueChangedEvent e) {
                connectToC1();// 调参照事件
            }
        });

    }

    /**
     * 返回 OComponent 属性值。
     *
     * @return Object
     */
    public Object getOComponent() {
        return oComponent;
    }

    /**
     * 设置 OComponent 属性值。
     *
     * @param component
     *            Object 参照所在的容器
     */
    public void setOComponent(Object component) {
        oComponent = component;
    }

    /**
     * 参照值改变处理<p>
     */
    protected void doRefValueChangeed() {

    }

    /**
     * 参照选择事件方法
     */
    private void connectToC1() {
        String[] pk_orgs = getRefPKs();
        // A cleared or empty selection returns early and does not call doRefValueChangeed.
        if (pk_orgs == null || pk_orgs.length == 0) {
            return;
        }
        String newBase = null;
        String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
        newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginGlorgbook);
        doRefValueChangeed();
    }
}
