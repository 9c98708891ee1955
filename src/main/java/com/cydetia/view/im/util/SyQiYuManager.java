/*
 * Sets up the Qiyu customer-service SDK once per process and opens customer-service chats through
 * it. The private constructor builds one shared UICustomization, a status-bar notification config
 * and two SDK listeners, and hands them to Unicorn.init through options(). When a token is stored,
 * it then uploads the user's profile and reloads a per-person list of merchant chat entries from
 * the app cache. startCustomServiceChat turns one MProduct4Qy into a ConsultSource, merges the
 * product into that list, writes the list back under the same key and opens the chat screen.
 * UILImageLoader serves SDK image requests through Universal Image Loader.
 */
package com.cydetia.view.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.android.base.util.UUIDUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.activity.BaseActivity;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPerson;
import com.cydetia.mobile.esn.model.personInfo.MPersonAccount;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.mobile.esn.model.personInfo.MPersonComplete;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.pay.model.MProduct4Qy;
import com.cydetia.view.ydx.R;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.pop.OnShopEventListener;
import com.qiyukf.unicorn.api.pop.SessionListEntrance;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyQiYuManager {
    /**
     * Holds the single instance; it stays null until init(Context) runs, so callers must call init
     * before using it.
     */
    public static SyQiYuManager     mSyQiYuManager;
    /**
     * Merchant chat entries for the current person, mirrored as JSON in CacheAppData under
     * "mMProduct4QyListJson" plus the person ID; each change made in this class rewrites that
     * whole entry.
     */
    private List<MProduct4Qy>       mMProduct4QyList = new ArrayList<>();
    private OnMessageItemClickListener mMessageItemClickListener;
    private OnShopEventListener     mOnShopEventListener;
    /**
     * The same object is handed to Unicorn.init in options(), so setLeftAvatar, setRightAvatar and
     * setTitleBackgroundColor change the instance the SDK was given.
     */
    private UICustomization         uiCustomization;
    private StatusBarNotificationConfig mStatusBarNotificationConfig;
    /**
     * Kept for the singleton's whole life and used for resources, cache access and starting
     * activities, so the context passed to the first init call is the one every later call uses.
     */
    private Context mContext;

    /**
     * UI, notification config and listeners are built before initQiYu because options() reads all
     * of them at that moment; any field still null there would reach Unicorn.init as null.
     */
    private SyQiYuManager(final Context context) {
        mContext = context;
        uiCustomization = new UICustomization();
        // 先加载配置
        initUI();
        mStatusBarNotificationConfig = new StatusBarNotificationConfig();
        initNotificationConfig();
        // 初始化一些监听
        initDefaultListener();
        initQiYu();


        // The profile upload needs a session token, so it is skipped when none is stored;
        // initUserInfo is public and can be called again later.
        if(StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
            initUserInfo();
        }
        // The key includes the person ID read now, so the list loaded belongs to whoever is signed
        // in at construction; an empty or absent entry leaves the empty list in place.
        String mMProduct4QyListJson = CacheAppData.read(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID());
        if(StringUtil.isNotEmpty(mMProduct4QyListJson)){
            mMProduct4QyList = (List<MProduct4Qy>) JSONUtil.parseJSON(mMProduct4QyListJson, new TypeToken<List<MProduct4Qy>>() {
            }.getType());
        }

    }

    public UICustomization getUiCustomization() {
        return uiCustomization;
    }

    public List<MProduct4Qy> getMProduct4QyList() {
        return mMProduct4QyList;
    }

    /**
     * Seeds one default chat-list entry only for app code "128", only for a non-guest person, and
     * only when that person has no stored list; a stored list is left untouched, and a null list
     * means nothing happens. The seeded entry has no merchant ID, so a later
     * startCustomServiceChat with an ID-less product removes and replaces it.
     */
    public void initWCY() {
        if (StringUtil.isNotEmpty(DJCacheUtil.readPersonID()) && !DJCacheUtil.readPersonID().equals("guest")) {
            String mMProduct4QyListJson = CacheAppData.read(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID());
            if (Configuration.getAppCode(mContext, R.string.app_code).equals("128")) {
                if (StringUtil.isEmpty(mMProduct4QyListJson) && mMProduct4QyList != null) {
                    mMProduct4QyList.clear();
                    MProduct4Qy mMProduct4QyWCY = new MProduct4Qy();
                    mMProduct4QyWCY.setShopName(mContext.getResources().getString(R.string.QiYuChatList));
                    mMProduct4QyWCY.setSessionTitle(mContext.getResources().getString(R.string.QiYuChatListWCY));
                    mMProduct4QyList.add(mMProduct4QyWCY);
                    CacheAppData.keep(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID(), JSONUtil.toJSON(mMProduct4QyList));
                }
            }
        }
    }

    /**
     * Double-checked creation: the inner null test stops a second instance when two threads pass
     * the outer test together; later calls with another context are ignored.
     */
    public static void init(final Context context) {
        if (mSyQiYuManager == null) {
            synchronized (RongCloudEvent.class) {
                if (mSyQiYuManager == null) {
                    mSyQiYuManager = new SyQiYuManager(context);
                }
            }
        }
    }

    /**
     * Registers with the app key from resources, the options built from the fields prepared above
     * and the image loader adapter defined below.
     */
    private void initQiYu() {
        // init七鱼
        Unicorn.init(mContext, mContext.getResources().getString(R.string.QiYuAppKey), options(), new UILImageLoader());
    }

    private void initDefaultListener() {
        // Links tapped in a chat open in the in-app WebActivity with category 21 and the URL as
        // extras.
        mMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                // 用内置网页打开url
                Intent browser = new Intent(context, WebActivity.class);
                browser.putExtra("category", 21);
                browser.putExtra("web_url", url);
                context.startActivity(browser);
            }
        };

        // The shop listener gives fixed answers: false for a shop entrance tap, true for a
        // session-list entrance tap.
        mOnShopEventListener = new OnShopEventListener() {
            @Override
            public boolean onShopEntranceClick(Context context, String shopId) {
                return false;
            }

            @Override
            public boolean onSessionListEntranceClick(Context context) {
                return true;
            }
        };
    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = mStatusBarNotificationConfig;
        options.savePowerConfig = new SavePowerConfig();
        options.onMessageItemClickListener = mMessageItemClickListener;
        options.onShopEventListener = mOnShopEventListener;
        options.uiCustomization = uiCustomization;
        return options;
    }

    // 初始化用户信息 与 获取手机号
    public void initUserInfo() {
        // Fetches the accounts first and stores the username of each PHONE account under
        // "phone_num", so the last one wins when several exist; the profile lookup is chained from
        // onHandleFinal, so setQiYuUserInfo reads that cached number after the accounts callback
        // has run.
        ServiceFactory.getPersonService(mContext).findAccounts(new DataCallbackHandler<Void, Void, List<MPersonAccount>>(BaseActivity.errorHandler) {
            @Override
            public void onSuccess(List<MPersonAccount> accounts) {
                for (int i = 0; i < accounts.size(); i++) {
                    if (accounts.get(i).getType().equals("PHONE")) {
                        DJCacheUtil.keep("phone_num", accounts.get(i).getUsername());
                    }
                }
                super.onSuccess(accounts);
            }

            @Override
            public void onHandleFinal() {
                findUserInfo();
            }

        });
    }
    public void findUserInfo() {
        // Looks up the full profile for the cached person and community IDs and pushes it to the
        // SDK; a null result uploads nothing.
        ServiceFactory.getPersonService(mContext).find(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(),
                new DefaultDataCallbackHandler<Void, Void, MPersonComplete>(BaseActivity.errorHandler) {
                    @Override
                    public void onSuccess(MPersonComplete complete) {
                        if (complete != null) {
                            setQiYuUserInfo(complete);
                        }
                        super.onSuccess(complete);
                    }
                });
    }

    // 第二个参数的作用是，是否直接列表点进来的
    // 第三个参数是 从预设菜单进来的
    public void startCustomServiceChat(final MProduct4Qy product4Qy, boolean isChatList, boolean formPresetMenu) {
        // 判断sdk是否初始化成功
        boolean isInit = Unicorn.isServiceAvailable();
        // Nothing happens, not even the cache merge, unless the SDK reports itself available and a
        // product is given.
        if (isInit && product4Qy != null) {
            String imageUrl = Configuration.getWebHost(mContext) + product4Qy.getQuKftx();
            if (StringUtil.isNotEmpty(product4Qy.getQuKftx()) && product4Qy.getQuKftx().startsWith("http")) {
                imageUrl = product4Qy.getQuKftx();
            }
            mSyQiYuManager.setLeftAvatar(imageUrl);


            ConsultSource source = new ConsultSource(product4Qy.getQyMerchantUrl(),
                    product4Qy.getSessionTitle(), "custom information string");
            source.shopId = product4Qy.getQyMerchantId();
            // Product details are attached only when the chat is not opened from the chat list.
            if (!isChatList) {
                // 商品详情
                ProductDetail.Builder builder = new ProductDetail.Builder();
                builder.setTitle(product4Qy.getSessionTitle());
                builder.setUrl(Configuration.getWebHost(mContext) + product4Qy.getProductUrl());
                boolean isSendProduct = product4Qy.isSendProduct();
                if (isSendProduct) {
                    builder.setShow(1);// 1 发送商品。 0 不发。
                }else{
                    builder.setShow(0);
                }
                builder.setDesc(product4Qy.getProductDesc());
                // Note text: unit "$" and price 12 give "$12"; with no unit it becomes "￥ 12".
                if (StringUtil.isNotEmpty(product4Qy.getProductUnit())) {
                    builder.setNote(product4Qy.getProductUnit() + product4Qy.getProductPrice());
                } else {
                    builder.setNote("￥" + " " + product4Qy.getProductPrice());
                }
                builder.setAlwaysSend(true);// 每个商品详情都进行发送。
                builder.setPicture(Configuration.getWebHost(mContext) + product4Qy.getProductPic());

                ProductDetail productDetail = builder.create();
                source.productDetail = productDetail;
            }

            // 机器人接待的开关
            source.robotFirst = product4Qy.isOpenRobotInShuntMode();

            if (StringUtil.isNotEmpty(product4Qy.getVipLevel())) {
                // parseInt and parseLong throw NumberFormatException on non-numeric text, and that
                // exception leaves this method before the chat opens.
                source.vipLevel = Integer.parseInt(product4Qy.getVipLevel());// 客户vip的等级
            }
            if (StringUtil.isNotEmpty(product4Qy.getStaffId())) {
                source.staffId = Long.parseLong(product4Qy.getStaffId()); // 转人工指定分配人员的接口
            }
            if (StringUtil.isNotEmpty(product4Qy.getGroupId())) {
                source.groupId = Long.parseLong(product4Qy.getGroupId()); // 对应的是后台设置的组，配置组ID, 转人工之后会优先分配到该客服组
            }
            // Merge rule: an entry with the same non-empty merchant ID is replaced by the new
            // product and the cache is rewritten; if the new product has no merchant ID, every
            // cached entry without one is removed. remove(i--) steps the index back so the element
            // shifted into slot i is checked too. Example: [A(no ID), B("x"), C(no ID)] with an
            // ID-less product leaves [B], and the product is then appended below.
            boolean isHaveCache = false;// 缓存里面是否由此商户配置
            for (int i = 0; i < mMProduct4QyList.size(); i++) {

                if (StringUtil.isNotEmpty(product4Qy.getQyMerchantId()) &&
                        product4Qy.getQyMerchantId().equals(mMProduct4QyList.get(i).getQyMerchantId())) {
                    isHaveCache = true;
                    mMProduct4QyList.set(i, product4Qy); //更新产品
                    CacheAppData.keep(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID(), JSONUtil.toJSON(mMProduct4QyList));
                }	else if(StringUtil.isEmpty(product4Qy.getQyMerchantId()) &&
                        StringUtil.isEmpty(mMProduct4QyList.get(i).getQyMerchantId())){
                    mMProduct4QyList.remove(i--);
                }
            }
            // With no match the product is appended and saved. Under app code "128", an ID-less
            // product gets the chat-list session title, and also the chat-list shop name unless it
            // came from a preset menu.
            if(!isHaveCache) {
                if(StringUtil.isEmpty(product4Qy.getQyMerchantId()) && Configuration.getAppCode(mContext, R.string.app_code).equals("128")){
                    if(!formPresetMenu){
                        product4Qy.setShopName(mContext.getResources().getString(R.string.QiYuChatList));
                    }
                    // 只有WCY有聊天列表， 预设菜单也有聊天列表
                    product4Qy.setSessionTitle(mContext.getResources().getString(R.string.QiYuChatListWCY));
                }
                mMProduct4QyList.add(product4Qy);
                CacheAppData.keep(mContext, "mMProduct4QyListJson" + DJCacheUtil.readPersonID(), JSONUtil.toJSON(mMProduct4QyList));
            }
            // The product's shop name becomes the chat title; for ID-less products under app code
            // "128" it may have just been replaced above.
            Unicorn.openServiceActivity(mContext, product4Qy.getShopName(), source);
        }
    }

    /**
     * Defaults to not from the chat list, so product details are attached, and not from a preset
     * menu.
     */
    public void startCustomServiceChat(final MProduct4Qy product4Qy) {
        startCustomServiceChat(product4Qy, false);
    }

    public void startCustomServiceChat(final MProduct4Qy product4Qy, boolean isChatList) {
        startCustomServiceChat(product4Qy, isChatList, false);
    }



    /**
     * Opens a chat with an empty merchant URL, a fixed title and a session-list entrance showing
     * the app logo at the top left, with the robot answering first; the merchant list and cache
     * are not touched.
     */
    public void startCustomServiceChatHaveEntrance() {
        // 判断sdk是否初始化成功
        boolean isInit = Unicorn.isServiceAvailable();
        if (isInit) {
            ConsultSource source = new ConsultSource(
                    "", "七鱼测试", "custom information string");
            SessionListEntrance.Builder builder = new SessionListEntrance.Builder();

            builder.setImageResId(R.drawable.app_logo);
            builder.setPosition(SessionListEntrance.Position.TOP_LEFT);
            SessionListEntrance entrance = builder.build();
            source.sessionListEntrance = entrance;
            source.robotFirst = true;
            Unicorn.openServiceActivity(mContext, "七鱼列表", source);
        }
    }

    // ------------------------- 设置七鱼的 UserInfo
    private void setQiYuUserInfo(MPersonComplete complete) {
        // Nothing is uploaded when the profile has no card, even if person data is present.
        MPersonCard card = complete.getCard();
        if (card != null) {
            YSFUserInfo userInfo = new YSFUserInfo();
            // userId and authToken are read from the cache at call time, not at construction.
            userInfo.userId = DJCacheUtil.readPersonID(); // 设置一个用户id
            userInfo.authToken = DJCacheUtil.readToken();
            // 放一些自定义的信息


            //------标准字段描述
            Map<String, Object> content = new HashMap<>();
            // Fields are sent as a JSON array of key/value objects; the mobile number prefers the
            // one cached by initUserInfo and falls back to the card's number.
            content.put("key", "mobile_phone");
            if (StringUtil.isNotEmpty(DJCacheUtil.read("phone_num"))) { // 先用账号里的电话号码，其次才用名片上的电话号码

                content.put("value", DJCacheUtil.read("phone_num"));
            } else {
                content.put("value", card.getMobile());
            }
            content.put("hidden", false);
            Map<String, Object> content2 = new HashMap<>();
            content2.put("key", "email");
            content2.put("value", card.getEmail());

            Map<String, Object> content3 = new HashMap<>();
            content3.put("key", "avatar");
            // 先放一个占位值，转成json后再替换成头像地址
            String imageUrl = UUIDUtil.LongUUID();
            content3.put("value", imageUrl);

            Map<String, Object> content4 = new HashMap<>(); // 性别
            Map<String, Object> content5 = new HashMap<>(); // 名字
            MPerson person = complete.getPerson();
            // Sex 1 maps to 男 and 2 to 女; any other value or null leaves out the value key.
            // Without basic person data both maps stay empty but are still added to the array as
            // empty objects.
            if(person!=null&&person.getPersonBasic()!=null){
                content4.put("index", 1);
                content4.put("key", "sex");
                content4.put("label", "性别");
                if(person.getPersonBasic().getSex() != null && person.getPersonBasic().getSex() == 1){
                    content4.put("value", "男");
                }else if(person.getPersonBasic().getSex() != null && person.getPersonBasic().getSex() == 2){
                    content4.put("value", "女");
                }
                content5.put("key", "real_name");
                content5.put("value", complete.getPerson().getPersonBasic().getpName());
            }

            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            list.add(content);
            list.add(content2);
            list.add(content3);
            list.add(content4);
            list.add(content5);
            // 把map转换成json字符串
            String jsonStr = JSONUtil.toJSON(list);
            String imageUrlBig = UrlUtil.getPersonAvatarUrl(DJCacheUtil.readPersonID(), "1");
            jsonStr = jsonStr.replace(imageUrl, imageUrlBig);// 添加头像
            userInfo.data = jsonStr;
            Unicorn.setUserInfo(userInfo);
        }
    }

    /**
     * Replaces the MainActivity default set in initNotificationConfig, on the same config object
     * given to the SDK at init.
     */
    public void setServiceEntranceActivity(Class<? extends Activity> entranceActivity) {
        mStatusBarNotificationConfig.notificationEntrance = entranceActivity;
    }

    public void setLeftAvatar(String url) {
        // For app code "128", an empty URL or one not containing the "cdns1.example" text is
        // replaced by the app logo drawable URI; other apps use the URL unchanged, empty or not.
        if (Configuration.getAppCode(mContext, R.string.app_code).equals("128") && (!StringUtil.isNotEmpty(url) || !url.contains("cdns1.example"))) {
            uiCustomization.leftAvatar = "drawable://" + R.drawable.app_logo;
        } else {
            uiCustomization.leftAvatar = url;
        }
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        uiCustomization.titleBackgroundColor = titleBackgroundColor;
    }

    public void setRightAvatar(String headUrl) {
        uiCustomization.rightAvatar = headUrl;
    }

    /**
     * Notification taps open MainActivity until setServiceEntranceActivity changes it; both the
     * small and big icon use the app logo.
     */
    private void initNotificationConfig() {
        mStatusBarNotificationConfig.notificationEntrance = MainActivity.class;
        mStatusBarNotificationConfig.notificationSmallIconId = R.drawable.app_logo;
        mStatusBarNotificationConfig.bigIconUri = "drawable://" + R.drawable.app_logo;
    }

    /**
     * The right avatar is built from the person ID read at construction time; setRightAvatar
     * replaces it.
     */
    private void initUI() {
        uiCustomization.titleCenter = true;
        uiCustomization.screenOrientation = 0;
        uiCustomization.titleBarStyle = 1;
        uiCustomization.hideKeyboardOnEnterConsult = false; //进入会话界面自动弹出键盘
        uiCustomization.avatarShape = 0;
        uiCustomization.titleBackgroundColor = ThemeEngine.getInstance().getColor("titleBackGroundColor", R.color.topbar_blue);
        uiCustomization.rightAvatar = UrlUtil.getPersonAvatarUrl(DJCacheUtil.readPersonID(), "1");
    }

    // ------------------------- 七鱼ImageLoader
    public class UILImageLoader implements UnicornImageLoader {
        private static final String TAG = "UILImageLoader";

        @Override
        public Bitmap loadImageSync(String uri, int width, int height) {
            // Both loaders turn off memory and disk caching for these requests, decode as RGB_565
            // and use the app logo while loading, on failure and for empty URIs.
            Bitmap bitmap = null;
            ImageSize size = null;
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)//内存策略
                    .cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.app_logo)
                    .showImageOnFail(R.drawable.app_logo)
                    .showImageForEmptyUri(R.drawable.app_logo)
                    .build();

            // Both UIL caches are emptied before every request, so nothing loaded earlier is
            // reused.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.ofUri(uri);
            boolean exist = true;// 本地是否存在
            // For HTTP, HTTPS and unknown-scheme URIs, a synchronous load is attempted only when a
            // cached copy is found in memory or on disk; otherwise null is returned. Other
            // schemes, such as file, assets or drawable, always load.
            if (scheme == ImageDownloader.Scheme.HTTP || scheme == ImageDownloader.Scheme.HTTPS || scheme == ImageDownloader.Scheme.UNKNOWN) {
                int count = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, ImageLoader.getInstance().getMemoryCache()).size();
                File cacheDir = DiskCacheUtils.findInCache(uri, ImageLoader.getInstance().getDiskCache());
                // 判断网络图片是否已经下载到了本地
                if (count <= 0 && cacheDir == null) {
                    exist = false; // 不存在
                }else{
                    exist = true;
                }
            }
            if(exist){
                // A zero or negative width or height leaves size null.
                if(width>0&&height>0){
                    size = new ImageSize(width,height);
                }
                bitmap = ImageLoader.getInstance().loadImageSync(uri, size, options);
            }
            return bitmap;
        }


        @Override
        public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)//内存策略
                    .cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.app_logo)
                    .showImageOnFail(R.drawable.app_logo)
                    .showImageForEmptyUri(R.drawable.app_logo)
                    .build();
            ImageSize size = null;
            if (width > 0 && height > 0) {
                size = new ImageSize(width, height);
            }

            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();

            // Loads asynchronously; when a listener is given it gets the bitmap on success or the
            // failure cause on error, and a null listener is skipped.
            ImageLoader.getInstance().loadImage(uri, size, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    if (listener != null) {
                        listener.onLoadComplete(loadedImage);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    if (listener != null) {
                        listener.onLoadFailed(failReason.getCause());
                    }
                }
            });
        }
    }
}
