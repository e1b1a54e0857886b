-- Base: platform documents (companies, users, org books, periods, subjects, currencies,
-- voucher types, assistant types and their documents). Dates are char(10) 'yyyy-mm-dd',
-- flags char(1) 'Y'/'N', dr is the deleted mark (0 = live).
create table bd_corp (pk_corp varchar(20) primary key, unitcode varchar(40), unitname varchar(200), unitshortname varchar(100), fathercorp varchar(20), dr int default 0);
create table sm_user (cuserid varchar(20) primary key, user_code varchar(40), user_name varchar(100), user_password varchar(100), pk_corp varchar(20), dr int default 0);
create table sm_user_role (pk_user_role varchar(20) primary key, cuserid varchar(20), pk_role varchar(20), pk_corp varchar(20), dr int default 0);
create table bd_currtype (pk_currtype varchar(20) primary key, currtypecode varchar(40), currtypename varchar(100), currtypesign varchar(10), currdigit int, dr int default 0);
create table bd_accperiodscheme (pk_accperiodscheme varchar(20) primary key, code varchar(40), name varchar(100), dr int default 0);
create table bd_accperiod (pk_accperiod varchar(20) primary key, pk_accperiodscheme varchar(20), periodyear varchar(4), begindate char(10), enddate char(10), dr int default 0);
create table bd_accperiodmonth (pk_accperiodmonth varchar(20) primary key, pk_accperiod varchar(20), month varchar(2), begindate char(10), enddate char(10), dr int default 0);
create table bd_glorg (pk_glorg varchar(20) primary key, glorgcode varchar(40), glorgname varchar(200), pid_glorg varchar(20), pk_entityorg varchar(20), dr int default 0);
create table bd_glbook (pk_glbook varchar(20) primary key, glbookcode varchar(40), glbookname varchar(200), pk_main_currtype varchar(20), pk_ass_currtype varchar(20), currtypesys int default 0, pk_accperiodscheme varchar(20), pk_subjscheme varchar(20), dr int default 0);
create table bd_glorgbook (pk_glorgbook varchar(20) primary key, glorgbookcode varchar(40), glorgbookname varchar(200), pk_glorg varchar(20), pk_glbook varchar(20), isbook char(1), isstartuse char(1), dr int default 0);
create table bd_subjtype (pk_subjtype varchar(20) primary key, subjtypecode varchar(40), subjtypename varchar(100), typeproperty varchar(10), pk_glorgbook varchar(20), dr int default 0);
create table bd_accsubj (pk_accsubj varchar(20) primary key, subjcode varchar(40), subjname varchar(200), dispname varchar(400), engsubjname varchar(200), remcode varchar(40), subjlev int, pk_subjtype varchar(20), pk_glorgbook varchar(20), pk_corp varchar(20), balanorient int, bothorientflag char(1), endflag char(1), cashbankflag int default 0, checktype int default 0, unit varchar(20), curr varchar(20), outflag char(1), balanflag char(1), accremove char(1), stoped char(1) default 'N', sealflag char(1), free1 varchar(20), free2 varchar(20), free3 varchar(20), free4 varchar(20), free5 varchar(20), free6 varchar(20), free7 varchar(20), free8 varchar(20), free9 varchar(20), sumprint_level int, dr int default 0);
create table bd_bdinfo (pk_bdinfo varchar(20) primary key, bdcode varchar(40), bdname varchar(100), dispname varchar(100), tablename varchar(40), tablepkname varchar(40), codefieldname varchar(40), namefieldname varchar(40), corpfieldname varchar(40), isdef char(1), pk_defdef varchar(20), refnodename varchar(100), selfrefclass varchar(200), refsystem varchar(20), dr int default 0);
create table bd_bddata (pk_bddata varchar(20) primary key, pk_bdinfo varchar(20), code varchar(40), name varchar(200), pk_parent varchar(20), pk_corp varchar(20), dr int default 0);
create table bd_subjass (pk_subjass varchar(20) primary key, pk_accsubj varchar(20), pk_bdinfo varchar(20), isbalancecontrol char(1) default 'N', sumprint char(1) default 'N', dr int default 0);
create table bd_vouchertype (pk_vouchertype varchar(20) primary key, vouchtypecode varchar(40), vouchtypename varchar(100), forshort varchar(20), pk_currtype varchar(20), pk_glorgbook varchar(20), pk_corp varchar(20), dr int default 0);
create table bd_cashflow (pk_cashflow varchar(20) primary key, cfitemcode varchar(40), cfitemname varchar(200), itemflag varchar(1), cftype int, pk_corp varchar(20), dr int default 0);
create table bd_diffanalysis (pk_diffanaly varchar(20) primary key, vcode varchar(40), vname varchar(200), pk_parent varchar(20), grade int, dealtype int, pk_corp varchar(20), dr int default 0);
create table bd_comabstr (pk_comabstr varchar(20) primary key, abstrcode varchar(40), abstrname varchar(200), pk_accsubj varchar(20), pk_corp varchar(20), dr int default 0);
create table bd_glfreeitem (pk_glfreeitem varchar(20) primary key, code varchar(40), name varchar(100), "order" int, pk_glorgbook varchar(20), dr int default 0);
-- Ledger client caches: the ledger parameters of an org book (code to value; periods as
-- 'yyyy-mm') and the exchange rates an org book keeps.
create table gl_para (pk_glorgbook varchar(20), paracode varchar(40), paravalue varchar(100), primary key (pk_glorgbook, paracode));
create table gl_currrate (pk_glorgbook varchar(20), pk_currtype varchar(20), pk_oppcurrtype varchar(20), ratedate char(10), rate decimal(20,8), primary key (pk_glorgbook, pk_currtype, pk_oppcurrtype, ratedate));

