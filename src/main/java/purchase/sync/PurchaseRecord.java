package purchase.sync;

import java.io.Serializable;

/**
 * 订单记录类
 * */
public final class PurchaseRecord implements Serializable
{
    public String productType; //inapp/subs
    public String price; //格式化的价格
    public long priceAmountMicros; //价格(micros)
    public String priceCurrencyCode; //货币

    public String productId; //商品id
    public String orderId; //谷歌订单id
    public String packageName; //应用包名
    public long purchaseTime; //购买时间
    public String purchaseToken; //购买令牌

    //以下字段，仅本地记录
    public int status; //订单状态，100:待验证; 200:验证完成; 500:验证失败
    public int verifyResult = -1; //验证结果(-1:未验证; 0:验证成功; 2:超时兜底成功)
    public String requestToken; //请求令牌
    public int retryCount = 0; //重试次数
    public int sequence;
    public long createdTime;
    public long updatedTime; //订单最近更新时间
    public long lastCheckTime;
    public long expireTime;

    public String localTime; //本地时间
    public String expandInfo = ""; //自定义字段
    public String mmpCondition = ""; //MMP条件
    public boolean consumed;
}
