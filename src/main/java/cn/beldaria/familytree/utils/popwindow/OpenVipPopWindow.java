/*
 * Full-screen popup for buying, renewing, upgrading or gifting a membership. The host first
 * supplies prices, balance and its own level through the setters. updateVipType then fills the
 * purchase tab, and showPopup slides it in. onClick routes tab, period, pay-method, search, cancel
 * and buy taps, updates the views and reports each choice to the OpenVipInterface listener. On the
 * gift tab, a search goes to the host, which answers with showUserInfo or showSearchError.
 * targetUserId is set only for a found user whose membership resolves to 0. The price text in
 * moneyText is parsed back to choose the default pay method and is passed out on confirm, so it
 * must hold a plain number.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OpenVipPopWindow extends SdkTopPop implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView payTypeText;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView type1Text;
    private TextView type2Text;
    private RelativeLayout type2Layout;
    private RelativeLayout type1Layout;
    private View type1Divider;
    private View type2Divider;
    private Button yearPayButton;
    private Button type1Button;
    private TextView payTypeLabel;
    private LinearLayout payTypeLayout;
    private EditText numberEdit;
    private TextView hintText;

    private TextView hint2Text;
    private TextView hint3Text;
    private TextView nameText;
    private ImageView iconImage;
    private Button nextButton;
    private TextView moneyText;
    private TextView payUnitText;
    /**
     * User id of the gift recipient. Only showUserInfo sets it, and only for a user with no active
     * membership. updateVipType and the gift tab clear it, and the gift tab's next button acts
     * only while it is non-empty.
     */
    private String targetUserId;
    private Button searchButton;
    private TextView discountText;

    /**
     * 当前选择的会员类型
     */

    private int vipType;
    /**
     * 默认为一年
     */
    private int payPeriodDefault = 3;
    /**
     * 当前vip状态（只针对自己）
     */
    private int currentVip;
    /**
     * 付款会员的状态
     */
    private int vipState;
    /**
     * 账户余额
     */
    private double balance;
    /**
     * Read by updateVipType and both period cases without a null check, so setPriceEntity must run
     * before any of them.
     */
    private VipPriceEntity priceEntity;
    private Context context;

    /**
     * Callbacks to the host screen. Every one is called on the listener field directly, so
     * setListener must run before the popup is shown, updated or clicked.
     */
    public interface OpenVipInterface {
        //弹窗显示动画开始时回调
        void onPopupShown();

        void onCancelClicked();

        /**
         * Receives the price text exactly as shown in moneyText, after the popup has already been
         * dismissed.
         */
        void onBuyConfirmed(String amount);

        //vip赠送搜索
        void onSearchSubmitted(String vipId, String vipCode);

        /**
         * Receives 1 both from the first tab and from the gift tab's next button.
         */
        void onVipTypeChosen(int vipType);

//切换充值周期时返回充值周期  year或者month

        void onPayPeriodChanged(String period);

        /**
         * Receives 1 when the pay label reads the WeChat pay text, 2 for the balance text, and 3
         * for any other label.
         */
        void onPayMethodChosen(int type);

    }

    /**
     * Inflates the layout, wires the click, text, key and editor listeners, sizes the window to
     * the whole screen and builds both animations. Nothing here reads priceEntity or the listener,
     * so those can be set after construction.
     */
    public OpenVipPopWindow(final Context homeActivity, int vipState) {
        this.vipState = vipState;
        this.context = homeActivity;
        View titleView = LayoutInflater.from(homeActivity).inflate(R.layout.pop_buyvip, null);
        setContentView(titleView);
        rootLayout = titleView.findViewById(R.id.buypopo_rl);
        payTypeText = titleView.findViewById(R.id.paytype_tv);
        titleLayout = titleView.findViewById(R.id.pop_buyvip_title_rl);
        titleText = titleView.findViewById(R.id.pop_buyvip_title_tv);
        type1Text = titleView.findViewById(R.id.pop_buyvip_type1_tv);
        type2Text = titleView.findViewById(R.id.pop_buyvip_type2_tv);
        type2Layout = titleView.findViewById(R.id.pop_buyvip_type2_rl);
        type1Layout = titleView.findViewById(R.id.pop_buyvip_type1_rl);
        yearPayButton = titleView.findViewById(R.id.pop_buyvip_paybyyear_btn);
        discountText = titleView.findViewById(R.id.tv_discount_text);
        type1Button = titleView.findViewById(R.id.pop_buyvip_type1_btn);
        payTypeLabel = titleView.findViewById(R.id.pop_buyvip_paytype_tv);
        payTypeLayout = titleView.findViewById(R.id.pop_buyvip_paytype_ll);
        yearPayButton.setOnClickListener(this);
        numberEdit = titleView.findViewById(R.id.pop_buyvip_type2_number_ed);
        // Tints the search button red while the number field holds any text and grey when it is
        // empty.
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (numberEdit.getText().toString().length() > 0) {
                    searchButton.setBackgroundResource(R.drawable.btn_redback_r5);
                } else {
                    searchButton.setBackgroundResource(R.drawable.btn_ccback_r5);
                }
            }
        });
        // Applies the same tint on delete-key events. Returning false lets the EditText still
        // process the key itself.
        numberEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (numberEdit.getText().toString().length() > 0) {
                        searchButton.setBackgroundResource(R.drawable.btn_redback_r5);
                    } else {
                        searchButton.setBackgroundResource(R.drawable.btn_ccback_r5);
                    }
                }
                return false;
            }
        });
        hint3Text = titleView.findViewById(R.id.pop_buyvip_type2_hiht3_tv);
        hintText = titleView.findViewById(R.id.pop_buyvip_type2_hiht_tv);
        hint2Text = titleView.findViewById(R.id.pop_buyvip_type2_hiht2_tv);
        nameText = titleView.findViewById(R.id.pop_buyvip_type2_name_tv);
        iconImage = titleView.findViewById(R.id.pop_buyvip_type2_icon_iv);
        nextButton = titleView.findViewById(R.id.pop_buyvip_type2_next_btn);
        moneyText = titleView.findViewById(R.id.pop_buyvip_paymoney_tv);
        payUnitText = titleView.findViewById(R.id.pop_buyvip_paytype_hiht_tv);
        searchButton = titleView.findViewById(R.id.give_seaarch_btn);
        searchButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        type1Text.setOnClickListener(this);
        type2Text.setOnClickListener(this);
        type1Divider = titleView.findViewById(R.id.pop_buyvip_type1_view);
        type2Divider = titleView.findViewById(R.id.pop_buyvip_type2_view);
        // The keyboard's search action runs the same length check as the search button. Returning
        // false keeps the default editor-action handling.
        numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
        // This local shadows the nextButton field: it is the purchase confirm button, distinct
        // from the gift tab's next button held in the field.
        View nextButton = titleView.findViewById(R.id.pop_buyvip_next_btn);
        nextButton.setOnClickListener(this);
        View cacleView = titleView.findViewById(R.id.pop_buyvip_cacle_iv);
        cacleView.setOnClickListener(this);
        payTypeText.setOnClickListener(this);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Both animations are built once and reused. Each show or dismiss call replaces their
        // listener before starting them.
        showAnimation = AnimationUtils.createShowAnimation();
        hideAnimation = AnimationUtils.createHideAnimation();

    }

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Any 6- or 8-character entry, digits or not, is sent as a card code with an empty first
     * argument. An 11-character entry that passes the mobile check is sent as the first argument
     * with an empty code. Every other length only shows a toast.
     */
    private void submitSearch() {
        if (numberEdit.getText().toString().length() == 6 || numberEdit.getText().toString().length() == 8) {
            listener.onSearchSubmitted("", numberEdit.getText().toString());
        } else if (numberEdit.getText().toString().length() == 11 && RegexUtils.isMobileNumber(numberEdit.getText().toString())) {
            listener.onSearchSubmitted(numberEdit.getText().toString(), "");
        } else {
            ToastUtil.showShortToast(context, "请输入6位或8位族谱卡号或正确的手机号");
        }

    }

    /**
     * 根据vip类型切换界面
     *
     * @param vipType
     */
    @SuppressLint("WrongConstant")
    public void updateVipType(int vipType) {
        // Resets the popup to the purchase tab with the yearly period. Type 1 shows the primary
        // yearly price; any other type shows the super yearly price. That price is replaced by the
        // upgrade difference whenever the upgrade info reports a leftover amount above 0, and the
        // leftover is inserted into the deduction note with %s.
        this.vipType = vipType;
        payPeriodDefault = 3;
        if (vipType == 1) {
            type1Button.setText("黄金会员");
            payTypeLayout.setVisibility(View.VISIBLE);
            payTypeLabel.setVisibility(View.VISIBLE);
            moneyText.setText("" + priceEntity.getPrimaryYear());
            discountText.setText("");
        } else {
            type1Button.setText("钻石会员");
            // Both branches price the same way; a user whose level is not 1 additionally gets the
            // period row and its label made visible.
            if (currentVip != 1) {
                payTypeLayout.setVisibility(View.VISIBLE);
                payTypeLabel.setVisibility(View.VISIBLE);
                double tmpPrice = priceEntity.getSuperYear();
                String discondirr = "";
                if (priceEntity.getVipUpgradeInfo() != null && priceEntity.getVipUpgradeInfo().getHuangjinLeftAmount() > 0) {
                    tmpPrice = priceEntity.getVipUpgradeInfo().getDiffAmount();
                    discondirr = String.format("(黄金会员已抵%s元)", priceEntity.getVipUpgradeInfo().getHuangjinLeftAmount());
                }
                discountText.setText(discondirr);
                moneyText.setText("" + tmpPrice);
            } else {
                double tmpPrice = priceEntity.getSuperYear();
                String discondirr = "";
                if (priceEntity.getVipUpgradeInfo() != null && priceEntity.getVipUpgradeInfo().getHuangjinLeftAmount() > 0) {
                    tmpPrice = priceEntity.getVipUpgradeInfo().getDiffAmount();
                    discondirr = String.format("(黄金会员已抵%s元)", priceEntity.getVipUpgradeInfo().getHuangjinLeftAmount());
                }
                discountText.setText(discondirr);
                moneyText.setText("" + tmpPrice);
            }
        }
        // Switching type drops any gift recipient found earlier.
        targetUserId = "";
        // A vipState of 0 or less shows the plain title text; a positive one shows the tab row
        // instead.
        if (vipState <= 0) {
            titleLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }

        //根据当前vip状态，显示不同样式
        if (currentVip <= 0) {
            //普通用户，开通会员
            titleText.setText("开通VIP会员");
        } else if ((this.vipType == 1 && currentVip == 1) || (this.vipType == 3 && currentVip == 3)) {
            //vip会员再次续费
            titleText.setText("续费VIP会员");
        } else if (currentVip == 1 && this.vipType == 3) {
            // Only the 1-to-3 pair gets the upgrade title. Other combinations keep whatever title
            // text was set before.
            titleText.setText("升级会员");
        }
        type1Layout.setVisibility(View.VISIBLE);
        type2Layout.setVisibility(View.GONE);
        // Reads back the price just written. Example: balance 100.0 against 298.0 picks the WeChat
        // label, 300.0 picks balance, and an exactly equal balance also picks balance. Text that
        // is not a plain number throws NumberFormatException here.
        double money = Double.parseDouble(moneyText.getText().toString());

        if (balance < money) {
            payTypeText.setText("微信支付");
        } else {
            payTypeText.setText("余额支付");
        }
        // Tells the host the period is yearly again, matching the year button being highlighted
        // below.
        listener.onPayPeriodChanged("year");
        yearPayButton.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
        yearPayButton.setTextColor(Color.WHITE);
        type1Text.setTextColor(context.getResources().getColor(R.color.wallet_red));
        type1Divider.setBackgroundColor(context.getResources().getColor(R.color.wallet_red));
        type2Text.setTextColor(context.getResources().getColor(R.color.text_3));
        type2Divider.setBackgroundColor(Color.TRANSPARENT);

        // The second setSoftInputMode replaces the first, so adjust-resize is the mode in effect.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Maps the host's key to a label and unit: balance, fb, wx, and anything else gets the Alipay
     * label. Only fb uses a non-yuan unit. The label set here later decides the code sent by the
     * pay-type click. A null key throws, because equals is called on it.
     */
    public void setPayMethod(String method) {
        if (method.equals("balance")) {
            payTypeText.setText("余额支付");
            payUnitText.setText("元");
        } else if (method.equals("fb")) {
            payTypeText.setText("福币支付");
            payUnitText.setText("福币");
        } else if (method.equals("wx")) {
            payTypeText.setText("微信支付");
            payUnitText.setText("元");
        } else {
            payTypeText.setText("支付宝支付");
            payUnitText.setText("元");
        }

    }

    /**
     * 关闭popwindow
     */
    public void dismissWithAnimation() {
        // The popup stays on screen while the animation runs and is dismissed only when it ends.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                dismiss();
            }
        });
        // Stops any running show animation so the hide animation takes over cleanly.
        rootLayout.clearAnimation();
        rootLayout.setAnimation(hideAnimation);
        hideAnimation.start();

    }

    /**
     * Returns 0 when the expiry parses and lies in the past; otherwise it returns the entity's own
     * level. Parsing uses the device's default time zone. An empty expiry, or one not in
     * yyyy-MM-dd HH:mm:ss form, falls through to the level. Example: an expiry one minute ago
     * gives 0 even if getVip returns 3.
     */
    public int resolveVipLevel(UserInfoEntity entity) {
        String vipExpiredAt = entity.getVipExpiredAt();
        if (!TextUtils.isEmpty(vipExpiredAt)) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date toDate = new Date();
            Long time1;
            try {
                time1 = dateFormat.parse(vipExpiredAt).getTime();
                if (System.currentTimeMillis() > time1) {
                    //已经过期了
                    return 0;
                } else {
                    return entity.getVip();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return entity.getVip();
    }

    /**
     * 设置账户余额
     *
     * @param balance
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Recolours the tabs, rebuilds the purchase view for the stored vipType, then reports
            // type 1 and a cancel to the listener, in that order.
            case R.id.pop_buyvip_type1_tv:
                type1Text.setTextColor(context.getResources().getColor(R.color.wallet_red));
                type1Divider.setBackgroundColor(context.getResources().getColor(R.color.wallet_red));
                type2Text.setTextColor(context.getResources().getColor(R.color.text_3));
                type2Divider.setBackgroundColor(Color.TRANSPARENT);
                updateVipType(vipType);
                listener.onVipTypeChosen(1);
                listener.onCancelClicked();

                break;
            // Does nothing until showUserInfo has stored a recipient. It then returns to the
            // purchase layout with the yearly primary price and the first-type label.
            case R.id.pop_buyvip_type2_next_btn:
                if (!TextUtils.isEmpty(targetUserId)) {
                    type1Layout.setVisibility(View.VISIBLE);
                    type2Layout.setVisibility(View.GONE);
                    type1Button.setText("普通会员");
                    payPeriodDefault = 3;
                    listener.onVipTypeChosen(1);
                    moneyText.setText("" + priceEntity.getPrimaryYear());
                    discountText.setText("");
                }
                break;
            // Clears the previous recipient, search text and result views, and gives next its
            // disabled look so it stays inert until a new eligible user is found.
            case R.id.pop_buyvip_type2_tv:
                targetUserId = "";
                numberEdit.setFocusable(true);
                numberEdit.setText("");
                hintText.setVisibility(View.GONE);
                hint2Text.setVisibility(View.GONE);
                hint3Text.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                iconImage.setVisibility(View.GONE);
                nextButton.setBackground(context.getResources().getDrawable(R.drawable.btn_nameproxy_disable_back));

                type2Text.setTextColor(context.getResources().getColor(R.color.wallet_red));
                type2Divider.setBackgroundColor(context.getResources().getColor(R.color.wallet_red));
                type1Text.setTextColor(context.getResources().getColor(R.color.text_3));
                type1Divider.setBackgroundColor(Color.TRANSPARENT);
                type1Layout.setVisibility(View.GONE);
                type2Layout.setVisibility(View.VISIBLE);
                break;
            //3.vip月支付
            case R.id.pop_buyvip_paybymonth_btn:
                if (payPeriodDefault == 1) {
                    return;
                }
                payPeriodDefault = 1;
                listener.onPayPeriodChanged("month");
                if (vipType == 1) {
                    moneyText.setText("" + (priceEntity.getPrimaryMonth()));
                } else {
                    moneyText.setText("" + priceEntity.getSuperMonth());
                }

                yearPayButton.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                yearPayButton.setTextColor(context.getResources().getColor(R.color.text_3));
                break;
            //4.vip年支付
            case R.id.pop_buyvip_paybyyear_btn:
                if (payPeriodDefault == 3) {
                    return;
                }
                payPeriodDefault = 3;
                listener.onPayPeriodChanged("year");
                if (vipType == 1) {
                    moneyText.setText("" + (priceEntity.getPrimaryYear()));
                    discountText.setText("");
                } else {
                    final double superYear;
                    double tmpPrice = priceEntity.getSuperYear();
                    String discondirr = "";
                    if (priceEntity.getVipUpgradeInfo() != null && priceEntity.getVipUpgradeInfo().getHuangjinLeftAmount() > 0) {
                        tmpPrice = priceEntity.getVipUpgradeInfo().getDiffAmount();
                        discondirr = String.format("(黄金会员已抵%s元)", priceEntity.getVipUpgradeInfo().getHuangjinLeftAmount());
                    }
                    superYear = tmpPrice;
                    discountText.setText(discondirr);

                    moneyText.setText("" + (superYear));
                }

                yearPayButton.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                yearPayButton.setTextColor(Color.WHITE);
                break;
            // The code sent depends only on the label currently displayed, so it follows whatever
            // setPayMethod or updateVipType last wrote.
            case R.id.paytype_tv:
                String s = payTypeText.getText().toString();
                if ("微信支付".equals(s)) {
                    listener.onPayMethodChosen(1);
                } else if ("余额支付".equals(s)) {
                    listener.onPayMethodChosen(2);
                } else {
                    listener.onPayMethodChosen(3);
                }
                break;
            // The host is notified before the window closes; no hide animation is played here.
            case R.id.pop_buyvip_cacle_iv:
                listener.onCancelClicked();
                dismiss();
                break;
            // Dismisses first, then hands the host the displayed price text as the amount.
            case R.id.pop_buyvip_next_btn:
                dismiss();
                listener.onBuyConfirmed(moneyText.getText().toString());
                break;
            case R.id.give_seaarch_btn:
                submitSearch();
                break;
            default:
                break;
        }
    }

    private OpenVipInterface listener;

    public void setListener(OpenVipInterface listener) {
        this.listener = listener;
    }

    private double bonusAmount;

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }


    /**
     * The caller's own level. updateVipType uses it for the title: 0 or less means open, the same
     * type means renew, and 1 moving to 3 means upgrade.
     */
    public void setCurrentVip(int vip) {
        currentVip = vip;
    }

    /**
     * Must be set before updateVipType or any period click, since those read prices from it.
     */
    public void setPriceEntity(VipPriceEntity priceEntity) {
        this.priceEntity = priceEntity;

    }

    /**
     * Shows the found user's name and avatar in both cases. Only a user whose level resolves to 0
     * becomes the recipient and gets the enabled next look. An active member shows the other hint
     * and leaves targetUserId empty, so next does nothing.
     */
    public void showUserInfo(UserInfoEntity entity) {
        hintText.setVisibility(View.GONE);
        if (resolveVipLevel(entity) == 0) {

            hint2Text.setVisibility(View.VISIBLE);
            hint3Text.setVisibility(View.GONE);
            targetUserId = entity.getUserId();
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(entity.getUserName());
            iconImage.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(iconImage,
                    R.drawable.default_man_head,
                    R.drawable.default_man_head,
                    entity.getAvatar_url());
            nextButton.setBackground(context.getResources().getDrawable(R.drawable.btn_tixian_next));
        } else {
            hint3Text.setVisibility(View.VISIBLE);
            hint2Text.setVisibility(View.GONE);
            targetUserId = "";
            nextButton.setBackground(context.getResources().getDrawable(R.drawable.btn_nameproxy_disable_back));
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(entity.getUserName());
            iconImage.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(iconImage,
                    R.drawable.default_man_head,
                    R.drawable.default_man_head,
                    entity.getAvatar_url());

        }


    }

    /**
     * Hides any earlier result and shows the not-found hint; the recipient id is left unchanged.
     */
    public void showSearchError(String kahao) {
        hintText.setVisibility(View.VISIBLE);
        hint2Text.setVisibility(View.GONE);
        hintText.setText("输入错误或该用户未注册，请重新输入");
        hint3Text.setVisibility(View.GONE);
        iconImage.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
    }

    /**
     * Shows the window at the screen origin first, then plays the show animation. onPopupShown
     * fires when the animation starts, not when it ends.
     */
    public void showPopup(View view) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                listener.onPopupShown();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        rootLayout.clearAnimation();
        rootLayout.setAnimation(showAnimation);
        showAnimation.start();
    }


}
