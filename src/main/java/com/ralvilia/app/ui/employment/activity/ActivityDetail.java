/*
 * Shows an activity's companies, the user's applications and the user's followed companies in one
 * pull-to-refresh list, with a radio group choosing which adapter the list shows and which
 * gestures are enabled. Application and follow data are fetched the first time their tab is opened
 * and kept in fields; later visits reuse the cached adapter. Each request runs as an async task
 * whose field reference doubles as an in-flight guard, and successRequest routes results by type
 * string, updates the list and clears that reference. EventBus events and the cancel-confirmation
 * dialogs trigger reloads of the cached lists.
 */
package com.ralvilia.app.ui.employment.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ActivityCompanyAdapter;
import com.ralvilia.app.adapter.MyPostAdapter;
import com.ralvilia.app.async.emp.AsyncActivityFavorite;
import com.ralvilia.app.async.emp.AsyncActivtyCompanyCollect;
import com.ralvilia.app.async.emp.AsyncActivtyCompanyInfo;
import com.ralvilia.app.async.emp.AsyncActivtyCompanyPosts;
import com.ralvilia.app.async.emp.AsyncActivtyPostCancelEmp;
import com.ralvilia.app.async.emp.AsyncActivtyPostDetail;
import com.ralvilia.app.async.emp.AsyncMyPost;
import com.ralvilia.app.bean.ActivityCompany;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.ActivityCompanyPosts;
import com.ralvilia.app.bean.ActivityPostDInfo;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.MyPost;
import com.ralvilia.app.bean.MyPostList;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.ActivityCompanyEvent;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.SearchPop;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 活动详情页：公司列表、我的应聘、我的关注
 */
public class ActivityDetail extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemLongClickListener {
    /**
     * The single list view shared by all three tabs; onCheckedChanged swaps its adapter and paging
     * flags.
     */
    private AutoPull2RefreshListView mCompanyList;
    /**
     * Company rows received through the intent; companyAdapter wraps this list and later refreshes
     * replace or extend the adapter's contents.
     */
    private List<ActivityCompany> comList;
    private ActivityCompanyAdapter companyAdapter;

    private MyPostAdapter myPostAdapter;
    /**
     * Non-null only while an application-list request is running; refreshMyPost skips while it is
     * set and successRequest clears it.
     */
    private AsyncMyPost asyncMyPost;

    /**
     * Stays null until the first successful favorite_list result, so null means "not loaded yet"
     * and makes onCheckedChanged start a fetch.
     */
    private List<ActivityCompany> favoriteList;
    /**
     * Null until the first successful mypost_list result; a failed fetch leaves it null so the
     * next tab visit retries.
     */
    private List<MyPost> myPostList;
    private ActivityCompanyAdapter favoriteAdapter;
    private AsyncActivityFavorite asyncActivityFavorite;

    RadioGroup mRadioGroupNavi;
    /**
     * Non-null while a company-posts request is in flight; queryACP refuses to start another until
     * successRequest resets it.
     */
    private AsyncActivtyCompanyPosts queryACP = null;
    private AsyncActivtyPostDetail queryAPD = null;
    private AsyncActivtyCompanyInfo queryAcI;

    private SearchPop searchPop;

