/*
 * Builds share links by appending a numeric id to fixed web paths and logging each one at debug
 * level.
 */
package com.zenravio.snacks.manager.global;

import lannotro.log.LogUtil;

/**
 *描述:       分享管理，构建分享的各项资料。内容，链接；
 */
public class ShareManager {

    private static final String TAG = ShareManager.class.getSimpleName();

    /**
     * 零食社页面的分享链接
     * @return 链接字符串 String
     */
    public static String buildSnacksWebUrl(int id){
        String path = "http://web.share.example/" + id;
        LogUtil.logDebug(TAG,"buildSnacksWebUrl :  " +path);
        return path;
    }

    /**
     * 专题分享链接
     */
    public static  String buildSnacksSubjectWebUrl(int id){
        // For id 12 this yields a path ending in /subject/12.
        String path = "http://web.share.example/subject/" + id;
        LogUtil.logDebug(TAG,"buildSnacksSubjectWebUrl :  " +path);
        return path;
    }

}
