/*
 * Hosts a two-page pager of teacher posts and the user's questions, plus an ask-online entry view.
 * Creating the view sets up the tabs and posts a sign-in request; once its coin dialog is
 * dismissed, coins are marked done, and the host marks the fragment as shown through
 * isCurrentShow. When both flags are true and showGuide allows it, the entry view is hidden and a
 * guide activity is started with request 11, whose result makes the view visible again. Click and
 * flag subscriptions live in one CompositeSubscription that is filled in onResume and cleared in
 * onPause.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ViewPageFragmentAdapter;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnTabReselectListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.control.GetCoin;
import com.ralvilia.app.ui.disabusenew.ask.AskOnlineActivity;
import com.ralvilia.app.ui.disabusenew.ask.DisabuseExtensionGuideActivity;
import com.ralvilia.app.widget.PagerSlidingTabStrip;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.user.MyMoneyMessage;
import com.ralvilia.generatedAPI.API.user.SignInMessage;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class DisabuseFragment extends BaseFragment implements OnTabReselectListener, IRefreshable {

    @InjectView(R.id.sticky_content)
    protected ViewPager mViewPager;

    @InjectView(R.id.pager_tabstrip)
    protected PagerSlidingTabStrip mTabStrip;

    protected ViewPageFragmentAdapter mTabsAdapter;
    private TeacherPostCardFragment teacherFragment;
    public static final String IS_SHOW_HR_PAGE = "is_show_page";
    /**
     * Created in onSetupTabAdapter during onCreateView; it is null before then, which is why
     * refresh checks it.
     */
    private MyQuestionFragment questionFragment;
    @InjectView(R.id.disabuse_extension) View disabuseExtension;
    /**
     * Both flags start false. A BehaviorSubject hands its latest value to each new subscriber, so
     * the checks in onResume run at once with the current state and again on every change.
     */
    private BehaviorSubject<Boolean> isGetCoinDone = BehaviorSubject.create(false);
    private BehaviorSubject<Boolean> isCurrentShow = BehaviorSubject.create(false);
    /**
     * Filled in onResume and cleared in onPause, so the subscriptions only live while the fragment
     * is resumed. Calling clear rather than unsubscribe keeps the composite usable for the next
     * onResume.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    public DisabuseFragment() {
    }

    public static Fragment newInstance() {
        return new DisabuseFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindingDisabuseExtension();
        subscriptions.add(isCurrentShow.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Launches the guide only when this flag, the other flag's current value and
                // showGuide are all true. The isGetCoinDone subscription below repeats the same
                // test, so whichever flag turns true last triggers it.
                if (aBoolean && isGetCoinDone.getValue() && showGuide()) {
                    // The entry view stays hidden while the guide is up; request 11 in
                    // onActivityResult makes it visible again.
                    disabuseExtension.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(getActivity(), DisabuseExtensionGuideActivity.class);
                    getActivity().startActivityForResult(intent, 11);
                    UIHelper.myTransitionShow(getActivity(), 1);
                }
            }
        }));
        subscriptions.add(isGetCoinDone.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean && isCurrentShow.getValue() && showGuide()) {
                    disabuseExtension.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(getActivity(), DisabuseExtensionGuideActivity.class);
                    getActivity().startActivityForResult(intent, 11);
                    UIHelper.myTransitionShow(getActivity(), 1);
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptions.clear();
    }

    private void bindingDisabuseExtension() {
        // RxView.clicks emits on each click, and each click posts a MyMoneyMessage and then
        // branches on the returned balance.
        subscriptions.add(RxView.clicks(disabuseExtension).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MyMoneyMessage msg = new MyMoneyMessage();
                BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<MyMoneyMessage>(getActivity()) {
                    @Override
                    public void onSuccess(MyMoneyMessage result) {
                        //余额少于5元时提示赚取，否则进入在线提问
                        bindingDisabuseExtension();
                        // The balance is parsed as a double: 4.99 opens the warning dialog, while
                        // 5 or more opens AskOnlineActivity.
                        if (Double.valueOf(result.getAllMoney()) < 5) {
                            showEarnMoneyDialog();
                        } else {
                            getActivity().startActivity(new Intent(getActivity(), AskOnlineActivity.class));
                            UIHelper.myTransitionShow(getActivity(), 1);
                        }
                    }
                });
            }
        }));
    }

    /**
     * Shown instead of online asking when the balance is under 5 yuan.
     */
    public void showEarnMoneyDialog() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("余额不足")
                .setContentText("在线提问需要账户余额不少于5元，快去赚取吧")
                .setConfirmText("知道了")
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dis_new_main, container, false);
        // Fields must be injected before the header setup and initView, which use mTabStrip and
        // mViewPager.
        ButterKnife.inject(this, view);
        TextView mHeaderTripplyView = (TextView) view.findViewById(R.id.center);
        mHeaderTripplyView.setText("解惑");
        mHeaderTripplyView = (TextView) view.findViewById(R.id.tv_right);
        mHeaderTripplyView.setText("我的导师");
        // tv_right is made visible and opens MyTeacher with request 21, which is handled in
        // onActivityResult.
        view.findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), MyTeacher.class);
                getActivity().startActivityForResult(intent, 21);
            }
        });
        initView();
        return view;
    }

    /**
     * Pushes the host's visibility flag into isCurrentShow, which can launch the guide at once if
     * coins are already done.
     */
    public void isCurrentShow(boolean isShow) {
        isCurrentShow.onNext(isShow);
    }

    private boolean showGuide() {
        // Allows the guide only when today's date, formatted yyyy-MM-dd, differs from the stored
        // last_guide_day and the stored guide_times is below the number of guide messages. For
        // example, with three messages a guide_times of 3 blocks it.
        int times = sp.getSp().getInt("guide_times", 0);
        String lastGuideDay = sp.getSp().getString("last_guide_day", "");
        String dateStr = TimeUtil.getStringDate("yyyy-MM-dd");
        return  !dateStr.equals(lastGuideDay) && times < DisabuseExtensionGuideActivity.GUIDE_MESSAGE.length;
    }

    private void initView() {
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
        onSetupTabAdapter(mTabsAdapter);
        // A tab click refreshes the questions list only when moving to tab 1 from another tab;
        // tapping the current tab or tab 0 does nothing here.
        mTabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
            @Override
            public void onClickTab(View tab, int index) {
                if (mTabStrip.getCurrentPosition() != index)
                    switch (index) {
                        case 1://我的问题刷新
                            questionFragment.doRefresh();
                            break;
                        default:
                            break;
                    }
            }
        });
        // Sign-in is requested each time the view is created.
        signInAction();
    }


    private void signInAction() {
        // Only a success sets isGetCoinDone, and only after the coin dialog is dismissed. Errors
        // are ignored, which leaves the flag false, so the guide cannot start.
        BaseManager.postRequest(new SignInMessage(), new BaseActivity.BaseResultReceiver<SignInMessage>(getActivity()) {

            @Override
            public void onSuccess(SignInMessage result) {
                //签到赠币
                GetCoin.show(getActivity(), "签到有礼", result.getToday(), result.getTomorrow(),
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                isGetCoinDone.onNext(true);
                            }
                        });
            }

            @Override
            public void onError(ErrorCode code, String message) {
            }
        });
    }

    //using in tabs
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Tab order fixes the indices used elsewhere: titles come from the string array by index,
        // teacher posts are page 0 and questions are page 1.
        String[] title = getResources().getStringArray(R.array.dis_new_main);
        teacherFragment = TeacherPostCardFragment.newInstance(false);
        questionFragment = MyQuestionFragment.newInstance();
        adapter.addTab(title[0], teacherFragment);
        adapter.addTab(title[1], questionFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 21 from MyTeacher, the fragment jumps to page 0 only when the result carries
        // IS_SHOW_HR_PAGE as true and page 0 is not already shown; a null intent is ignored.
        if (requestCode == 21) {
            if (data != null) {
                boolean isShowHR = data.getBooleanExtra(IS_SHOW_HR_PAGE, false);
                if (!isShowHR || mViewPager.getCurrentItem() == 0) return;
                mViewPager.setCurrentItem(0);
            }
        }else if (requestCode == 22){
            // Request 22 is passed to the teacher fragment unchanged.
            teacherFragment.onActivityResult(requestCode,resultCode,data);
        }else if(requestCode == 11){
            disabuseExtension.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect() {
        try{
            // The current page index picks the child at the same position in the child fragment
            // manager's list, and only a child that is an OnTabReselectListener gets the call. A
            // NullPointerException, such as one from a null list, is swallowed, so reselecting
            // then does nothing.
            int currentIndex = mViewPager.getCurrentItem();
            Fragment currentFragment = getChildFragmentManager().getFragments().get(currentIndex);
            if(currentFragment != null && currentFragment instanceof OnTabReselectListener){
                OnTabReselectListener listener = (OnTabReselectListener)currentFragment;
                listener.onTabReselect();
            }
        }catch (NullPointerException e){

        }
    }

    @Override
    public void refresh(String[] params) {
        // Delegates to the questions fragment, which exists only after onCreateView has run.
        if (questionFragment != null) questionFragment.refresh(params);
    }
}
