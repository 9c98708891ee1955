/*
 * Drives SyQiYuManager and then reads what it handed to Unicorn's static fields (options, session
 * title, consult source) and what it cached. Chat lists are cached in CacheAppData under
 * mMProduct4QyListJson followed by the person id, and the manager reads that list when it starts.
 * So tests keep a personID first and then call restart, so the list is read for the person cached
 * at that moment.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.pay.model.MProduct4Qy;
import com.cydetia.view.ydx.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.pop.SessionListEntrance;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SyQiYuManagerTest extends AppTest {
    /**
     * The URI form expected for the bundled logo, used as the big notification icon and as the
     * left-avatar fallback.
     */
    private static final String LOGO = "drawable://" + R.drawable.app_logo;

    /**
     * Gson's fromJson on a string is lenient, so the single-quoted, unquoted-key JSON below
     * parses.
     */
    private static MProduct4Qy product(String json) {
        return (MProduct4Qy) JSONUtil.parseJSON(json, MProduct4Qy.class);
    }

    /**
     * Reads the list cached for whichever person id the session cache holds now; null when nothing
     * was kept under that key.
     */
    private String cachedList() {
        return CacheAppData.read(app, "mMProduct4QyListJson" + DJCacheUtil.readPersonID());
    }

    @Test
    public void startHandsConfigurationToSdkAndRestoresCachedList() {
        // The instance MainApplication.onCreate built when Robolectric started the app for this
        // test.
        SyQiYuManager started = SyQiYuManager.mSyQiYuManager;
        assertTrue(Unicorn.isServiceAvailable());
        // The manager's customization object is the very one the SDK holds, not a copy.
        assertSame(started.getUiCustomization(), Unicorn.options.uiCustomization);

        // The list key ends with the person id, so the entry must be written under p1 before
        // restart reads it.
        DJCacheUtil.keep("personID", "p1");
        CacheAppData.keep(app, "mMProduct4QyListJsonp1", "[{\"shopName\":\"Kept shop\"}]");
        SyQiYuManager manager = restart();
        YSFOptions options = Unicorn.options;
        UICustomization ui = options.uiCustomization;
        assertSame(manager.getUiCustomization(), ui);
        assertTrue(ui.titleCenter);
        assertEquals(app.getColor(R.color.topbar_blue), ui.titleBackgroundColor);
        // The right avatar is the logged-in person's avatar at size 1, in UrlUtil's format.
        assertEquals(Configuration.getWebHost(app) + "/person/avatar?personID=p1&size=1", ui.rightAvatar);
        // Tapping the notification opens MainActivity, and both notification icons come from
        // app_logo.
        assertEquals(MainActivity.class, options.statusBarNotificationConfig.notificationEntrance);
        assertEquals(R.drawable.app_logo, options.statusBarNotificationConfig.notificationSmallIconId);
        assertEquals(LOGO, options.statusBarNotificationConfig.bigIconUri);
        assertTrue(options.onMessageItemClickListener != null && options.onShopEventListener != null);
        // UILImageLoaderTest drives this loader through Unicorn.imageLoader.
        assertTrue(Unicorn.imageLoader instanceof SyQiYuManager.UILImageLoader);
        assertEquals(app.getString(R.string.QiYuAppKey), Unicorn.appKey);
        // The cached JSON was read back into MProduct4Qy objects.
        assertEquals("Kept shop", manager.getMProduct4QyList().get(0).getShopName());

        // A second init keeps the live instance, so init builds only while mSyQiYuManager is null;
        // this is why AppTest.restart clears the field first.
        SyQiYuManager.init(app);
        assertSame(manager, SyQiYuManager.mSyQiYuManager);
    }

    @Test
    public void initWcyCachesOneChatListEntryForALoggedInPersonOnly() {
        // guest counts as not logged in, so initWCY caches nothing for it.
        DJCacheUtil.keep("personID", "guest");
        SyQiYuManager.mSyQiYuManager.initWCY();
        assertNull(cachedList());

        DJCacheUtil.keep("personID", "p1");
        SyQiYuManager manager = restart();
        // For a person with no cached list, initWCY adds one entry, the chat list, named from the
        // QiYuChatList strings.
        manager.initWCY();
        List<MProduct4Qy> list = manager.getMProduct4QyList();
        assertEquals(1, list.size());
        assertEquals(app.getString(R.string.QiYuChatList), list.get(0).getShopName());
        assertEquals(app.getString(R.string.QiYuChatListWCY), list.get(0).getSessionTitle());
        // The whole list is written back as JSON under the person's key.
        assertEquals(JSONUtil.toJSON(list), cachedList());

        // A list that is cached but empty is not refilled: initWCY leaves it empty and the cache
        // stays "[]".
        CacheAppData.keep(app, "mMProduct4QyListJsonp1", "[]");
        manager = restart();
        manager.initWCY();
        assertTrue(manager.getMProduct4QyList().isEmpty());
        assertEquals("[]", cachedList());
    }

    @Test
    public void startCustomServiceChatOpensSessionWithProductCard() {
        DJCacheUtil.keep("personID", "p1");
        SyQiYuManager manager = restart();
        // Every field is set, so each one the manager copies is checked below.
        manager.startCustomServiceChat(product("{shopName:'Shop A',sessionTitle:'Title A',quKftx:'/a.png',"
                + "qyMerchantUrl:'http://m/a',qyMerchantId:'m1',productUrl:'/p/1',sendProduct:true,productDesc:'Desc',"
                + "productUnit:'$',productPrice:'9.9',productPic:'/p/1.png',openRobotInShuntMode:true,"
                + "vipLevel:'3',staffId:'42',groupId:'7'}"));

        // The relative product URL and picture get the web host prefixed; the absolute merchant
        // URL passes as is.
        String host = Configuration.getWebHost(app);
        assertEquals("Shop A", Unicorn.sessionTitle);
        ConsultSource source = Unicorn.sessionSource;
        assertEquals("http://m/a", source.uri);
        assertEquals("Title A", source.title);
        assertEquals("m1", source.shopId);
        assertTrue(source.robotFirst);
        // Numeric strings become numbers: vipLevel the int 3, staffId and groupId the longs 42 and
        // 7.
        assertEquals(3, source.vipLevel);
        assertEquals(42L, source.staffId);
        assertEquals(7L, source.groupId);
        ProductDetail card = source.productDetail;
        assertEquals("Title A", card.title);
        assertEquals(host + "/p/1", card.url);
        // sendProduct true gives show 1; the note joins unit and price, "$" + "9.9" = "$9.9".
        assertEquals(1, card.show);
        assertEquals("Desc", card.desc);
        assertEquals("$9.9", card.note);
        assertTrue(card.alwaysSend);
        assertEquals(host + "/p/1.png", card.picture);
        // Under app code 128 an avatar off the CDN host falls back to the bundled logo.
        assertEquals(LOGO, manager.getUiCustomization().leftAvatar);
        // The chat is recorded in the person's list, and the cache is rewritten to match.
        assertEquals("m1", manager.getMProduct4QyList().get(0).getQyMerchantId());
        assertEquals(JSONUtil.toJSON(manager.getMProduct4QyList()), cachedList());
    }

    @Test
    public void startCustomServiceChatBranches() {
        DJCacheUtil.keep("personID", "p1");
        SyQiYuManager manager = restart();
        // Without sendProduct the card is still built but hidden (show 0), and without a unit the
        // note takes the default prefix shown.
        manager.startCustomServiceChat(product("{shopName:'Shop A',qyMerchantId:'m1',productPrice:'9.9'}"));
        assertEquals(0, Unicorn.sessionSource.productDetail.show);
        assertEquals("￥ 9.9", Unicorn.sessionSource.productDetail.note);

        // A chat-list open sends no card, replaces the cached entry of the same merchant, and keeps a CDN avatar.
        manager.startCustomServiceChat(product("{shopName:'Shop B',qyMerchantId:'m1',quKftx:'https://cdns1.example/b.png'}"), true);
        assertNull(Unicorn.sessionSource.productDetail);
        assertEquals("https://cdns1.example/b.png", manager.getUiCustomization().leftAvatar);
        // Same merchant id m1, so the entry is replaced in place at index 0, not appended.
        assertEquals("Shop B", manager.getMProduct4QyList().get(0).getShopName());

        // Without a merchant id the entry is the chat list; from the preset menu it keeps its shop name.
        manager.startCustomServiceChat(product("{shopName:'Menu'}"), true, true);
        List<MProduct4Qy> list = manager.getMProduct4QyList();
        // The entry without a merchant goes after the shop's, with the QiYuChatListWCY string as
        // its session title.
        assertEquals(2, list.size());
        assertEquals("Menu", list.get(1).getShopName());
        assertEquals(app.getString(R.string.QiYuChatListWCY), list.get(1).getSessionTitle());
        // Without the third flag the SDK title is the QiYuChatList string, not the shop name.
        manager.startCustomServiceChat(product("{shopName:'Menu'}"), true);
        assertEquals(app.getString(R.string.QiYuChatList), Unicorn.sessionTitle);
        // Reopening the chat list replaces only its own entry; the shop's entry stays.
        assertEquals(2, list.size());
        assertEquals("Shop B", list.get(0).getShopName());
        // The cache is rewritten after every open, including this one.
        assertEquals(JSONUtil.toJSON(manager.getMProduct4QyList()), cachedList());

        // Cleared first, so the test shows that a null product starts no session at all.
        Unicorn.sessionSource = null;
        manager.startCustomServiceChat(null);
        assertNull(Unicorn.sessionSource);
    }

    @Test
    public void startCustomServiceChatHaveEntranceOpensRobotFirstSessionWithEntrance() {
        // Starts without a product, on the instance made at app start.
        SyQiYuManager.mSyQiYuManager.startCustomServiceChatHaveEntrance();
        assertEquals("七鱼列表", Unicorn.sessionTitle);
        assertTrue(Unicorn.sessionSource.robotFirst);
        // The session-list entrance sits top left with the app logo as its image.
        assertEquals(SessionListEntrance.Position.TOP_LEFT, Unicorn.sessionSource.sessionListEntrance.position);
        assertEquals(R.drawable.app_logo, Unicorn.sessionSource.sessionListEntrance.imageResId);
    }

    @Test
    public void settersChangeWhatSdkHoldsAndShopListenerAnswers() {
        SyQiYuManager manager = SyQiYuManager.mSyQiYuManager;
        // Each setter changes the objects the SDK already holds, with no restart.
        manager.setRightAvatar("https://host/r.png");
        manager.setTitleBackgroundColor(0xFF00FF00);
        manager.setServiceEntranceActivity(WebActivity.class);
        YSFOptions options = Unicorn.options;
        assertEquals("https://host/r.png", options.uiCustomization.rightAvatar);
        assertEquals(0xFF00FF00, options.uiCustomization.titleBackgroundColor);
        assertEquals(WebActivity.class, options.statusBarNotificationConfig.notificationEntrance);
        // The shop listener returns false for a shop entrance click and true for a session-list
        // entrance click.
        assertFalse(options.onShopEventListener.onShopEntranceClick(app, "m1"));
        assertTrue(options.onShopEventListener.onSessionListEntranceClick(app));
    }

    @Test
    public void clickedLinkOpensInWebActivity() {
        // A live activity is needed so the next started intent can be read from its shadow.
        MainActivity chat = Robolectric.buildActivity(MainActivity.class).setup().get();
        Unicorn.options.onMessageItemClickListener.onURLClicked(chat, "https://example.org/page");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Category 21 is the value WebActivity checks before loading web_url.
        assertEquals(21, intent.getIntExtra("category", 0));

        // The same intent is fed to WebActivity, and its WebView must have loaded the clicked URL.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        assertEquals("https://example.org/page", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
