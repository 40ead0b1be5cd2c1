/*
 * Holds the views of the ask screen and exposes them through getters to the fragment. The
 * constructor injects the annotated fields from the root view and builds a navigation bar holder
 * over that same view. bindViewModel binds the header to the model's header and sets the question
 * field's hint, which is cleared on the first tap.
 */
package com.ralvilia.app.ui.disabusenew.ask.other;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;

import master.flame.danmaku.ui.widget.DanmakuView;

import rx.functions.Action1;

public class OtherViewHolder extends BaseViewHolder {


    @InjectView(R.id.attach_resume)
    CheckBox attachResume;

    @InjectView(R.id.consult_question)
    EditText consultQuestion;

    @InjectView(R.id.bt_send)
    Button send;

    @InjectView(R.id.my_resume)
    TextView myResume;

    @InjectView(R.id.sv_danmaku)
    DanmakuView mDanmakuView;

    @InjectView(R.id.ll_attach_resume)
    View attachResumeBox;

    /**
     * Built on the same root view, so it finds the navigation bar inside this layout.
     */
    NavigationBarViewHolder header;

    public OtherViewHolder(Context context, View convertView) {
        super(context, convertView);
        // Must run before any getter is used; until then, every annotated field is null.
        ButterKnife.inject(this, convertView);
        header = new NavigationBarViewHolder(context, convertView);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public CheckBox getAttachResume() {
        return attachResume;
    }

    public EditText getConsultQuestion() {
        return consultQuestion;
    }

    public TextView getMyResume() {
        return myResume;
    }

    public Button getSend() {
        return send;
    }

    public View getAttachResumeBox() {
        return attachResumeBox;
    }

    public DanmakuView getmDanmakuView() {
        return mDanmakuView;
    }

    @Override
    public void bindViewModel(Object obj) {
        OtherViewModel model = (OtherViewModel) obj;

        header.bindViewModel(model.getHeader());

        getConsultQuestion().setHint("有其它问题，就在这里给我们说说吧");
        // The first tap clears the hint, and nothing here restores it.
        subscriptions.add(RxView.clicks(getConsultQuestion()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getConsultQuestion().setHint("");
            }
        }));

    }

}
