/*
 * Turns an AsyncResult into a Result tagged with an errorType, plus two emptiness checks that
 * accept null.
 */
package com.ralvilia.app.common;

import android.content.Context;

import com.ralvilia.app.AppException;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;

import java.util.List;
import java.util.Set;

public class DataUtil
{
    public static Result getResult(Context ctx, AsyncResult ret)
    {
        AppException e = ret.getAppEx();
        Result result = ret.getResult();
        // Without a result, type 5 marks missing data. If an exception was captured, it becomes
        // type 4 with the exception's message, toasted first when the AsyncResult asks for it.
        if (result == null)
        {
            result = new Result();
            result.setErrorType(5);
            if (e != null)
            {
                if (ret.isNeedShowException())
                {
                    e.makeToast(ctx);
                }
                result.setErrorType(4);
                result.setErrorMessage(e.getErrMsg(ctx));
            }
        }
        else
        {
            if(!UIHelper.isLogin(ctx,result))
            {
                result.setErrorType(3);
            }
            // OK() sets the final type: 1 on success, 2 otherwise.
            if (result.OK())
            {
                result.setErrorType(1);
            }
            else
            {
                result.setErrorType(2);
            }
        }
        return result;
    }

    /**
     * null counts as empty for both lists and sets.
     */
    public static boolean isEmptyList(List list){

        return (list==null || list.size()==0);
    }

    public static boolean isEmptySet(Set set){
        return (set==null || set.isEmpty());
    }

}
