/*
 * Routes JPush alias requests through a lazily created singleton. handleAction reads the bean's
 * action code: 2 sets the bean's alias, 3 deletes the current alias, and any other code does
 * nothing. The caller supplies the sequence number that tags each request, because the parameter
 * shadows the static counter, which is neither read nor changed here. The bean's isAliasAction
 * flag is not consulted.
 */
package com.tellelin.eduplus.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名的设置与删除
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * 每次请求前加一，作为请求的序号
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * action 2 设置别名，3 删除别名
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                // Deleting needs no alias value, so the bean's alias is not read on this path.
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
