// Stand-in for the China Mobile one-click login SDK (not served): the auth page look. The page is
// never shown here, so the builder only records what it is given.
package com.cmic.gen.sdk.view;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class GenAuthThemeConfig {
    private final Map<String, Object> values;

    private GenAuthThemeConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Looks up a setting by the name the builder filed it under, which the SDK's own config does
     * not offer; it keeps each setting in its own field behind typed getters.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        /**
         * The stub records a setting and applies nothing. One argument is kept as it is, and
         * several are kept as an Object array in call order, so setLogo(120, 80) stores {120, 80}.
         * A later call under the same name replaces the earlier one, so the two setLogBtnText
         * overloads overwrite each other.
         */
        private Builder put(String name, Object... args) {
            values.put(name, args.length == 1 ? args[0] : args);
            return this;
        }

        public Builder setStatusBar(int color, boolean lightText) { return put("statusBar", color, lightText); }
        public Builder setAuthContentView(View view) { return put("authContentView", view); }
        public Builder setClauseStatusColor(int color) { return put("clauseStatusColor", color); }
        public Builder setNavTextSize(int size) { return put("navTextSize", size); }
        public Builder setNavTextColor(int color) { return put("navTextColor", color); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNumberSize(int size, boolean bold) { return put("numberSize", size, bold); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumFieldOffsetY(int offset) { return put("numFieldOffsetY", offset); }
        public Builder setLogoOffsetY(int offset) { return put("logoOffsetY", offset); }
        public Builder setLogo(int width, int height) { return put("logo", width, height); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { return put("logBtnText", text, color, size, bold); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }
        public Builder setLogBtnOffsetY_B(int offset) { return put("logBtnOffsetY_B", offset); }
        public Builder setLogBtnOffsetY(int offset) { return put("logBtnOffsetY", offset); }
        public Builder setLogBtnMargin(int left, int right) { return put("logBtnMargin", left, right); }
        public Builder setCheckTipText(String text) { return put("checkTipText", text); }
        public Builder setGenBackPressedListener(GenBackPressedListener l) { return put("backPressedListener", l); }
        public Builder setLogBtnClickListener(GenLoginClickListener l) { return put("logBtnClickListener", l); }
        public Builder setGenCheckBoxListener(GenCheckBoxListener l) { return put("checkBoxListener", l); }
        public Builder setGenAuthLoginListener(GenAuthLoginListener l) { return put("authLoginListener", l); }
        public Builder setGenCheckedChangeListener(GenCheckedChangeListener l) { return put("checkedChangeListener", l); }
        public Builder setClauseClickListener(ClauseClickListener l) { return put("clauseClickListener", l); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return put("checkBoxImgPath", checked, unchecked, width, height); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) {
            return put("privacyAlignment", text, name1, url1, name2, url2, name3, url3, name4, url4);
        }
        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bold) { return put("privacyText", size, textColor, clauseColor, gravityCenter, bold); }
        public Builder setClauseColor(int baseColor, int clauseColor) { return put("clauseColor", baseColor, clauseColor); }
        public Builder setPrivacyMargin(int left, int right) { return put("privacyMargin", left, right); }
        public Builder setPrivacyOffsetY(int offset) { return put("privacyOffsetY", offset); }
        public Builder setPrivacyOffsetY_B(int offset) { return put("privacyOffsetY_B", offset); }
        public Builder setCheckBoxLocation(int location) { return put("checkBoxLocation", location); }
        public Builder setBackButton(boolean show) { return put("backButton", show); }
        public Builder setWebDomStorage(boolean enable) { return put("webDomStorage", enable); }
        public Builder setPrivacyAnimation(String anim) { return put("privacyAnimation", anim); }
        public Builder setPrivacyBookSymbol(boolean symbol) { return put("privacyBookSymbol", symbol); }
        public Builder setThemeId(int themeId) { return put("themeId", themeId); }
        public Builder setAuthPageWindowMode(int width, int height) { return put("authPageWindowMode", width, height); }

        /**
         * The map is copied, so builder calls made after build leave an already built config
         * unchanged.
         */
        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(new HashMap<>(values));
        }
    }
}
