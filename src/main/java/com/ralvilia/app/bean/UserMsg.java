/*
 * Holds a user's profile (name, avatar path, ID card, real name, region, sex, completion flag) on
 * top of a Result. It can be filled directly from values or from a JSON object with profile keys.
 * It can also be filled in two steps: the Result constructor copies errorCode, errorMessage and
 * the raw data string, then parseData reads the nested user_info object out of that data. Setters
 * let callers change every field except uid afterwards.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserMsg extends Result
{
    private String uid;
    private String userName;
    private String nickPath;
    private String idCard;
    private String realName;
    private String province;
    private String city;
    private int sex;
    private int complete;

    public UserMsg(String uid, String userName, String nickPath, String idCard, String realName, String province, String city, int sex,  int complete)
    {
        this.uid = uid;
        this.userName = userName;
        this.nickPath = nickPath;
        this.idCard = idCard;
        this.realName = realName;
        this.province = province;
        this.city = city;
        this.sex = sex;
        this.complete = complete;
    }

    public UserMsg()
    {
    }

    public UserMsg(String userName, String nickPath)
    {
        this.userName = userName;
        this.nickPath = nickPath;
    }

    /**
     * Reads only the keys that are present; absent ones leave fields null or 0, and uid and
     * complete are never read here. A sex value of JSON null is not skipped as it is in parseData,
     * so getInt throws and the JSONException reaches the caller.
     */
    public UserMsg(JSONObject json) throws JSONException
    {
        if (json.has("user_name"))
        {
            userName = json.getString("user_name");
        }
        if (json.has("real_name"))
        {
            realName = json.getString("real_name");
        }
        if (json.has("avatar_file"))
        {
            nickPath = json.getString("avatar_file");
        }
        if (json.has("idcard"))
        {
            idCard = json.getString("idcard");
        }
        if (json.has("province"))
        {
            province = json.getString("province");
        }
        if (json.has("city"))
        {
            city = json.getString("city");
        }
        if (json.has("sex"))
        {
            sex = json.getInt("sex");
        }
    }

    /**
     * Copies only the response envelope; the profile fields stay unset until parseData is called.
     */
    public UserMsg(Result result)
    {
        super();
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
    }

    /**
     * Returns true only when data is non-empty, parses as a JSON object and contains user_info;
     * otherwise it returns false. A JSONException at any step is swallowed and also gives false,
     * but fields assigned before the failing key keep their new values.
     */
    public boolean parseData()
    {
        try
        {
            if (!StringUtils.isEmptyOrNull(data))
            {
                JSONObject jo = new JSONObject(data);

                if (jo.has("user_info"))
                {
                    JSONObject json = jo.getJSONObject("user_info");
                    if (json != null)
                    {
                        if (json.has("user_name"))
                        {
                            userName = json.getString("user_name");
                        }
                        if (json.has("real_name"))
                        {
                            realName = json.getString("real_name");
                        }
                        if (json.has("avatar_file"))
                        {
                            nickPath = json.getString("avatar_file");
                        }
                        if (json.has("idcard"))
                        {
                            idCard = json.getString("idcard");
                        }
                        if (json.has("province"))
                        {
                            province = json.getString("province");
                        }
                        if (json.has("city"))
                        {
                            city = json.getString("city");
                        }
                        // Skips a sex value whose text is null, so getInt is never asked to
                        // convert it and the whole parse does not fail; sex then keeps its
                        // previous value.
                        if (json.has("sex") && !json.getString("sex").equals("null"))
                        {
                            sex = json.getInt("sex");
                        }
                        // optString falls back to an empty string, so a missing uid does not abort
                        // the parse.
                        uid = json.optString("uid","");
                        // complete is read from the outer object, beside user_info, not from
                        // inside it; if it is absent, complete keeps its earlier value.
                        if (jo.has("complete"))
                        {
                            complete = jo.getInt("complete");
                        }
                        return true;
                    }

                }
            }

        }
        catch (JSONException e)
        {
        }
        return false;
    }

    public String getUid()
    {
        return uid;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getNickPath()
    {
        return nickPath;
    }

    public void setNickPath(String nickPath)
    {
        this.nickPath = nickPath;
    }

    public String getIdCard()
    {
        return idCard;
    }

    public void setIdCard(String idCard)
    {
        this.idCard = idCard;
    }

    public String getRealName()
    {
        return realName;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public int getSex()
    {
        return sex;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public int getComplete()
    {
        return complete;
    }

    public void setComplete(int complete)
    {
        this.complete = complete;
    }
}
