/*
 * Hosts one root fragment, chosen by a Class passed as an intent extra, in a content container,
 * and lets callers swap further fragments in on a back stack. ActivityLauncher builds the starting
 * intent with that class and argument extras; onCreate instantiates the class and hands it every
 * extra as arguments. FragmentPusher replaces the current fragment inside a running instance.
 * Reported errors fan out through a subject, and activity results go to every attached fragment.
 */
package com.obnotro.npruntime.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.obnotro.npruntime.R;

import java.io.Serializable;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NPFragmentActivity extends FragmentActivity {

    /**
     * Extra key under which the root fragment's Class travels; because all extras are passed on,
     * the root fragment's arguments also contain it.
     */
    private static final String rootFragmentClassKey = "com.obnotro.npruntime.root_fragment_class";
    /**
     * Hot subject: subscribers only see errors reported after they subscribe.
     */
    private PublishSubject<String> errorPublisher;
    private RelativeLayout topPlaceholder;

    public NPFragmentActivity(){
        errorPublisher = PublishSubject.create();
    }

    public void reportError(String error) {
        errorPublisher.onNext(error);
    }

    public Observable<String> getErrorPublisher() {
        return errorPublisher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_fragment_activity);
        topPlaceholder = (RelativeLayout) findViewById(R.id.np_fragment_activity_top_placeholder);
        // Null means the extra was missing or the class could not be instantiated, and the content
        // area stays empty.
        Fragment rootFragment = rootFragment();
        if (rootFragment != null) {
            rootFragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.np_fragment_activity_content, rootFragment);
            ft.commit();
        }

    }

    protected Fragment rootFragment() {
        Fragment result = null;
        try {
            Class<?> rootFragmentClazz = (Class<?>) getIntent().getSerializableExtra(rootFragmentClassKey);
            // Needs a public no-argument constructor; a missing extra, a failed cast or a failed
            // instantiation is caught and yields null.
            result = (Fragment)rootFragmentClazz.newInstance();
        }
        catch (Exception e) {
        }
        return result;
    }

    @Deprecated
    public void startActivityForResult(int requestCode, Class<?> rootFragmentClass) {
        Intent intent = new Intent(this, NPFragmentActivity.class);
        intent.putExtra(rootFragmentClassKey, rootFragmentClass);
        startActivityForResult(intent, requestCode);
    }

    public void pop() {
        // Pops every back-stack entry at once, returning to the root fragment, which was never
        // added to the stack.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each fragment the support manager holds, so a fragment waiting on
        // requestCode sees it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static class FragmentPusher {
        NPFragmentActivity activity;
        Class<? extends Fragment> fragmentClass;
        Bundle bundle;

        public FragmentPusher(NPFragmentActivity activity, Class<? extends Fragment> fragmentClass) {
            this.activity = activity;
            this.fragmentClass = fragmentClass;
            this.bundle = new Bundle();
        }

        public FragmentPusher setLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public FragmentPusher setString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Creates the fragment reflectively, so fragmentClass needs a public no-argument
         * constructor; failures are swallowed and nothing is pushed. The replacement goes on the
         * back stack, so Back restores the previous fragment.
         */
        public void push() {
            try {
                Fragment fragment = fragmentClass.newInstance();
                fragment.setArguments(bundle);
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.np_fragment_activity_content, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } catch (Exception e) {
            }
        }
    }

    public static class ActivityLauncher {
        Activity activity;
        Intent intent;
        Bundle arguments;

        /**
         * The fragment class goes into the intent now; the arguments gathered by the setters are
         * merged into the intent only when startActivityForResult runs.
         */
        public ActivityLauncher(Activity activity, Class<? extends Fragment> fragmentClass) {
            this.activity = activity;
            intent = new Intent(activity, NPFragmentActivity.class);
            arguments = new Bundle();
            intent.putExtra(rootFragmentClassKey, fragmentClass);
        }

        public ActivityLauncher setLong(String paramName, long value) {
            arguments.putLong(paramName, value);
            return this;
        }

        public ActivityLauncher setInt(String paramName, int value) {
            arguments.putInt(paramName, value);
            return this;
        }

        public ActivityLauncher setString(String paramName, String parameValue) {
            arguments.putString(paramName, parameValue);
            return this;
        }

        public ActivityLauncher setBoolean(String paramName, boolean parameValue) {
            arguments.putBoolean(paramName, parameValue);
            return this;
        }

        public ActivityLauncher setSerializable(String paramName, Serializable parameValue) {
            arguments.putSerializable(paramName, parameValue);
            return this;
        }

        public void startActivityForResult(int requestCode) {
            intent.putExtras(arguments);
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
