/*
 * Writes diagnostics: stack traces go to a log4j logger at warn level, and sync payloads and
 * report parameters go to files under Screening/log on external storage. Request and response logs
 * each alternate between two file names, so the newest write replaces the older of the pair. Every
 * I/O failure is printed and swallowed, so callers never see an error.
 */
package com.pellator.tygj.util;

import android.os.Environment;

import com.pellator.tygj.utilLogic.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.sql.Date;

import org.apache.log4j.Logger;

public class LogUtil {
	/**
	 * Both counters are static and flip on each write, selecting the _0 or _1 file name.
	 */
	private static int responseLogIndex = 0;
	private static int requestLogIndex = 0;

	public static void logThrowable(Logger logger,Throwable tr){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The full stack trace is captured into memory so it can be logged as one string.
		tr.printStackTrace(new PrintStream(baos));
		try {
			String exceptionStr = new String(baos.toByteArray(), "UTF-8");
			logger.warn(exceptionStr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public static void writeResponseLog(byte[] result) {
		try {
			// The flip happens before the first write, so the first file written is _1, then _0,
			// then _1 again.
			if (responseLogIndex == 0) {
				responseLogIndex = 1;
			} else {
				responseLogIndex = 0;
			}

			File logFile = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Screening" + File.separator + "log"
					+ File.separator + "sync_Response_log_" + responseLogIndex
					+ ".txt");
			// FileOutputStream replaces any existing file content. If the log directory does not
			// exist, the FileNotFoundException is caught below.
			FileOutputStream fos = new FileOutputStream(logFile);
			fos.write(result);
			fos.close();
			fos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void writeRequestLog(byte[] result) {
		try {
			if (requestLogIndex == 0) {
				requestLogIndex = 1;
			} else {
				requestLogIndex = 0;
			}

			File logFile = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Screening" + File.separator + "log"
					+ File.separator + "sync_Request_log_" + requestLogIndex
					+ ".txt");
			FileOutputStream fos = new FileOutputStream(logFile);
			fos.write(result);
			fos.close();
			fos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void writeReportParamLog(String result) {
		try {
			// This log has a single fixed file name, so each call overwrites the previous entry.
			File logFile = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Screening" + File.separator + "log"
					+ File.separator + "Report_Param_log" + ".txt");
			// java.sql.Date is a subclass of java.util.Date, and it carries the current time into
			// DateUtil.format5 for the header line.
			Date d = new Date(System.currentTimeMillis());
			FileOutputStream fos = new FileOutputStream(logFile);
			byte[] temp = new String("************************"
					+ DateUtil.format5(d) + "***************\r\n" + result
					+ "\r\n").getBytes();

			fos.write(temp);
			fos.close();
			fos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
