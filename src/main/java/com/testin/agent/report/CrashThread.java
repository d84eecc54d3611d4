/*
 * Reports a caught exception off the caller's thread: it builds a record, sends it at once when
 * the report mode is 0, and otherwise stores it and uploads the exception cache once the store
 * says the limit is reached. Any exception goes to CrashHandler.reportException.
 */
package com.testin.agent.report;

import com.testin.agent.report2.RecordFormatter;
import com.testin.agent.storage.CrashRecord;
import com.testin.agent.util.DeviceUtil;

/**
 * 异步上报已捕获的异常（tag 11）：立即发送，或存下并在条数到上限时上传异常缓存
 */
class CrashThread extends Thread {
	final CrashHandler owner;
	final int type;
	final String message;
	final String tag;

	CrashThread(CrashHandler owner, int type, String msg, String tag) {
		this.owner = owner;
		this.type = type;
		this.message = msg;
		this.tag = tag;
	}

	@Override
	public void run() {
		try {
			CrashRecord cr = RecordFormatter.buildReport(owner.context, type, 11, "", message, tag);
			if (DeviceUtil.getReportMode(owner.context) == 0) {
				owner.reportRecord(cr);
			} else if (RecordFormatter.saveAndCheckLimit(owner.context, cr)) {
				CacheUploader.uploadExceptionCache(owner.context);
			}
		} catch (Exception e) {
			CrashHandler.reportException(e);
		}
	}
}
