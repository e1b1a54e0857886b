package nc.vo.gl.querymodel;

import nc.vo.pub.cquery.CrossTable0;

/**
 * The query-model report's cross table (the outer crossing of a report), with display names for
 * the original columns.
 */
public class CrossTable extends CrossTable0 {
}
