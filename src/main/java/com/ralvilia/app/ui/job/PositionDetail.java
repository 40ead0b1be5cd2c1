/*
 * Shows one job post and, for non-HR users, an apply button. onCreate registers named list
 * sections on a RefreshableListViewController: "post_info", plus "post_apply_button" for non-HR
 * users only. It then commits them. onResume requests the post by the positionId intent extra, and
 * receiveResult binds the returned Post to those sections. The isApply flag records whether the
 * user has already applied; it is seeded from the intent and confirmed by an IsSignUp request. The
 * button binder reads it to choose between a disabled "applied" state and a click handler that
 * checks how complete the resume is before signing up.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.FinishResumeDialog;
import com.obnotro.app.ui.MineJobMgrAppliedJobBlankController;
import com.obnotro.app.ui.PositionDetailController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.ResumeDetail;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.post.GetByIDMessage;
import com.ralvilia.generatedAPI.API.post.IsSignUpMessage;
import com.ralvilia.generatedAPI.API.post.SignUpMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class PositionDetail extends BaseActivity implements BaseManager.ResultReceiver<GetByIDMessage> {
    @InjectView(R.id.postion_companies) View listView;

    /**
     * Created in onCreate; receiveResult binds models to it by section name, so those names must
     * match the ones passed to registerViewController.
     */
    private RefreshableListViewController controller;

    /**
     * True once the user is known to have applied, either from the intent extra or from the
     * IsSignUp reply; the button binder reads it every time that section is bound.
     */
    private boolean isApply = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_position_detail);
        ButterKnife.inject(this);
        initView();

        // 配置列表项MVC
        controller = new RefreshableListViewController(this, listView);
        // Fills the header section from a Post: the HR avatar (tapping it opens the HR home by
        // user id), work type, HR badge, name and job title, then the post title, salary range,
        // head count, location and creation date formatted as MM-dd.
        controller.registerViewController("post_info", R.layout.job_position_info,
                PositionDetailController.class,
                new RefreshableListViewController.ControllerModelBinder<PositionDetailController, Post>() {
                    @Override
                    public void bindControllerModel(final PositionDetailController c,
                                                    final Post post) {
                        ImageLoader.getInstance().displayImage(
                                post.getHr().getAvatarUrl(),
                                c.getHrImage());
                        c.getHrImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.showHRHome(v.getContext(), post.getHr().getUser_id());
                            }
                        });
                        c.getJobType().setText(post.getWork_type());
                        // HR status 3 selects the authorized badge; any other status shows the
                        // unauthorized one.
                        c.getHrLevel()
                                .setImageResource(post.getHr().getStatus().intValue() == 3 ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
                        c.getHrName().setText(post.getHr().getRealName());
                        c.getHrTitle().setText(post.getHr().getJob());
                        c.getPostTitle().setText(post.getTitle());
                        c.getPostSalary().setText(post.getMonthlySalaryRange());
                        c.getPostRecruitingNum().setText(post.getRecruitingNumbers().toString());
                        // An empty city shows the province alone. An empty province, or a city
                        // equal to the province, shows the city alone. Otherwise the text is
                        // "province city": province Zhejiang with city Hangzhou gives "Zhejiang
                        // Hangzhou", while Beijing for both gives "Beijing".
                        String location = "";
                        if (StringUtils.isEmpty(post.getCity())) {
                            location = post.getProvince();
                        } else {
                            location = StringUtils.isEmpty(post.getProvince()) ||
                                    post.getCity().equals(post.getProvince())
                                            ? post.getCity() : post.getProvince() + " " + post.getCity();
                        }
                        c.getPostLocation().setText(location);
                        c.getPublicTime().setText(TimeUtil.getFormatStringDate(post.getCreatetime(), null, "MM-dd"));
                    }
                }, true);
        // HR accounts never get the apply section registered.
        if (!AppContext.getInstance().isHr()) {
            controller.registerViewController("post_apply_button",
                    R.layout.job_position_detail_button, MineJobMgrAppliedJobBlankController.class,
                    new RefreshableListViewController.ControllerModelBinder<MineJobMgrAppliedJobBlankController, Post>() {
                        @Override
                        public void bindControllerModel(final MineJobMgrAppliedJobBlankController c,
                                                        final Post post) {
                            // When the user has already applied, the button is greyed out and
                            // disabled, and no click handler is attached.
                            if (isApply) {
                                changePositionApplyBtn(c.getButton());
                            } else {
                                c.getButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        MobclickAgent.onEvent(PositionDetail.this, "post_detail_apply_post");

                                        // Reads the signed-in user's cached index info to get the
                                        // resume completion rate.
                                        UserIndexInfo userIndexInfo = (UserIndexInfo) globalCache.getAsObject("");
                                        // Below 70 the sign-up is blocked. A dialog lets the user
                                        // cancel or open ResumeDetail to finish the resume first.
                                        // A rate of 69 shows the dialog; 70 goes on to sign up.
                                        if (Integer.valueOf(userIndexInfo.getUserInfo().getResumeFinishRate()) < 70) {
                                            FinishResumeDialog dialog = new FinishResumeDialog(v.getContext(), R.drawable.resume_dialog_img, R.string.txt_resume_content, R.string.txt_follow_resume);
                                            dialog.setCancelClickListener(new FinishResumeDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(FinishResumeDialog finishResumeDialog) {
                                                    finishResumeDialog.cancel();
                                                }
                                            }).setConfirmClickListener(new FinishResumeDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(FinishResumeDialog finishResumeDialog) {
                                                    Intent intent = new Intent(v.getContext(), ResumeDetail.class);
                                                    startActivity(intent);
                                                    UIHelper.myTransitionShow(v.getContext(), 1);
                                                    finishResumeDialog.dismiss();
                                                }
                                            }).show();
                                        } else {
                                            Long postId = post.getPost_id();
                                            // The job fair id comes from shared preferences. Zero,
                                            // which is the default when the key is absent, or any
                                            // negative value becomes null, so the sign-up carries
                                            // no job fair: a stored 12 sends 12, a stored 0 sends
                                            // null.
                                            Long jobfairId = sp.getSp().getLong("jobfairId", 0L);
                                            jobfairId = jobfairId > 0 ? jobfairId : null;
                                            SignUpMessage signUpMsg = new SignUpMessage(postId, jobfairId);
                                            BaseManager.postRequest(
                                                    signUpMsg,
                                                    new BaseManager.ResultReceiver<SignUpMessage>() {
                                                        @Override
                                                        public void receiveResult(Boolean success, ErrorCode code,
                                                                                  String message, SignUpMessage _result) {
                                                            // On success this button switches to the applied
                                                            // state directly, but isApply itself is not changed
                                                            // here. On failure the server message is shown as a
                                                            // toast.
                                                            if (success) {
                                                                changePositionApplyBtn(c.getButton());
                                                            } else {
                                                                toast(message);
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                            }
                        }
                    }, true);
        }
        // Called after every section for this screen has been registered.
        controller.registerCommit();
    }

    /**
     * Sets up a header with only a title; the back listener goes through goBack so that the caller
     * receives RESULT_OK.
     */
    private void initView() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "职位详情", null);
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PositionDetail.this.goBack();
            }
        }, null);
    }

    /**
     * Sets RESULT_OK with an empty intent before finishing, so the calling screen's
     * onActivityResult sees the return, then plays the transition with argument 2.
     */
    private void goBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        UIHelper.myTransitionShow(PositionDetail.this, 2);
    }

    /**
     * Applies the greyed background, the "already applied" text and the disabled state; called
     * both from the binder and after a successful sign-up.
     */
    private void changePositionApplyBtn(final Button btn) {
        btn.setBackgroundResource(R.drawable.bg_radius_btn_ltgrey);
        btn.setText("您已应聘");
        btn.setEnabled(false);
    }

    /**
     * Runs on every resume, so coming back to this screen fetches the post again and rebinds its
     * sections.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("job_post_detail"); // 统计页面
        // 获取职位详情
        Long positionId = getIntent().getLongExtra("positionId", 0);
        // A missing positionId extra gives id 0, which is sent as it is.
        GetByIDMessage positionMsg = new GetByIDMessage(positionId);
        BaseManager.postRequest(positionMsg, this);
        // isApply is reloaded from the intent on every resume, after the request is posted;
        // receiveResult reads it to decide whether the sign-up state has to be queried.
        isApply = getIntent().getBooleanExtra("isApply", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("job_post_detail");
    }

    /**
     * On success this binds the post to the info section. If isApply is false, it asks the server
     * whether this user has signed up and binds the button section only when that reply succeeds
     * and the user is not HR. If isApply is already true, it binds the button section at once. On
     * failure it publishes the error message.
     */
    @Override
    public void receiveResult(Boolean success, ErrorCode errCode, String errMsg,
                              final GetByIDMessage result) {
        if (success) {
            controller.bindNamedModel("post_info", result.getPost());
            if (!isApply) {
                // 判断该用户是否应聘该职位
                IsSignUpMessage isMsg = new IsSignUpMessage(result.getPost().getPost_id());
                BaseManager.postRequest(isMsg, new BaseActivity.BaseResultReceiver<IsSignUpMessage>(this) {
                    @Override
                    public void onSuccess(IsSignUpMessage signUpResult) {
                        // A negative reply leaves isApply as it was rather than clearing it.
                        if (signUpResult.isSignedUp()) {
                            isApply = true;
                        }
                        if (!AppContext.getInstance().isHr()) {
                            controller.bindNamedModel("post_apply_button", result.getPost());
                        }
                    }
                });
            } else {
                controller.bindNamedModel("post_apply_button", result.getPost());
            }
        } else {
            publishError(errMsg);
        }
    }
}
