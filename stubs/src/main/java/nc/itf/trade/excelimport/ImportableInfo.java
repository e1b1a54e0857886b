/*
 * Stand-in for the platform's ImportableInfo: what an importable editor tells of itself before
 * an import; the ledger's editor returns none, so nothing is read of it here.
 */
package nc.itf.trade.excelimport;

public class ImportableInfo {
}
