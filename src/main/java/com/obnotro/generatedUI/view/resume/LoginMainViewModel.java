/*
 * Carries four string values of a login form as BehaviorSubjects, each created empty and fed only
 * through its setter's onNext. A subscriber taken from a getter gets the most recent value when it
 * subscribes and then each later one; before any setter runs it gets nothing.
 */
package com.obnotro.generatedUI.view.resume;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class LoginMainViewModel extends BaseViewModel {

    protected BehaviorSubject<String> username = BehaviorSubject.create();

    protected BehaviorSubject<String> password = BehaviorSubject.create();

    protected BehaviorSubject<String> verifyCode = BehaviorSubject.create();

    protected BehaviorSubject<String> verifyCodeImage = BehaviorSubject.create();

    public LoginMainViewModel() {
    }

    public BehaviorSubject<String> getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username.onNext(value);
    }

    public BehaviorSubject<String> getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password.onNext(value);
    }

    public BehaviorSubject<String> getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String value) {
        this.verifyCode.onNext(value);
    }

    public BehaviorSubject<String> getVerifyCodeImage() {
        return verifyCodeImage;
    }

    /**
     * The value is a String, while LoginMainViewHolder shows it in an ImageView, so turning the
     * string into an image is left to whoever subscribes.
     */
    public void setVerifyCodeImage(String value) {
        this.verifyCodeImage.onNext(value);
    }

}
