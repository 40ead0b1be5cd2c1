package com.ralvilia.app.ui.mine.set;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obnotro.app.server.BaseManager;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.umeng.message.PushAgent;

/**
 * Message reminders: turns the push notifications on or off.
 */
public class MsgRemind extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_set_msg_remind);
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_set_msg_remind, null);
		setHeaderListener(UIHelper.finish(this), null);

		CheckBox push = (CheckBox) findViewById(R.id.cb_push);
		push.setChecked(PushAgent.getInstance(this).isEnabled());
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					BaseManager.startUmeng(MsgRemind.this);
				} else {
					BaseManager.stopUmeng(MsgRemind.this);
				}
			}
		});
	}
}
