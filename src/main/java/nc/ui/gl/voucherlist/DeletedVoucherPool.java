/*
 * Holds one process-wide synchronized set of voucher keys, so any caller can record deletions and
 * later test a key. Entries stay until clearDeletedPool empties the set.
 */
package nc.ui.gl.voucherlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 已删除凭证主键池，用于在取到一个凭证主键时判断该凭证是否已被删除
 *
 */
public class DeletedVoucherPool {
    private static Set<String> voucher_pk_pool =
        Collections.synchronizedSet( new HashSet<String>() );

    public static void addDeletedVoucher(String pk){
        voucher_pk_pool.add(pk);
    }

    public static void addDeletedVoucherBatch(String[] pks){
        voucher_pk_pool.addAll(Arrays.asList(pks));
    }

    public static boolean isVoucherDeleted(String pk){
        // A null key is always reported as not deleted.
        if(pk==null){
            return false;
        }

        return voucher_pk_pool.contains(pk);
    }

    public static void clearDeletedPool(){
        voucher_pk_pool.clear();
    }
}
