/*
 * Handles uncaught exceptions by logging the thread and throwable and rendering the full stack
 * trace to a string. For the thread whose id is 1, it then asks for LauncherActivity to be
 * started, writes the trace to a timestamped file under STOApplication.crashDir and kills the
 * process. An exception on any other thread is only logged.
 */
package com.jaldavo.stosilkbag.exception;

import android.content.Intent;
import android.util.Log;

import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.app.STOApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;

public class MyUEHandler implements Thread.UncaughtExceptionHandler {

    STOApplication application;

    public MyUEHandler(STOApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(getClass().getName(), thread.getName());
        Log.e(getClass().getName(), throwable.toString());
		/*
		 * 将异常堆栈转为字符串
		 */
        String logStr = null;
        ByteArrayOutputStream newout = null;
        PrintStream printStream = null;
        // The trace is captured by printing it into an in-memory PrintStream and reading the bytes
        // back; if that fails, logStr stays null.
        try {
            newout = new ByteArrayOutputStream();
            printStream = new PrintStream(newout);
            throwable.printStackTrace(printStream);
            byte[] data = newout.toByteArray();
            logStr = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (newout != null) {
                    newout.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        long threadId = thread.getId();
        Log.d("texts", "Thread.getName()=" + thread.getName() + " id=" + threadId + " state=" + thread.getState());
        Log.d("texts", "Error[" + logStr + "]");
        // The relaunch is requested and the log is written before killProcess, because killProcess
        // ends this process and nothing after it runs.
        if (threadId == 1) {
            Intent intent = new Intent(application, LauncherActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);

            saveLog(logStr);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // 本地保存本次错误日志
    private void saveLog(String logStr) {
        FileOutputStream outf = null;
        try {
            if (!STOApplication.crashDir.exists()) {
                STOApplication.crashDir.mkdirs();
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
            String date = formatter.format(System.currentTimeMillis());
            // The name has one-second resolution, so a second crash within the same second opens
            // the same file and FileOutputStream overwrites it.
            File file = new File(STOApplication.crashDir, "exp" + date + ".txt");
            outf = new FileOutputStream(file);
            // A null logStr makes getBytes throw; the catch prints it, and the file already
            // created above stays empty.
            outf.write(logStr.getBytes());
            outf.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outf != null) {
                try {
                    outf.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }
}
