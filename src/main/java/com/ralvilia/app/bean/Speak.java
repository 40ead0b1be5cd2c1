/*
 * One chat message with its sender, receiver, content and send state, built either field by field
 * or from a JSON object. The two static helpers convert between the MsgType enum and the text
 * codes 0, 1 and 2 for text, image and audio.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Speak extends Entity {
	public enum MsgType {
		AUDIO, IMAGE, TEXT
	}

	public enum SendStatus {
		SENDING, FAILED, SUCCESS
	}

	public String id; // 话ID
	public String ask_id; // 问ID
	public String uid; // 用户ID
	public String answer_uid; // 专家ID
	public String createtime; // 创建时间
	public String content; // 内容
	public String status;
	public String right;
	public String avatar_file; // 头像
	public String msgseconds;// 秒

	public MsgType msgType;// 0表示文本，1表示图片，2表示语音
	public SendStatus sendStatus;
	public String localPath;

	public Speak(String id, String ask_id, String uid, String answer_uid,
			String createtime, String content, String localPath, String status,
			String right, String avatar_file, MsgType msgType,
			String msgseconds, SendStatus sendStatus) {
		this.id = id;
		this.ask_id = ask_id;
		this.uid = uid;
		this.answer_uid = answer_uid;
		this.createtime = createtime;
		this.content = content;
		this.status = status;
		this.right = right;
		this.avatar_file = avatar_file;
		this.sendStatus = sendStatus;
		this.msgseconds = msgseconds;
		this.msgType = msgType;
		this.localPath = localPath;
	}

	/**
	 * Every key is read with a strict get call, so any missing key throws JSONException out of the
	 * constructor; messages built here are marked SUCCESS.
	 */
	public Speak(JSONObject jo) throws JSONException {
		id = jo.getString("id");
		ask_id = jo.getString("ask_id");
		uid = jo.getString("uid");
		answer_uid = jo.getString("answer_uid");
		createtime = jo.getString("createtime");
		content = jo.getString("content");
		status = jo.getString("status");

		right = jo.getString("right");
		avatar_file = jo.getString("avatar_file");
		msgseconds = jo.getString("msgseconds");
		int msg_type = jo.getInt("msgtype");
		// A msgtype other than 0, 1 or 2 matches no case and leaves msgType null.
		switch (msg_type) {
		case 0:
			msgType = MsgType.TEXT;
			break;
		case 1:
			msgType = MsgType.IMAGE;
			break;
		case 2:
			msgType = MsgType.AUDIO;
			break;
		}
		sendStatus = SendStatus.SUCCESS;
	}

	/**
	 * Unknown codes fall back to TEXT, so "7" gives TEXT; msg must not be null.
	 */
	public static MsgType string2Type(String msg) {
		return msg.equals("0") ? MsgType.TEXT : msg.equals("1") ? MsgType.IMAGE
				: msg.equals("2") ? MsgType.AUDIO : MsgType.TEXT;
	}

	/**
	 * TEXT takes the default "0"; a null msgType throws NullPointerException in the switch.
	 */
	public static String type2String(MsgType msgType) {
		String type = "0";
		switch (msgType) {
		case IMAGE:
			type = "1";
			break;
		case AUDIO:
			type = "2";
			break;
		}
		return type;
	}
}
