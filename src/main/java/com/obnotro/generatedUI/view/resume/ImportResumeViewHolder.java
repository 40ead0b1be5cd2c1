/*
 * Holds a form's widgets, looked up by id once in the constructor, plus three nested holders for a
 * navigation bar, a choice group and a radio group, each built on its own child view.
 * bindViewModel takes an ImportResumeViewModel and passes its nested models down to those three
 * holders; the plain widgets are only exposed through getters and are not bound here. The three
 * setters swap a nested holder for a subclass by reflection, and a caller who swaps one must bind
 * again afterwards.
 */
package com.obnotro.generatedUI.view.resume;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.choice.ChoiceGroupViewHolder;
import com.obnotro.generatedUI.view.base.choice.RadioGroupViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class ImportResumeViewHolder extends BaseViewHolder {
    RadioButton qianchenButton;
    RadioButton zhilianButton;
    EditText username;
    View passwordLayout;
    EditText password;
    CheckBox cbEye;
    View verifyCodeLayout;
    EditText verifyCode;
    ImageView verifyCodeImage;
    TextView message;
    TextView importButton;
    NavigationBarViewHolder header;
    ChoiceGroupViewHolder types;
    RadioGroupViewHolder typeSwitcher;

    /**
     * findViewById returns null for an id missing from the inflated layout, and a cast passes null
     * through, so a getter can return null; a view of the wrong widget type fails here with
     * ClassCastException.
     */
    public ImportResumeViewHolder(Context c, View v) {
        super(c, v);
        qianchenButton = (RadioButton)v.findViewById(R.id.qianchen_button);
        zhilianButton = (RadioButton)v.findViewById(R.id.zhilian_button);
        username = (EditText)v.findViewById(R.id.username);
        passwordLayout = (View)v.findViewById(R.id.password_layout);
        password = (EditText)v.findViewById(R.id.password);
        cbEye = (CheckBox)v.findViewById(R.id.cb_eye);
        verifyCodeLayout = (View)v.findViewById(R.id.verify_code_layout);
        verifyCode = (EditText)v.findViewById(R.id.verify_code);
        verifyCodeImage = (ImageView)v.findViewById(R.id.verify_code_image);
        message = (TextView)v.findViewById(R.id.message);
        importButton = (TextView)v.findViewById(R.id.import_button);
        // Each nested holder gets only the child view found by its id, not the whole root.
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        types = new ChoiceGroupViewHolder(c, v.findViewById(R.id.types));
        typeSwitcher = new RadioGroupViewHolder(c, v.findViewById(R.id.type_switcher));
    }

    public RadioButton getQianchenButton() { return qianchenButton; }

    public RadioButton getZhilianButton() { return zhilianButton; }

    public EditText getUsername() { return username; }

    public View getPasswordLayout() { return passwordLayout; }

    public EditText getPassword() { return password; }

    public CheckBox getCbEye() { return cbEye; }

    public View getVerifyCodeLayout() { return verifyCodeLayout; }

    public EditText getVerifyCode() { return verifyCode; }

    public ImageView getVerifyCodeImage() { return verifyCodeImage; }

    public TextView getMessage() { return message; }

    public TextView getImportButton() { return importButton; }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Replaces header with a new instance of vh, which needs a public (Context, View) constructor
     * because getConstructor finds only public ones. Example: a NavigationBarViewHolder subclass
     * with that constructor is stored; one without it throws NoSuchMethodException, which is
     * swallowed, and header keeps the old instance.
     */
    public<T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            // unbindViewModel runs before the reflective call, so it has already taken effect even
            // if construction then fails; nothing here binds the new holder, so bindViewModel has
            // to be called again.
            unbindViewModel();
            // The replacement receives the stored context and rootView, the whole root, whereas
            // the constructor gave the first holder only the child found by R.id.header.
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // Errors creating the replacement holder are ignored
        }
    }

    public ChoiceGroupViewHolder getTypes() {
        return types;
    }

    /**
     * Same steps as setHeader: unbind first, build by reflection on rootView, and keep the old
     * types holder if construction throws.
     */
    public<T extends ChoiceGroupViewHolder> void setTypes(Class<T> vh) {
        try {
            unbindViewModel();
            types = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // Errors creating the replacement holder are ignored
        }
    }

    public RadioGroupViewHolder getTypeSwitcher() {
        return typeSwitcher;
    }

    /**
     * Same steps again for the radio group; the new holder is not bound until bindViewModel runs.
     */
    public<T extends RadioGroupViewHolder> void setTypeSwitcher(Class<T> vh) {
        try {
            unbindViewModel();
            typeSwitcher = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // Errors creating the replacement holder are ignored
        }
    }

    /**
     * The argument must be an ImportResumeViewModel or the cast throws ClassCastException, and
     * null fails at the first getter call. The holder fields are read at call time, so a holder
     * swapped in by a setter is the one that gets bound.
     */
    @Override
    public void bindViewModel(Object object) {
        ImportResumeViewModel viewModel = (ImportResumeViewModel)object;
        header.bindViewModel(viewModel.getHeader());
        types.bindViewModel(viewModel.getTypes());
        // typeSwitcher is fed the same ChoiceViewModel as types, since the view model carries a
        // single choice model.
        typeSwitcher.bindViewModel(viewModel.getTypes());
    }

}
