/*
 * Shows a club's join question, collects a typed answer and sends it as an ApplyClubMessage
 * request. The arguments are read in onCreate, and the views are bound and set up in onCreateView,
 * so the header and listeners exist before any input arrives. A text watcher keeps the header's
 * send area greyed out and unclickable while the trimmed answer is empty. A tap on the send area
 * posts the request. Its callback either shows the server's message, or reports success, sets an
 * OK result on the host activity and finishes it.
 */
package com.ralvilia.app.ui.club;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.generatedAPI.API.club.ApplyClubMessage;

/**
 * @description 回答社团入团问题并提交申请
 *
 */
public class ClubAnswerQuestion extends BaseFragment {
	@InjectView(R.id.header)
	protected View header;
	@InjectView(R.id.tv_message)
	protected TextView tvMessage;
	@InjectView(R.id.tv_question)
	protected TextView tvQuestion;
	@InjectView(R.id.ed_answer)
	protected EditText edAnswer;

	protected TextView headerTitle;
	protected RelativeLayout headerLeftArea;
	protected ImageView headerLeftIv;
	protected RelativeLayout headerRightArea;
	protected TextView headerRightTv;
	
	private String clubName = "";
	private String question = "";
	private long clubId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The club id comes from the "chat_id" argument and falls back to 0 when it is absent; the
		// name and question fall back to empty strings.
		clubId = getArguments().getLong("chat_id", 0);
		clubName = getArguments().getString("club_name", "");
		question = getArguments().getString("club_question", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_club_club_answer_question_page, container, false);
		// Binding must happen before initView, which reads header, tvMessage, tvQuestion and
		// edAnswer and would hit null fields otherwise.
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	private void initView() {
		// The header is set up first because the watcher added below writes to headerRightTv and
		// headerRightArea.
		initHeader();
		tvMessage.setText("你正在申请加入" + clubName + "社团");
		tvQuestion.setText("问题：" + question);
		edAnswer.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Trimming means whitespace-only input counts as empty, so typing "  " keeps the
				// send area grey and disabled.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					headerRightTv.setTextColor(getResources().getColor(R.color.color_333));
					headerRightArea.setClickable(true);
				}else {
					headerRightTv.setTextColor(getResources().getColor(R.color.color_ccc));
					headerRightArea.setClickable(false);
				}
			}
		});
		// The input filters are built by the app's own TextUtils helper with a limit of 50,
		// replacing any filters already on the field.
		edAnswer.setFilters(com.ralvilia.app.common.TextUtils.createInputFilter(getActivity(), 50));
	}

	private void initHeader() {
		headerTitle = (TextView) header.findViewById(R.id.title);
		headerLeftArea = (RelativeLayout) header.findViewById(R.id.left_area);
		headerLeftIv = (ImageView) header.findViewById(R.id.left_icon);
		headerRightArea = (RelativeLayout) header.findViewById(R.id.right_area);
		headerRightTv = (TextView) header.findViewById(R.id.right_text);
		headerTitle.setText("验证消息");
		headerLeftIv.setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
		headerRightTv.setText("发送");
		headerRightTv.setVisibility(View.VISIBLE);
		// The send area starts grey, and is made unclickable at the end of this method, until the
		// watcher sees non-blank text.
		headerRightTv.setTextColor(getResources().getColor(R.color.color_ccc));
		headerLeftArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		headerRightArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendAnswer();
			}
		});
		headerRightArea.setClickable(false);
	}

	/*
	 * 发送回答
	 */
	private void sendAnswer() {
		// The answer is sent trimmed, matching the non-blank check that enabled the send area.
		ApplyClubMessage msg = new ApplyClubMessage(clubId, edAnswer.getText().toString().trim());
		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ApplyClubMessage>() {

			@Override
			public void receiveResult(Boolean success, ErrorCode err,
					String msg, ApplyClubMessage result) {
				// The reply can arrive after the fragment has left its activity, so it is ignored
				// then to avoid using a null activity.
				if (getActivity() == null) {
					return;
				}
				if (success) {
					toast("您的申请已经发送成功，请耐心等待管理员验证通过");
					// A result code of -1 equals Activity.RESULT_OK, and the launching intent is
					// passed back unchanged as the result data.
					getActivity().setResult(-1, getActivity().getIntent());
					getActivity().finish();
				}else {
					// On failure the server-supplied message is shown and the screen stays open,
					// so the user can edit the answer and resend it.
					toast(msg);
				}
				
			}
		});
		
	}
}
