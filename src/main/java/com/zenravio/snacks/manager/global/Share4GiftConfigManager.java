/*
 * Loads two server configs through cached bean helpers. One is the share-for-gift status, held in
 * a static helper and read back by isShareEnabled. The other is an auth URL whose request carries
 * a sign computed in refresh. buildConfigUrl extends the common URL with a service parameter.
 */
package com.zenravio.snacks.manager.global;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.Status;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.UrlBuilder;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.util.TimeUtil;

import lannotro.security.Md5;

/**
 * 描述        :获取分享送礼配置
 */
public class Share4GiftConfigManager {
    String sign;

    /**
     * 获取派发的礼物
     *
     * @param listener
     */
    public static void loadConfig(final ILoadingListener listener) {
        inviteGiftHelper.load(false, inviteGiftHelper.wrapListener(listener));
    }


    /**
     * 是否显示
     */
    public static boolean isShareEnabled() {
        Status configData = (Status) inviteGiftHelper.getData();
        // Sharing is enabled only when the Status last loaded into inviteGiftHelper has code 1.
        return configData.code == 1;
    }

    public static String buildConfigUrl() {
        StringBuilder stringBuffer = UrlBuilder.build();
        stringBuffer.append("&srv=2921");
        return stringBuffer.toString();
    }

    public void refresh() {
        // Hashes a fixed prefix plus the current time. It must be assigned before load, because
        // configHelper's fetch reads this field when it runs.
        sign = Md5.encode("SIGN_SALT_PLACEHOLDER" + TimeUtil.getCurrentTime());
        configHelper.load(false, configHelper.wrapListener(null));
    }

    public static AbsBeanHelper inviteGiftHelper = new AbsBeanHelper(BaseDataType.PersonDataType.INVISITED_SEND_GIFT) {//分享送礼
        @Override
        public void fetch(boolean refresh, Object arg, DaoListener l) {
            SnacksDao.getInviteGiftConfig(l);
        }
    };

    private AbsBeanHelper configHelper = new AbsBeanHelper(BaseDataType.PersonDataType.POST_AUTH_URL) {
        @Override
        public void fetch(boolean refresh, Object arg, DaoListener l) {
            SnacksDao.getAuthUrl(sign, l);
        }
    };


}
