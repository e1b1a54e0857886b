/*
 * Shared integer and string codes for the extended-report screens: edit modes, tree creation and
 * fill modes, display switches, tree operation states, print choices and button states. Groups
 * reuse the same small integers (ADD, TREE_CREATE, COVER_CREATE, PK and PRINT_CUR_RULE all equal
 * 1), so a value only has meaning within its group. The two root labels are looked up through
 * NCLangRes when the interface is first initialized, not on each use.
 */
package nc.ui.gl.extendreport;

import nc.ui.ml.NCLangRes;

public interface ICtrlConst {
	//增加
	int ADD = 1;
	//修改
	int MODIFY = 2;
	//编辑
	int EDIT = 3;
	//浏览
	int BROWSE = 4;
	//切换
	int SWITCH = 5;
	
	//树中创建
	int TREE_CREATE = 1;	
	//从树节点中选取
	int TREE_NODE_SELECT = 2;
	
	//覆盖方式创建取值
	int COVER_CREATE = 1;	
	//重建方式创建取值
	int INCRE_CREATE = 2;
	//关闭自动创建
	int NOT_CREATE = 3;
	//辅助核算类型的个数
	int MAX_ASSISTYPE = 4;
	
	/**
	 * String markers compared by value; "NULL" is the four-letter text, not a Java null reference.
	 */
	String ALL = "ALL";
	String NULL = "NULL"; 
	
	//行列
	String STYLE_COLUMN = "0"; 
	//内容
	String STYLE_CONTENT = "1";
		
	//根节点：规则主键对照
	String ROOT_RULE_SUBJECT = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000024");
	//根节点：主键规则对照
	String ROOT_SUBJECT_RULE = NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000025");
	
	/**
	 * Plain tokens, separate from the localized root labels above, so they stay the same in every
	 * language.
	 */
	String  STATE_RULE_SUBJECT = "rule";
	String  STATE_SUBJECT_RULE = "subject";
	
	//节点添加状态
	int TREE_OPERATION_STATE_NODE_ADDED = 1;	
	//节点修改状态
	int TREE_OPERATION_STATE_NODE_MODIFIED = 2;
	//节点删除状态
	int TREE_OPERATION_STATE_NODE_DELETED = 3;
	//树节点被选中状态
	int TREE_OPERATION_STATE_NODE_SELECTED = 4;
	
	//由pk切换到code显示
	int PK = 1;
	//由code切换到pk显示
	int CODE = 2;
	//由code切换到name显示
	int NAME = 3;
	
	//打印当前录入规则
	int PRINT_CUR_RULE = 1;
	//打印所有规则
	int  PRINT_ALL_RULE = 2;
	//取消打印
	int PRINT_CANCEL = 3;
	
	//规则对照表样式码-规则对绑定主体
	String RULESTYLE_CODE_BIND_SUBJ = "gl_inputrule";
	
	/**
	 * Button states run 1 to 19 with no gaps or repeats across the three blocks below, so each
	 * state is a distinct case value.
	 */
	int BTN_STATE_INIT = 1;
	int BTN_STATE_REGISTER_TABLE_SELECT = 2;
	int BTN_STATE_ASSIS_LIST_SELECT = 3;
	int BTN_STATE_BIND_LIST_SELECT = 4;
	int BTN_STATE_AFTER_BATCHCREATE = 5;
	int BTN_STATE_AFTER_ADD_ROW = 6;
	int BTN_STATE_ENABLE_BATCH_ADD = 7;
	int BTN_STATE_DISABLE_ASSIS_SELECT= 8;
	int BTN_STATE_ENABLE_ASSIS_SELECT= 9;
	
	int BTN_STATE_TABLE_NO_DATA= 10;
	int BTN_STATE_ASSIS_NO_DATA= 11;
	int BTN_STATE_NO_RULE_SELECTED= 12;
	int BTN_STATE_RULE_SELECTED= 13;
	int BTN_STATE_NO_BIND_DATA= 14;
	int BTN_STATE_HAVE_BIND_DATA= 15;
	int BTN_STATE_NO_RULE= 16;
	int BTN_STATE_HAVE_RULE= 17;
	
	int BTN_STATE_BEFORE_CREATE = 18;
	int BTN_STATE_AFTER_CREATE = 19;
}
