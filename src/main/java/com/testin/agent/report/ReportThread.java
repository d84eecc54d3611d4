/*
 * Builds a crash record with upload type 10. When DeviceUtil.getReportMode returns 0 the record is
 * uploaded through reportRecord; otherwise it is stored locally. Either way owner.reported ends
 * true, which ends the wait in sendCrashSync.
 */
package com.testin.agent.report;

import com.testin.agent.util.DeviceUtil;
import com.testin.agent.report2.RecordFormatter;
import com.testin.agent.storage.CrashRecord;

class ReportThread extends Thread {
	final CrashHandler owner;
	final int type;
	final String message;
	final String tag;

	ReportThread(CrashHandler owner, int type, String msg, String tag) {
		this.owner = owner;
		this.type = type;
		this.message = msg;
		this.tag = tag;
	}

	@Override
	public void run() {
		CrashRecord cr = RecordFormatter.buildReport(owner.context, type,
				10, "", message, tag);
		int net = DeviceUtil.getReportMode(owner.context);
		switch (net) {
		case 0:
			owner.reportRecord(cr);
			break;
		default: {
			try {
				RecordFormatter.storeRecord(owner.context, cr);
			} catch (Exception e1) {
				CrashHandler.reportException(e1);
			} finally {
				// Set in finally, so a failed store still ends that wait.
				owner.reported = true;
			}
		}
			break;
		}
		super.run();
	}
}
