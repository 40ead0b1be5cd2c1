/*
 * Shows a coin-reward dialog. It builds styled text in which amounts are gold and labels are gray
 * or black, and puts that text into an inflated dialog layout. Static show overloads pick a layout
 * and a message builder. Each creates a GetCoin wrapper, which injects the views and wires the
 * commit button. The overload then creates the dialog and hands it back through setDialog, so the
 * button can dismiss it. Dismissal, from the button or otherwise, reaches the caller's listener.
 */
package com.ralvilia.app.ui.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;

public class GetCoin implements View.OnClickListener {

    /**
     * Must be set through setDialog before the commit button is pressed, because onClick dismisses
     * it.
     */
    Dialog dialog;
    final View rootView;


    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.message)
    TextView message;

    @InjectView(R.id.commit_button)
    Button commitButton;

    @InjectView(R.id.cut_off_line)
    View cutOffLine;

    @InjectView(R.id.bottom_container)
    RelativeLayout bottomContainer;

    @InjectView(R.id.img_level_up)
    ImageView imgLevelUp;

    @InjectView(R.id.user_number)
    TextView userNumber;

    /**
     * Injection must run before the button lookup, since commitButton is only assigned inside
     * ButterKnife.inject.
     */
    public GetCoin(View view) {
        rootView = view;
        ButterKnife.inject(this, view);
        commitButton.setOnClickListener(this);
    }

    public GetCoin setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public GetCoin setMessageText(SpannableString text) {
        message.setText(text);
        return this;
    }

    public GetCoin setUserNumMsg(SpannableString userNumMsg) {
        userNumber.setText(userNumMsg);
        return this;
    }

    public GetCoin setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }


    /**
     * Divides by 100.0 and formats to two decimals with a leading plus. Example: 150 gives "+1.50"
     * and 5 gives "+0.05". The number uses the default locale's decimal separator. Gold covers the
     * formatted amount, and gray covers the two characters of the suffix that follows it.
     */
    public static SpannableString createMessage(Activity activity, int cent) {
        String highlight = String.format("+%4.2f", cent / 100.);
        String normal = "金币";
        SpannableString text = new SpannableString(highlight + normal);
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gold), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gray), highlight.length(), highlight.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }


    /**
     * Builds four styled runs: gray first label, gold "+dayCoin", gray separator plus second
     * label, gold "+tomorrow". Each span starts where the previous one ended. Example: dayCoin "5"
     * makes the first gold run "+5", two characters long.
     */
    public static SpannableString createMessage(Activity activity, String dayCoin, String tomorrow) {
        String _dayMoney = "今日金币";
        String _todayMoney = String.format("+%s", dayCoin);
        String _tomorrowMoney = "明日金币";
        String _nextDayMoney = String.format("+%s", tomorrow);
        String _seprate = "  ";
        SpannableString text = new SpannableString(_dayMoney + _todayMoney + _seprate + _tomorrowMoney + _nextDayMoney);
        int start = 0;
        int end = start + _dayMoney.length();
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gray), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + _todayMoney.length();
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gold), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        // The separator is counted into this gray run because it sits between the today amount and
        // the tomorrow label.
        end = start + _tomorrowMoney.length() + _seprate.length();
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gray), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + _nextDayMoney.length();
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gold), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The number is gold and the text around it is black. The gold span's length follows num, so
     * "12" styles two characters.
     */
    public static SpannableString createUserNumMsg(Activity activity, String num) {
        String _beforeNum = "恭喜你成为第 ";
        String _num = num;
        String _afterNum = " 位大角青年";
        SpannableString userNumMsg;
        userNumMsg = new SpannableString(_beforeNum + _num + _afterNum);
        int start = 0;
        int end = start + _beforeNum.length();
        userNumMsg.setSpan(new TextAppearanceSpan(activity, R.style.black_text), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + _num.length();
        userNumMsg.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gold), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + _afterNum.length();
        userNumMsg.setSpan(new TextAppearanceSpan(activity, R.style.black_text), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return userNumMsg;
    }

    public static void show(Activity activity, String titleText, int cent,
                            DialogInterface.OnDismissListener listener) {
        SpannableString text = createMessage(activity, cent);
        show(activity, titleText, text, listener);
    }

    public static void show(Activity activity, String titleText, String dayCoin, String tomorrowCoin, DialogInterface.OnDismissListener listener) {
        SpannableString text = createMessage(activity, dayCoin, tomorrowCoin);
        show(activity, titleText, text, listener);
    }

    /**
     * Distinguished from the five-argument overload by having one more String. The first String is
     * the user number, and this variant uses the layout with the user-number line.
     */
    public static void show(Activity activity, String userNum, String titleText, String dayCoin, String tomorrowCoin, DialogInterface.OnDismissListener listener) {
        SpannableString text = createMessage(activity, dayCoin, tomorrowCoin);
        SpannableString userNumMSg = createUserNumMsg(activity, userNum);
        show(activity, titleText, text, userNumMSg, listener);
    }

    private static void show(Activity activity, String title, SpannableString text, DialogInterface.OnDismissListener listener) {
        // Inflated with no parent, so the dialog window becomes its container through
        // setContentView.
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.control_get_coin, null);
        GetCoin getCoin = new GetCoin(dialoglayout)
                .setTitleText(title)
                .setMessageText(text);
        Dialog alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(dialoglayout);
        getCoin.setDialog(alertDialog);
        // A fully transparent window background lets only the inflated layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        alertDialog.setOnDismissListener(listener);
        alertDialog.show();
    }

    private static void show(Activity activity, String title, SpannableString text, SpannableString userNumMsg, DialogInterface.OnDismissListener listener) {
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.control_register_coin, null);
        GetCoin getCoin = new GetCoin(dialogLayout)
                .setTitleText(title)
                .setMessageText(text)
                .setUserNumMsg(userNumMsg);

        Dialog alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(dialogLayout);
        getCoin.setDialog(alertDialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        alertDialog.setOnDismissListener(listener);
        alertDialog.show();
    }

    /**
     * Builds the same text as createMessage(activity, cent) inline, but uses an AlertDialog whose
     * builder shows it at once. The caller's click listener is adapted to dismissal and always
     * receives a null view, so listener must not be null.
     */
    public static void show(Activity activity, String title, int cent, final View.OnClickListener listener) {
        View dialoglayout = activity.getLayoutInflater().inflate(R.layout.control_get_coin, null);
        String highlight = String.format("+%4.2f", cent / 100.);
        String normal = "金币";
        SpannableString text = new SpannableString(highlight + normal);
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gold), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(activity, R.style.GetCoin_Gray), highlight.length(), highlight.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        GetCoin getCoin = new GetCoin(dialoglayout)
                .setTitleText(title)
                .setMessageText(text);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialoglayout);
        final AlertDialog dialog = builder.show();
        getCoin.setDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onClick(null);
            }
        });
    }

    private void showRegisterDialog() {
        cutOffLine.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
    }

}
