/*
 * Looks up the username, password and verification-code widgets of a layout once, in the
 * constructor, and exposes them through getters. Its bindViewModel accepts a LoginMainViewModel
 * but connects none of its subjects to the widgets, so the getters are the only route to them from
 * this class.
 */
package com.obnotro.generatedUI.view.resume;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class LoginMainViewHolder extends BaseViewHolder {
    EditText username;
    View passwordLayout;
    EditText password;
    View verifyCodeLayout;
    EditText verifyCode;
    ImageView verifyCodeImage;

    /**
     * A missing id leaves its field null, since findViewById returns null and the casts pass it
     * through.
     */
    public LoginMainViewHolder(Context c, View v) {
        super(c, v);
        username = (EditText)v.findViewById(R.id.username);
        passwordLayout = (View)v.findViewById(R.id.password_layout);
        password = (EditText)v.findViewById(R.id.password);
        verifyCodeLayout = (View)v.findViewById(R.id.verify_code_layout);
        verifyCode = (EditText)v.findViewById(R.id.verify_code);
        verifyCodeImage = (ImageView)v.findViewById(R.id.verify_code_image);
    }

    public EditText getUsername() { return username; }

    public View getPasswordLayout() { return passwordLayout; }

    public EditText getPassword() { return password; }

    public View getVerifyCodeLayout() { return verifyCodeLayout; }

    public EditText getVerifyCode() { return verifyCode; }

    public ImageView getVerifyCodeImage() { return verifyCodeImage; }

    /**
     * The cast still rejects any other type with ClassCastException, although the result is not
     * used.
     */
    @Override
    public void bindViewModel(Object object) {
        LoginMainViewModel viewModel = (LoginMainViewModel)object;
    }

}
