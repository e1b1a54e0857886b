/*
 * Builds the notice line written into exported files from the six localized texts of
 * ImportNoticeStorage, and estimates the column width needed to show it. The list is read once
 * when the class loads.
 */
package nc.ui.gl.excel;

import java.util.List;

import nc.ui.ml.NCLangRes;
import nc.vo.ml.Language;

public class ExportedFormatFileNotice implements IFileParserConstants{
    private static final List<String> NOTICELIST = ImportNoticeStorage.getAllNotices();
    
    public static String getNoticeByFileSuffix(String file_suffix){
        return assemblImportNoticeByFileSuffix(file_suffix);
    }
    
    /**
     * Uses the longest notice by character count and doubles it for simplified or traditional
     * Chinese, e.g. a 20-character notice gives 40. get(0) is safe because getAllNotices always
     * returns six entries.
     */
    public static int getMaxRowLengthOfNotice(){
        String longestNotice = NOTICELIST.get(0);
        for(int i = 1; i < NOTICELIST.size();i++){
            String comparedStr = NOTICELIST.get(i);
            if(longestNotice.length() < comparedStr.length()){
                longestNotice = comparedStr;
            }
        }
        Language language = NCLangRes.getInstance().getCurrLanguage();
        if(language.getCode().equals("simpchn")||language.getCode().equals("tradchn")){
            return longestNotice.length()* 2;
        }
        return longestNotice.length();
    }
   
    /**
     * Notice 0 is unnumbered and later ones get "i." in front. They are joined by ";" for CSV and
     * by a newline otherwise, then prefixed with "*". For notices A, B, C and ".csv" the result is
     * "*A;1.B;2.C".
     */
    private static String assemblImportNoticeByFileSuffix(String file_suffix){
        StringBuffer sb = new StringBuffer();
        boolean isCSV = file_suffix.equals(CSV_SUFFIX);
        int size = NOTICELIST.size();
        for(int i = 0 ;i<size;i++){
            if(0 < i){
                sb.append(i + DOT);
            }
            sb.append(NOTICELIST.get(i));
            if(i<size-1){
                if(isCSV){
                    sb.append(SEMICOLON);
                }else{
                    sb.append(ENTER);
                }
            }
        }
        return NOTICE_LINE_FLAG + sb.toString();
    }
}
