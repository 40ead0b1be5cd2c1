package com.ralvilia.app.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.R;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.model.Message;
import com.ralvilia.generatedAPI.API.square.GetAndDeleteMessagesMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The square's message box: the replies and praises on the user's discussions. The server hands
 * the messages over once (get and delete), so the box shows what arrived since the last visit. A
 * tap opens the discussion. The caller (SquareFragment, request code 1) clears its badge on return.
 */
public class UnreadMsgBox extends BaseActivity {

    private final List<Message> messages = new ArrayList<Message>();
    private MessageAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_unread_msg_box);
        initBaseHeader(IB, NONE);
        setHeaderTxt(null, "消息", null);
        setHeaderListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        }, null);

        ListView listView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UnreadMsgBox.this, TopicDetail.class);
                intent.putExtra("DiscussId", messages.get(position).getDiscuss_id());
                startActivity(intent);
            }
        });
        loadMessages();
    }

    private void loadMessages() {
        BaseManager.postRequest(new GetAndDeleteMessagesMessage(), new BaseManager.ResultReceiver<GetAndDeleteMessagesMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, GetAndDeleteMessagesMessage result) {
                if (!success) {
                    toast(errorMessage);
                } else if (result.getMessages() != null) {
                    messages.addAll(result.getMessages());
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(UnreadMsgBox.this).inflate(R.layout.square_unread_msg_item, parent, false);
            }
            Message message = messages.get(position);
            ImageLoader.getInstance().displayImage(message.getAvatar_file(), (ImageView) convertView.findViewById(R.id.iv_avatar));
            ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(message.getUser_name());
            // A praise carries no text of its own.
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(
                    Boolean.TRUE.equals(message.getIs_praise()) ? "赞了你" : message.getContent());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                    message.getCreated_at() == null ? "" : TimeUtil.long2Str(message.getCreated_at()));
            ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_discuss_thumbnail);
            TextView discuss = (TextView) convertView.findViewById(R.id.tv_discuss_content);
            if (message.getDiscuss_thumbnail_url() != null && message.getDiscuss_thumbnail_url().length() > 0) {
                thumb.setVisibility(View.VISIBLE);
                discuss.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(message.getDiscuss_thumbnail_url(), thumb);
            } else {
                thumb.setVisibility(View.GONE);
                discuss.setVisibility(View.VISIBLE);
                discuss.setText(message.getDiscuss_content());
            }
            return convertView;
        }
    }
}
