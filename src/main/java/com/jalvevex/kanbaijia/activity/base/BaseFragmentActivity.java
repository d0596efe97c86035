package com.jalvevex.kanbaijia.activity.base;

import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.NetWorkUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

/**
 * Base of the screens that host fragments (MainActivity, the tab menus, goods detail, shop home).
 * It is a BaseActivity, so these screens share its dialogs, top bar, status bar, login check,
 * code 405 handling and request wrappers; the wrappers only these screens call are added here,
 * in the same form: a toast when offline, then the AppClient call answering to this screen.
 */
public class BaseFragmentActivity extends BaseActivity {

    /**
     * Only warns. Each wrapper still sends its request afterwards.
     */
    private void isNetConnect() {
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtil.DisplayToast(this, "当前网络未连接!");
        }
    }

    //商品详情，返回235
    public void getGoodsListDetailInfoApi(String goodsId) {
        isNetConnect();
        // "this" is the screen the reply answers to, so the reply arrives in its getResult with
        // the code named above.
        AppClient.getGoodsListDetailInfo(goodsId, this);
    }

    //商品属性，返回267
    public void getGoodAttrInfoApi(String uid, String token, String goodsId) {
        isNetConnect();
        AppClient.getGoodAttrInfo(uid, token, goodsId, this);
    }

    //加入购物车，返回238
    public void postAddToCarShopApi(String uid, String token, String goodsId, String price, String count, String speces, String attrs) {
        isNetConnect();
        AppClient.postAddToCarShop(uid, token, goodsId, price, count, speces, attrs, this);
    }

    /** type is "商品" (id is a goods id) or "线上" (id is a shop id); returns 236. */
    public void postIsMyFavouritesApi(String uid, String token, String id, String type) {
        isNetConnect();
        AppClient.postIsMyFavourites(uid, token, id, type, this);
    }

    /** type is "商品" or "线上"; returns 237. */
    public void postAddMyFavouritesApi(String uid, String token, String id, String type) {
        isNetConnect();
        AppClient.postAddMyFavourites(uid, token, id, type, this);
    }

    /** Removes a goods ("商品") or shop ("线上") from the favourites; returns 256. */
    public void postCancelMyFavouritesApi(String uid, String token, String id, String type, String shopType) {
        // Goes straight to the inherited postDelFromCollectApi, so there is no offline toast here.
        // shopType is passed on as given.
        postDelFromCollectApi(uid, token, id, type, shopType);
    }

    //店铺详情，返回240
    public void getShopDetailInfoApi(String uid, String token, String shopId) {
        isNetConnect();
        AppClient.getShopDetailInfo(uid, token, shopId, this);
    }

    /** A shop's goods; type is a category id, or "category_id" / "-1" for all; returns 238. */
    public void getShopCategoryGoodsListApi(String uid, String token, String type, int pageIndex, int pageSize, String shopId) {
        isNetConnect();
        AppClient.getShopCategoryGoodsList(uid, token, type, pageIndex, pageSize, shopId, this);
    }

    /** A shop's goods categories; level "2" returns 233, other levels 232. */
    public void getBusinessShopGoodsCategoryListApi(String uid, String token, String superId, String level, String shopId) {
        isNetConnect();
        AppClient.getShopGoodsCategoryList(uid, token, superId, level, shopId, this);
    }
}