-- Platform base-data services: system parameters (ISysInitQry: pk_org is a company, an org
-- book or the group 0001), the parallel-accounting kind of subject types (cwsr/cwfy financial
-- income/expense, yssr/ysfy budget income/expense; kinds starting with ys are budget), and data
-- permissions (documents of a table a user may use in an org; none listed = not in force).
create table pub_sysinit (pk_sysinit varchar(20) primary key, pk_org varchar(20), initcode varchar(40), initname varchar(200), value varchar(500), dr int default 0);
create table bd_pxjzsubjtype (pk_subjtype varchar(20) primary key, pxjztype varchar(10));
create table sm_datapower (pk_datapower varchar(20) primary key, pk_org varchar(20), resourcetable varchar(40), pk_user varchar(20), pk_doc varchar(20));

-- Platform UI: the companies and org books a user may use in a node (a user with no rows is
-- unrestricted; funcode null = every node), print templates of nodes (breakpos = rows per page,
-- items = the data items printed, comma-separated), saved query conditions ("my accounts",
-- content = the serialized condition), and report
-- templates of nodes (pos 0 head, 1 body; datatype 0 text, 1 int, 2 decimal, 3 date, 4 boolean,
-- 5 reference, 6 combo box) with their body column groups.
create table sm_userpower (cuserid varchar(20), pk_corp varchar(20), pk_glorgbook varchar(20), funcode varchar(40));
create table pub_print_template (ctemplateid varchar(40) primary key, vnodecode varchar(40), vtemplatename varchar(200), breakpos int, items varchar(2000));
create table pub_myaccount (nodecode varchar(40), pk_corp varchar(20), cuserid varchar(20), pk_glorgbook varchar(20), name varchar(200), isdefault char(1) default 'N', content varbinary(1000000), primary key (nodecode, pk_corp, cuserid, pk_glorgbook, name));
create table pub_report_templet (nodecode varchar(40), pos int, itemkey varchar(60), defaultshowname varchar(200), datatype int default 0, width int default 80, showflag char(1) default 'Y', showorder int);
create table pub_report_fldgroup (nodecode varchar(40), groupname varchar(200), grouptype varchar(10), item1 varchar(60), item2 varchar(60));

