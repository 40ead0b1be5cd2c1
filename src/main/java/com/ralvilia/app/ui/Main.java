/*
 * Hosts the six tabs as fragments that all live in one container and are switched by hiding and
 * showing them. onCreate reuses fragments the fragment manager kept, or adds new hidden ones, and
 * connects their listeners. It then picks the first tab from the saved state or from the intent's
 * UI state path. Later requests come through onNewIntent, onRequestUIUrl and the square fragment's
 * callbacks, and all of them end in selectTab. A ULab class request is stored in
 * pendingULabClassId until the ULab fragment has a view. A guide dialog is fetched and shown once,
 * until the user completes it.
 */
package com.ralvilia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.AppManager;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.interfaces.OnTabReselectListener;
import com.ralvilia.app.common.interfaces.OnUnreadCountChangedListener;
import com.ralvilia.app.ui.disabusenew.DisabuseFragment;
import com.ralvilia.app.ui.guide.GuidePageDialog;
import com.ralvilia.app.ui.job.JobfairBrowser;
import com.ralvilia.app.ui.mine.MineFragment;
import com.ralvilia.app.ui.square.SquareFragment;
import com.ralvilia.app.ui.square.TopicFragment;
import com.ralvilia.app.ui.ulab.ULabMainFragment;
import com.ralvilia.app.ui.wish.WishMainFragment;
import com.ralvilia.generatedAPI.API.circle.GetGuideItemsMessage;

import java.util.Arrays;

/**
 * The tab screen: square, ULab, wish, Q&A, job fairs and mine. Its name on a UI state path is
 * "main"; the next name on the path picks the tab ({"main", "job"} shows the job fairs).
 */
public class Main extends BaseActivity {

    /**
     * Intent extra key for a UI state path stored as a String[]. onActivityResult also checks
     * result data for it.
     */
    public static final String UI_STATE_REQUEST_URL = "com.obnotro.app_ui_state_request_url";
    private static final String INTENT_ARG_ULAB_CLASS_ID = "ulab_class_id";

    /**
     * Each index lines up with TAB_NAMES, TAB_VIEW_IDS, TAB_DOT_IDS and fragments, so those arrays
     * must keep the same length and order.
     */
    private static final int TAB_SQUARE = 0;
    private static final int TAB_ULAB = 1;
    private static final int TAB_WISH = 2;
    private static final int TAB_DISABUSE = 3;
    private static final int TAB_JOB = 4;
    private static final int TAB_MINE = 5;

    /**
     * The tabs' names on a UI state path, in tab order.
     */
    private static final String[] TAB_NAMES = {"square", "ulab", "wish", "disabuse", "job", "mine"};
    private static final int[] TAB_VIEW_IDS = {R.id.main_tab_square, R.id.main_tab_ulab,
            R.id.main_tab_wish, R.id.main_tab_disabuse, R.id.main_tab_job, R.id.main_tab_mine};
    private static final int[] TAB_DOT_IDS = {R.id.main_tab_square_dot, R.id.main_tab_ulab_dot,
            R.id.main_tab_wish_dot, R.id.main_tab_disabuse_dot, R.id.main_tab_job_dot,
            R.id.main_tab_mine_dot};

    /**
     * Filled in onCreate for every index, and each entry is the fragment the fragment manager
     * holds under fragmentTag(i).
     */
    private final Fragment[] fragments = new Fragment[TAB_NAMES.length];
    /**
     * -1 means no tab has been chosen, so the first selectTab call never hits its early return.
     */
    private int currentTab = -1;
    /**
     * A ULab class asked for before the ULab tab has its view; shown on the next resume.
     */
    private Long pendingULabClassId = null;

