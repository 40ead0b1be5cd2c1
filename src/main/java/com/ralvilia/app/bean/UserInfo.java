package com.ralvilia.app.bean;

import com.ralvilia.app.api.Response;

/**
 * Reply of the old API's register call.
 */
public class UserInfo extends Response {
}
