/*
 * Converts between dp and px using a density scale cached in static fields, and picks an icon
 * element size from the screen size. Only the constructor sets scale (and dm), so dip2px returns 0
 * for any input until some DensityUtil has been constructed. getElementSzie constructs one itself
 * and so refreshes that shared state.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil
{

    private static float dmDensityDpi = 0.0f;
    private static DisplayMetrics dm;
    private static float scale = 0.0f;

    public DensityUtil(Context context)
    {
        dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        setDmDensityDpi(dm.densityDpi);
        // Float division by 160; for example, 480 dpi gives a scale of 3.0.
        scale = getDmDensityDpi() / 160;

    }

    public static float getDmDensityDpi()
    {
        return dmDensityDpi;
    }

    public static void setDmDensityDpi(float dmDensityDpi)
    {
        DensityUtil.dmDensityDpi = dmDensityDpi;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue)
    {
        // Adds 0.5 before truncating, which rounds; at scale 1.5, 15 dp gives 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(float pxValue)
    {
        return (int) (pxValue / scale + 0.5f);
    }

    public String toString()
    {

        return " dmDensityDpi:" + dmDensityDpi;

    }

    /**
     * 获取适配的元素大小
     */
    public static int getElementSzie(Context context)
    {
        // A null context returns this default of 40.
        int elementSize = 40;
        // 根据宽度进行适配图标

        if(context != null)
        {
            DensityUtil du = new DensityUtil(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            int screenH = du.px2dip(dm.heightPixels); //px转dip
            int screenW = du.px2dip(dm.widthPixels);

            // This width-based value survives only below 600 dp width when the height is over 640
            // dp, or when it is 571–640 dp with more than 1000 px. For example, 360 dp wide gives
            // 60.
            elementSize = (int) (screenW/6.0);  //设定元素的大小

            if(screenW >= 800)
            {
                elementSize = 60;
            }else if(screenW >=650)
            {
                elementSize = 55;
            }else if(screenW >=600)
            {
                elementSize = 50;
            }else
            {
                if(screenH<= 400)
                {
                    elementSize = 20;
                }else if(screenH <= 480)
                {
                    elementSize = 25;
                }else if(screenH <= 520)
                {
                    elementSize = 30;
                }else if(screenH <= 570)
                {

                    elementSize = 35;
                }else if(screenH <= 640)
                {
                    // Here the raw pixel height decides: up to 960 px gives 50, and up to 1000 px
                    // gives 45.
                    if(dm.heightPixels <= 960)
                    {
                        elementSize = 50;
                    }else if(dm.heightPixels <=1000)
                    {
                        elementSize = 45;
                    }
                }
            }
        }

        return elementSize;
    }

}
