/*
 * Widens an audio item's view in steps according to clip length, using twice DensityUtil's element
 * size as the base width.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AudioUtils {

	/**
	 * 动态试试设置播放时长的宽度
     * 简单的做法是，设置最大和最小的值，同比缩放
	 * @param sec 播放时长
	 * @param view 设置宽度的对象
	 */
	public static void setAudioBkSize(int sec, Context context, View view)
	{
		int widthLower = DensityUtil.getElementSzie(context)*2;
        int widthHigh = widthLower;

        // Non-positive durations leave the view as it is. With base w, up to 2 s keeps w, 3–8 s
        // adds (sec−2)/6 of w, and 9–90 s gives 2w plus (sec−8)/82 of w. For w=80, 5 s gives 120
        // and 49 s gives 200.
        if(sec > 0)
        {
            if(sec>2 && sec<=8)
            {
                //时长不超过2秒时保持最小宽度
                float perWidth = (float) ((sec-2)/6.0);
                widthHigh = (int) (widthHigh + perWidth*widthLower);

            }else if(sec >8 && sec <= 90)
            {
                float perWidth = (float) ((sec-8)/82.0);
                widthHigh = (int) (widthHigh*2 + perWidth*widthLower);
            }else if(sec > 90)
            {
                //超过90秒时不调整宽度
                return;
            }
            ViewGroup.LayoutParams param = view.getLayoutParams();
            param.width = widthHigh;
            view.setLayoutParams(param);
        }

	}
}