-- Ledger vouchers: voucher headers (gl_voucher) and lines (gl_detail) with the columns of
-- VoucherVO/DetailVO (amounts decimal(20,8); year 'yyyy', period 'mm'; flags 'Y'/'N'); the
-- assistant values of a line (gl_freevalue: one row per assistant type of an assid), the line's
-- free items (gl_dtlfreevalue) and the subject's free values (gl_subjfreevalue), the cash-flow
-- cases (gl_cashflowcase: cashflowflag 0 main item, 1 attached item) and difference analyses
-- (gl_diffanalyze) of a line.
create table gl_voucher (pk_voucher varchar(20) primary key, pk_vouchertype varchar(20), pk_sob varchar(20), pk_corp varchar(20), pk_glorgbook varchar(20), pk_glbook varchar(20), pk_glorg varchar(20), year varchar(4), period varchar(2), no int, prepareddate char(10), tallydate char(10), signdate char(10), attachment int default 0, pk_prepared varchar(20), pk_checked varchar(20), pk_casher varchar(20), pk_manager varchar(20), signflag char(1) default 'N', modifyflag varchar(40), detailmodflag char(1) default 'Y', discardflag char(1) default 'N', pk_system varchar(20), addclass varchar(200), modifyclass varchar(200), deleteclass varchar(200), voucherkind int default 0, totaldebit decimal(20,8) default 0, totalcredit decimal(20,8) default 0, explanation varchar(300), contrastflag int, errmessage varchar(500), errmessageh varchar(500), free1 varchar(100), free2 varchar(100), free3 varchar(100), free4 varchar(100), free5 varchar(100), free6 varchar(100), free7 varchar(100), free8 varchar(100), free9 varchar(100), free10 varchar(100), freevalue1 varchar(100), freevalue2 varchar(100), freevalue3 varchar(100), freevalue4 varchar(100), freevalue5 varchar(100), iprintcount int default 0, convertflag char(1) default 'N', isdifflag char(1) default 'N', isoutsubj char(1) default 'N', ismatched char(1) default 'N', pk_sourcepk varchar(40), offervoucher varchar(20), accvouchertype varchar(20), ts char(19), dr int default 0);
create table gl_detail (pk_detail varchar(20) primary key, pk_voucher varchar(20), pk_accsubj varchar(20), pk_currtype varchar(20), pk_sob varchar(20), pk_corp varchar(20), pk_glorgbook varchar(20), pk_glbook varchar(20), pk_glorg varchar(20), year varchar(4), period varchar(2), prepareddate char(10), business_date char(10), detailindex int, assid varchar(20), explanation varchar(300), price decimal(20,8) default 0, excrate1 decimal(20,8), excrate2 decimal(20,8), debitquantity decimal(20,8) default 0, debitamount decimal(20,8) default 0, fracdebitamount decimal(20,8) default 0, localdebitamount decimal(20,8) default 0, creditquantity decimal(20,8) default 0, creditamount decimal(20,8) default 0, fraccreditamount decimal(20,8) default 0, localcreditamount decimal(20,8) default 0, modifyflag varchar(40), recieptclass varchar(40), oppositesubj varchar(400), contrastflag int, errmessage varchar(500), checkstyle varchar(20), checkno varchar(40), checkdate char(10), pk_innersob varchar(20), pk_innercorp varchar(20), free1 varchar(100), free2 varchar(100), free3 varchar(100), free4 varchar(100), free5 varchar(100), bank_relate_no varchar(60), bankaccount varchar(60), pk_offerdetail varchar(20), undefined1 varchar(100), undefined2 varchar(100), undefined3 varchar(100), undefined4 varchar(100), undefined5 varchar(100), ismatched char(1) default 'N', dr int default 0);
create table gl_freevalue (assid varchar(20), checktype varchar(20), checkvalue varchar(20), valuecode varchar(40), valuename varchar(200), pk_corp varchar(20), dr int default 0, primary key (assid, checktype));
create table gl_dtlfreevalue (pk_detail varchar(20) primary key, freevalue1 varchar(100), freevalue2 varchar(100), freevalue3 varchar(100), freevalue4 varchar(100), freevalue5 varchar(100), freevalue6 varchar(100), freevalue7 varchar(100), freevalue8 varchar(100), freevalue9 varchar(100), freevalue10 varchar(100), freevalue11 varchar(100), freevalue12 varchar(100), freevalue13 varchar(100), freevalue14 varchar(100), freevalue15 varchar(100), freevalue16 varchar(100), freevalue17 varchar(100), freevalue18 varchar(100), freevalue19 varchar(100), freevalue20 varchar(100), freevalue21 varchar(100), freevalue22 varchar(100), freevalue23 varchar(100), freevalue24 varchar(100), freevalue25 varchar(100), freevalue26 varchar(100), freevalue27 varchar(100), freevalue28 varchar(100), freevalue29 varchar(100), freevalue30 varchar(100), dr int default 0);
create table gl_subjfreevalue (pk_subjfreevalue varchar(20) primary key, pk_detail varchar(20), pk_accsubj varchar(20), pk_glorgbook varchar(20), subjfreevalue1 varchar(100), subjfreevalue2 varchar(100), subjfreevalue3 varchar(100), subjfreevalue4 varchar(100), subjfreevalue5 varchar(100), subjfreevalue6 varchar(100), subjfreevalue7 varchar(100), subjfreevalue8 varchar(100), subjfreevalue9 varchar(100), subjfreevalue10 varchar(100), subjfreevalue11 varchar(100), subjfreevalue12 varchar(100), subjfreevalue13 varchar(100), subjfreevalue14 varchar(100), subjfreevalue15 varchar(100), subjfreevalue16 varchar(100), subjfreevalue17 varchar(100), subjfreevalue18 varchar(100), subjfreevalue19 varchar(100), subjfreevalue20 varchar(100), subjfreevalue21 varchar(100), subjfreevalue22 varchar(100), subjfreevalue23 varchar(100), subjfreevalue24 varchar(100), subjfreevalue25 varchar(100), subjfreevalue26 varchar(100), subjfreevalue27 varchar(100), subjfreevalue28 varchar(100), subjfreevalue29 varchar(100), subjfreevalue30 varchar(100), dr int default 0);
create table gl_cashflowcase (pk_cashflowcase varchar(20) primary key, pk_detail varchar(20), pk_cashflow varchar(20), pk_corp varchar(20), pk_glorgbook varchar(20), pk_currtype varchar(20), money decimal(20,8) default 0, moneymain decimal(20,8) default 0, moneyass decimal(20,8) default 0, flag int default 1, cashflowflag int default 0, accsubjflag int default 0, dr int default 0);
create table gl_diffanalyze (pk_diffanalyze varchar(20) primary key, pk_detail varchar(20), pk_corp varchar(20), pk_accountbook varchar(20), pk_accasoa varchar(20), assid varchar(20), currtype varchar(20), mainitem varchar(20), direct varchar(10), detailno int, amount decimal(20,8) default 0, dr int default 0);
-- How a currency converts to another (convmode 'Y' multiply, 'N' divide).
create table bd_currinfo (pk_currtype varchar(20), pk_oppcurrtype varchar(20), convmode char(1) default 'Y', maxconverr decimal(20,8) default 0, ratedigit int default 4, primary key (pk_currtype, pk_oppcurrtype));
-- Common (template) vouchers filed under classes (property 'COMMON' public,
-- else the user's key); their headers and lines take the columns of gl_voucher and gl_detail.
create table gl_commnvclass (pk_commnvclass varchar(20) primary key, name varchar(100), property varchar(20), pk_glorgbook varchar(20), dr int default 0);
create table gl_commonvoucher (pk_commonvoucher varchar(20) primary key, pk_commnvclass varchar(20), commoncode varchar(40), commonsummary varchar(200), pk_user varchar(20), ispublic char(1) default 'N', pk_corp varchar(20), pk_glorgbook varchar(20), pk_glbook varchar(20), pk_glorg varchar(20), pk_vouchertype varchar(20), prepareddate char(10), attachment int default 0, explanation varchar(300), voucherkind int default 0, signflag char(1) default 'N', isdifflag char(1) default 'N', addclass varchar(200), deleteclass varchar(200), totaldebit decimal(20,8) default 0, totalcredit decimal(20,8) default 0, dr int default 0);
create table gl_commondetail (pk_commondetail varchar(20) primary key, pk_commonvoucher varchar(20), detailindex int, pk_accsubj varchar(20), pk_currtype varchar(20), assid varchar(20), explanation varchar(300), price decimal(20,8) default 0, excrate1 decimal(20,8), excrate2 decimal(20,8), debitquantity decimal(20,8) default 0, debitamount decimal(20,8) default 0, fracdebitamount decimal(20,8) default 0, localdebitamount decimal(20,8) default 0, creditquantity decimal(20,8) default 0, creditamount decimal(20,8) default 0, fraccreditamount decimal(20,8) default 0, localcreditamount decimal(20,8) default 0, checkstyle varchar(20), checkno varchar(40), checkdate char(10), pk_innercorp varchar(20), pk_innersob varchar(20), dr int default 0);

-- Voucher card layouts (XML) by org (org book, company or group 0001), owner (user or role) and module.
create table gl_uiconfig (pk_org varchar(20), pk_owner varchar(20), modulecode varchar(40), classname varchar(200), content varchar(1000000), primary key (pk_org, pk_owner, modulecode));
-- Settlement styles of a company and the business systems vouchers come from.
create table bd_balatype (pk_balatype varchar(20) primary key, balancode varchar(40), balanname varchar(100), pk_corp varchar(20), dr int default 0);
create table dap_dapsystem (systypecode varchar(20) primary key, systypename varchar(100));
-- Shortcut keys registered for the buttons of function nodes.
create table sm_hotkeyregister (pk_hotkeyregister varchar(20) primary key, funcode varchar(40), button_name varchar(100), display varchar(40));
-- The platform's operate log.
create table sm_operatelog (pk_operatelog int generated by default as identity primary key, companyname varchar(200), logintime char(19), enterip varchar(40), operatetype varchar(40), opratorname varchar(100), operatorid varchar(20), enterfunction varchar(200), enterfunctioncode varchar(40), enterbutton varchar(100), billcode varchar(100));
-- The attributes of kinds of assistant document that attribute queries narrow on
-- (attrtype 0-4 a reference to the base document attr_bdpk, 51 one of items ('|'-separated),
-- 101-105 typed text; queryname names the attribute; visible Y/N), and the attribute values of
-- documents (a document key for reference types, else the text).
create table bd_docattrvalue (pk_bddata varchar(20), queryname varchar(40), attrvalue varchar(200), primary key (pk_bddata, queryname));
create table bd_docattribute (pk_docattr varchar(20) primary key, pk_bdinfo varchar(20), pk_corp varchar(20), name varchar(100), displayname varchar(100), attrtype int, queryname varchar(40), attr_bdpk varchar(20), items varchar(500), visible char(1) default 'Y', dr int default 0);

-- Multi-column book definitions (gl_multicol, their analysis and statistic columns,
-- their stored column formats), extended-report definitions (gl_extendreport, its items
-- gl_extendreport_b, its rules gl_extendreport_rule, its plane books gl_extendreport_p) and
-- the difference-analysis items (bd_diffanalysis) with the analysed amounts of voucher entries
-- (gl_diffanalyze).
create table gl_multicol (pk_multicol varchar(20) primary key, pk_corp varchar(20), pk_glorgbook varchar(20), multicolname varchar(100), remark varchar(200), format int, statcoltype int, analycoltype varchar(40), analymode int, dr int default 0);
create table gl_multicol_analy (pk_multicol varchar(20), idx int, analycolcode varchar(40), analycolname varchar(100), analyori int, pk_analycolvalue varchar(20));
create table gl_multicol_stat (pk_multicol varchar(20), idx int, pk_value varchar(20), statcolcode varchar(40), statcolname varchar(100), statcoldispname varchar(100), dislocation varchar(1));
create table gl_multicolformat (pk_multicolformat varchar(20) primary key, pk_multicol varchar(20), colkey int, colname varchar(100), colwidth int, colorder int);
-- The cash-flow item each subject (and its lower subjects) flows to.
create table gl_subrelation (pk_subrelation varchar(20) primary key, pk_glorgbook varchar(20), pk_accsubj varchar(20), pk_cashflow varchar(20), dr int default 0);
-- The bank receipts (YHHD) tied to a voucher.
create table dap_yhhd (pk_voucher varchar(20), yhhdno varchar(60), primary key (pk_voucher, yhhdno));
-- Amortization settings (cycle vouchers: a total spread over periodnum
-- periods from pk_beginmonth; executednum periods made, the last for lastmonth) and their lines
-- (direction D/C, ratio = percent of the period's amount).
create table gl_amortize (pk_amortize varchar(20) primary key, code varchar(40), name varchar(200), pk_glorgbook varchar(20), pk_vouchertype varchar(20), explanation varchar(300), totalamount decimal(20,8) default 0, periodnum int, executednum int default 0, pk_beginmonth varchar(20), lastmonth varchar(20), dr int default 0);
create table gl_amordetail (pk_amordetail varchar(20) primary key, pk_amortize varchar(20), pk_accsubj varchar(20), direction char(1), ratio decimal(20,8) default 100);
-- The difference item the lines of a subject go to (by assistant combination, by
-- assistant value, or by default), per direction D/C.
create table gl_cysubrelation (pk_cysubrelation varchar(20) primary key, pk_accsubj varchar(20), direction char(1), assid varchar(20), checktype varchar(20), checkvalue varchar(20), pk_diff varchar(20), dr int default 0);
-- The print centre's print items (schemes) with their stored conditions, the users
-- a private item belongs to, and the registered print objects with their classes.
create table gl_printitem (pk_printitem varchar(20) primary key, pk_glorgbook varchar(20), itemcode varchar(40), itemname varchar(200), printobjectcode varchar(40), glqueryvo varbinary(1000000), glprintvo varbinary(1000000), pk_creator varchar(20), ispublic char(1) default 'Y', memo varchar(400), dr int default 0);
create table gl_printitem_user (pk_printitem varchar(20), cuserid varchar(20), primary key (pk_printitem, cuserid));
create table gl_printdealclass (printobjectcode varchar(40) primary key, printdealclassname varchar(200), querydlgclassname varchar(200), printdlgclassname varchar(200));
create table gl_printinfo (querykey varchar(400) primary key, info varbinary(1000000));
create table gl_extendreport (pk_extendreport varchar(20) primary key, pk_corp varchar(20), pk_glorgbook varchar(20), pk_psndoc varchar(20), reportcode varchar(40), reportname varchar(200), applyrange varchar(10), comment varchar(400), balanceorient int, includesubs char(1), issubextend char(1), qryglorgbook char(1), sumcol char(1), sumrow char(1), subjversion varchar(20), dr int default 0);
create table gl_extendreport_b (pk_extendreport_b varchar(20) primary key, pk_extendreport varchar(20), columnname varchar(200), pk_prop varchar(20), coordinateflag varchar(2), bdinfotype varchar(20), pk_extendreportprop varchar(20), itemorder int, codenameflag varchar(2), itemvalues varchar(2000));
create table gl_extendreport_p (pk_extendreport_p varchar(20) primary key, pk_extendreport varchar(20), pk_bdinfo varchar(20), pk_bdtable varchar(20));
create table gl_extendreport_rule (pk_extendreport_rule varchar(20) primary key, pk_extendreport_b varchar(20), pk_bdtable varchar(20), bdcode varchar(40), bdname varchar(200));
-- reports part, query model: project types and projects (their code levels)
create table bd_jobtype (pk_jobtype varchar(20) primary key, jobclclass varchar(40));
create table bd_jobbasfil (pk_jobbasfil varchar(20) primary key, pk_jobtype varchar(20));
create table gl_extendreport_format (pk_extendreport_format varchar(20) primary key, pk_extendreport varchar(20), pk_glorgbook varchar(20), columnname varchar(400), columnwidth int);
