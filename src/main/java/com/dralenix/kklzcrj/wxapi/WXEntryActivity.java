/*
 * Receives the requests and responses that the WeChat SDK delivers to this app. The SDK API is
 * built in onCreate, and handleIntent dispatches each incoming intent to onReq or onResp. A login
 * result becomes a pipe-separated string for UnityPipe, and a show-message request becomes a small
 * JSON string. Both callbacks end by finishing the activity. MyHandler parses a token JSON from a
 * message and forwards it with the same success prefix as a login.
 */
package com.dralenix.kklzcrj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.t7game.comsdk.Constants;
import com.t7game.comsdk.UnityPipe;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "MicroMsg.WXEntryActivity";
    /**
     * Created in onCreate; onNewIntent relies on it being set, which the activity lifecycle
     * ensures.
     */
    private IWXAPI api;
    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity
     * alive.
     */
    private MyHandler handler;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        handler  = new MyHandler(this);

        try {
            Intent intent = getIntent();
            // Dispatches synchronously to onReq or onResp of this activity; exceptions are
            // printed, not rethrown.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so later getIntent calls see the newest one, then dispatches
        // it as onCreate does.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only get-message and show-message requests are handled. Every other type goes straight
        // to finish().
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: // get message from WeChat

                // goToGetMsg already finishes the activity; the finish() below still runs
                // afterwards.
                goToGetMsg();

                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: // show message from WeChat
                // The cast holds because the request type was just matched as show-message.
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
        }

        finish();
    }

    @Override
    public void onResp(BaseResp resp) {

        int errCode = resp.errCode;

        // subscribe message
        if(resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s", subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved);
        }

        // launch mini program
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
        }

        // open business view
        if(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp businessViewResp = (WXOpenBusinessView.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", businessViewResp.openId, businessViewResp.extMsg, businessViewResp.errStr, businessViewResp.businessType);
        }

        // open business webview
        if(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) resp;
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", response.businessType, response.resultInfo, response.errCode);
        }

        // auth login
        if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Only the code goes to Unity, as "0|<code>", or as "<errCode>|" when the user cancels
            // or denies; the code itself is not logged.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String code = authResp.code;
            Log.i("WxEntryActivity", "curReq Code received");

            // Example: errCode 0 with code abc sends 0|abc; errCode -4 sends -4| with nothing
            // after the pipe.
            UnityPipe.onSdkLoginCallBack(errCode == BaseResp.ErrCode.ERR_OK ? "0|"+code : errCode+"|");
        }

        // Every response type, handled or not, closes the activity.
        finish();
    }




    private void goToGetMsg() {
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // Assumes the message carries an app-extend object; any other media type fails this cast.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        final StringBuilder sb = new StringBuilder();
        sb.append("description: ").append(wxMsg.description).append("\n")
                .append("extInfo: ").append(obj.extInfo).append("\n")
                .append("filePath: ").append(obj.filePath);

        // JSONObject.quote wraps the text in quotes and escapes its newlines and quote marks, so
        // the result stays valid JSON; id is always the string 101.
        String json = "{\"id\":\"101\",\"ret\":" + JSONObject.quote(sb.toString()) + "}";


        UnityPipe.onSdkSendMsgCallBack(json);

        finish();
    }

    private static class MyHandler extends Handler {
        // 持有弱引用HandlerActivity,GC回收时会被回收掉.
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            this.wxEntryActivityWeakReference =new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; any other message is dropped.
            if(msg.what == 1){
                Bundle data = msg.getData();
                try {
                    // Expects a JSON string under the result key; if any of the four fields below
                    // is absent, getString throws JSONException, which is logged and sends no
                    // callback.
                    JSONObject jsonObject = new JSONObject(data.getString("result"));

                    // All four fields must be present, but only openid and scope are logged; the
                    // tokens are read only to require their presence.
                    String openid = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String refreshToken = jsonObject.getString("refresh_token");
                    String scope = jsonObject.getString("scope");


                    Log.d(TAG, "GET_TOKEN Data: " + openid + scope);

                    // Sends the whole parsed object, tokens included, re-serialised after the 0|
                    // prefix.
                    UnityPipe.onSdkLoginCallBack("0|"+jsonObject.toString());

                }catch (JSONException jsonException){
                    Log.e(TAG, jsonException.getMessage());

                }
            }
        }
    }

}
