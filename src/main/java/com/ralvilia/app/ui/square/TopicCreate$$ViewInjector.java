/*
 * Looks up each view of TopicCreate's layout by id, stores it in the matching field of the target,
 * and hooks the listeners. A check change on the emoji box calls showEmo with the box and its new
 * state. Every text change in the content box calls contentTextChange. reset clears the same five
 * fields so the target no longer holds the views, and inject must run before any of those fields
 * is read.
 */
package com.ralvilia.app.ui.square;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;

public class TopicCreate$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TopicCreate target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // bound here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.cb_topic_post_emoji, "field 'mEmoji' and method 'showEmo'");
    target.mEmoji = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.showEmo((CheckBox) p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_topic_post_text_count, "field 'mTextCount'");
    target.mTextCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_topic_post_content, "field 'mContent' and method 'contentTextChange'");
    target.mContent = (EmoticonsEditText) view;
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only onTextChanged forwards to the target; the before and after callbacks stay empty, so
        // the counter refreshes once per edit.
        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          target.contentTextChange();
        }

        @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }

        @Override public void afterTextChanged(
          Editable p0
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.layout_more, "field 'mMore'");
    target.mMore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.emoji_view, "field 'mEmojiView'");
    target.mEmojiView = (EmojiView) view;
  }

  public static void reset(TopicCreate target) {
    target.mEmoji = null;
    target.mTextCount = null;
    target.mContent = null;
    target.mMore = null;
    target.mEmojiView = null;
  }
}
