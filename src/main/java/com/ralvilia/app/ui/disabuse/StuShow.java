/*
 * Shows one student's testimonial. onCreate builds the header, then reads the CourStu passed in
 * the launching intent, then fills a rounded avatar, a multi-line summary and the note text from
 * it. initData must run before initView, because every view is filled from the stu field.
 */
package com.ralvilia.app.ui.disabuse;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.CourStu;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

/**
 * 学员展示
 */
public class StuShow extends BaseActivity {
	
	/**
	 * Student record taken from the intent extras under the key "stu"; the launching intent must
	 * carry it.
	 */
	private CourStu stu;
	
	private ImageView ivStuLogo;
	private TextView tvStuInfo;
	private TextView tvStuContent;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.dis_act_stu_show);
	   initTitle();
	   initData();
	   initView();
	 }

	 private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, "学员有话说", null);
		setHeaderListener(UIHelper.finish(this), null);
	 }

	 private void initData() {
		Bundle bundle = getIntent().getExtras();
		stu = (CourStu) bundle.getSerializable("stu");
	 }

	 private void initView() {
		ivStuLogo = (ImageView) findViewById(R.id.iv_stu_logo);
		UIHelper.setImageRound(ivStuLogo,stu.user_img,2);
		tvStuInfo = (TextView) findViewById(R.id.tv_stu_info);
		tvStuContent = (TextView) findViewById(R.id.tv_stu_content);
		// Builds five labelled lines such as 姓名：… and 学习：…; each label after the first starts with
		// a newline, so no trailing newline is left.
		StringBuilder info = new StringBuilder();
		info.append("姓名：");
		info.append(stu.user_name);
		info.append("\n学习："); 
		info.append(stu.user_learning);
		info.append("\n毕业：");
		info.append(stu.user_biye);
		info.append("\n入职：");
		info.append(stu.user_ruzhi);
		info.append("\n薪资：");
		info.append(stu.user_xinzi);
		tvStuInfo.setText(info);
		String content = TextUtils.fromHtmlToStringOne(stu.user_note);
		tvStuContent.setText(content);
	 }

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key closes the screen and plays the UIHelper transition with mode 2, then still
	    // hands the event to the base class.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	      finish();
	      UIHelper.myTransitionShow(this, 2);
	    }
	    return super.onKeyDown(keyCode, event);
	 }
}
