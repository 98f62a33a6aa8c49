/*
 * Holds the user's uid, key, phone number, nickname and avatar, whether the account still needs
 * binding, and a platform value that has its own setter.
 */
package com.zenravio.snacks.data.bean;

// Stand-in for the missing user bean; platform is client-side.
public class User {
    public String uid;
    public String wskey;
    public String mobiNum;
    public String nickname;
    public String avatar;
    public boolean needBind;
    public int platform;

    public String getUid() {
        return uid;
    }

    public String getWSKey() {
        return wskey;
    }

    public String getMobiNum() {
        return mobiNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isNeedBind() {
        return needBind;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Logged in means uid is non-null, non-empty and not "0", so a null, empty or "0" uid all
     * count as logged out.
     */
    public boolean isLogin() {
        return uid != null && uid.length() > 0 && !"0".equals(uid);
    }
}
