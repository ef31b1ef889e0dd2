package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK: the intent extra key of a push message id.
 */
public class JPushInterface {
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
}
