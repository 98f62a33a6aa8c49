/*
 * Shows toasts on the WeChat entry Activity only when a share result is successful and carries
 * error code 0; any other result shows nothing.
 */
package unnamed;

import android.widget.Toast;

import com.zenravio.snacks.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 用于分享回调处理
 */
public class WxShareCallback implements ShareCallback {

    final WXEntryActivity activity;
    final BaseResp resp;

    public WxShareCallback(WXEntryActivity activity, BaseResp res) {
        this.activity = activity;
        resp = res;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success && resp.errCode == 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            DeviceInfo.showToast("分享成功");
        }
    }

}
