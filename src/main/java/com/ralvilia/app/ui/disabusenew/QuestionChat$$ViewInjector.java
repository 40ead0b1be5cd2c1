/*
 * Binds each required view of a QuestionChat screen to its field and attaches touch, click and
 * checked-change listeners that forward straight to the screen's methods. inject is the binding
 * step, and reset is its counterpart. reset nulls the same fields but leaves the listeners
 * attached to the views. Each lookup passes a text naming the field or method that needs the view,
 * and ButterKnife uses it in the error raised when the view is missing from the source. Listeners
 * capture the target, so every callback reaches the instance passed to inject.
 */
package com.ralvilia.app.ui.disabusenew;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;

public class QuestionChat$$ViewInjector {
  /**
   * Looks up views in source, either an activity or a view, through the finder, in a fixed order.
   * Each required id must be present in the inflated layout. Bindings are assigned as they are
   * found, so a failure part way through leaves the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralvilia.app.ui.disabusenew.QuestionChat target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_que_title, "field 'mQueTitle'");
    target.mQueTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'mListview' and method 'hideEmoji'");
    target.mListview = (ListView) view;
    // The touch callback returns whatever the target returns. When the target returns false, the
    // list still receives the event and keeps scrolling normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1) {
        return target.hideEmoji(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_talk, "field 'mCbTalk' and method 'changeInputMode'");
    target.mCbTalk = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
            android.widget.CompoundButton p0,
            boolean p1) {
          target.changeInputMode(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_more, "field 'mLayoutMore'");
    target.mLayoutMore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_chat_text, "field 'mEmoEditText' and method 'hideEmojiLayout'");
    target.mEmoEditText = (EmoticonsEditText) view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1) {
        return target.hideEmojiLayout(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record_voice, "field 'mBtnRecordAudio' and method 'recordVoice'");
    target.mBtnRecordAudio = (Button) view;
    // Every touch event on the record button goes to recordVoice, which drives the whole press,
    // drag and release gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1) {
        return target.recordVoice(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_emoji, "field 'mIbEmoji' and method 'showEmoji'");
    target.mIbEmoji = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.showEmoji();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mSend' and method 'sendMsg'");
    target.mSend = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.sendMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_image, "field 'mIbImage' and method 'showImage'");
    target.mIbImage = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.showImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emoji_view, "field 'mEmojiView'");
    target.mEmojiView = (EmojiView) view;
    view = finder.findRequiredView(source, R.id.view_edit, "field 'mViewEdit'");
    target.mViewEdit = view;
    view = finder.findRequiredView(source, R.id.view_choice, "field 'mViewChoice'");
    target.mViewChoice = view;
    // The two choice areas have no field of their own. Both share one handler, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.rl_choice_left, "method 'choice'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.choice(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choice_right, "method 'choice'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.choice(p0);
      }
    });
  }
  /**
   * Clears the twelve fields that inject set. The two choice views were never stored, so there is
   * nothing to clear for them.
   */
  public static void reset(com.ralvilia.app.ui.disabusenew.QuestionChat target) {
    target.mQueTitle = null;
    target.mListview = null;
    target.mCbTalk = null;
    target.mLayoutMore = null;
    target.mEmoEditText = null;
    target.mBtnRecordAudio = null;
    target.mIbEmoji = null;
    target.mSend = null;
    target.mIbImage = null;
    target.mEmojiView = null;
    target.mViewEdit = null;
    target.mViewChoice = null;
  }
}
