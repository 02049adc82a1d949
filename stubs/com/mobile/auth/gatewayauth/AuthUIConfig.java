// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): the auth page's look, kept as name/value pairs.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Reads a setting back by the key its builder setter stored, such as "navColor", and gives
     * null for one never set; the library's config has a typed getter for each setting and no
     * lookup by name.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int color) { return put("statusBarColor", color); }
        public Builder setLightColor(boolean light) { return put("lightColor", light); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setNavTextSize(int size) { return put("navTextSize", size); }
        public Builder setSloganText(String text) { return put("sloganText", text); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return put("sloganTextSize", size); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogBtnBackgroundPath(String path) { return put("logBtnBackgroundPath", path); }
        public Builder setLogBtnTextSize(int size) { return put("logBtnTextSize", size); }
        public Builder setSwitchAccText(String text) { return put("switchAccText", text); }
        public Builder setSwitchAccTextColor(int color) { return put("switchAccTextColor", color); }
        public Builder setPrivacyBefore(String text) { return put("privacyBefore", text); }
        public Builder setCheckboxHidden(boolean hidden) { return put("checkboxHidden", hidden); }
        public Builder setVendorPrivacyPrefix(String text) { return put("vendorPrivacyPrefix", text); }
        public Builder setVendorPrivacySuffix(String text) { return put("vendorPrivacySuffix", text); }
        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }
        public Builder setAppPrivacyOne(String name, String url) { put("appPrivacyOneName", name); return put("appPrivacyOneUrl", url); }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
