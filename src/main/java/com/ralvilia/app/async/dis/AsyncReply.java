/*
 * Submits a reply in the background and reports the outcome to the given DataCallBack. The message
 * kind is mapped to a numeric string code. The result tag carries the list position the reply
 * belongs to.
 */
package com.ralvilia.app.async.dis;

import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Speak;
import com.ralvilia.app.common.interfaces.DataCallBack;

/**
 * 提交回复
 */
public class AsyncReply extends AsyncTask<String, Void, AsyncResult> {
	private DataCallBack dataCallBack;
	private AppContext ac;

	/**
	 * All inputs come from the constructor, and doInBackground ignores its params.
	 */
	Speak.MsgType msgType;
	int position;
	String askId;
	String content;
	String second;
	public AsyncReply(DataCallBack dataCallBack,AppContext ac,int position,String askId,Speak.MsgType msgType,String content,String second){
		this.dataCallBack = dataCallBack;
		this.ac = ac;
		this.position = position;
		this.askId = askId;
		this.content = content;
		this.msgType = msgType;
		this.second = second;
	}

	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		String type = null;
		com.ralvilia.app.bean.Result replyResult = null;
		// TEXT maps to "0", IMAGE to "1" and AUDIO to "2"; any other constant leaves type null.
		switch (msgType) {
		case TEXT:
			type = "0";
			break;
		case IMAGE:
			type = "1";
			break;
		case AUDIO:
			type = "2";
			break;
		}
		try {
			replyResult = ac.submitReply(askId, type, content, second);
		} catch (AppException e) {
			appEx = e;
		}
		// The tag is "reply_" plus the position, so row 4 yields "reply_4".
		return new AsyncResult(appEx, replyResult, "reply_"+position);
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {
		if (dataCallBack != null) {
			dataCallBack.successRequest(asyncResult);
		}
	}
	
}
