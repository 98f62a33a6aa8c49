/*
 * Holds the customer-service contact as one shared instance and keeps its phone and account
 * filled, using string-resource values wherever they are blank. The constructor applies these
 * defaults at once, so getContact returns a usable object before any refresh. refresh loads the
 * contact from the server through the bean helper, swaps it in and applies the defaults again.
 */
package com.zenravio.snacks.manager.global;

import android.text.TextUtils;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadHelper;
import com.zenravio.snacks.model.bean.ServiceContact;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

/**
 * <p/>
 * 客服联系信息管理类
 **/

public class ContactManager {
    private static ContactManager instance;

    ServiceContact contact;

    AbsBeanHelper contactHelper = new AbsBeanHelper(
            BaseDataType.AppDataType.CONTACT) {
        @Override
        public void requestData(boolean fromServer, Object valid, DaoListener listener) {
            SnacksDao.getContact(listener);
        }
    };

    private ContactManager() {

        initContact();
    }

    public static ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    /**
     * If the helper returned null, a new empty contact is created, so contact is not null after
     * this runs. Only empty fields are replaced: a phone from the server is kept, while a missing
     * account falls back to the resource value.
     */
    final void initContact() {
        if (contact == null) {
            contact = new ServiceContact();
        }

        if (TextUtils.isEmpty(contact.phone)) {
            contact.phone = AppContext.getContext().getString(R.string.service_phone);
        }

        if (TextUtils.isEmpty(contact.account)) {
            contact.account = AppContext.getContext().getString(R.string.yw_account);
        }
    }

    /**
     * 刷新客服信息
     */
    public void refresh(final IResultListener listener) {
        contactHelper.load(true, new AbsLoadHelper.HelperListener() {
            @Override
            public void onSuccess() {
                contact = (ServiceContact) contactHelper.getData();
                initContact();
                // The listener is called without a null check, so callers must pass one.
                listener.onResult(true, null);
            }

            @Override
            public void onFail(String reason) {
                listener.onResult(false, reason);
            }

        });
    }

    public ServiceContact getContact() {
        return contact;
    }

    public interface IResultListener {
        void onResult(boolean success, String reason);
    }
}
