// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.SDKOptions (only passed as null).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
