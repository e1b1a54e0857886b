package nc.ui.gl.subjassbalancebooks;

import nc.ui.gl.balancebookOptm.BalancebooksOptmModel;

/**
 * The subject-assistant balance book's model: the balance book's rows of the entries that carry
 * the query's assistant values (its assVos), per subject with level and total rows.
 */
public class BalancebooksModel extends BalancebooksOptmModel {
}
