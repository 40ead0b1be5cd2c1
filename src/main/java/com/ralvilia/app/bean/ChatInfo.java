package com.ralvilia.app.bean;

import com.ralvilia.app.api.Response;

import java.io.Serializable;

/**
 * Reply of the old API's question-detail call; handed on to the chat screen.
 */
public class ChatInfo extends Response implements Serializable {
}
