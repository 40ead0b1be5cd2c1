/*
 * Provides the fragment form for creating or editing a company's job post. newInstance stores the
 * operation, the company id and any existing Post. onCreateView inflates the form, wraps it in a
 * PostEditController and wires the click handlers and salary picker. In EDIT mode it also fills in
 * the fields and shows a delete action in the host CommonActivity's header. The post name and
 * place come back from ExpectedJob and CityChoose through onActivityResult. Save validates the
 * fields and finishes without a request when an edit changed nothing; otherwise it copies the
 * fields into editPost and sends a SaveMessage.
 */
package com.ralvilia.app.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.mine.ExpectedJob;
import com.ralvilia.app.ui.mine.resume.CityChoose;
import com.ralvilia.app.widget.numpicker.MonthSaralyDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.post.DeleteMessage;
import com.ralvilia.generatedAPI.API.post.SaveMessage;

import java.io.Serializable;

public class PostEdit extends BaseFragment implements Serializable {
    /**
     * Request code for the CityChoose screen, which supplies the work place.
     */
    public final static int REQUEST_CODE_POSITION_TEXT_EDIT = 1000;
    /**
     * Request code for the ExpectedJob screen, which supplies the post name and post type id.
     */
    public final static int REQUEST_CODE_POSITION_POST_TYPE_EDIT = 1001;
    public final static String POST_EDIT_TEXT = "post_edit";
    public final static String POST_TYPE_TEXT = "post_type_text";
    public final static String POST_TYPE_ID = "post_type_id";
    public final static String CHOOSE_CITY = "choose_city";

    /**
     * ADD sends post id 0 on save. EDIT keeps the existing post's id and turns on the prefilled
     * fields and the delete action.
     */
    public enum OperationType {
        ADD, EDIT
    }

    private PostEditController controller;

    private OperationType operation;

    /**
     * Radio button whose text becomes the post's work type; it starts as the full-time button and
     * follows the RadioGroup selection.
     */
    private RadioButton selectPostType;

    /**
     * The post being edited; null for a new ADD until savePosition creates one.
     */
    private Post editPost;

    private long companyId;

    /**
     * Set only when ExpectedJob returns a type id; while it is null, saving leaves the post's type
     * id and title untouched.
     */
    private Long postTypeId;

    /**
     * Fields are set directly on the new instance. For EDIT the caller must pass a post, because
     * initView and the delete action dereference it.
     */
    public static Fragment newInstance(OperationType operation, long companyId, Post post) {
        PostEdit positionEdit = new PostEdit();
        positionEdit.operation = operation;
        positionEdit.editPost = post;
        positionEdit.companyId = companyId;
        return positionEdit;
    }

