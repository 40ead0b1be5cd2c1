/*
 * Looks up the views of the create-club form: an icon area, a name field, belong and circle rows
 * with a divider, a checkbox image and a question field. It wraps the header sub-view in a
 * NavigationBarViewHolder. Only the header takes part in binding: bindViewModel passes it the
 * header model from a CreateClubDetailViewModel, and setHeader can swap the header class by
 * reflection after unbinding. The EditTexts and the other views are exposed only through getters
 * and are not tied to model subjects in this class.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CreateClubDetailViewHolder extends BaseViewHolder{
    View rlClubIconContainer;
    ImageView ivIcon;
    View rlClubNameContainer;
    EditText edClubName;
    View rlClubBelongContainer;
    TextView tvClubBelongLeft;
    TextView tvClubBelong;
    View belongDivider;
    View rlClubCircleContainer;
    TextView tvClubCircle;
    ImageView ivCheckbox;
    EditText edQuestion;
    NavigationBarViewHolder header;

    /**
     * Each lookup runs once; an id missing from the layout leaves its field null, and the getter
     * then returns null.
     */
    public CreateClubDetailViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.rlClubIconContainer = (View)rootView.findViewById(R.id.rl_club_icon_container);
        this.ivIcon = (ImageView)rootView.findViewById(R.id.iv_icon);
        this.rlClubNameContainer = (View)rootView.findViewById(R.id.rl_club_name_container);
        this.edClubName = (EditText)rootView.findViewById(R.id.ed_club_name);
        this.rlClubBelongContainer = (View)rootView.findViewById(R.id.rl_club_belong_container);
        this.tvClubBelongLeft = (TextView)rootView.findViewById(R.id.tv_club_belong_left);
        this.tvClubBelong = (TextView)rootView.findViewById(R.id.tv_club_belong);
        this.belongDivider = (View)rootView.findViewById(R.id.belong_divider);
        this.rlClubCircleContainer = (View)rootView.findViewById(R.id.rl_club_circle_container);
        this.tvClubCircle = (TextView)rootView.findViewById(R.id.tv_club_circle);
        this.ivCheckbox = (ImageView)rootView.findViewById(R.id.iv_checkbox);
        this.edQuestion = (EditText)rootView.findViewById(R.id.ed_question);
        this.header = new NavigationBarViewHolder(context, (View)rootView.findViewById(R.id.header));
    }

    public View getRlClubIconContainer(){
        return this.rlClubIconContainer;
    }
    public ImageView getIvIcon(){
        return this.ivIcon;
    }
    public View getRlClubNameContainer(){
        return this.rlClubNameContainer;
    }
    public EditText getEdClubName(){
        return this.edClubName;
    }
    public View getRlClubBelongContainer(){
        return this.rlClubBelongContainer;
    }
    public TextView getTvClubBelongLeft(){
        return this.tvClubBelongLeft;
    }
    public TextView getTvClubBelong(){
        return this.tvClubBelong;
    }
    public View getBelongDivider(){
        return this.belongDivider;
    }
    public View getRlClubCircleContainer(){
        return this.rlClubCircleContainer;
    }
    public TextView getTvClubCircle(){
        return this.tvClubCircle;
    }
    public ImageView getIvCheckbox(){
        return this.ivCheckbox;
    }
    public EditText getEdQuestion(){
        return this.edQuestion;
    }
    public NavigationBarViewHolder getHeader(){
        return this.header;
    }
    /**
     * Builds the replacement from the given class's public (Context, View) constructor after
     * unbindViewModel, passing this form's root view rather than the header sub-view. The new
     * header shows model values only after a later bindViewModel call. Any exception from lookup
     * or construction is discarded, and the previous header stays.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> klass){
        try{
            unbindViewModel();
            Constructor<T> constructor = klass.getConstructor(Context.class, View.class);
            this.header = constructor.newInstance(this.context, this.rootView);
        }catch(Exception e){
        }
    }
    /**
     * A model of another type throws ClassCastException from the cast. edClubName, edQuestion and
     * the other subjects are not read, so text typed into the form does not flow into the model
     * through this method.
     */
    public void bindViewModel(Object viewModel) {
        CreateClubDetailViewModel model = (CreateClubDetailViewModel)viewModel;
        this.header.bindViewModel(model.getHeader());
    }

}
