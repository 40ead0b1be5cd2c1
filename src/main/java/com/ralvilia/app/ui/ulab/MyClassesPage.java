/*
 * Lists the current user's classes, and the launching intent's is_for_publish flag sets the page's
 * mode. That flag is sent with the class request, controls whether the notification view is shown,
 * and decides what a tap does: open the exam publish screen with the class id, or open a web view
 * of the class report. Classes are loaded by one request on create, and each one becomes a summary
 * row. The page model is bound to the view in onResume and unbound in onPause.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.ulab.MyClassesSummaryViewHolder;
import com.obnotro.generatedUI.view.ulab.MyClassesSummaryViewModel;
import com.obnotro.generatedUI.view.ulab.MyClassesViewHolder;
import com.obnotro.generatedUI.view.ulab.MyClassesViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.generatedAPI.API.model.MyULabClass;
import com.ralvilia.generatedAPI.API.onlineExam.GetMyClassesMessage;

import java.util.ArrayList;
import java.util.List;

public class MyClassesPage extends BaseActivity {

    private MyClassesViewHolder viewHolder;
    private MyClassesViewModel model = new MyClassesViewModel();
    private boolean isForPublish = false;

    /**
     * A null requestCode starts the page without expecting a result; any other value starts it for
     * a result with that code.
     */
    public static void actionStart(Activity activity, boolean isPublish, Integer requestCode) {
        Intent intent = new Intent(activity, MyClassesPage.class);
        intent.putExtra("is_for_publish", isPublish);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ulab_my_classes);

        // An absent extra means report mode.
        isForPublish = getIntent().getBooleanExtra("is_for_publish", false);

        viewHolder = new MyClassesViewHolder(this, findViewById(R.id.root_view));

        // initView registers the row binder before loadData runs, so rows from the response have a
        // binder.
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        viewHolder.bindViewModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewHolder.unbindViewModel();
    }

    private void initView() {
        viewHolder.getNotification().setVisibility(isForPublish? View.VISIBLE : View.GONE);
        initHeader();
        registerBinder();
    }

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("班级选择");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void registerBinder() {
        viewHolder.getClassList().registerBinder(MyClassesSummaryViewHolder.class, MyClassesSummaryViewModel.class, new DynamicContentViewHolder.Binder<MyClassesSummaryViewHolder, MyClassesSummaryViewModel>() {
            @Override
            public void bind(MyClassesSummaryViewHolder v, final MyClassesSummaryViewModel m) {
                v.getClassName().setText(m.getClassName().getValue());
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Publish mode passes the class id and no request code; report mode opens
                        // the class's report URL under a fixed title.
                        if (isForPublish) {
                            PublishExamDetail.actionStart(MyClassesPage.this, m.getClassId().getValue(), null);
                        } else {
                            WebView.actionStart(MyClassesPage.this, "班级报表", m.getReportUrl().getValue(), null);
                        }
                    }
                });
            }
        });
    }

    private void loadData() {
        // The publish flag is sent to the server with the request, so the set of classes returned
        // can differ between the two modes.
        BaseManager.postRequest(new GetMyClassesMessage(isForPublish), new BaseManager.ResultReceiver<GetMyClassesMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, GetMyClassesMessage result) {
                if (!success) {
                    MyClassesPage.this.toast(errorMessage);
                } else {
                    List<Object> dataList = new ArrayList<>();
                    // Keeps the server's order. An empty result leaves the list empty.
                    for (MyULabClass uLabClass : result.getClasses()) {
                        MyClassesSummaryViewModel m = new MyClassesSummaryViewModel();
                        m.setClassId(uLabClass.getClassId());
                        m.setClassName(uLabClass.getClassName());
                        m.setReportUrl(uLabClass.getReportUrl());
                        dataList.add(m);
                    }
                    // Replaces all rows with the newly built list.
                    model.getClassList().setList(dataList);
                }
            }
        });
    }
}
