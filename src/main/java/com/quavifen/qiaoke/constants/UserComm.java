package com.quavifen.qiaoke.constants;

import com.quavifen.qiaoke.bean.UserInfo;

/**
 * The logged-in user's data, as the server last sent it.
 */
public class UserComm {
    public static UserInfo userInfo;
}
