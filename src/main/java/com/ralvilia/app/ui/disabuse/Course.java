/*
 * Shows a paged list of courses in a pull-to-refresh list view, filtered by a city picked from a
 * popup. Pull-down and auto-refresh call refresh(true), which requests the first page. Reaching
 * the end calls refresh(false), which passes the last item's offline_id so the server sends the
 * page after it. Replies arrive in successRequest, which clears the list on a refresh reply,
 * appends the returned courses and keeps the first city list for the popup. Tapping an item opens
 * its detail screen, with the course passed in a bundle.
 */
package com.ralvilia.app.ui.disabuse;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CourseAdapter;
import com.ralvilia.app.async.dis.AsyncCourList;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Cour;
import com.ralvilia.app.bean.CourList;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.common.interfaces.OnPopDismissListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.CityAndSchoolPop;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class Course extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The adapter shares this list. It is changed in place and followed by notifyDataSetChanged,
     * so it must not be swapped for a new list.
     */
    private List<Cour> list;

    private AutoPull2RefreshListView lvCourse;

    private CourseAdapter adapter;

    /**
     * Holds the task in flight or waiting to run. It is set to null when a reply arrives or the
     * screen is destroyed.
     */
    private AsyncCourList asyncCourList;

    /**
     * The title bar serves as the anchor for the city popup.
     */
    private View title;

    private CityAndSchoolPop csPop;

    private CheckBox cbCity;

    /**
     * Stays null until the first successful reply fills it, and is never replaced after that.
     */
    private List<String> citys;

    /**
     * The city filter sent with every request, where empty means no filter.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setSystemBarColor(Color.parseColor("#20a45d"));

        setContentView(R.layout.dis_act_course);

        // initData must run before initView, since initView hands the adapter to the list view and
        // would pass null otherwise.
        initData();

        initTitle();

        initView();

    }

    private void initTitle() {

        title = findViewById(R.id.lyt_title_bar);

        findViewById(R.id.ib_left).setOnClickListener(UIHelper.finish(this));

        findViewById(R.id.right).setOnClickListener(this);

        cbCity = (CheckBox) findViewById(R.id.cb_city);
        cbCity.setOnCheckedChangeListener(this);
    }

    /**
     * Sets the list up for pull-down refresh and automatic load-more, then starts the first load
     * itself.
     */
    private void initView() {

        lvCourse = (AutoPull2RefreshListView) findViewById(R.id.lv_course);
        lvCourse.setAdapter(adapter);
        lvCourse.setOnItemClickListener(this);

        lvCourse.setCanLoadMore(true);
        lvCourse.setCanRefresh(true);
        lvCourse.setAutoLoadMore(true);
        lvCourse.setMoveToFirstItemAfterRefresh(false);
        lvCourse.setDoRefreshOnUIChanged(false);

        lvCourse.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                refresh(false);
            }
        });

        lvCourse.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {

                refresh(true);
            }
        });

        lvCourse.setAutoRefresh(true);
        // Fires the refresh listener, so the first page is requested without any user action.
        lvCourse.autoRefresh();

    }

    private void initData() {

        list = new ArrayList<Cour>();
        adapter = new CourseAdapter(this, list);

    }

    private void refresh(boolean isRefresh) {

        // A task runs only once, so a new one is built unless the last was never executed: a city
        // pick can start a load while another is still out.
        if (asyncCourList == null || asyncCourList.getStatus() != AsyncTask.Status.PENDING) {
            asyncCourList = new AsyncCourList(this);
        }
        // A refresh sends an empty cursor to get the first page. A load-more sends the last
        // course's offline_id, so with three courses loaded the third one's id goes out.
        if (isRefresh) {
            asyncCourList.execute(new String[]{city, ""});
        } else {
            if (list.size() > 0) {
                asyncCourList.execute(new String[]{city, list.get(list.size() - 1).offline_id});
            } else {
                // With nothing loaded there is no cursor, so the load-more indicator is just
                // closed.
                lvCourse.onLoadMoreComplete();
            }
        }

    }

    @Override
    public void successRequest(AsyncResult asyncResult) {

        // Clearing the task lets refresh build a new one for the next load.
        asyncCourList = null;

        Result result = DataUtil.getResult(this, asyncResult);

        String type = asyncResult.getType();
        // The reply type decides which indicator to close and whether the list is replaced.
        // Clearing happens before the result check, so a failed refresh leaves the list empty.
        if ("refresh".equals(type)) {
            lvCourse.onRefreshComplete();
            list.clear();
        } else if ("more".equals(type)) {
            lvCourse.onLoadMoreComplete();
        }

        // Type 1 fills the list and type 2 shows the server message, unless the screen is closing.
        // Any other value only ends the indicator.
        if (result.getErrorType() == 1) {
            CourList courList = (CourList) asyncResult.getResult();

            // Only the first successful reply sets the cities, and later replies leave the popup's
            // list as it is.
            if (citys == null) {
                citys = courList.getCitys();
            }

            list.addAll(courList.getList());

            // 更新数据
            adapter.notifyDataSetChanged();
        } else if (result.getErrorType() == 2 && !isFinishing()) {
            // 弹出ALERT
            SweetAlertDialog sd = createalert(1);
            sd.bigger().setTitleText(result.getErrorMessage()).show();

        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        asyncCourList = null;

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        Cour cour = (Cour) arg0.getItemAtPosition(arg2);

        Bundle bundle = new Bundle();
        // Cour must implement Serializable to go into the bundle under the key cour.
        bundle.putSerializable("cour", cour);

        UIHelper.transitionShow(this, CourseDetail.class, bundle);

    }

    @Override
    public void onClick(View arg0) {

        switch (arg0.getId()) {
            case R.id.right:
                UIHelper.transitionShow(this, Warning.class);
                break;

            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each check builds a new popup and feeds it the stored cities, which are null before the
        // first reply. Unchecking does nothing here; the dismiss listener unchecks the box when
        // the popup closes.
        if (isChecked) {
            csPop = new CityAndSchoolPop(this, title, 2, citys);
            csPop.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onClick(String msg) {
                    // The matched entry clears the filter and restores the default label, and any
                    // other entry becomes both the city and the label. Either way the list reloads
                    // from the first page.
                    if (msg.equals("全部")) {
                        cbCity.setText(getString(R.string.txt_emp_talk_city));
                        city = "";
                    } else {
                        city = msg;
                        cbCity.setText(city);
                    }
                    refresh(true);
                }

                @Override
                public void onClick(int position) {

                }
            });
            csPop.setOnPopDismissListener(new OnPopDismissListener() {

                @Override
                public void onDismiss() {

                    cbCity.setChecked(false);
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The activity finishes before UIHelper runs transition mode 2, and the key event
            // still goes on to the superclass.
            this.finish();

            UIHelper.myTransitionShow(this, 2);

        }
        return super.onKeyDown(keyCode, event);
    }

}
