/*
 * Queues chatroom messages and sends them through RongIMClient, one asynchronous step at a time,
 * on the main thread. Each public call records what the caller wants and then calls handleSend.
 * handleSend checks in order: a step is already running, there is no work, there is no connection,
 * the wrong room is joined. It starts the first step that is missing, or sends the queue head if
 * nothing is missing. Client callbacks post a Message to handler. handler updates connected,
 * joinedChatRoomId or the queue, lowers the in-flight count and calls handleSend again. Failures
 * post a no-op after RETRY_DELAY_TIME, which makes the same step be tried again.
 */
package com.obnotro.rongimsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class RongIM {
	
	public interface TokenErrorListerner{
		void onTokenError();
	}
	
	/**
	 * Called directly from the client's receive callback, not posted through handler, with the
	 * message's target id as the room id.
	 */
	public interface ReciveMsgListerner{
		void onMsgRecived(String chatRoomId,MessageContent content);
	}
	
	/**
	 * Codes for handler messages. handler_msg_none carries no state change: it only ends the
	 * current step and re-runs handleSend, which makes it the retry tick.
	 */
	private static final int handler_msg_none = 0;
	private static final int handler_msg_connect = 1;
	private static final int handler_msg_on_send_success = 2;
	private static final int handler_msg_on_connected = 3;
	private static final int handler_msg_on_join_chat_room_success = 4;
	private static final int handler_msg_on_quit_chat_room_success = 5;
	/**
	 * Delay in milliseconds before a failed connect, join, quit or send is tried again.
	 */
	private static final int RETRY_DELAY_TIME = 500;
	
	private static RongIM instance = null;
	private RongIM(){
		
	}
	/**
	 * No locking is needed because every call must come from the main thread.
	 */
	public static RongIM getInstance() {
		checkMainThread();
		if(instance == null){
			instance = new RongIM();
		}
		return instance;
	}
	private boolean connected = false;
	private TokenErrorListerner tokenErrorListerner = null;
	private ReciveMsgListerner reciveMsgListerner = null;
	/**
	 * Placeholder sent to connect when no token, or a null one, has been given.
	 */
	private String token ="invalid token";
	
	/**
	 * FIFO queue. The head is removed only after its send succeeds, so a failed send retries the
	 * same message.
	 */
	private List<MsgInfo> messages = new ArrayList<RongIM.MsgInfo>();
	/**
	 * Room the caller wants to stay in while the queue is empty. Null means leave any room once
	 * the queue drains.
	 */
	private String currentChatRoomId = null;
	
	
	
	/**
	 * Room the client has confirmed joining. Set only by the handler on join success and cleared
	 * on quit success.
	 */
	private String joinedChatRoomId = null;
	
	
	/**
	 * Raised before each client call and lowered once in handler for each result. While it is
	 * non-zero, handleSend does nothing, so only one step runs at a time.
	 */
	private int inProgressAsyncTaskCount = 0;
	
	
	
	public void init(Application app){
		checkMainThread();
		// The client is set up only in the app's main process or the "io.rong.push" process. If
		// the process name cannot be found, both comparisons are false.
		if(app.getApplicationInfo().packageName.equals(getCurProcessName(app.getApplicationContext()))
				|| "io.rong.push".equals(getCurProcessName(app.getApplicationContext()))){
			RongIMClient.init(app);
			RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
				
				@Override
				public boolean onReceived(io.rong.imlib.model.Message message, int left) {
					ReciveMsgListerner l = reciveMsgListerner;
					if(l!= null)
					l.onMsgRecived(message.getTargetId(),message.getContent());
					// Returning true reports every incoming message as handled.
					return true;
				}
			});
		}
	}
	
	
	
	public void setReciveMsgListerner(ReciveMsgListerner l){
		checkMainThread();
		reciveMsgListerner = l;
		handleSend();
	}
	public void setTokenErrorListerner(TokenErrorListerner l){
		checkMainThread();
		tokenErrorListerner = l;
		handleSend();
	}
	public void setToken(String t) {
		checkMainThread();
		token = t == null ? "invalid token" : t;
		handleSend();
	}
	
	public void joinChatRoom(String id) {
		checkMainThread();
		currentChatRoomId = id;
		handleSend();
	}
	public void sendMsg(String chatRoomId, MessageContent content) {
		checkMainThread();
		messages.add(new MsgInfo(chatRoomId, content));
		handleSend();
	}
	
	private class MsgInfo {
		public String chatRoomId;
		public MessageContent content;

		public MsgInfo(String id, MessageContent c) {
			chatRoomId = id;
			content = c;
		}
	}
	
	private void sendInternalCallMsg(int message, Object o,long delayed) {
		Message msg = new Message();
		msg.what = message;
		msg.obj = o;
		handler.sendMessageDelayed(msg, delayed);
	}
	
	/**
	 * Each check that finds something missing starts the step that fixes it and returns true,
	 * which stops the chain. For example, sendMsg("r1", c) with nothing connected runs connect. On
	 * success, the next pass joins r1. Then the next pass sends c. Once c is removed and
	 * currentChatRoomId is null, the next pass quits r1. A final pass finds no work and
	 * disconnects.
	 */
	private void handleSend(){
		boolean asyncTaskInProcess = checkIsAsyncTaskInProcess();
		boolean noWorkToDo = false;
		boolean notConnect = false;
		boolean chatRoomNotPrepared = false;
		if(!asyncTaskInProcess){
			noWorkToDo = checkHasNoWorkToDo();
			if(!noWorkToDo){
				notConnect = checkConnect();
				if(!notConnect){
				chatRoomNotPrepared = checkChatRoom();
				}
			}
		}
		if(!asyncTaskInProcess && !noWorkToDo && !notConnect && !chatRoomNotPrepared){
			send();
		}
	}
	
	private boolean checkIsAsyncTaskInProcess(){
		boolean result = false;
		if(inProgressAsyncTaskCount!=0){
			result =true;
		}
		return result;
	}
	private boolean checkHasNoWorkToDo(){
		boolean result = false;
		// Disconnects here, so the connection is held only while there is something to send or a
		// room to be in.
		if(messages.isEmpty() && currentChatRoomId == null && joinedChatRoomId == null){
			if(connected){
				RongIMClient.getInstance().disconnect();
				connected = false;
			}
			result = true;
		}
		return result;
	}
	private boolean checkConnect(){
		boolean result = false;
		if(!connected){
			connect();
			result = true;
		}
		return result;
	}
	
	/**
	 * Returns true when it started a join or quit, or when the queue is empty. An empty queue
	 * means there is nothing to send. A queued message's room takes priority over
	 * currentChatRoomId. A joined room that differs from the head's room is quit first, and the
	 * next pass joins the head's room. The throw cannot happen after checkHasNoWorkToDo has
	 * returned false, because that needs a queued message or a room id.
	 */
	private boolean checkChatRoom (){
		boolean result = false;
		if(joinedChatRoomId == null){
			String chatRoomJoinId=null;
			if(!messages.isEmpty()){
				chatRoomJoinId = messages.get(0).chatRoomId;
			}else{
				chatRoomJoinId = currentChatRoomId;
			}
			if(chatRoomJoinId == null){
				throw new RuntimeException("something is wrong here");
			}else{
				
				joinChatRoomInternal(chatRoomJoinId);
				result = true;
			}
		}else{
			if(messages.isEmpty()){
				// Stays in the joined room only while it equals currentChatRoomId. Otherwise it
				// leaves.
				if(currentChatRoomId == null || !currentChatRoomId.equals(joinedChatRoomId)){
					//退出房间
					quitChatRoom();
				}
				result = true;
			}else{
				if(!messages.get(0).chatRoomId.equals(joinedChatRoomId)){
					quitChatRoom();
					result = true;
				}
			}
		}
		return result;
	}
	
	
	
	
	private void connect(){
		if(connected){
			throw new RuntimeException("connect chould not be called when connected");
		}
		
		inProgressAsyncTaskCount++;
		RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
			
			@Override
			public void onTokenIncorrect() {
				TokenErrorListerner l = tokenErrorListerner;
				if(l!= null){
					l.onTokenError();
				}
				sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
			}
			
			@Override
			public void onSuccess(String userId) {
				sendInternalCallMsg(handler_msg_on_connected, null,0);
			}
			
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
			}
		});
	}
	private void joinChatRoomInternal(final String id){
		
		
		inProgressAsyncTaskCount++;
		RongIMClient.getInstance().joinChatRoom(id, -1, new RongIMClient.OperationCallback() {
			
			@Override
			public void onSuccess() {
				// The room id travels in msg.obj so that the handler records the room that was
				// actually joined.
				sendInternalCallMsg(handler_msg_on_join_chat_room_success, id,0);
			}
			
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
			}
		});
	}
	private void quitChatRoom(){
		
		inProgressAsyncTaskCount++;
		// Quits the room recorded as joined at the time of the call.
		RongIMClient.getInstance().quitChatRoom(joinedChatRoomId, new RongIMClient.OperationCallback() {
			
			@Override
			public void onSuccess() {
				sendInternalCallMsg(handler_msg_on_quit_chat_room_success,null,0);
			}
			
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				sendInternalCallMsg(handler_msg_none,null,RETRY_DELAY_TIME);
			}
		});
	}
	private void send(){
		
		inProgressAsyncTaskCount++;
		// Peeks at the head without removing it. The head is removed only in handler on success.
		MsgInfo info = messages.get(0);
		RongIMClient.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(info.chatRoomId, Conversation.ConversationType.CHATROOM, info.content),
				null, null, new RongIMClient.SendMessageCallback() {
			
			@Override
			public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
				sendInternalCallMsg(handler_msg_none, null, RETRY_DELAY_TIME);
			}
			
			@Override
			public void onSuccess(Integer messageId) {
				sendInternalCallMsg(handler_msg_on_send_success,null,0);
			}
		});
	}

	/**
	 * Built when the instance is created, which getInstance limits to the main thread, so it runs
	 * on the main looper. Every case falls through to the decrement and to handleSend, including
	 * unknown codes.
	 */
	private Handler handler = new Handler (){
		@Override
		public void handleMessage(Message msg) {
			checkMainThread();
			switch (msg.what) {
			case handler_msg_none:
				break;
			case handler_msg_connect:
			{
				connect();
			}
				break;
			case handler_msg_on_send_success:
			{
				messages.remove(0);
			}
				break;
			case handler_msg_on_connected:
			{
				connected = true;
			}
				break;
			case handler_msg_on_join_chat_room_success:
			{
				joinedChatRoomId = (String)msg.obj;
			}
				break;
			case handler_msg_on_quit_chat_room_success:
			{
				joinedChatRoomId = null;
			}
				break;	
			default:
				break;
			}
			inProgressAsyncTaskCount --;
			handleSend();
		}
	};
	
	
	

	
	/**
	 * Scans the running app processes for this pid. Returns null if no entry matches.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
	
	
	private static void checkMainThread(){
		Thread thread = Thread.currentThread();
		if(thread != Looper.getMainLooper().getThread()){
			throw new RuntimeException("should call in main thread");
		}
	}
	
}
