package com.ralvilia.app.ui.mine.discovery;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvilia.app.AppContext;
import com.ralvilia.generatedAPI.API.notification.AllUnreadMessage;

/**
 * 发现页各入口的新内容提示：保存服务器给出的各入口最新时间戳，以及用户最后一次查看该入口时的时间戳；
 * 最新时间戳比已查看的新时，入口显示小红点。
 */
public class DiscoveryGridViewItemsInfoManager {
    public static final String ITEM_TALENT = "talent";
    public static final String ITEM_SOLVE = "solve";
    public static final String ITEM_JOBFAIR = "jobfair";
    public static final String ITEM_EVALUATION = "evaluation";

    private static final String PREFS_NAME = "discovery_grid_items";
    private static final String NOTIFY_TS = "_notify_ts";
    private static final String READ_TS = "_read_ts";

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 记录各入口的最新时间戳（未给出的入口保持原值） */
    public static void updateNotifyTs(AllUnreadMessage result) {
        SharedPreferences.Editor editor = prefs().edit();
        if (result.getLastTalentTimestamp() != null)
            editor.putLong(ITEM_TALENT + NOTIFY_TS, result.getLastTalentTimestamp());
        if (result.getLastSolveTimestamp() != null)
            editor.putLong(ITEM_SOLVE + NOTIFY_TS, result.getLastSolveTimestamp());
        if (result.getLastJobfairTimestamp() != null)
            editor.putLong(ITEM_JOBFAIR + NOTIFY_TS, result.getLastJobfairTimestamp());
        if (result.getLastEvaluationTimestamp() != null)
            editor.putLong(ITEM_EVALUATION + NOTIFY_TS, result.getLastEvaluationTimestamp());
        editor.apply();
    }

    /** 该入口是否有用户还没看过的新内容 */
    public static boolean hasNotify(String item) {
        SharedPreferences sp = prefs();
        return sp.getLong(item + NOTIFY_TS, 0) > sp.getLong(item + READ_TS, 0);
    }

    /** 用户进入了该入口：当前的最新内容算作已看 */
    public static void markRead(String item) {
        SharedPreferences sp = prefs();
        sp.edit().putLong(item + READ_TS, sp.getLong(item + NOTIFY_TS, 0)).apply();
    }
}
