/*
 * Shows the current user's locally stored drafts, newest first, as summary rows, or as a single
 * empty-page item when there are none. onCreate builds the view holder, the header and the row
 * binders before loadData fills the model's list. onResume binds that model to the views and
 * onPause unbinds it. Tapping a row returns its draft id with RESULT_OK. A long press records the
 * row so the context menu's delete item can remove it from both the list and the LitePal table.
 * Leaving while the list holds the empty page returns result code 2.
 */
package com.ralvilia.app.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.topic.TopicDraftBoxSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicDraftBoxSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicDraftBoxViewHolder;
import com.obnotro.generatedUI.view.topic.TopicDraftBoxViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.litepalmodel.Draft;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.shared.ListEmptyPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TopicDraftBox extends BaseActivity {
    private TopicDraftBoxViewHolder viewHolder;
    private TopicDraftBoxViewModel model = new TopicDraftBoxViewModel();
    /**
     * Row most recently long-pressed, written by the row's long-click listener just before the
     * context menu opens and read by onContextItemSelected; it is not cleared after a delete.
     */
    private TopicDraftBoxSummaryViewModel longClickSummaryModel;

    /**
     * The caller receives RESULT_OK with a "draft_id" extra when a row is tapped, code 2 when the
     * box is left empty, and otherwise the default RESULT_CANCELED.
     */
    public static void actionStart(Activity activity, Integer requestCode){
        Intent intent = new Intent(activity, TopicDraftBox.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_topic_topic_draft_box);
        viewHolder = new TopicDraftBoxViewHolder(this, findViewById(R.id.root_view));

        initHeader();

        registerBinder();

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

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The only menu item gets id 0, which is the id onContextItemSelected checks for.
        menu.add(0, 0, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            if (longClickSummaryModel != null) {
                // The row is removed from the visible list first, and then the matching Draft row
                // is deleted by its stored id.
                model.getDraftList().removeItem(longClickSummaryModel);
                DataSupport.delete(Draft.class, longClickSummaryModel.getDraftId().getValue());

                //如果列表为空，显示空页面
                List<Object> dataList = model.getDraftList().getCurrentList();
                // Deleting the last draft leaves the list empty, so the empty page is put back;
                // goBack depends on it to report code 2.
                if (dataList.size() == 0) {
                    dataList.add(ListEmptyPage.createEmptyPage(R.drawable.shared_empty_page_img_bear, "空空如也的草稿箱", 0));
                    model.getDraftList().setList(dataList);
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack sets the result and calls finish, and the key is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initHeader() {
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        viewHolder.getHeader().getTitle().setText("草稿箱");
    }

    private void goBack() {
        List<Object> dataList = model.getDraftList().getCurrentList();
        // Only the first item is inspected, because the empty page is only ever the sole entry;
        // with drafts present no result is set here.
        if (!DataUtil.isEmptyList(dataList)) {
            Object object = dataList.get(0);
            if (object instanceof ListEmptyPageViewModel) {
                //草稿箱为空时返回结果码2
                setResult(2, getIntent());
            }
        }

        finish();
    }

    private void registerBinder() {
        viewHolder.getDraftList().registerBinder(TopicDraftBoxSummaryViewHolder.class, TopicDraftBoxSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicDraftBoxSummaryViewHolder, TopicDraftBoxSummaryViewModel>() {
                    @Override
                    public void bind(final TopicDraftBoxSummaryViewHolder v, final TopicDraftBoxSummaryViewModel m) {
                        v.getTitle().setText(m.getTitle().getValue());
                        v.getContent().setText(m.getContent().getValue());
                        v.getImageCount().setText(m.getImageCount().getValue());
                        v.getLastEdit().setText(m.getLastEdit().getValue());
                        v.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is written onto the launching intent, which is then
                                // handed back as the result data.
                                getIntent().putExtra("draft_id", m.getDraftId().getValue());
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                            }
                        });

                        // Registering the row makes a long press open the context menu; the
                        // long-click listener below runs first and returns false, so the menu
                        // still opens with longClickSummaryModel already set.
                        registerForContextMenu(v.getRootView());
                        //long click
                        v.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                longClickSummaryModel = m;
                                return false;
                            }
                        });
                    }
                }
        );

        viewHolder.getDraftList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class,
                new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
                    @Override
                    public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                        new ListEmptyPage(v, m).bind();
                    }
                }
        );
    }

    private void loadData() {
        Log.d("TopicDraftBoxUID", sp.getSp().getString("c_uid", "0"));

        List<Draft> drafts;
        try {
            // Drafts are filtered by the "c_uid" preference (default "0") and sorted by timestamp,
            // newest first. If the query throws, a toast is shown and the list model is left
            // unset.
            drafts = DataSupport.where("userid = ?", sp.getSp().getString("c_uid", "0")).order("timestamp desc").find(Draft.class);
        }catch (Exception e){
            e.printStackTrace();
            toast("internal error");
            return;
        }

        List<Object> dataList = new ArrayList<>();
        for (Draft draft : drafts) {
            TopicDraftBoxSummaryViewModel m = new TopicDraftBoxSummaryViewModel();
            m.setDraftId(draft.getId());
            // Empty titles and bodies get placeholder text, and bodies pass through escapeHtmlTags
            // so that markup is not shown raw.
            m.setTitle(TextUtils.isEmpty(draft.getTitle()) ? "无标题" : draft.getTitle());
            m.setContent(TextUtils.isEmpty(draft.getContent())
                    ? "无正文" : escapeHtmlTags(draft.getContent()));
            m.setImageCount(draft.getImageCount() + "张图片");
            // The timestamp is read as epoch milliseconds and formatted in the device's default
            // time zone; for example, a draft last saved on 5 March at 14:07 shows "最后编辑于 03-05
            // 14:07".
            m.setLastEdit("最后编辑于 " + new SimpleDateFormat("MM-dd HH:mm").format(new Date(draft.getTimestamp())));

            dataList.add(m);
        }

        //空页面
        if (dataList.size() == 0) {
            ListEmptyPageViewModel emptyModel = ListEmptyPage.createEmptyPage(R.drawable.shared_empty_page_img_bear, "空空如也的草稿箱", 0);
            dataList.add(emptyModel);
        }

        model.getDraftList().setList(dataList);
    }

    /**
     * 处理字符串中的html标签
     */
    private String escapeHtmlTags(String content){
        //类似<img  src="data:image/png;base64...">
        content = content.replaceAll("<img .*?>", "[图片]");

        // Image tags must be replaced before this general strip, or they would vanish with no
        // marker. For example, "<p>hi<img src=x>&nbsp;there</p>" becomes "hi[图片] there". The image
        // pattern needs a space after "img", and "&nbsp" is matched with or without its semicolon.
        content = content.replaceAll("<[^>]+>", "");

        //空格
        content = content.replaceAll("&nbsp;?", " ");

        // Other HTML entities such as "&amp;" are left unchanged.
        return content;
    }
}
