/*
 * Looks up each view that Login needs in a source through the supplied finder, and stores each one
 * in a Login field after casting it to its widget type. Clicks and check changes on those views
 * are routed back to Login's handler methods. inject must run before Login reads any of these
 * fields, and reset clears them again. The text passed with each lookup names the field and method
 * that depend on that view, so the finder can say what needs a view it cannot find.
 */
package com.ralvilia.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class Login$$ViewInjector {
    /**
     * target is final so the anonymous listeners can call back into it; source is what the finder
     * searches, and Login passes itself through ButterKnife.inject(this).
     */
    public static void inject(ButterKnife.Finder finder, final Login target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_code, "field 'edCode'");
        target.edCode = (EditText) view;
        // tv_code both fills a field and forwards its clicks to clickView, which tells views apart
        // only by their id.
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvGetCode' and method 'clickView'");
        target.tvGetCode = (TextView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.clickView(
                        p0
                    );
                }
            });
        // The account field needs no listener, so the lookup is cast and assigned directly and the
        // view variable is left alone.
        target.mAccount = (EditText) finder.findRequiredView(source, R.id.et_userphone, "field 'mAccount'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mProtocol' and method 'clickView'");
        target.mProtocol = (TextView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.clickView(
                        p0
                    );
                }
            });
        // The cast to CompoundButton is needed because setOnCheckedChangeListener is not defined
        // on View; the listener passes the new checked state to changeBtnEnterColor as its second
        // argument.
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'changeBtnEnterColor'");
        target.cbAgree = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(
                    android.widget.CompoundButton p0,
                    boolean p1
                ) {
                    target.changeBtnEnterColor(
                        p0,
                        p1
                    );
                }
            });
        // The enter, WeChat and QQ buttons share clickView with the code and protocol views, so
        // the id switch in clickView must keep a case for each of these ids.
        view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'clickView'");
        target.btnEnter = (Button) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.clickView(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.btn_wx_login, "field 'btnWxLogin' and method 'clickView'");
        target.btnWxLogin = (Button) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.clickView(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.btn_qq_login, "field 'btnQQLogin' and method 'clickView'");
        target.btnQQLogin = (Button) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View p0
                ) {
                    target.clickView(
                        p0
                    );
                }
            });
    }

    /**
     * Sets every bound field to null; listeners already attached to the views are not removed, and
     * any later Login code that reads these fields would see null.
     */
    public static void reset(Login target) {
        target.edCode = null;
        target.tvGetCode = null;
        target.mAccount = null;
        target.mProtocol = null;
        target.cbAgree = null;
        target.btnEnter = null;
        target.btnWxLogin = null;
        target.btnQQLogin = null;
    }
}
