package com.quavifen.qiaoke.constants;

import com.quavifen.qiaoke.bean.TextTipsBean;

/**
 * The server's text tips; empty until they are loaded.
 */
public class TextTipsComm {
    public static TextTipsBean text = new TextTipsBean();
}
