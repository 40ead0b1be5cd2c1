/*
 * Uploads one chat image or audio file in the background and returns an AsyncResult to a
 * DataCallBack. The constructor used decides the kind: the four-argument one means image, and the
 * one with a seconds value means audio. The tag joins the kind and the list position, for example
 * "image_2" or "audio_2", and the result carries either the UploadResult or the caught
 * AppException.
 */
package com.ralvilia.app.async.dis;

import android.os.AsyncTask;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Speak;
import com.ralvilia.app.bean.UploadResult;
import com.ralvilia.app.common.interfaces.DataCallBack;

import java.io.File;

/**
 * 上传聊天图片或语音
 */
public class AsyncUploadChatImageAudio extends AsyncTask<String, Void, AsyncResult> {
	private DataCallBack dataCallBack;
	private AppContext ac;
	private Speak.MsgType msgType;
	private File file;
	private String second;
	private int position;

	public AsyncUploadChatImageAudio(AppContext ac,DataCallBack dataCallBack,int position,File file){
		this.ac = ac;
		this.dataCallBack = dataCallBack;
		this.file = file;
		// Image uploads take no duration, so second stays null.
		this.msgType = Speak.MsgType.IMAGE;
		this.position = position;
	}
	
	public AsyncUploadChatImageAudio(AppContext ac,DataCallBack dataCallBack,int position,File file,String second){
		this.ac = ac;
		this.dataCallBack = dataCallBack;
		this.file = file;
		this.msgType = Speak.MsgType.AUDIO;
		// The duration string is passed on to the audio upload.
		this.second = second;
		this.position = position;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected AsyncResult doInBackground(String... params) {
		AppException appEx = null;
		UploadResult result = null;
		String type = null;
		// Only the constructors set msgType, to IMAGE or AUDIO, so one of these two branches
		// always runs.
		switch (msgType) {
		case IMAGE:
			type = "image_"+position;
			try {
				result = ac.uploadChatImage(file);
			} catch (AppException e) {
				appEx = e;
			}
			break;
		case AUDIO:
			type = "audio_"+position;
			try {
				result = ac.uploadChatAudio(file, second);
			} catch (AppException e) {
				appEx = e;
			}
			break;
		}
		return new AsyncResult(appEx,result,type);
	}

	@Override
	protected void onPostExecute(AsyncResult asyncResult) {
		// With no onCancelled override, a cancelled upload reports nothing to the callback.
		if (dataCallBack != null)
			dataCallBack.successRequest(asyncResult);
	}
	
}
