/*
 * Binds the circle setup page: editable events, phone and description fields, member count and
 * name text, avatar and icon images, a notification switch and a bottom button. It also holds a
 * nested navigation bar holder. The constructor looks each view up by id and casts it to the
 * widget type it expects. bindViewModel binds only the header, so the other widgets are reached
 * through the getters.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CircleSetupPageViewHolder extends BaseViewHolder{

    EditText eventsBox;

    public EditText getEventsBox() {
        return eventsBox;
    }

    TextView memberCount;

    public TextView getMemberCount() {
        return memberCount;
    }

    ImageView avatar;

    public ImageView getAvatar() {
        return avatar;
    }

    TextView name;

    public TextView getName() {
        return name;
    }

    ImageView phoneIcon;

    public ImageView getPhoneIcon() {
        return phoneIcon;
    }

    EditText phoneNum;

    public EditText getPhoneNum() {
        return phoneNum;
    }

    TextView bottomButton;

    public TextView getBottomButton() {
        return bottomButton;
    }

    View descLayout;

    public View getDescLayout() {
        return descLayout;
    }

    View bottomButtonContainer;

    public View getBottomButtonContainer() {
        return bottomButtonContainer;
    }

    EditText desc;

    public EditText getDesc() {
        return desc;
    }

    View notifySwitcher;

    public View getNotifySwitcher() {
        return notifySwitcher;
    }

    ImageView notificationSwithIcon;

    public ImageView getNotificationSwithIcon() {
        return notificationSwithIcon;
    }

    NavigationBarViewHolder header;

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Calls unbindViewModel, then creates clazz from its (Context, View) constructor using the
     * root view instead of the R.id.header child. Reflection errors are swallowed, which keeps the
     * old header unbound.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(new Class[]{Context.class, View.class});
            header = constructor.newInstance(new Object[]{context, rootView});
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }


    /**
     * The cast rejects any model other than CircleSetupPageViewModel with ClassCastException. Only
     * the header sub-model is passed on.
     */
    @Override
    public void bindViewModel(Object viewModel) {
        CircleSetupPageViewModel model = (CircleSetupPageViewModel)viewModel;
        header.bindViewModel(model.getHeader());
    }

    /**
     * Each cast below throws ClassCastException if the layout uses a widget that is not of the
     * expected type at that id.
     */
    public CircleSetupPageViewHolder(Context ctx, View view) {
        super(ctx,view);

        eventsBox = (EditText)view.findViewById(R.id.events_box);

        memberCount = (TextView)view.findViewById(R.id.member_count);

        avatar = (ImageView)view.findViewById(R.id.avatar);

        name = (TextView)view.findViewById(R.id.name);

        phoneIcon = (ImageView)view.findViewById(R.id.phone_icon);

        phoneNum = (EditText)view.findViewById(R.id.phone_num);

        bottomButton = (TextView)view.findViewById(R.id.bottom_button);

        descLayout = view.findViewById(R.id.desc_layout);

        bottomButtonContainer = view.findViewById(R.id.bottom_button_container);

        desc = (EditText)view.findViewById(R.id.desc);

        notifySwitcher = view.findViewById(R.id.notify_switcher);

        notificationSwithIcon = (ImageView)view.findViewById(R.id.notification_swith_icon);

        // The header holder is built on the R.id.header child view, so it only sees that part of
        // the page.
        header = new NavigationBarViewHolder(ctx,view.findViewById(R.id.header));

    }
}