    /**
     * Read from the intent in initData and passed as the last argument to every request this
     * screen makes.
     */
    private String activityId;
    /**
     * Page index of the most recent company-list request; refresh and search reset it to 0 and
     * load-more increments it.
     */
    private int pageNum = 0;
    /**
     * Keyword sent with company queries; searchKw is only the text prefilled into the search
     * popup, so clearing the popup does not change this value.
     */
    private String keyword = "";
    private String searchKw = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_activity_detail);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // ActivityCompanyEvent posts.
        EventBus.getDefault().register(this);
        initTitle();
        initView();
        // Must run after initView, because it sets the adapter on the list view that initView
        // looks up.
        initData();
    }

    private void initTitle() {
        this.initBaseHeader(1, 1);
        setHeaderImage(0, R.drawable.bg_search);
        // This activity is the second listener, so its onClick, which opens the search popup,
        // handles that header control.
        this.setHeaderListener(UIHelper.finish(this), this);
    }

    private void initView() {
        mRadioGroupNavi = (RadioGroup) this
                .findViewById(R.id.rg_emp_activity_navi);
        // The initial check is made before the listener is attached, so it does not fire
        // onCheckedChanged before companyAdapter exists.
        mRadioGroupNavi.check(R.id.rb_company);
        mRadioGroupNavi.setOnCheckedChangeListener(this);

        mCompanyList = (AutoPull2RefreshListView) findViewById(R.id.list_prview);
        mCompanyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rows in the application tab are MyPost and open the post detail; the other tabs
                // hold ActivityCompany rows and open that company's post list.
                if (mRadioGroupNavi.getCheckedRadioButtonId() == R.id.rb_mypost) {
                    Object item = parent.getItemAtPosition(position);
                    if (item instanceof MyPost) {
                        queryApd(((MyPost) item).getPostId());
                    }
                } else {
                    queryACP(parent.getItemAtPosition(position));
                }
            }
        });
        // These flags match the company tab shown at start; onCheckedChanged turns them off for
        // the other two tabs.
        mCompanyList.setCanLoadMore(true);
        mCompanyList.setCanRefresh(true);
        mCompanyList.setAutoLoadMore(true);
        mCompanyList.setMoveToFirstItemAfterRefresh(false);
        mCompanyList.setDoRefreshOnUIChanged(false);

        mCompanyList
                .setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // op 1 is a refresh (page 0, keyword cleared) and op 2 a load-more (next
                        // page); see queryAcI.
                        queryAcI(1);
                    }
                });

        mCompanyList
                .setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        queryAcI(2);
                    }
                });
    }

    private void initData() {
        // The intent must carry this extra; the company list is read from it without a null check.
        ActivityCompanyArray activityCompanyArray = (ActivityCompanyArray) getIntent()
                .getSerializableExtra("activityCompanyArray");
        comList = activityCompanyArray.getComList();
        activityId = getIntent().getStringExtra("activityId");
        companyAdapter = new ActivityCompanyAdapter(ActivityDetail.this,
                comList);
        mCompanyList.setAdapter(companyAdapter);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   int position, long arg3) {
        Object obj = arg0.getItemAtPosition(position);
        // The long-click listener is installed only for the application and follow tabs, and the
        // company case returns false so the gesture is not consumed there.
        switch (mRadioGroupNavi.getCheckedRadioButtonId()) {
            case R.id.rb_company:
                return false;
            case R.id.rb_mypost:
                if (!(obj instanceof MyPost)) {
                    return false;
                }
                // The id is concatenated into a String because the cancel task takes String
                // arguments.
                String applyId = "" + ((MyPost) obj).getApplyId();
                delMyPost(applyId);
                break;
            case R.id.rb_favorite:
                String cId = "" + ((ActivityCompany) obj).getcId();
                delMyFavorite(cId);
                break;

            default:
                break;
        }
        // Returning true consumes the long click, so no ordinary item click follows it.
        return true;
    }

    private void delMyPost(final String applyId) {
        // Builds the shared alertDialog; confirming starts the cancel task and turns the same
        // dialog into a waiting state that successRequest's asyncactivtypostcancelemp branch later
        // updates with the outcome.
        createalert(3, 0);
        alertDialog.bigger().setCancelText("不,我点错了").setConfirmText("嗯,取消应聘")
                .setTitleText("确认取消应聘？")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        new AsyncActivtyPostCancelEmp(ActivityDetail.this)
                                .execute(applyId);
                        alertDialog.setHasBtn(false)
                                .setTitleText("正在提交信息,请稍后")
                                .setCanceledOnTouchOutside(false);
                        alertDialog.changeAlertType(5);
                    }
                });
        // Not cancelable, so back cannot dismiss the dialog that successRequest still has to
        // update.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void delMyFavorite(final String cId) {
        // Same flow as delMyPost, but the outcome is handled by the asyncactivtycompanycollect
        // branch, which reloads the follow list on success.
        createalert(3, 0);
        alertDialog.bigger().setCancelText("不,我点错了").setConfirmText("嗯,忍痛取消")
                .setTitleText("确认取消关注?")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        new AsyncActivtyCompanyCollect(ActivityDetail.this)
                                .execute("0", cId, activityId);
                        alertDialog.setHasBtn(false)
                                .setTitleText("正在提交信息,请稍后")
                                .setCanceledOnTouchOutside(false);
                        alertDialog.changeAlertType(5);
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void queryAcI(int op) {
        // Silently does nothing when offline or while a company query is already running.
        if (ac.isNetworkConnected(ActivityDetail.this)
                && queryAcI == null) {
            queryAcI = new AsyncActivtyCompanyInfo(ActivityDetail.this);

            // Worked trace: after two load-mores pageNum is 2; a refresh (op 1) resets it to 0 and
            // clears both keywords; a search (op 3) resets it to 0 but keeps the new keyword;
            // another load-more (op 2) would request page 3.
            if (op == 1) {
                keyword = "";
                searchKw = "";
                pageNum = 0;
            } else if (op == 3) {
                pageNum = 0;
            } else {
                pageNum++;
            }

            queryAcI.execute("" + pageNum, keyword, "" + op, activityId);
        }
    }

    private void queryApd(String postid) {
        if (queryAPD == null
                && ac.isNetworkConnected(ActivityDetail.this)) {
            // The progress dialog is stopped at the top of successRequest for every result type.
            startProgressDialog(null);
            queryAPD = new AsyncActivtyPostDetail(ActivityDetail.this);
            queryAPD.execute(postid, activityId);// 职位ID，活动ID
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int radioButtonId) {
        // The company tab restores paging and removes long-click; the other two load their whole
        // list at once, so paging is disabled and long-click enables cancel actions.
        switch (radioButtonId) {
            case R.id.rb_company:
                mCompanyList.setAdapter(companyAdapter);
                mCompanyList.setCanLoadMore(true);
                mCompanyList.setCanRefresh(true);
                mCompanyList.setAutoLoadMore(true);
                mCompanyList.setOnItemLongClickListener(null);
                break;
            case R.id.rb_mypost:
                mCompanyList.setCanLoadMore(false);
                mCompanyList.setCanRefresh(false);
                mCompanyList.setAutoLoadMore(false);
                mCompanyList.setOnItemLongClickListener(this);

                // While a fetch is in flight the list keeps showing the previous adapter;
                // successRequest attaches the new one only if this tab is still selected.
                if (myPostList == null) {
                    refreshMyPost();
                } else {
                    mCompanyList.setAdapter(myPostAdapter);
                }
                break;
            case R.id.rb_favorite:
                mCompanyList.setCanLoadMore(false);
                mCompanyList.setCanRefresh(false);
                mCompanyList.setAutoLoadMore(false);
                mCompanyList.setOnItemLongClickListener(this);

                if (favoriteList == null) {
                    refreshFavorite();
                } else {
                    mCompanyList.setAdapter(favoriteAdapter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Operation 0 reloads applications, 1 reloads follows, and other values are ignored; each
     * reload is skipped if one is already running.
     */
    public void onEventMainThread(ActivityCompanyEvent message) {
        switch (message.getOperation()) {
            case 0:
                refreshMyPost();
                break;

            case 1:
                refreshFavorite();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refreshMyPost() {
        // A second call while a request is running is dropped instead of queued.
        if (asyncMyPost == null) {
            asyncMyPost = new AsyncMyPost(ActivityDetail.this);
            startProgressDialog(null);
            asyncMyPost.execute(activityId);
        }
    }

    private void refreshFavorite() {
        if (asyncActivityFavorite == null) {
            asyncActivityFavorite = new AsyncActivityFavorite(this);
            startProgressDialog(null);
            asyncActivityFavorite.execute(activityId);
        }
    }

    /**
     * 查询所选公司的职位列表
     *
     * @param obj 列表中被点击的公司
     */
    private void queryACP(Object obj) {
        if (ac.isNetworkConnected(ActivityDetail.this)
                && queryACP == null) {
            startProgressDialog(null);
            queryACP = new AsyncActivtyCompanyPosts(
                    ActivityDetail.this);

            // p1 stays empty in the application tab, but item clicks there go to queryApd, so that
            // case is not reached from the click listener.
            int tag = mRadioGroupNavi.getCheckedRadioButtonId();
            String p1 = "";
            switch (tag) {
                case R.id.rb_company:
                    p1 = "" + ((ActivityCompany) obj).getcId();
                    break;
                case R.id.rb_favorite:
                    p1 = "" + ((ActivityCompany) obj).getcId();
                    break;
                default:
                    break;
            }

            queryACP.execute(p1, activityId);
        }
    }

    @Override
    public void successRequest(AsyncResult asr) {
        // Called for every result type, including ones whose request did not show a progress
        // dialog.
        stopProgressDialog();
        String type = asr.getType();
        AppException appException = asr.getAppEx();
        Result result = asr.getResult();
        // An error code of 1 is treated as success throughout; each guarded branch clears its task
        // reference even on failure so later requests are not blocked.
        if (type.equals("mypost_list")) {
            if (appException == null) {
                if (result != null && result.getErrorCode() == 1) {
                    MyPostList myPostListInfo = (MyPostList) result;
                    myPostList = myPostListInfo.getMyPostList();

                    myPostAdapter = new MyPostAdapter(ActivityDetail.this,
                            myPostList);

                    // If the user switched tabs meanwhile, the adapter is kept and attached by
                    // onCheckedChanged on the next visit.
                    if (mRadioGroupNavi.getCheckedRadioButtonId() == R.id.rb_mypost) {
                        mCompanyList.setAdapter(myPostAdapter);
                    }
                } else if (result != null) {
                    toast(ActivityDetail.this, result.getErrorMessage(),
                            Toast.LENGTH_LONG);
                }
            } else {
                appException.makeToast(ActivityDetail.this);
            }
            asyncMyPost = null;
        } else if ("asyncactivtycompanyposts".equals(type)) {
            if (appException == null) {
                if (result != null && result.getErrorCode() == 1) {
                    ActivityCompanyPosts acp = (ActivityCompanyPosts) result;
                    UIHelper.showActivityCompanyDetail(this, acp, 0, activityId);
                } else if (result != null) {
                    toast(ActivityDetail.this, result.getErrorMessage(),
                            Toast.LENGTH_LONG);
                }
            } else {
                appException.makeToast(ActivityDetail.this);
            }
            queryACP = null;
        } else if ("favorite_list".equals(type)) {
            // Unlike the other branches, a non-1 result here is dropped without a toast.
            if (appException == null) {
                if (result != null && result.getErrorCode() == 1) {
                    ActivityCompanyArray favoriteListInfo = (ActivityCompanyArray) result;
                    favoriteList = favoriteListInfo.getComList();
                    favoriteAdapter = new ActivityCompanyAdapter(
                            ActivityDetail.this, favoriteList);

                    if (mRadioGroupNavi.getCheckedRadioButtonId() == R.id.rb_favorite) {
                        mCompanyList.setAdapter(favoriteAdapter);
                    }
                }
            } else {
                appException.makeToast(ActivityDetail.this);
            }
            asyncActivityFavorite = null;
        } else if (type.equals("AsyncActivtyCompanyInfo")) {
            // t selects how the list is completed: 1 ends the refresh animation and 2 ends
            // load-more; on success 1 and 3 replace the adapter's rows while 2 appends them.
            int t = Integer.valueOf(asr.getParams()[0]);
            if (t == 1) {
                mCompanyList.onRefreshComplete();
            }
            if (t == 2) {
                mCompanyList.onLoadMoreComplete();
            }
            if (appException == null) {

                if (result != null && result.getErrorCode() == 1) {
                    ActivityCompanyArray aca = (ActivityCompanyArray) result;
                    List<ActivityCompany> acList = aca.getComList();
                    // An empty page leaves the adapter unchanged, so a refresh or search that
                    // returns no companies keeps the previous rows.
                    if (acList.size() > 0) {
                        switch (t) {
                            case 1:
                            case 3:
                                companyAdapter.setList(acList);
                                break;
                            case 2:
                                companyAdapter.addAll(acList);
                                break;
                        }
                    }
                } else { // 结果返回非一
                    // Rolls back the increment from queryAcI so the same page is requested again:
                    // pageNum 2 becomes 3 for the request, fails, returns to 2, and the next
                    // load-more asks for 3 again.
                    if (t == 2)
                        pageNum--;
                }
            } else { // 请求失败
                appException.makeToast(ActivityDetail.this);
                if (t == 2)
                    pageNum--;
            }
            queryAcI = null;
        } else if ("asyncactivtypostdetail".equals(type)) {
            // This result is checked by getErrorType rather than getErrorCode: 2 shows the message
            // and 1 opens the post detail.
            ActivityPostDInfo apd = (ActivityPostDInfo) result;
            if (appException != null) {
                appException.makeToast(ActivityDetail.this);
            }
            if (apd != null && apd.getErrorType() == 2) {
                toast(this, apd.getErrorMessage(), Toast.LENGTH_LONG);
            }
            if (apd != null && apd.getErrorType() == 1) {
                UIHelper.showActivityPostDetail(this, apd, activityId); // 职位详情
            }
            queryAPD = null;
        } else if ("asyncactivtypostcancelemp".equals(type)) {
            // The cancel tasks have no in-flight field; the dialog left waiting by delMyPost is
            // reused to show the outcome, with an ok button that calls dismissalertWithCallback(0)
            // and a further call with 2000.
            if (result != null && result.getErrorCode() == 1) {
                toast(this, "取消应聘成功", Toast.LENGTH_SHORT);
                alertDialog.setHasBtn(true).showCancelButton(false)
                        .setConfirmText("ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(
                                    SweetAlertDialog sweetAlertDialog) {
                                dismissalertWithCallback(0);
                            }
                        }).changeAlertType(2);
                alertDialog.setTitleText("取消应聘成功");
                this.dismissalertWithCallback(2000);
                // Reloads the application list so the cancelled row disappears; refreshMyPost also
                // shows a progress dialog.
                refreshMyPost();
            } else {
                alertDialog.setHasBtn(true).showCancelButton(false)
                        .setConfirmText("ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(
                                    SweetAlertDialog sweetAlertDialog) {
                                dismissalertWithCallback(0);
                            }
                        }).changeAlertType(1);
                alertDialog.setTitleText("取消应聘失败，请稍后重试");
                this.dismissalertWithCallback(2000);
            }
        } else if ("asyncactivtycompanycollect".equals(type)) {
            // Mirrors the application-cancel branch for the dialog opened by delMyFavorite.
            if (result != null && result.getErrorCode() == 1) {
                alertDialog.setHasBtn(true).showCancelButton(false)
                        .setConfirmText("ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(
                                    SweetAlertDialog sweetAlertDialog) {
                                dismissalertWithCallback(0);
                            }
                        }).changeAlertType(2);
                alertDialog.setTitleText("取消关注成功");
                this.dismissalertWithCallback(2000);
                // Reloads the follow list so the removed company no longer appears.
                refreshFavorite();
            } else {
                alertDialog.setHasBtn(true).showCancelButton(false)
                        .setConfirmText("ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(
                                    SweetAlertDialog sweetAlertDialog) {
                                dismissalertWithCallback(0);
                            }
                        }).changeAlertType(1);
                alertDialog.setTitleText("取消关注失败，请稍后重试");
                this.dismissalertWithCallback(2000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each click, prefilled with the last search text.
        searchPop = new SearchPop(this, v, searchKw);

        searchPop.setOnsearchListener(new SearchPop.OnsearchListener() {

            @Override
            public void onSearch(String ky) {
                keyword = ky;
                searchKw = ky;
                // Checking the company tab fires onCheckedChanged, which restores the company
                // adapter before op 3 fetches page 0 with the new keyword.
                mRadioGroupNavi.check(R.id.rb_company);
                queryAcI(3);
            }
        });

        searchPop.setOnclearListener(new SearchPop.OnclearListener() {

            @Override
            public void onClear() {
                // Only the prefill is cleared; keyword stays in effect until the next search or
                // pull-refresh.
                searchKw = "";
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is still passed to super after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            UIHelper.myTransitionShow(this, 2);
        }
        return super.onKeyDown(keyCode, event);
    }
}