    /**
     * Opens the ULab tab of the Main screen at the page of the class.
     */
    public static void showULabPageByClassId(Context context, Long classId) {
        Intent intent = new Intent(context, Main.class);
        // The path {"main", "ulab"} makes onCreate start on the ULab tab, and handleIntent then
        // opens the class from the second extra.
        intent.putExtra(UI_STATE_REQUEST_URL, new String[]{"main", TAB_NAMES[TAB_ULAB]});
        intent.putExtra(INTENT_ARG_ULAB_CLASS_ID, classId);
        // An existing Main on the stack is reused, the activities above it are closed, and the
        // intent arrives through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            findViewById(TAB_VIEW_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
            // fragments kept by the fragment manager across a re-creation; the others start
            // now, hidden, so every tab lives side by side from the start
            Fragment f = fm.findFragmentByTag(fragmentTag(i));
            if (f == null) {
                f = createTabFragment(i);
                // Each new fragment is added and hidden in the same transaction, so only the tab
                // selectTab shows becomes visible.
                ft.add(R.id.main_content, f, fragmentTag(i)).hide(f);
            }
            fragments[i] = f;
            // Listeners are kept only in memory, so fragments restored by the fragment manager
            // must be connected again, just like new ones.
            bindTabFragment(i, f);
        }
        ft.commitAllowingStateLoss();

