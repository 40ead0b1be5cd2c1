/*
 * Callback base class that receives a successful API response.
 */
package com.ralvilia.app.ui;

import com.ralvilia.generatedAPI.template.APIDefinition;

public abstract class RequestCallback {
    public abstract <T extends APIDefinition> void onSuccess(T response);
}
