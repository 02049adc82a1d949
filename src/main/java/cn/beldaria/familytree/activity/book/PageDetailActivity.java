/*
 * Shows one page image of a book and lets the user move the page to another position or delete it.
 * readIntentExtras fills page and offset from the intent before initViews loads the image. The
 * sort dialog works in page numbers relative to the catalog, and offset converts them to absolute
 * positions for the server. Both sort and delete report success through a toast and set the synced
 * flag on ZPInstance. Delete also closes the screen.
 */
package cn.beldaria.familytree.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.BookPageEntity;
import cn.beldaria.familytree.net.BookPageRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.CustomBaseDialog;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 每张页面的详情, 可以进行删除和排序
 */
public class PageDetailActivity extends ZupuCommonActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_left_img)
    ImageView llLeftImg;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.page_image_img)
    ImageView pageImageImg;
    @BindView(R.id.page_sort_txt)
    TextView pageSortTxt;
    @BindView(R.id.page_del_txt)
    TextView pageDelTxt;

    /**
     * Filled only from intent extras: id, book id, catalog id, image URL and absolute page number.
     */
    BookPageEntity page = new BookPageEntity();

    /**
     * Stored as the "offset" extra minus one. The dialog shows number minus offset, and
     * changePageOrder adds it back. For example, an extra of 11 gives offset 10, so absolute page
     * 15 shows as 5.
     */
    private int offset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_page_detail);
        ButterKnife.bind(this);

        readIntentExtras();
        initViews();
        emptyAction();
    }

    @OnClick({R.id.ll_left, R.id.page_sort_txt, R.id.page_del_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.page_sort_txt:
                // The first listener only dismisses. The second passes the raw text to
                // changePageOrder and closes the dialog even when validation fails, since the
                // check only shows a toast.
                final CustomBaseDialog dialog = new CustomBaseDialog(this);
                dialog.setTitleText("页码排序").setHintText("例如:输入5则是将当前图片移动到第5页");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {

                    @Override
                    public void onBtnClick() {
                        String position = dialog.getInputText();
                        changePageOrder(position);
                        dialog.dismiss();
                    }
                });
                // Pre-fills the page's current relative number, such as 5 for absolute page 15
                // with offset 10.
                dialog.setInputText("" + (page.getNumber() - offset));
                // Shows a numeric keyboard. The text is still validated in changePageOrder because
                // it is a string.
                dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialog.showAnim(new FadeEnter());
                dialog.dismissAnim(new FadeExit());
                dialog.show();
                break;
            case R.id.page_del_txt:
                deletePage();
                break;
        }
    }

    private void changePageOrder(String position) {
        if (StringUtils.isBlank(position)) {
            ToastUtil.showLong(this, "请填写正确的序号");
            return;
        }

        // Input that is not a decimal int is rejected, as are zero and negative values.
        int value;
        try {
            value = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            ToastUtil.showLong(this, "请填写正确的序号");
            return;
        }
        // Zero is rejected together with negatives, so relative positions start at 1.
        if (value <= 0) {
            ToastUtil.showLong(this, "请填写正确的序号");
            return;
        }

        // Converts the relative input back to an absolute position. With offset 10, an input of 3
        // sends position "13".
        int newPosition = Integer.parseInt(position) + offset;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        params.put("position", "" + newPosition);
        // Any status below 400 is taken as success. Other statuses and the body are not inspected,
        // so a failure gives no message here.
        BookPageRequestManager.requestSortedPages(this,
                page.getBookId(), page.getId(),
                params, new OkHttpResultCallback<Response, String>(this) {
                    @Override
                    public void onResponse2(Response response, String s) {
                        if (response.code() < 400) {
                            ToastUtil.showShort(PageDetailActivity.this, "调整成功!");
                            ZPInstance.getInstance().setSynced(true);
                        }
                    }
                });
    }

    private void initViews() {
        // The title is left blank. The right side shows the eye icon instead of text.
        tvTitle.setText("");
        llLeft.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_eye);
        tvRight.setVisibility(View.GONE);
        // Uses the image_url extra, so the image shown is the one passed in, not one fetched
        // again.
        ImageLoadMnanger.INSTANCE.loadImage(pageImageImg, page.getImageUrl());
    }

    private void deletePage() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        // The request is addressed by book id and page id with only the access token. On a status
        // below 400 the screen closes after the toast.
        BookPageRequestManager.requestPageList(this,
                page.getBookId(), page.getId(),
                params, new OkHttpResultCallback<Response, String>(this) {
                    @Override
                    public void onResponse2(Response response, String s) {
                        if (response.code() < 400) {
                            ToastUtil.showShort(PageDetailActivity.this, "删除成功");
                            ZPInstance.getInstance().setSynced(true);
                            PageDetailActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure2(Request request, Exception e) {
                        super.onFailure2(request, e);
                    }
                });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        page.setId(extras.getString("id"));
        page.setBookId(extras.getString("book_id"));
        page.setCatelogId(extras.getString("catelog_id"));
        page.setImageUrl(extras.getString("image_url"));
        // getInt returns 0 for a missing key, which would make offset -1.
        page.setNumber(extras.getInt("number"));
        offset = extras.getInt("offset") - 1;
    }

    private void emptyAction() {
    }

}
