/*
 * Shows the user's resume and lets the user add, edit, delete, share and preview its sections.
 * Each onResume subscribes to a BehaviorSubject of Resume and posts a MyResumeMessage.
 * receiveResult pushes the returned resume into that subject, and its subscriber rebuilds the
 * intention fields and the four section lists in updateView, then the header in initHeadView. Each
 * section row gets a popup: edit opens ResumeEdit with the row's item, and delete posts a delete
 * message whose success triggers another refresh. updateView and initHeadView share the user info
 * cached in globalCache, and onPause drops the subscription so no rebuild reaches the views while
 * paused.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity.ActivityLauncher;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.ResumeEdit.Type;
import com.ralvilia.app.widget.ReboundScrollView;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Activity;
import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.API.model.Honor;
import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.API.model.WorkExp;
import com.ralvilia.generatedAPI.API.resume.DeleteActivityMessage;
import com.ralvilia.generatedAPI.API.resume.DeleteEduExpMessage;
import com.ralvilia.generatedAPI.API.resume.DeleteHonorMessage;
import com.ralvilia.generatedAPI.API.resume.DeleteWorkExpMessage;
import com.ralvilia.generatedAPI.API.resume.MyResumeMessage;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class ResumeDetail extends BaseActivity implements BaseManager.ResultReceiver<MyResumeMessage>{
    /**
     * Preference key that records whether the automatic resume import has already been offered; a
     * missing key reads as true.
     */
    private static final String IS_FIRST_TIME_INTO = "is_first_time_into";

    /**
     * Filled by ButterKnife.inject in onCreate through the generated injector, which uses
     * findRequiredView, so every injected id must exist in mine_resume_v2.
     */
    @InjectView(R.id.rs_scrollview)
    ReboundScrollView mScrollView;
    @InjectView(R.id.ll_resume_detail_bottom)
    View mBottom;
    @InjectView(R.id.tv_resume_completion)
    TextView mComletion;

    @InjectView(R.id.iv_avatar)
    ImageView mAvatar;
    @InjectView(R.id.tv_name)
    TextView mName;
    @InjectView(R.id.tv_sex)
    TextView mSex;
    @InjectView(R.id.tv_phone)
    TextView mPhone;
    @InjectView(R.id.tv_mail)
    TextView mMail;

    @InjectView(R.id.tv_exp_job)
    TextView mExpJob;
    @InjectView(R.id.tv_job_type)
    TextView mJobType;
    @InjectView(R.id.tv_now_address)
    TextView mNowAddress;
    @InjectView(R.id.tv_exp_address_other)
    TextView mExpAddressOther;

    /**
     * Container whose rows are removed and re-inflated from the resume's education list on each
     * updateView.
     */
    @InjectView(R.id.ll_edu)
    LinearLayout mEduLayout;

    @InjectView(R.id.ll_intership)
    LinearLayout mIntershipLayout;

    @InjectView(R.id.ll_activity)
    LinearLayout mActivityLayout;

    @InjectView(R.id.ll_hornor)
    LinearLayout mHornorLayout;

    //resume info

    UserIndexInfo userIndexInfo;
    /**
     * Holds the latest resume and replays it to each new subscriber, so re-subscribing in onResume
     * redraws at once from the last loaded value before the new request returns; getValue is null
     * until the first successful load.
     */
    private BehaviorSubject<Resume> resumeInfo = BehaviorSubject.create();
	/**
	 * Collects the onResume subscription so onPause can drop it; without clear, each resume would
	 * add another subscriber and every emission would rebuild the views once per past resume.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

    private void setResumeInfo(Resume info) {
        // Emitting here is the only path into updateView and initHeadView; while paused nothing is
        // subscribed, but the value is kept for the next onResume.
        resumeInfo.onNext(info);
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resume_v2);
        ButterKnife.inject(this);
        // The flag is written false before the import screen is launched, so later creations of
        // this activity skip the automatic import.
        boolean isFirstTimeIn = sp.getSp().getBoolean(IS_FIRST_TIME_INTO, true);
        if(isFirstTimeIn){
            //第一次进入, 自动导入简历
            sp.updateSp(IS_FIRST_TIME_INTO, false);
            ActivityLauncher fragmentPusher = new ActivityLauncher(this, ImportResumeFragment.class);
            fragmentPusher.startActivityForResult(0);
        }
        // Sets up the header after injection; the header's right button offers the same import
        // screen by hand.
        initTitle();
    }

	@Override
    protected void onResume() {
        super.onResume();
		MobclickAgent.onPageStart("mine_resume_detail");
		
		// Subscribed in onResume rather than onCreate, so it pairs with the clear in onPause.
		subscriptions.add(
			resumeInfo.subscribe(new Action1<Resume>() {
	            @Override
	            public void call(Resume resume) {
	                // updateView runs first because it writes the new name, email and completion
	                // rate into the cached user info that initHeadView reads next.
	                updateView();
                    initHeadView();
	            }
            })
		);
        // Reloads on every resume, so edits and additions made in ResumeEdit show on return.
        refresh();
    }

	@Override
    public void onPause() {
    	super.onPause();
		subscriptions.clear();
        MobclickAgent.onPageEnd("mine_resume_detail");
    }

    private void initTitle(){
        initBaseHeader(1, 2);
        setHeaderTxt(null, R.string.txt_resume_detail, "简历自动导入");
        setHeaderListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back in the header goes through myFinish so the exit transition is applied.
                myFinish();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(), "resume_detail_to_import_resume");
                new ActivityLauncher(ResumeDetail.this, ImportResumeFragment.class).startActivityForResult(0);
            }
        });
    }

    /**
     * Takes the completion rate as a decimal integer string. Below 75 the hint is shown with the
     * rate: "60" makes it visible with 60 in the text, while "75" or "100" hides it.
     */
    private void updateResumeFinishRate(String rate) {
        // 刷新completion
        if (Integer.valueOf(rate) < 75) {
            mComletion.setVisibility(View.VISIBLE);
            mComletion.setText("简历完整度" + rate + "%，建议完善简历获得更多面试");
        } else {
            mComletion.setVisibility(View.GONE);
        }
    }

    private void initHeadView(){
        // Also stores the cached info in the field that the share action reads for the user's
        // name.
        userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
        if(userIndexInfo != null){
            UserIndexInfo.UserInfo userInfo = userIndexInfo.getUserInfo();
            ImgLoader.display(mAvatar, userInfo.getMyPhoto());
            mName.setText(userInfo.getRealName());
            // Only an exact match with Sex.SexMale's value shows the male label; any other value
            // shows the female label.
            mSex.setText(userInfo.getSex() == Sex.SexMale.value ? "男" : "女");
            mPhone.setText(userInfo.getMobile());
            mMail.setText(userInfo.getResumeEmail());
            updateResumeFinishRate(userInfo.getResumeFinishRate());
        }
    }

    /**
     * The progress dialog opened here is closed in receiveResult, on success or failure.
     */
    private void refresh() {
        startProgressDialog(null);
        MyResumeMessage message = new MyResumeMessage();
        BaseManager.postRequest(message, this);
    }

    /*
     * 隐藏完成度提示框
     */
    @OnClick(R.id.tv_resume_completion)
    void dismissResumeWarning() {
        // Hides the hint only until the next completion update, which shows it again if the rate
        // is still below 75.
        mComletion.setVisibility(View.GONE);
    }

    private void updateView() {
        // Called only from the subscriber, after the subject has emitted.
        Resume info = resumeInfo.getValue();
        updateResumeFinishRate(info.getResume_finish_rate());
        // 同步缓存中的用户信息
        UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
        if (userIndexInfo != null) {
            // Copies the fresh resume values into the cached user info so the header and other
            // screens reading that cache stay in step.
            userIndexInfo.getUserInfo().setRealName(info.getReal_name());
            userIndexInfo.getUserInfo().setResumeEmail(info.getEmail());
            userIndexInfo.getUserInfo().setResumeFinishRate(info.getResume_finish_rate());
        }
        globalCache.put("", userIndexInfo);

        // 刷新求职意向数据
        if (info.getIntention() != null) {
            // Each intention field is set only when present, so a missing value leaves the text
            // from an earlier load.
            if (info.getIntention().getWish_post() != null) {
                mExpJob.setText(info.getIntention().getWish_post());
            }
            if (info.getIntention().getJob_type() != null) {
                mJobType.setText(info.getIntention().getJob_type());
            }
            if (info.getIntention().getOther_wish_city() != null) {
                // Keeps only the city part of each entry and joins with commas. For entries "P1
                // C1" and "P2 C2" the loop builds "C1,C2," and the trailing comma is cut to
                // "C1,C2"; an empty list leaves "" and the text is cleared.
                String city = "";
                for (int i = 0; i < info.getIntention().getOther_wish_city().size(); i++) {
                    city = city + getCity(info.getIntention().getOther_wish_city().get(i)) + ",";
                }
                if (city.length() > 0) {
                    city = city.substring(0, city.length() - 1);
                }

                mExpAddressOther.setText(city);
            }
            // Set even when the first wish city is null, in which case getCity returns an empty
            // string.
            mNowAddress.setText(getCity(info.getIntention().getFirst_wish_city()));
        }

        // 刷新教育经历数据
        if (info.getEdu_experiences() != null) {
            // Each non-null list rebuilds its container from scratch so rows are not repeated
            // across refreshes; a null list leaves the previous rows in place.
            mEduLayout.removeAllViews();
            List<EduExp> list = info.getEdu_experiences();
            for (int i = 0; i < list.size(); i++) {
                final EduExp item = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.mine_resume_detail_edu, null);
                TextView mTime = (TextView) view.findViewById(R.id.resume_edu_time);
                TextView mSchool = (TextView) view.findViewById(R.id.resume_edu_school);
                TextView mMajor = (TextView) view.findViewById(R.id.resume_edu_major);
                TextView mType = (TextView) view.findViewById(R.id.resume_edu_type);
                String timeText = "";
                // The time range is shown only when all four parts are non-null and positive. For
                // 2015, 9, 2019, 6 it reads 2015年9月-2019年6月; a null or zero in any part leaves the
                // text empty.
                if (item.getEducation_years() != null && item.getEducation_years() > 0
                        && item.getEducation_month() != null && item.getEducation_month() > 0
                        && item.getEducation_end_years() != null && item.getEducation_end_years() > 0
                        && item.getEducation_end_month() != null && item.getEducation_end_month() > 0) {
                    timeText = item.getEducation_years() + "年" + item.getEducation_month() + "月-" +
                            item.getEducation_end_years() + "年" + item.getEducation_end_month() + "月";
                }
                mTime.setText(timeText);
                mSchool.setText(item.getSchool_name());
                mMajor.setText(item.getProfessional());
                mType.setText(item.getSchool_type());
                // Wires the row's edit button to the popup for this item.
                getEditOnClickListener(view.findViewById(R.id.tv_edit_edu), item);
                mEduLayout.addView(view);
            }
        }

        //刷新工作实习数据
        if (info.getWork_experiences() != null) {
            mIntershipLayout.removeAllViews();
            List<WorkExp> list = info.getWork_experiences();
            for (int i = 0; i < list.size(); i++) {
                final WorkExp item = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.mine_resume_detail_internship, null);
                TextView mTime = (TextView) view.findViewById(R.id.tv_resume_internship_time);
                TextView mCompany = (TextView) view.findViewById(R.id.tv_resume_internship_comany);
                TextView mJob = (TextView) view.findViewById(R.id.tv_resume_internship_job);
                TextView mDuty = (TextView) view.findViewById(R.id.tv_resume_internship_duty);
                // Unlike education, the parts are concatenated without checks, so a null part is
                // rendered as the text null.
                mTime.setText(item.getStart_year() + "年" + item.getStart_month() + "月 - " +
                        item.getEnd_year() + "年" + item.getEnd_month() + "月");
                mCompany.setText(item.getCompany_name());
                mJob.setText(item.getPost_name());
                mDuty.setText(item.getRemark());
                View mEdit = view.findViewById(R.id.tv_edit_intership);
                getEditOnClickListener(mEdit, item);
                mIntershipLayout.addView(view);
            }
        }

        //刷新社会活动数据
        if (info.getActivities() != null) {
            mActivityLayout.removeAllViews();
            List<Activity> list = info.getActivities();
            for (int i = 0; i < list.size(); i++) {
                final Activity item = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.mine_resume_detail_activity, null);
                TextView mTime = (TextView) view.findViewById(R.id.resume_activity_time);
                TextView mInfo = (TextView) view.findViewById(R.id.resume_activity_info);
                mTime.setText(item.getStart_year() + "年" + item.getStart_month() + "月-" +
                        item.getEnd_year() + "年" + item.getEnd_month() + "月");
                mInfo.setText(item.getRemark());

                View mEdit = view.findViewById(R.id.tv_edit_activity);
                getEditOnClickListener(mEdit, item);
                mActivityLayout.addView(view);
            }
        }

        //荣誉奖项
        if (info.getHonors() != null) {
            mHornorLayout.removeAllViews();
            List<Honor> list = info.getHonors();
            for (int i = 0; i < list.size(); i++) {
                final Honor item = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.mine_resume_detail_award, null);
                TextView mTime = (TextView) view.findViewById(R.id.resume_award_time);
                TextView mInfo = (TextView) view.findViewById(R.id.resume_award_info);
                // Honors show only a start year and month, with no range.
                mTime.setText(item.getStart_year() + "年" + item.getStart_month() + "月");
                mInfo.setText(item.getRemark());
                View mEdit = view.findViewById(R.id.tv_edit_award);
                getEditOnClickListener(mEdit, item);
                mHornorLayout.addView(view);
            }
        }
    }

    /**
     * Returns the part after the first space of a space-separated province and city. "P C" gives
     * "C", "C" alone gives "C", " C" gives "C" because the first split element is empty, and null
     * gives "".
     */
    private String getCity(String provinceCity) {
        // 获取省市中的市
        String s;
        if (provinceCity == null) {
            s = "";
        } else {
            String[] citys = provinceCity.split(" ");
            s = (citys.length > 1) ? citys[1] : citys[0];
        }
        return s;
    }

    /**
     * Attaches a listener that opens the edit and delete popup anchored to the given button; the
     * item is typed Object and told apart by instanceof in showMore.
     */
    public void getEditOnClickListener(final View moreBtnView, final Object item) {
        moreBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMore(moreBtnView, item);
            }
        });
    }

    /*
     * 监听处理所有的点击事件
     */
    @OnClick({R.id.tv_edit_user_info, R.id.tv_edit_intent_job,
            R.id.iv_add_edu, R.id.iv_add_intership, R.id.iv_add_social, R.id.iv_add_hornor,
            R.id.tv_resume_left, R.id.tv_resume_right})
    void editOrAdd(View v) {
        // Guards all the buttons, since before the first load getValue is null and the switch
        // reads fields of the resume.
        Resume info = resumeInfo.getValue();
        if (info == null) {
            toast("请等待数据加载完毕");
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_edit_user_info:
                intent = new Intent(this, UserInfo.class);
                intent.putExtra("user_index_info_from_resume", true);
                startActivity(intent);
                UIHelper.myTransitionShow(this, 1);
                break;
            case R.id.tv_edit_intent_job:
                // With no intention loaded, this button does nothing.
                if (info.getIntention() != null) {
                    intent = new Intent(this, ResumeEdit.class);
                    intent.putExtra("resume_type", Type.TargetJob);
                    intent.putExtra("resume_item", info.getIntention());
                    intent.putExtra("resume_edit_text", "求职意向");
                    startActivity(intent);
                }

                break;
            case R.id.iv_add_edu:
                // Add actions pass only a section type and title; no resume_item is put, unlike
                // the edit actions in showMore, which use the *_Edit types.
                intent = new Intent(this, ResumeEdit.class);
                intent.putExtra("resume_type", Type.Edu);
                intent.putExtra("resume_edit_text", "教育经历");
                startActivity(intent);
                break;
            case R.id.iv_add_intership:
                intent = new Intent(this, ResumeEdit.class);
                intent.putExtra("resume_type", Type.Intership);
                intent.putExtra("resume_edit_text", "工作实习经历");
                startActivity(intent);
                break;
            case R.id.iv_add_social:
                intent = new Intent(this, ResumeEdit.class);
                intent.putExtra("resume_type", Type.Activity);
                intent.putExtra("resume_edit_text", "社会活动");
                startActivity(intent);
                break;
            case R.id.iv_add_hornor:
                intent = new Intent(this, ResumeEdit.class);
                intent.putExtra("resume_type", Type.Hornor);
                intent.putExtra("resume_edit_text", "荣誉奖项");
                startActivity(intent);
                break;
            case R.id.tv_resume_left:
                // Uses the userIndexInfo field last set by initHeadView, or the resume's own name when it is absent.
                UMShare.share(ResumeDetail.this, (userIndexInfo != null ? userIndexInfo.getUserInfo().getRealName() : info.getReal_name()) + "的简历", "简历", info.getPreview_link(), R.drawable.app_share_icon);
                break;
            case R.id.tv_resume_right:
                // When offline, an error is shown and no page opens.
                if (!ac.isNetworkConnected()) {
                    publishError("网络已断开,请重新尝试连接网络...");
                    break;
                }
                // Opens the same preview link used for sharing, with an extra types=1 parameter
                // appended.
                UIHelper.showActivityWeb(ResumeDetail.this, info.getPreview_link() + "&types=1");
                break;
            default:
                break;
        }
    }

    private <T extends APIDefinition> void delAction(T msg) {
        // A successful delete reloads the whole resume, and that reload redraws every section
        // through the subject.
        BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<T>(this) {
            @Override
            public void onSuccess(final T result) {
                refresh();
            }
        });
    }

    /**
     * 展示弹出的编辑和删除按钮
     *
     * @param moreBtnView 触发显示

     */
    private void showMore(final View moreBtnView, final Object item) {
        final PopupWindow mMorePopupWindow; // 更多弹窗
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 加载popupWindow的布局文件
        View content = inflater.inflate(R.layout.mine_resume_detail_item_edit_pop, null, false);
        // A new popup is built on each tap, so every button has its own window bound to its own
        // item.
        mMorePopupWindow = new PopupWindow(content,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // On older Android versions a PopupWindow needs a background for outside touches to
        // dismiss it.
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 监听mMorePopupWindow之外的触摸事件，使之消失
        mMorePopupWindow.setOutsideTouchable(true);
        // 使mMorePopupWindow里面的控件可触摸
        mMorePopupWindow.setTouchable(true);
        // The content is measured before showing so its size is known for the offsets below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获取mMorePopupWindow的宽高
        int mShowMorePopupWindowWidth = content.getMeasuredWidth();
        int mShowMorePopupWindowHeight = content.getMeasuredHeight();
        // 获取弹出布局的控件实体
        View parent = mMorePopupWindow.getContentView();
        TextView mEdit = (TextView) parent.findViewById(R.id.btn_edit);
        TextView mDel = (TextView) parent.findViewById(R.id.btn_del);

        // 编辑事件实现
        mEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑跳转
                Intent intent = new Intent(ResumeDetail.this, ResumeEdit.class);
                // The item's runtime type picks the edit type and title; each branch casts so the
                // matching putExtra overload is chosen.
                if (item instanceof EduExp) {
                    intent.putExtra("resume_item", (EduExp) item);
                    intent.putExtra("resume_type", Type.Edu_Edit);
                    intent.putExtra("resume_edit_text", "教育经历");
                } else if (item instanceof WorkExp) {
                    intent.putExtra("resume_item", (WorkExp) item);
                    intent.putExtra("resume_type", Type.Intership_Edit);
                    intent.putExtra("resume_edit_text", "工作实习经历");
                } else if (item instanceof Activity) {
                    intent.putExtra("resume_item", (Activity) item);
                    intent.putExtra("resume_type", Type.Activity_Edit);
                    intent.putExtra("resume_edit_text", "社会活动");
                } else if (item instanceof Honor) {
                    intent.putExtra("resume_item", (Honor) item);
                    intent.putExtra("resume_type", Type.Hornor_Edit);
                    intent.putExtra("resume_edit_text", "荣誉奖项");
                }
                startActivity(intent);

                // Dismissed after launching so the popup does not stay open when the user returns.
                mMorePopupWindow.dismiss();
            }

        });

        // 删除事件实现
        mDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each type posts its own delete message keyed by that item's id.
                if (item instanceof EduExp) {
                    delAction(new DeleteEduExpMessage(((EduExp) item).getEducation_id()));
                } else if (item instanceof WorkExp) {
                    delAction(new DeleteWorkExpMessage(((WorkExp) item).getWork_id()));
                } else if (item instanceof Activity) {
                    delAction(new DeleteActivityMessage(((Activity) item).getActivity_id()));
                } else if (item instanceof Honor) {
                    delAction(new DeleteHonorMessage(((Honor) item).getHonor_id()));
                }

                mMorePopupWindow.dismiss();
            }

        });


        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // Read at tap time, when the button has been laid out and has a real height.
            int heightMoreBtnView = moreBtnView.getHeight();

            // The x offset moves the popup left by its own width, so it sits just left of the
            // button. The y offset centers it on the button: with popup height 100 and button
            // height 40, -(140)/2 = -70 places the popup top 30 above the button top, and its
            // center 20 below it, which is the button's center.
            mMorePopupWindow.showAsDropDown(moreBtnView,
                    -mShowMorePopupWindowWidth,
                    -(mShowMorePopupWindowHeight + heightMoreBtnView) / 2);
        }

    }


    private void myFinish() {
        finish();
        // The transition is applied after finish to animate the exit.
        UIHelper.myTransitionShow(this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The key is still passed to super afterwards, so its return value is what is
            // reported.
            myFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void receiveResult(Boolean success, ErrorCode code, String message, MyResumeMessage result) {
        // Closes the dialog opened in refresh on both outcomes.
        stopProgressDialog();
		if(success) {
			// Pushing into the subject redraws the screen if it is resumed, or keeps the value for
			// the next onResume.
			setResumeInfo(result.getResume());
		}else{
			toast(message);
		}
    }
}