        int tab = TAB_SQUARE;
        // A restored tab takes priority over the intent. The intent is not handled again after a
        // recreation, because it was handled when the activity was first created.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt("current_tab", TAB_SQUARE);
        } else {
            String[] uiUrl = getIntent().getStringArrayExtra(UI_STATE_REQUEST_URL);
            int asked = uiUrl == null ? -1 : tabOf(uiUrl);
            // For example, {"main", "job"} gives tabOf = 4 and so the job tab, while a path with
            // an unknown name gives -1 and falls back to the square tab.
            tab = asked >= 0 ? asked : TAB_SQUARE;
        }
        selectTab(tab);
        if (savedInstanceState == null) {
            // handleIntent may select the same tab again, which is a no-op, and it can also open a
            // ULab class.
            handleIntent(getIntent());
        }
        showGuidePageIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", currentTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later calls to getIntent see the latest
        // request.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // By this point the fragments have resumed and the ULab view normally exists, so a class
        // that was waiting is shown now.
        showPendingULabClass();
    }

    @Override
    protected String uiName() {
        return "main";
    }

    /**
     * A UI state path that runs through this screen switches the tab here instead of starting
     * another Main.
     */
    @Override
    protected void onRequestUIUrl(String[] uiUrl) {
        showUIState(uiUrl);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String[] uiUrl = intent.getStringArrayExtra(UI_STATE_REQUEST_URL);
        if (uiUrl != null) {
            showUIState(uiUrl);
        }
        // A missing extra gives 0, so only positive ids open a class. The extra is removed so that
        // handling the same intent again does not reopen the class.
        long classId = intent.getLongExtra(INTENT_ARG_ULAB_CLASS_ID, 0);
        if (classId > 0) {
            intent.removeExtra(INTENT_ARG_ULAB_CLASS_ID);
            showULabClass(classId);
        }
    }

    /**
     * The tab named after "main" on the path, or -1.
     */
    private int tabOf(String[] uiUrl) {
        // indexOf returns -1 for a name that is not in TAB_NAMES, including null, because the
        // array holds no null.
        return Arrays.asList(TAB_NAMES).indexOf(nextUiName(uiUrl));
    }

    private void showUIState(String[] uiUrl) {
        int index = tabOf(uiUrl);
        if (index >= 0) {
            selectTab(index);
        }
    }

    private void showULabClass(long classId) {
        selectTab(TAB_ULAB);
        // The id is stored first, so a ULab fragment that has no view yet gets the class on the
        // next onPostResume.
        pendingULabClassId = classId;
        showPendingULabClass();
    }

    private void showPendingULabClass() {
        Fragment f = fragments[TAB_ULAB];
        if (pendingULabClassId != null && f != null && f.getView() != null) {
            // The pending id is cleared before the call, so each requested class is opened only
            // once.
            long classId = pendingULabClassId;
            pendingULabClassId = null;
            ((ULabMainFragment) f).showClassPageById(classId);
        }
    }

    private static String fragmentTag(int index) {
        // Gives tags such as "main_tab_ulab". Restored fragments are found by these tags, so
        // renaming an entry in TAB_NAMES leaves its old fragment unmatched.
        return "main_tab_" + TAB_NAMES[index];
    }

    private Fragment createTabFragment(int index) {
        switch (index) {
            case TAB_SQUARE:
                return new SquareFragment();
            case TAB_ULAB:
                return new ULabMainFragment();
            case TAB_WISH:
                return new WishMainFragment();
            case TAB_DISABUSE:
                return DisabuseFragment.newInstance();
            case TAB_JOB:
                return JobfairBrowser.newInstance();
            case TAB_MINE:
            // Any index not listed above, as well as TAB_MINE, gets the mine fragment.
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * Joins a tab's fragment to this screen: the square's ULab and wish wall entries switch tabs,
     * the wish tab reports its unread count for the tab's dot.
     */
    private void bindTabFragment(final int index, Fragment f) {
        if (f instanceof SquareFragment) {
            ((SquareFragment) f).setOnSquareItemClickListener(new TopicFragment.OnSquareItemClickListener() {
                @Override
                public void onULabClicked(long classId) {
                    showULabClass(classId);
                }

                @Override
                public void onWishWallClicked() {
                    selectTab(TAB_WISH);
                }
            });
        } else if (f instanceof WishMainFragment) {
            ((WishMainFragment) f).setOnUnreadCountChangedListener(new OnUnreadCountChangedListener() {
                @Override
                public void onUnreadCountChanged(int unreadCount) {
                    // index is the wish tab's own index, so the unread count drives that tab's
                    // dot.
                    setTabUnreadCount(index, unreadCount);
                }
            });
        }
    }

    private void onTabClicked(int index) {
        if (index == currentTab) {
            // Tapping the tab that is already shown does not switch tabs; a fragment that
            // implements OnTabReselectListener is told about the repeat tap instead.
            Fragment f = fragments[index];
            if (f instanceof OnTabReselectListener) {
                ((OnTabReselectListener) f).onTabReselect();
            }
        } else {
            selectTab(index);
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Every other fragment is hidden in the same transaction that shows the chosen one, so
            // at most one tab is visible.
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // fragments[index] must not be null; onCreate fills every slot before the first call.
        ft.show(fragments[index]);
        ft.commitAllowingStateLoss();
        currentTab = index;

        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            findViewById(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
        // The Q&A fragment is told on every switch whether it is now the visible tab.
        if (fragments[TAB_DISABUSE] != null) {
            ((DisabuseFragment) fragments[TAB_DISABUSE]).isCurrentShow(index == TAB_DISABUSE);
        }
    }

    /**
     * Shows the tab's dot while unreadCount is above zero.
     */
    private void setTabUnreadCount(int index, int unreadCount) {
        findViewById(TAB_DOT_IDS[index]).setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests that a tab's fragment started through this activity come back here: the result
     * goes to the fragment of the tab that is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean uiState = data != null && data.getStringArrayExtra(UI_STATE_REQUEST_URL) != null;
        // a request started by a fragment itself carries its index in the upper bits and has
        // already reached it
        if (!uiState && (requestCode >> 16) == 0 && currentTab >= 0 && fragments[currentTab] != null) {
            fragments[currentTab].onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The first time Main opens, the guide dialog offers circles, lectures and tasks to join.
     */
    private void showGuidePageIfNeeded() {
        // The flag is set only when the guide is completed, so a failed request or an unfinished
        // guide means the guide is offered again on the next onCreate.
        if (sp.getSp().getBoolean(SPreferences.GUIDE_PAGE_DISPLAYED, false)) {
            return;
        }
        BaseManager.postRequest(new GetGuideItemsMessage(), new BaseManager.ResultReceiver<GetGuideItemsMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, GetGuideItemsMessage result) {
                // The dialog is added only when the request succeeded and the screen is not
                // closing.
                if (success && !isFinishing()) {
                    final GuidePageDialog dialog = new GuidePageDialog();
                    Bundle args = new Bundle();
                    args.putSerializable(SysConstant.GUIDE_PAGE_ITEM_DATA, result);
                    dialog.setArguments(args);
                    dialog.setGuideCompletedListener(new GuidePageDialog.OnGuideCompletedListener() {
                        @Override
                        public void onGuideComplete() {
                            sp.updateSp(SPreferences.GUIDE_PAGE_DISPLAYED, true);
                            // The state-loss variants of dismiss and commit let the dialog close
                            // or open even after the activity's state has been saved.
                            dialog.dismissAllowingStateLoss();
                        }
                    });
                    getSupportFragmentManager().beginTransaction().add(dialog, "guide_page_dialog")
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back leaves the app
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always takes the app-exit path and is consumed, so it never just closes this
            // screen.
            AppManager.getAppManager().AppExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
