/*
 * Keeps a form's values as RxJava BehaviorSubjects, one per text value, plus nested models for a
 * navigation bar and a choice group. Each setter pushes its value into the subject with onNext,
 * and a subscriber taken from a getter first receives the latest value and then every later one.
 * The nested models are plain references made in the constructor, so replacing one emits nothing.
 */
package com.obnotro.generatedUI.view.resume;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.choice.ChoiceViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class ImportResumeViewModel extends BaseViewModel {

    /**
     * Created without a seed value, so a subscriber sees nothing until the first setUsername;
     * every subject in this class starts the same way.
     */
    protected BehaviorSubject<String> username = BehaviorSubject.create();

    protected BehaviorSubject<String> password = BehaviorSubject.create();

    protected BehaviorSubject<String> verifyCode = BehaviorSubject.create();

    protected BehaviorSubject<String> verifyCodeImage = BehaviorSubject.create();

    protected BehaviorSubject<String> message = BehaviorSubject.create();

    protected BehaviorSubject<String> importButton = BehaviorSubject.create();

    protected NavigationBarViewModel header;

    protected ChoiceViewModel types;

    /**
     * Both nested models exist from construction, so getHeader and getTypes return non-null unless
     * a setter stores null.
     */
    public ImportResumeViewModel() {
        header = new NavigationBarViewModel();
        types = new ChoiceViewModel();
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

    public void setVerifyCodeImage(String value) {
        this.verifyCodeImage.onNext(value);
    }

    public BehaviorSubject<String> getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message.onNext(value);
    }

    public BehaviorSubject<String> getImportButton() {
        return importButton;
    }

    public void setImportButton(String value) {
        this.importButton.onNext(value);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Only the reference changes; a holder bound earlier was handed the old model, so bind again
     * to pass it the new one.
     */
    public void setHeader(NavigationBarViewModel value) {
        this.header = value;
    }

    public ChoiceViewModel getTypes() {
        return types;
    }

    /**
     * Same as setHeader: ImportResumeViewHolder reads getTypes only during bindViewModel, so a new
     * model reaches it only on the next bind.
     */
    public void setTypes(ChoiceViewModel value) {
        this.types = value;
    }

}
