/*
 * Tests WXEntryActivity by turning real WeChat SDK requests and responses into intents the way
 * WeChat does, starting the activity with each, and reading what it passed to the game from the
 * "UnityPlayer" log tag. The builders and fromWeChat are public static so that UnityHostExample
 * can replay the same traffic. Every start asserts that the activity is finishing right after
 * create.
 */
package com.dralenix.kklzcrj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.t7game.comsdk.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final String TOKEN = "com.tencent.mm.openapi.token";

    /** Does WeChat's part: sends the bundle through the SDK's channel and returns the intent that WeChat starts. */
    public static Intent fromWeChat(Bundle bundle) {
        // With no target class set, send() aims the intent at targetPkgName plus
        // ".wxapi.WXEntryActivity", so this package must be the app's own.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.dralenix.kklzcrj";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + Constants.APP_ID;
        args.token = TOKEN;
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.send(app, args);
        // Robolectric records the started intent instead of launching it. The intent is taken back
        // from the application's shadow, which consumes it, so each call returns its own intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The token extra is added after send(), on the recorded intent, so the activity receives
        // it as if WeChat had set it.
        intent.putExtra("wx_token_key", TOKEN);
        return intent;
    }

    public static Intent fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the object's command type along with its fields, so the Bundle overload
        // serves requests and responses alike.
        resp.toBundle(bundle);
        return fromWeChat(bundle);
    }

    public static Intent fromWeChat(BaseReq req) {
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        return fromWeChat(bundle);
    }

    public static SendAuth.Resp login(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    /**
     * extInfo and filePath go on the extend object, and description goes on the media message; all
     * three come back, one per line, in the JSON "ret" field.
     */
    public static ShowMessageFromWX.Req showMessage(String description, String extInfo, String filePath) {
        WXAppExtendObject obj = new WXAppExtendObject();
        obj.extInfo = extInfo;
        obj.filePath = filePath;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(obj);
        req.message.description = description;
        return req;
    }

    /** What reached the game through the UnityPlayer stand-in. */
    public static List<String> sentToGame() {
        // The whole log for the tag is read on each call; ShadowLog is reset between tests, so
        // each test starts from an empty list.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static ActivityController<WXEntryActivity> start(Intent intent) {
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, intent).create();
        // Every intent, whether it is handled or not, must leave the activity finishing after
        // onCreate alone.
        assertTrue(controller.get().isFinishing());
        return controller;
    }

    @Test
    public void loginSendsTheCodeOrTheErrorToTheGame() {
        start(fromWeChat(login("c0de-1")));
        start(fromWeChat(login("c0de-2")));
        SendAuth.Resp cancelled = login(null);
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        start(fromWeChat(cancelled));
        // Each message is the errCode, a bar, then the code: a success sends "0|c0de-1", while the
        // cancel sends -2 and, since its code is null, an empty tail.
        assertEquals(List.of("<Unity Log> UnitySendMessage info:UnityPipe.onSdkLoginCallBack=0|c0de-1",
                "<Unity Log> UnitySendMessage info:UnityPipe.onSdkLoginCallBack=0|c0de-2",
                "<Unity Log> UnitySendMessage info:UnityPipe.onSdkLoginCallBack=-2|"), sentToGame());
    }

    @Test
    public void showMessageSendsItsAppExtendObjectToTheGameAsJson() throws JSONException {
        start(fromWeChat(showMessage("hello", "ext", "/sdcard/a.txt")));
        String prefix = "<Unity Log> UnitySendMessage info:UnityPipe.onSdkSendMsgCallBack=";
        assertEquals(1, sentToGame().size());
        assertTrue(sentToGame().get(0).startsWith(prefix));
        // Everything after the prefix must parse as one JSON object, and "id" is compared as the
        // string "101".
        JSONObject json = new JSONObject(sentToGame().get(0).substring(prefix.length()));
        assertEquals("101", json.getString("id"));
        assertEquals("description: hello\nextInfo: ext\nfilePath: /sdcard/a.txt", json.getString("ret"));
    }

    @Test
    public void otherRequestsAndResponsesOnlyFinish() {
        // A request and a response of other types still finish the activity but send nothing.
        start(fromWeChat(new GetMessageFromWX.Req()));
        start(fromWeChat(new WXLaunchMiniProgram.Resp()));
        assertEquals(List.of(), sentToGame());
    }

    @Test
    public void newIntentIsHandledLikeTheFirst() {
        ActivityController<WXEntryActivity> controller = start(fromWeChat(new GetMessageFromWX.Req()));
        // The first intent sends nothing, so the single message proves that the new intent,
        // delivered to the same instance, goes through the same handling.
        controller.newIntent(fromWeChat(login("c0de-3")));
        assertEquals(List.of("<Unity Log> UnitySendMessage info:UnityPipe.onSdkLoginCallBack=0|c0de-3"), sentToGame());
    }
}
