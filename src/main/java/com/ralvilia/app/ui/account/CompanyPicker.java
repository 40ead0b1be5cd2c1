/*
 * Lets the user type a company name, searches the server for matching names on each keystroke, and
 * hands the typed text back to the calling activity as its result. onCreate sets the fixed header
 * and the binder for result rows. onResume binds the view model and wires the text, commit, drag
 * and back-button streams, and onPause clears them again. Tapping a result row only copies its
 * name into the keyword box, which fires a fresh search through the same text stream. The commit
 * button returns whatever the keyword box holds, whether or not it matches a listed result.
 */
package com.ralvilia.app.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.generatedUI.view.account.CompanyNameViewHolder;
import com.obnotro.generatedUI.view.account.CompanyNameViewModel;
import com.obnotro.generatedUI.view.account.CompanyPickerViewHolder;
import com.obnotro.generatedUI.view.account.CompanyPickerViewModel;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.company.SearchByNameMessage;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CompanyPicker extends BaseActivity {
    /**
     * Created once per activity instance, so keywords and results survive pause and resume; the
     * view holder is rebound to it on each resume.
     */
    CompanyPickerViewModel model = new CompanyPickerViewModel();
    /**
     * Gathers every onResume subscription; clear() in onPause unsubscribes them but leaves the
     * composite usable for the next resume.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    CompanyPickerViewHolder viewHolder;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.layout_account_company_picker);

        viewHolder = new CompanyPickerViewHolder(this, findViewById(R.id.root_view));

        /*
         *  Follows are static infomation
         */
        model.getHeader().setTitle("单位名称");
        model.getHeader().setLeftIcon("drawable://2130839830");
        // For each CompanyNameViewModel in the result list, the list builds a
        // CompanyNameViewHolder and calls bind; these subscriptions live in the row holder's own
        // subscription, not in the activity's.
        viewHolder.getSearchResults().registerBinder(CompanyNameViewHolder.class, CompanyNameViewModel.class, new DynamicContentViewHolder.Binder<CompanyNameViewHolder, CompanyNameViewModel>() {
            @Override
            public void bind(final CompanyNameViewHolder v, final CompanyNameViewModel m) {
                v.getSubscription().add(m.getName().subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        v.getName().setText(s);
                        v.getName().setVisibility(s == null ? View.GONE : View.VISIBLE);
                    }
                }));

                v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Setting the text also emits on the keyword text-change stream, so
                        // choosing a row runs a new search for that exact name.
                        viewHolder.getKeywords().setText(m.getName().getValue());
                        // The cursor is capped at 20: a 25-character name puts it at 20, while a
                        // 12-character name puts it at the end.
                        int length = m.getName().getValue().length();
                        if (length > 20)
                            length = 20;
                        viewHolder.getKeywords().setSelection(length);
                    }
                }));
            }
        });
        model.setCommit("完成");
    }

    @Override
    public void onResume() {
        super.onResume();

        viewHolder.bindViewModel(model);

        // Every keyword change is stored in the model and starts a search, so the commit handler
        // below reads the latest text from the model.
        subscriptions.add(RxTextView.textChanges(viewHolder.getKeywords()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                model.setKeywords(charSequence.toString());
                doSearch(charSequence.toString());
            }
        }));


        subscriptions.add(model.getCommit().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                viewHolder.getCommit().setText(s);
                viewHolder.getCommit().setVisibility(s == null ? View.GONE : View.VISIBLE);
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getCommit()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A null or empty keyword publishes an error instead of returning, so the caller
                // never gets an empty name from this button.
                String name = model.getKeywords().getValue();
                if (StringUtils.isEmptyOrNull(name)){
                    errorPublisher.onNext("内容不能为空");
                } else {
                    returnResult(CompanyPicker.this.model.getKeywords().getValue());
                }
            }
        }));

        // When the result list reports a drag start (true), the soft keyboard is hidden for
        // whichever view holds focus; a null focus view skips it.
        subscriptions.add(viewHolder.getSearchResults().getDragState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }));

        subscriptions.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    /**
     * An empty or null key clears the list without a server call. Otherwise each response replaces
     * the whole list with one row model per returned name, in server order.
     */
    private void doSearch(String key) {
        if (key == null || key.length() == 0) {
            model.getSearchResults().setList(new ArrayList<Object>());
            return;
        }

        SearchByNameMessage msg = new SearchByNameMessage(key);
        ClientAccessPoint.sendMessage(msg).subscribe(new BaseSubscriber<SearchByNameMessage>(CompanyPicker.this) {
            @Override
            public void onNext(SearchByNameMessage searchByNameMessage) {
                List<Object> list = new ArrayList<Object>();
                for (String s: searchByNameMessage.getNames()) {
                    CompanyNameViewModel companyNameViewModel = new CompanyNameViewModel();
                    companyNameViewModel.setName(s);
                    list.add(companyNameViewModel);
                }
                model.getSearchResults().setList(list);
            }
        });
    }

    /**
     * The caller reads the name from the "company_name" extra; RESULT_OK plus finish() end the
     * picker.
     */
    private void returnResult(String name) {
        Intent intent = new Intent();
        intent.putExtra("company_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
