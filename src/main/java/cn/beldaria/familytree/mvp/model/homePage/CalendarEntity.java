/*
 * Holds one day's calendar record as a flat mutable bean of fifty-six fields, fifty-five of them
 * String and one int id, each with a plain getter and setter. Nothing is computed, parsed or
 * checked: every value is kept exactly as set, and every String field stays null until its setter
 * runs. Instances share no state with one another, and the only ordering rule is that a field must
 * be set before its getter returns anything but the default.
 */
package cn.beldaria.familytree.mvp.model.homePage;

/**
 * The class implements no interface, unlike the Serializable guoxue entities, so Java
 * serialization of an instance throws NotSerializableException.
 */
public class CalendarEntity {

    /**
     * Fields are declared in alphabetical order of name, and the getters and then the setters
     * below repeat that order, so a field missing its pair stands out when scanning.
     */
    private String bazi;
    private String caishen;
    private String chongsha;
    /**
     * date is kept as text, so comparing two records by date compares strings; for instance "2-1"
     * sorts after "10-1" because '2' is greater than '1'.
     */
    private String date;
    private String dejin;
    private String dimujing;
    private String fenbing;
    private String fushen;
    private String ganzhi;
    private String gengtian;
    private String gongli;
    private String htlsjx;
    /**
     * id is the only primitive field, so an unset id reads as 0 rather than null, and 0 cannot be
     * told apart from a real id of 0.
     */
    private int id;
    private String ji;
    private String jieqi;
    private String jieri;
    private String jiuxing;
    private String jsyq;
    private String liuyao;
    /**
     * Fields that share a suffix, such as niankongwang, rikongwang and yuekongwang, are
     * independent Strings; setting one never fills the others.
     */
    private String niankongwang;
    private String nianqisha;
    private String niansansha;
    private String nianwuxing;
    private String nongli;
    private String pzbj;
    private String rikongwang;
    private String rilu;
    private String riqisha;
    private String risansha;
    private String riwuxing;
    private String rulue;
    private String shengxiao;
    private String shiershen;
    private String suisha;
    private String tszf;
    /**
     * url is a plain String with no format check, so an empty or malformed value is stored as is.
     */
    private String url;
    private String wuhou;
    private String wuxing;
    private String xingqi;
    private String xingxiu;
    private String xingzuo;
    private String xishen;
    private String xsyj;
    private String xxbrjx;
    private String yangguishen;
    private String yi;
    private String yinguishen;
    private String yuekongwang;
    private String yueling;
    private String yueming;
    private String yueqisha;
    private String yuesansha;
    private String yuesha;
    private String yuewuxing;
    private String yuexiang;
    private String zhishui;

    /**
     * Getters return the stored reference directly, which for the String fields means null when
     * the matching setter was never called.
     */
    public String getBazi() {
        return bazi;
    }

    public String getCaishen() {
        return caishen;
    }

    public String getChongsha() {
        return chongsha;
    }

    /**
     * Returns the date text unchanged; any parsing into a date type is up to the caller.
     */
    public String getDate() {
        return date;
    }

    public String getDejin() {
        return dejin;
    }

    public String getDimujing() {
        return dimujing;
    }

    public String getFenbing() {
        return fenbing;
    }

    public String getFushen() {
        return fushen;
    }

    public String getGanzhi() {
        return ganzhi;
    }

    public String getGengtian() {
        return gengtian;
    }

    public String getGongli() {
        return gongli;
    }

    public String getHtlsjx() {
        return htlsjx;
    }

    /**
     * Returns 0 for a never-set id because int fields default to zero.
     */
    public int getId() {
        return id;
    }

    public String getJi() {
        return ji;
    }

    public String getJieqi() {
        return jieqi;
    }

    public String getJieri() {
        return jieri;
    }

    public String getJiuxing() {
        return jiuxing;
    }

    public String getJsyq() {
        return jsyq;
    }

    public String getLiuyao() {
        return liuyao;
    }

    public String getNiankongwang() {
        return niankongwang;
    }

    public String getNianqisha() {
        return nianqisha;
    }

    public String getNiansansha() {
        return niansansha;
    }

    public String getNianwuxing() {
        return nianwuxing;
    }

    public String getNongli() {
        return nongli;
    }

    public String getPzbj() {
        return pzbj;
    }

    public String getRikongwang() {
        return rikongwang;
    }

    public String getRilu() {
        return rilu;
    }

    public String getRiqisha() {
        return riqisha;
    }

    public String getRisansha() {
        return risansha;
    }

    public String getRiwuxing() {
        return riwuxing;
    }