    // 生成界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_position_summary_for_company_edit,
                container, false);
        ButterKnife.inject(this, view);
        controller = new PostEditController(getActivity(), view);
        selectPostType = controller.getFullTime();
        // bindEvent runs before initView, so the RadioGroup listener is already in place when
        // initView checks the part-time button. showSalaryDialog also runs before initView, so the
        // dialog is built from the salary text as it was before an edit prefill.
        bindEvent();
        showSalaryDialog();

        if (operation == OperationType.EDIT) {
            initView();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden whenever the form comes back to the foreground.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 编辑职位时的数据展示
     */
    private void initView() {
        controller.getPostName().setText(editPost.getTitle());
        controller.getMonthSalary().setText(editPost.getMonthlySalaryRange());
        controller.getPlace().setText(editPost.getCity());
        controller.getRecruitNumber().setText(String.valueOf(editPost.getRecruitingNumbers()));

        // Requires the host to be a CommonActivity, whose right header view becomes the delete
        // button.
        CommonActivity commonActivity = (CommonActivity) this.getActivity();
        commonActivity.getRightView().setVisibility(View.VISIBLE);
        commonActivity.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePost();
            }
        });
        // A post whose work type is the internship label checks the part-time button, and the
        // listener then makes that button selectPostType; any other type keeps full time.
        if ("实习".equals(editPost.getWork_type())){
            controller.getPostType().check(R.id.tv_part_time);
        }
    }

    /**
     * 删除职位
     */
    private void deletePost(){
        // The network check comes first: when offline, no dialog is shown and no request is sent.
        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {
            // On confirm this shows a progress dialog and sends a DeleteMessage for the post's id.
            // On every result, success or not, it closes the progress dialog and finishes the host
            // activity.
            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 3);
            dialog.setHasBtn(true).showCancelButton(true).setConfirmText("确定").setCancelText("取消").setTitleText("确定要删除该职位吗?").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    startProgressDialog("");
                    DeleteMessage message = new DeleteMessage(editPost.getPost_id());
                    BaseManager.postRequest(
                            message,
                            new BaseManager.ResultReceiver<DeleteMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode errCode,
                                                          String errMsg, DeleteMessage result) {
                                    stopProgressDialog();
                                    PostEdit.this.getActivity().finish();
                                }
                            });
                }
            }).show();

        }
    }

    /**
     * 工资选择窗口
     */
    private void showSalaryDialog() {
        // The dialog is created once, with the salary text as it stands now. Tapping the row shows
        // the same instance again, and submit writes the chosen range into the salary field.
        final View rlMonthSalary = controller.getRlMonthSalary();
        final TextView monthSalary = controller.getMonthSalary();

        final MonthSaralyDialog dateDialog = new MonthSaralyDialog(this.getActivity(), monthSalary.getText().toString());
        dateDialog.setBtnCancle(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dateDialog.dismiss();
            }
        });
        dateDialog.setBtnSubmit(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                monthSalary.setText(dateDialog.getSalary());
                dateDialog.dismiss();
            }
        });

        rlMonthSalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dateDialog.show();
            }
        });
    }

    /**
     * 界面事件绑定
     */
    private void bindEvent() {
        controller.getSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePosition();
            }
        });

        controller.getFullTime().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });
        // Maps the checked id to a RadioGroup child: full time is child 0 and part time is child
        // 1, so the layout must keep the buttons in that order.
        controller.getPostType().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.tv_full_time:
                        selectPostType = (RadioButton) group.getChildAt(0);
                        break;
                    case R.id.tv_part_time:
                        selectPostType = (RadioButton) group.getChildAt(1);
                        break;
                    default:
                        break;
                }
            }
        });


        // Opens CityChoose in single-city mode with the current place; the chosen city comes back
        // through onActivityResult under REQUEST_CODE_POSITION_TEXT_EDIT.
        controller.getRlPlace().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostEdit.this.getActivity(),
                        CityChoose.class);
                intent.putExtra("choose_city_single", true);
                intent.putExtra("choose_single_city",controller.getPlace().getText());
                startActivityForResult(intent, REQUEST_CODE_POSITION_TEXT_EDIT);

            }
        });

        // ExpectedJob returns the post name and type id under
        // REQUEST_CODE_POSITION_POST_TYPE_EDIT.
        controller.getRlPostName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PostEdit.this.getActivity(), ExpectedJob.class);
                startActivityForResult(intent, REQUEST_CODE_POSITION_POST_TYPE_EDIT);
            }
        });

    }

    /**
     * 保存职位信息
     */
    private void savePosition() {

        if (!ac.isNetworkConnected()) {
            toast("网络已断开,请重新尝试连接网络...");
        } else {

            // ADD mode arrives without a post, so one is created to hold the form values.
            if (editPost == null) {
                editPost = new Post();
            }

            String postTypeName = controller.getPostName().getText().toString();
            String monthSalary = controller.getMonthSalary().getText().toString();
            String place = controller.getPlace().getText().toString();
            String recruitNum = controller.getRecruitNumber().getText().toString();
            String workType = selectPostType.getText().toString();

            // verifyParam returns true after a toast when a field is missing, which stops the
            // save. After that, needNotUpdated closes the screen without sending anything when an
            // edit left every field unchanged.
            if (verifyParam(postTypeName, monthSalary, place, recruitNum))
                return;
            /**基本数据未作改动**/
            if (needNotUpdated(postTypeName, monthSalary, place, Integer.valueOf(recruitNum), workType))
                getActivity().finish();

            else {
                editPost.setMonthlySalaryRange(monthSalary);
                editPost.setCity(place);
                editPost.setRecruitingNumbers(Integer.valueOf(recruitNum));
                editPost.setWork_type(workType);
                editPost.setCompany_id(companyId);
                // ADD forces id 0; EDIT sends the stored id again.
                editPost.setPost_id(operation == OperationType.ADD ? 0 : editPost.getPost_id());
                // The title and the type id change together, only when a new type was picked,
                // since both come from the same ExpectedJob result.
                if (postTypeId != null) {
                    editPost.setPost_type_id(postTypeId);
                    editPost.setTitle(postTypeName);
                }
                startProgressDialog("");
                savePost();
            }
        }
    }

    //检测职位的基本信息是否被修改
    private boolean needNotUpdated(String postTypeName, String monthSalary,
                                   String place, Integer recruitNum, String workType) {
        // Returns true only in EDIT mode, and only when title, salary range, city, head count and
        // work type all equal the post's stored values. ADD always gets false, so a new post is
        // always saved.
        if (operation != OperationType.ADD) {
            boolean update = postTypeName.equals(editPost.getTitle()) &&
                    monthSalary.equals(editPost.getMonthlySalaryRange()) &&
                    place.equals(editPost.getCity()) &&
                    recruitNum.equals(editPost.getRecruitingNumbers()) &&
                    workType.equals(editPost.getWork_type());
            return update;
        }
        return false;
    }

    /**
     * Checks the fields in order and shows a toast only for the first one that fails. The head
     * count must also parse to a number above 0: "0" fails and "3" passes.
     */
    private boolean verifyParam(String postTypeName, String monthSalary,
                                String place, String recruitNum) {
        if (StringUtils.isEmptyOrNull(postTypeName)) {
            toast("请选择职位");
            return true;
        } else if (StringUtils.isEmptyOrNull(monthSalary)) {
            toast("请选择月薪");
            return true;
        } else if (StringUtils.isEmptyOrNull(place)) {
            toast("请选择工作地点");
            return true;
        } else if (StringUtils.isEmptyOrNull(recruitNum) || Integer.valueOf(recruitNum) <= 0) {
            toast("招聘人数应大于0");
            return true;
        }
        return false;
    }

    // 保存职位信息
    private void savePost() {
        // Builds the message from editPost, so savePosition must have copied the form values into
        // it first. On success it finishes the host activity; on failure it shows the server
        // message and leaves the form open.
        SaveMessage message = new SaveMessage(editPost.getPost_id(),
                editPost.getMonthlySalaryRange(),
                editPost.getProvince(),
                editPost.getCity(),
                editPost.getRecruitingNumbers(),
                editPost.getWork_type(),
                editPost.getCompany_id(),
                editPost.getPost_type_id());

        BaseManager.postRequest(
                message,
                new BaseManager.ResultReceiver<SaveMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errCode,
                                              String errMsg, SaveMessage result) {
                        stopProgressDialog();
                        if (success) {
                            getActivity().finish();
                        } else {
                            toast(errMsg);
                        }
                    }
                });
    }

    // 填写文本数据回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both pickers must answer with RESULT_CODE_RESUME_TEXT_EDIT and put their text under
        // resume_edit_text; any other result code leaves the form unchanged.
        if (resultCode == SysConstant.RESULT_CODE_RESUME_TEXT_EDIT) {
            if (requestCode == REQUEST_CODE_POSITION_TEXT_EDIT) {
                String content = data.getExtras().getString(
                        "resume_edit_text");
                controller.getPlace().setText(content);
            } else if (requestCode == REQUEST_CODE_POSITION_POST_TYPE_EDIT) {
                String postType =  data.getExtras().getString(
                        "resume_edit_text");
                controller.getPostName().setText(postType);

                // The type id arrives as a string and is parsed to a Long; an empty value keeps
                // any earlier postTypeId.
                String postTypeStr = data.getExtras().getString(
                        POST_TYPE_ID);
                if(!StringUtils.isEmpty(postTypeStr)){
                    postTypeId = Long.valueOf(postTypeStr);
                }

            }
        }
    }

}
