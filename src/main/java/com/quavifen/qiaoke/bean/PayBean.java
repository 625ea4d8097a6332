/*
 * Holds payment data for several channels: wallet and zeropay as strings, plus nested Alipay and
 * Weixin objects. Each channel field is independent and null until set, so a caller reads the one
 * that matches the chosen method. Alipay carries a single payment string, while Weixin carries
 * seven separate request fields.
 */
package com.quavifen.qiaoke.bean;

public class PayBean {
    private String wallet;
    private String zeropay;
    private Alipay alipay;
    private Weixin weixin;

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getZeropay() {
        return zeropay;
    }

    public void setZeropay(String zeropay) {
        this.zeropay = zeropay;
    }

    public Alipay getAlipay() {
        return alipay;
    }

    public void setAlipay(Alipay alipay) {
        this.alipay = alipay;
    }

    public Weixin getWeixin() {
        return weixin;
    }

    public void setWeixin(Weixin weixin) {
        this.weixin = weixin;
    }

    /**
     * Static, so it can be created and filled without any PayBean instance.
     */
    public static class Alipay {
        private String payment;

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }
    }

    /**
     * Its seven strings are kept exactly as given. Nothing here builds, orders or checks the sign.
     */
    public static class Weixin {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * Called packageStr because package is a reserved word in Java and cannot be used as a
         * field name.
         */
        private String packageStr;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }
    }
}
