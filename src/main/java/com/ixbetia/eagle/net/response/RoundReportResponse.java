/*
 * Wraps a single RoundReport under result, with a plain getter and setter.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.RoundReport;

public class RoundReportResponse extends BaseResponse {
	private RoundReport result;

	public RoundReport getResult() {
		return result;
	}

	public void setResult(RoundReport result) {
		this.result = result;
	}

}
