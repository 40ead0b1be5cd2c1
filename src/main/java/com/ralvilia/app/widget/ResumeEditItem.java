/*
 * A labelled form row inflated from its layout, holding a read-only text and an edit box.
 * changeToEdit hides the text and shows the edit box, and nothing swaps them back. getInfo reads
 * the text, and getText reads the edit box.
 */
package com.ralvilia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;

public class ResumeEditItem extends FrameLayout {

	final TextView mLable;
	final TextView mInfo;
	final ImageView mArrow;
	final EditText mEdit;
	final View container;

	/**
	 * Only the XML inflation constructor exists, so the row is created from layouts.
	 */
	public ResumeEditItem(Context context,AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.mine_resume_edit_item, this);
		container = findViewById(R.id.rl_container);
		mLable = (TextView) findViewById(R.id.tv_lable);
		mInfo = (TextView) findViewById(R.id.tv_text);
		mArrow = (ImageView) findViewById(R.id.iv_arrow);
		mEdit = (EditText) findViewById(R.id.resume_et_text);
	}

	/**
	 * 设置标签
	 */
	public void setLable(String lable) {
		mLable.setText(lable);
	}

	/**
	 * 设置内容
	 */
	public void setInfo(String info){
		mInfo.setText(info);
	}
	
	/**
	 * 设置文本的值
	 */
	public void setText(String lable,String info){
		setLable(lable);
		setInfo(info);
	}
	
	/**
	 * 获取文本
	 */
	public String getInfo(){
		// Leading and trailing spaces are trimmed; getText does the same for the edit box.
		return mInfo.getText().toString().trim();
	}
	
	/**
	 * 是否显示箭头
	 */
	public void setArrowVisibility(int visibile) {
		mArrow.setVisibility(visibile);
	}
	
	/**
	 * 切换为编辑状态
	 */
	public void changeToEdit() {
		mInfo.setVisibility(View.GONE);
		mEdit.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置点击器
	 */
	public void setClick(android.view.View.OnClickListener listener) {
		// The listener goes on the inner container, not on this FrameLayout.
		container.setOnClickListener(listener);
	}
	
	/**
	 * 设置文本提示信息
	 */
	public void setHint(String text){
		mEdit.setHint(text);
	}
	
	/**
	 * 获取文本
	 */
	public String getText(){
		return mEdit.getText().toString().trim();
	}
	
	/**
	 * Writes the edit box; setText(lable, info) writes the label and display text instead.
	 */
	public void setEdit(String text){
		mEdit.setText(text);
	}

}
