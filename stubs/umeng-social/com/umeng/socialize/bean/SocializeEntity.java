// Stand-in for the Umeng social SDK share entity (com.umeng.socialize.bean.SocializeEntity), handed
// to share listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