    public String getRulue() {
        return rulue;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getShiershen() {
        return shiershen;
    }

    public String getSuisha() {
        return suisha;
    }

    public String getTszf() {
        return tszf;
    }

    /**
     * Returns null if no url was set, so a caller that opens it needs a null check first.
     */
    public String getUrl() {
        return url;
    }

    public String getWuhou() {
        return wuhou;
    }

    public String getWuxing() {
        return wuxing;
    }

    public String getXingqi() {
        return xingqi;
    }

    public String getXingxiu() {
        return xingxiu;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public String getXishen() {
        return xishen;
    }

    public String getXsyj() {
        return xsyj;
    }

    public String getXxbrjx() {
        return xxbrjx;
    }

    public String getYangguishen() {
        return yangguishen;
    }

    public String getYi() {
        return yi;
    }

    public String getYinguishen() {
        return yinguishen;
    }

    public String getYuekongwang() {
        return yuekongwang;
    }

    public String getYueling() {
        return yueling;
    }

    public String getYueming() {
        return yueming;
    }

    public String getYueqisha() {
        return yueqisha;
    }

    public String getYuesansha() {
        return yuesansha;
    }

    public String getYuesha() {
        return yuesha;
    }

    public String getYuewuxing() {
        return yuewuxing;
    }

    public String getYuexiang() {
        return yuexiang;
    }

    public String getZhishui() {
        return zhishui;
    }

    /**
     * Each setter replaces its field with the argument, accepting null and empty strings alike,
     * and a later call simply overwrites the earlier value; no field is volatile and no method
     * synchronizes, so an instance filled on one thread and read on another needs outside
     * synchronization for the reads to see the values.
     */
    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public void setCaishen(String caishen) {
        this.caishen = caishen;
    }

    public void setChongsha(String chongsha) {
        this.chongsha = chongsha;
    }

    /**
     * Stores the date text without parsing, so a value in any format, even one no date parser
     * accepts, is kept.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDejin(String dejin) {
        this.dejin = dejin;
    }

    public void setDimujing(String dimujing) {
        this.dimujing = dimujing;
    }

    public void setFenbing(String fenbing) {
        this.fenbing = fenbing;
    }

    public void setFushen(String fushen) {
        this.fushen = fushen;
    }

    public void setGanzhi(String ganzhi) {
        this.ganzhi = ganzhi;
    }

    public void setGengtian(String gengtian) {
        this.gengtian = gengtian;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public void setHtlsjx(String htlsjx) {
        this.htlsjx = htlsjx;
    }

    /**
     * Accepts any int, including 0 and negative values, with no uniqueness check against other
     * instances.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    public void setJieri(String jieri) {
        this.jieri = jieri;
    }

    public void setJiuxing(String jiuxing) {
        this.jiuxing = jiuxing;
    }

    public void setJsyq(String jsyq) {
        this.jsyq = jsyq;
    }

    public void setLiuyao(String liuyao) {
        this.liuyao = liuyao;
    }

    public void setNiankongwang(String niankongwang) {
        this.niankongwang = niankongwang;
    }

    public void setNianqisha(String nianqisha) {
        this.nianqisha = nianqisha;
    }

    public void setNiansansha(String niansansha) {
        this.niansansha = niansansha;
    }

    public void setNianwuxing(String nianwuxing) {
        this.nianwuxing = nianwuxing;
    }

    public void setNongli(String nongli) {
        this.nongli = nongli;
    }

    public void setPzbj(String pzbj) {
        this.pzbj = pzbj;
    }

    public void setRikongwang(String rikongwang) {
        this.rikongwang = rikongwang;
    }

    public void setRilu(String rilu) {
        this.rilu = rilu;
    }

    public void setRiqisha(String riqisha) {
        this.riqisha = riqisha;
    }

    public void setRisansha(String risansha) {
        this.risansha = risansha;
    }

    public void setRiwuxing(String riwuxing) {
        this.riwuxing = riwuxing;
    }

    public void setRulue(String rulue) {
        this.rulue = rulue;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setShiershen(String shiershen) {
        this.shiershen = shiershen;
    }

    public void setSuisha(String suisha) {
        this.suisha = suisha;
    }

    public void setTszf(String tszf) {
        this.tszf = tszf;
    }

    /**
     * Stores the url without trimming or encoding.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setWuhou(String wuhou) {
        this.wuhou = wuhou;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public void setXingqi(String xingqi) {
        this.xingqi = xingqi;
    }

    public void setXingxiu(String xingxiu) {
        this.xingxiu = xingxiu;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public void setXishen(String xishen) {
        this.xishen = xishen;
    }

    public void setXsyj(String xsyj) {
        this.xsyj = xsyj;
    }

    public void setXxbrjx(String xxbrjx) {
        this.xxbrjx = xxbrjx;
    }

    public void setYangguishen(String yangguishen) {
        this.yangguishen = yangguishen;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public void setYinguishen(String yinguishen) {
        this.yinguishen = yinguishen;
    }

    public void setYuekongwang(String yuekongwang) {
        this.yuekongwang = yuekongwang;
    }

    public void setYueling(String yueling) {
        this.yueling = yueling;
    }

    public void setYueming(String yueming) {
        this.yueming = yueming;
    }

    public void setYueqisha(String yueqisha) {
        this.yueqisha = yueqisha;
    }

    public void setYuesansha(String yuesansha) {
        this.yuesansha = yuesansha;
    }

    public void setYuesha(String yuesha) {
        this.yuesha = yuesha;
    }

    public void setYuewuxing(String yuewuxing) {
        this.yuewuxing = yuewuxing;
    }

    public void setYuexiang(String yuexiang) {
        this.yuexiang = yuexiang;
    }

    /**
     * The fields are private and each has exactly one getter and one setter, so a new field stays
     * unreachable from other classes until both accessors are added here.
     */
    public void setZhishui(String zhishui) {
        this.zhishui = zhishui;
    }
}
