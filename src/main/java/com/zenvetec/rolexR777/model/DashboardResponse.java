/*
 * Parses the backend's reply to both login and dashboard calls; Gson fills the private fields by
 * reflection, so each field name must match its JSON key exactly. A key missing from the reply
 * leaves its field null, or false for status, so callers must handle null strings and lists. Only
 * Notice is Serializable, so only a notice list can be put in an intent extra.
 */
package com.zenvetec.rolexR777.model;

import java.io.Serializable;
import java.util.List;

public class DashboardResponse {
    /**
     * True when the backend accepted the request; both sign-in and the main screen branch on it.
     */
    private boolean status;
    /**
     * Every scalar apart from status is a String, counts and balances included; names such as
     * notifications and notification123 are separate keys and must stay spelled as the backend
     * sends them. token is what sign-in stores, and message is what it toasts on a refusal.
     */
    private String account, call, call2, countervalue, digit1, digit11, digit2, digit22, digit3, digit33, digit4, digit44, digit5, digit55, email, extra1, extra2, htp, link, message, name, notification, notification1, notification123, notification2, notifications, panna1, panna11, panna2, panna22, panna3, panna33, paytm, rbalance, rcode, sangam1, sangam11, sangam2, sangam22, star1, star11, star2, star22, star3, star33, star4, star44, token, usercall, useremail, versions, video1, video2, video3, video4, wallet, wbalance, website, whatsapp, wterms, yvideo;
    private List<Data> data;
    private List<Payment> payment;
    /**
     * Both market lists share the Game type, so Referal and GReferal can show either one.
     */
    private List<Game> game;
    private List<Game> game2;
    /**
     * Each Slide gives SliderAdapter one image; an empty list hides the slider on the main screen.
     */
    private List<Slide> slider;
    /**
     * The notice list, separate from the notifications string; as the one list of a Serializable
     * type it is the one that can be put in an intent extra, which is how
     * MainActivityZENVETECTransferPoint receives notices.
     */
    private List<Notice> notificationss;

    public boolean isStatus() { return status; }
    public String getAccount() { return account; }
    public String getCall() { return call; }
    public String getCall2() { return call2; }
    public String getCountervalue() { return countervalue; }
    public String getDigit1() { return digit1; }
    public String getDigit11() { return digit11; }
    public String getDigit2() { return digit2; }
    public String getDigit22() { return digit22; }
    public String getDigit3() { return digit3; }
    public String getDigit33() { return digit33; }
    public String getDigit4() { return digit4; }
    public String getDigit44() { return digit44; }
    public String getDigit5() { return digit5; }
    public String getDigit55() { return digit55; }
    public String getEmail() { return email; }
    public String getExtra1() { return extra1; }
    public String getExtra2() { return extra2; }
    public String getHtp() { return htp; }
    public String getLink() { return link; }
    public String getMessage() { return message; }
    public String getName() { return name; }
    public String getNotification() { return notification; }
    public String getNotification1() { return notification1; }
    public String getNotification123() { return notification123; }
    public String getNotification2() { return notification2; }
    public String getNotifications() { return notifications; }
    public String getPanna1() { return panna1; }
    public String getPanna11() { return panna11; }
    public String getPanna2() { return panna2; }
    public String getPanna22() { return panna22; }
    public String getPanna3() { return panna3; }
    public String getPanna33() { return panna33; }
    public String getPaytm() { return paytm; }
    public String getRbalance() { return rbalance; }
    public String getRcode() { return rcode; }
    public String getSangam1() { return sangam1; }
    public String getSangam11() { return sangam11; }
    public String getSangam2() { return sangam2; }
    public String getSangam22() { return sangam22; }
    public String getStar1() { return star1; }
    public String getStar11() { return star11; }
    public String getStar2() { return star2; }
    public String getStar22() { return star22; }
    public String getStar3() { return star3; }
    public String getStar33() { return star33; }
    public String getStar4() { return star4; }
    public String getStar44() { return star44; }
    public String getToken() { return token; }
    public String getUsercall() { return usercall; }
    public String getUseremail() { return useremail; }
    public String getVersions() { return versions; }
    public String getVideo1() { return video1; }
    public String getVideo2() { return video2; }
    public String getVideo3() { return video3; }
    public String getVideo4() { return video4; }
    public String getWallet() { return wallet; }
    public String getWbalance() { return wbalance; }
    public String getWebsite() { return website; }
    public String getWhatsapp() { return whatsapp; }
    public String getWterms() { return wterms; }
    public String getYvideo() { return yvideo; }
    public List<Data> getData() { return data; }
    public List<Payment> getPayment() { return payment; }
    public List<Game> getGame() { return game; }
    public List<Game> getGame2() { return game2; }
    public List<Slide> getSlider() { return slider; }
    public List<Notice> getNotificationss() { return notificationss; }

    /**
     * Gson matches these abbreviated keys by name, so renaming a field silently leaves it null.
     */
    public static class Data {
        private String mbt, mabt, wot, wct, mw, maw, md, mad, mt, mat;
        public String getMbt() { return mbt; }
        public String getMabt() { return mabt; }
        public String getWot() { return wot; }
        public String getWct() { return wct; }
        public String getMw() { return mw; }
        public String getMaw() { return maw; }
        public String getMd() { return md; }
        public String getMad() { return mad; }
        public String getMt() { return mt; }
        public String getMat() { return mat; }
    }

    /**
     * One set of payment details; as with every nested type, a missing key leaves its field null.
     */
    public static class Payment {
        private String ahn, upi, an;
        public String getAhn() { return ahn; }
        public String getUpi() { return upi; }
        public String getAn() { return an; }
    }

    /**
     * One market row: Referal shows name and result, and id is carried but not displayed there.
     */
    public static class Game {
        private String id, name, result;
        public String getId() { return id; }
        public String getName() { return name; }
        public String getResult() { return result; }
    }

    public static class Slide {
        /**
         * Passed to Picasso as the location to load.
         */
        private String image;
        public String getImage() { return image; }
    }

    /**
     * Serializable so a notice list fits in an intent extra; a null message is appended as the
     * text "null" by MainActivityZENVETECTransferPoint.
     */
    public static class Notice implements Serializable {
        private String message;
        public String getMessage() { return message; }
    }
}
