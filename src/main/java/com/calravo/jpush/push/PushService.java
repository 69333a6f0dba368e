/*
 * Extends the JPush SDK's JCommonService without adding any members, so all of its behaviour is
 * inherited.
 */
package com.calravo.jpush.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
