/*
 * An Activity that lets the user pick a club type (school, city or online) and then opens
 * CreateClubDetail for it. Creating a club requires a bound phone, which is detected by a
 * non-empty "c_account" value in the shared preferences. Without one, the type cards show a toast
 * and a bind-phone link is offered. When the detail screen returns RESULT_OK, this screen passes
 * that result on and closes.
 */
package com.ralvilia.app.ui.club;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.obnotro.generatedUI.view.club.CreateClubViewHolder;
import com.obnotro.generatedUI.view.club.CreateClubViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.circle.CommonDataHelper;

public class CreateClub extends BaseActivity{

    private CreateClubViewModel model = new CreateClubViewModel();
    private CreateClubViewHolder viewHolder;

    /**
     * This flag gates toCreateClubDetail. It is read in onCreate and re-read in onActivityResult
     * for request code 1.
     */
    private boolean hasBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_club_create_club);
        // The flag must be read before initView, because initView uses it to choose which views
        // are visible and whether the bind link gets a listener.
        hasBindPhone = sp.getSp().getString("c_account", "").length() > 0;
        viewHolder = new CreateClubViewHolder(this, findViewById(R.id.root_view));

        initView();
    }

    private void initView(){
        initHeader();

        viewHolder.getCreateTypeSchool().getIvCreateIcon().setImageResource(R.drawable.icon_create_club_school);
        viewHolder.getCreateTypeSchool().getTvTitle().setText(R.string.create_club_summary_type_school_title);
        viewHolder.getCreateTypeSchool().getTvContentFirst().setText(R.string.create_club_summary_type_school_content_first);
        viewHolder.getCreateTypeSchool().getTvContentSecond().setText(R.string.create_club_summary_type_school_content_second);

        viewHolder.getCreateTypeCity().getIvCreateIcon().setImageResource(R.drawable.icon_create_club_city);
        viewHolder.getCreateTypeCity().getTvTitle().setText(R.string.create_club_summary_type_city_title);
        viewHolder.getCreateTypeCity().getTvContentFirst().setText(R.string.create_club_summary_type_city_content_first);
        viewHolder.getCreateTypeCity().getTvContentSecond().setText(R.string.create_club_summary_type_city_content_second);

        viewHolder.getCreateTypeOnline().getIvCreateIcon().setImageResource(R.drawable.icon_create_club_online);
        viewHolder.getCreateTypeOnline().getTvTitle().setText(R.string.create_club_summary_type_online_title);
        viewHolder.getCreateTypeOnline().getTvContentFirst().setText(R.string.create_club_summary_type_online_content_first);
        viewHolder.getCreateTypeOnline().getTvContentSecond().setText(R.string.create_club_summary_type_online_content_second);

        // setFlags replaces the whole flag set of the bind link's paint with just the underline
        // flag.
        viewHolder.getTvBindPhone().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 社团类型：0 学校，1 城市，2 线上
        viewHolder.getCreateTypeSchool().getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numbers passed here travel to CreateClubDetail as the "create_club_type"
                // extra, using the 0/1/2 mapping noted above.
                toCreateClubDetail(0);
            }
        });

        viewHolder.getCreateTypeCity().getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCreateClubDetail(1);
            }
        });

        viewHolder.getCreateTypeOnline().getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCreateClubDetail(2);
            }
        });

        // Exactly one of the bind-phone prompt and the already-bound label is shown, depending on
        // the flag.
        viewHolder.getLlBindPhoneContainer().setVisibility(hasBindPhone ? View.GONE : View.VISIBLE);
        viewHolder.getTvHaveBoundPhone().setVisibility(hasBindPhone ? View.VISIBLE : View.GONE);
        // The click listener is attached only when no phone is bound, since the link is hidden
        // otherwise.
        if (!hasBindPhone){
            viewHolder.getTvBindPhone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current "c_account" value is re-read at click time and passed to the
                    // phone-update screen.
                    UIHelper.showUpdateTel(CreateClub.this, sp.getSp().getString("c_account", ""));
                }
            });
        }
    }

    private void toCreateClubDetail(int clubType){
        // Without a bound phone, no screen is opened and the user only sees a toast.
        if (hasBindPhone) {
            Intent intent = new Intent(this, CreateClubDetail.class);
            intent.putExtra("create_club_type", clubType);
            // The detail screen is started for a result so that a successful creation can also
            // close this screen.
            startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CLUB_DETAIL);
        } else {
            toast("创建社团需要绑定手机号码哦~");
        }
    }

    private void initHeader(){
        viewHolder.getHeader().getTitle().setText(R.string.create_club_header_title);
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshing the flag here lets a later tap on a type card go through once a phone has
        // been bound.
        if (requestCode == 1){
            hasBindPhone = sp.getSp().getString("c_account", "").length() > 0;
        }
        // On a successful creation, RESULT_OK is passed on to this screen's caller and this screen
        // finishes.
        if (requestCode == CommonDataHelper.REQUEST_CODE_FOR_CREATE_CLUB_DETAIL && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
