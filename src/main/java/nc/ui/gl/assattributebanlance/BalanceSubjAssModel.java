package nc.ui.gl.assattributebanlance;

import nc.ui.gl.assbalanceOptm.BalanceSubjAssOptmModel;

/** The assistant-attribute balance's model: the assistant balance's query and pages. */
public class BalanceSubjAssModel extends BalanceSubjAssOptmModel {
}
