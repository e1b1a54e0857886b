/*
 * Runs a background thread that, while a shared static flag is set, serializes the data from an
 * IDataSource to a ".vch" file in the working directory every 30 seconds, overwriting the same
 * file on each pass. createDaemonThread must come first: it replaces the static instance, stores
 * the source and builds the file name. startDaemonThread then sets the flag and starts that
 * instance. stopDaemonThread clears the flag and marks the file for deletion when the JVM exits.
 */
package nc.ui.gl.voucher.opmodels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import nc.bs.logging.Logger;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.EnvironmentUtil;

/**
 *  记录准备制作凭证的数据的守护线程
 */
public class PrepareVoucherDaemonThreads extends Thread {

    static boolean isRunning = false;

    static PrepareVoucherDaemonThreads instance = new PrepareVoucherDaemonThreads();

    static IDataSource datasource = null;

    static String filepath = null;

    public static PrepareVoucherDaemonThreads createDaemonThread(IDataSource ds) {

        newInstance();
        datasource = ds;
        Date date1 = new Date(System.currentTimeMillis());
        UFDate date2 = new UFDate(System.currentTimeMillis());
        // The name joins the UFDate text with hour, minute and second, and then every '-' becomes
        // '_', giving a name unique to the second.
        filepath = date2.toString() + "_" + date1.getHours() + "_"
                + date1.getMinutes() + "_" + date1.getSeconds() + ".vch";
        filepath = filepath.replace('-', '_');
        return getInstance();
    }

    protected static PrepareVoucherDaemonThreads getInstance() {
        return instance;
    }

    protected static PrepareVoucherDaemonThreads newInstance() {
        // A Thread object can be started only once, so each start needs the fresh instance made
        // here.
        instance = new PrepareVoucherDaemonThreads();
        return instance;
    }

    @Override
    public void run() {
        // The flag is read only between passes, so after stopDaemonThread the loop ends once the
        // current write and 30-second sleep finish.
        while (isRunning) {
            try {

                // 确保具有目录
                EnvironmentUtil.createDirectoryAsNeeded(filepath, null);

                // 将数据对象保存到文件
                filepath = filepath.replaceAll("\\\\", "/");
                File fData = new File(filepath);

                FileOutputStream outputFile = new FileOutputStream(fData);
                try {
                    ObjectOutputStream outObjectStream = new ObjectOutputStream(
                            outputFile);

                    outObjectStream.writeObject(datasource.getData());

                    outObjectStream.close();
                } finally {
                    outputFile.close();
                }

                // An exception anywhere in a pass is printed and the loop goes on; if it is thrown
                // before sleep, the next pass starts at once.
                Logger.debug(filepath + " Correct done");

                // 暂停
                sleep(30000);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public static void startDaemonThread() {
        isRunning = true;
        getInstance().start();
    }

    public static void stopDaemonThread() {
        isRunning = false;

        filepath = filepath.replaceAll("\\\\", "/");
        File fData = new File(filepath);
        // The file is removed only if it exists, and only when the JVM exits; stopping the thread
        // leaves it in place meanwhile.
        if (fData != null && fData.isFile()) {
            fData.deleteOnExit();
        }
    }
}
