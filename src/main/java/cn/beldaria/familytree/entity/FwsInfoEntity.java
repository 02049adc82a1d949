/*
 * Record of a name, an avatar, award text, an integer day count and an expire flag, plus a nested
 * MerchantBean carrying one contractStatus integer. Primitive fields default to 0 or false and
 * merchant to null until set.
 */
package cn.beldaria.familytree.entity;

public class FwsInfoEntity {

    private String avatar;
    private String award;
    private int diffday;
    private boolean expire;
    /**
     * May be null if never set, so reading getMerchant().getContractStatus() needs a null check
     * first.
     */
    private MerchantBean merchant;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getDiffday() {
        return diffday;
    }

    public void setDiffday(int diffday) {
        this.diffday = diffday;
    }

    /**
     * The boolean getter uses the is-prefix convention, so bean tooling maps it to the property
     * name expire.
     */
    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class MerchantBean {

        private int contractStatus;

        public int getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(int contractStatus) {
            this.contractStatus = contractStatus;
        }
    }
}
