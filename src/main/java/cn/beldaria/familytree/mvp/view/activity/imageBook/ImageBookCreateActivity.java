/*
 * Lets the user pick an album book style from a swipeable pager and a page count, then creates the
 * book and moves on to choosing images. The presenter's loadAlbumStyles reply fills the pager in
 * showAlbumStyles. Every pager move then goes through applyStyle, which rebuilds the page-count
 * radio buttons and resets pageCount, minPages and maxPages for that style. The page count comes
 * either from a radio button or from a custom counter that steps by 2 within minPages..maxPages.
 * Creation is a chain: createAlbumBook, then showCreateAlbumResult requests the pages, and
 * showAlbumBookPages opens the image list and finishes this screen.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumBookCreateContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.AlbumBookCreatePresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookStylePreviewAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.other.CreateAlbumBookGuidePopWindow;

import com.umeng.analytics.MobclickAgent;

public class ImageBookCreateActivity
extends BaseMvpActivity<AlbumBookCreateContract.PresenterImpl>
implements AlbumBookCreateContract.ViewImpl {
    private static final float MAX_ALPHA = 0.5f;
    private static final float MAX_SCALE = 0.9f;
    /**
     * Set only by showAlbumStyles and null until then; onPageSelected checks for that, while the
     * click and checked-change paths assume styles are already loaded.
     */
    private AlbumStyleListEntity styleList;
    private ImageBookStylePreviewAdapter styleAdapter;
    /**
     * Filled from the create response in showCreateAlbumResult, then passed to loadAlbumBookPages
     * and on to the image list screen.
     */
    private String albumBookId;
    private String familyId;
    @BindView(R.id.cv_style_select)
    ViewPager cvStyleSelect;
    @BindView(R.id.ll_custom_page)
    LinearLayout llCustomPage;
    @BindView(R.id.ll_family_bt)
    RelativeLayout llFamilyBt;
    @BindView(R.id.rg_page_count)
    RadioGroup rgPageCount;
    @BindView(R.id.tv_all_images_count)
    TextView tvAllImagesCount;
    @BindView(R.id.tv_custom_page)
    TextView tvCustomPage;
    @BindView(R.id.tv_selected_name)
    TextView tvSelectedName;
    @BindView(R.id.tv_show_custom_page)
    TextView tvShowCustomPage;
    /**
     * 0 means no count has been chosen; applyStyle resets it to 0, and tv_select_image refuses to
     * continue while it stays 0.
     */
    private int pageCount = 0;
    private int selectedIndex = 0;
    /**
     * Bounds for the custom +/- counter, taken from the first and last entries of the current
     * style's page list.
     */
    private int minPages = 0;
    private int maxPages = 0;
    /**
     * Style id from the "id" intent extra; -1 when the extra is absent, which matches no style
     * unless one has id -1, so the first style stays selected.
     */
    private int presetStyleId = -1;

    /**
     * Adds one page-count button whose text is the label and whose tag holds the numeric page
     * count that onCheckedChanged parses back into pageCount. The radio circle is removed, so only
     * the selector background shows the checked state.
     */
    private void addPageCountButton(RadioGroup radioGroup, String text, String tag) {
        RadioButton radioButton = new RadioButton(this);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.dp_65), this.getResources().getDimensionPixelSize(R.dimen.dp_44));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.dp_16);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setText("" + text);
        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.selector_text_color_000000_ffffff));
        radioButton.setTag(tag);
        radioButton.setBackgroundResource(R.drawable.selector_album_book_page_count);
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        // The unit is pixels, because the dimension is already in pixels.
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.sp_16));
        radioGroup.addView(radioButton);
    }

    /**
     * styleIndex indexes the style list, not a pager position. getPagesNumber and getPagesNum are
     * comma lists read in parallel: the same index gives a button's tag and its label.
     */
    private void applyStyle(int styleIndex) {
        AlbumStyleEntity styleEntity = this.styleList.getData().get(styleIndex);
        String[] pageNumbers = styleEntity.getPagesNumber().split(",");
        String[] pageLabels = styleEntity.getPagesNum().split(",");
        // Old buttons are removed so only the current style's options remain; pageLabels must have
        // at least as many entries as pageNumbers, or indexing it throws.
        this.rgPageCount.removeAllViews();
        // For pagesNumber "20,30,40" this builds three buttons tagged 20, 30 and 40, giving
        // minPages 20 and maxPages 40; an unparseable first entry falls back to 10.
        for (int i = 0; i < pageNumbers.length; ++i) {
            String pageNumber = pageNumbers[i];
            String pageLabel = pageLabels[i];
            this.addPageCountButton(this.rgPageCount, pageLabel, pageNumber);
            if (i == 0) {
                try {
                    this.minPages = Integer.parseInt(pageNumber);
                }
                catch (Exception exception) {
                    this.minPages = 10;
                    exception.printStackTrace();
                }
                if (pageNumbers.length > 1) continue;
            }
            // The last entry sets the maximum, with 40 as the fallback. With a single entry it
            // sets both minPages and maxPages.
            if (i != pageNumbers.length - 1) continue;
            try {
                this.maxPages = Integer.parseInt(pageNumber);
            }
            catch (Exception exception) {
                this.maxPages = 40;
                exception.printStackTrace();
            }
        }
        // Shows the style name followed by width*height in parentheses, so a 20 by 30 style reads
        // Name(20*30).
        String selectedName = String.format("%s(%s*%s)", styleEntity.getName(), Integer.valueOf(styleEntity.getWidth()), Integer.valueOf(styleEntity.getHeight()));
        this.tvSelectedName.setText(selectedName);
        // A style change discards the earlier choice, so the user must pick a count again for the
        // new style.
        this.pageCount = 0;
    }

    @Override
    protected void handleMessage(Message message) {
    }

    @Override
    protected void initViews() {
        this.showLoading("");
        this.presetStyleId = this.getIntent().getIntExtra("id", -1);
        this.styleAdapter = new ImageBookStylePreviewAdapter(this);
        // Keeping neighbouring pages alive lets several style previews stay drawn at once while
        // the transformer fades and shrinks them.
        this.cvStyleSelect.setOffscreenPageLimit(3);
        this.cvStyleSelect.setPageMargin(1);
        this.cvStyleSelect.setPageTransformer(false, new ViewPager.PageTransformer(){

            @Override
            public void transformPage(View view, float f) {
                // f is the page's offset from the centre in page widths. Within -1..1, alpha falls
                // linearly from 1 at the centre to 0.5 one page away, and scale is 1-|f| floored
                // at 0.9: f=0.4 gives alpha 0.8 and scale 0.9, and f=0.05 gives alpha 0.975 and
                // scale 0.95.
                if (!(f < -1.0f) && !(f > 1.0f)) {
                    if (f <= 0.0f) {
                        view.setAlpha((f + 1.0f) * 0.5f + 0.5f);
                    } else {
                        view.setAlpha((1.0f - f) * 0.5f + 0.5f);
                    }
                    float scale = Math.max(0.9f, 1.0f - Math.abs(f));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return;
                }
                // Pages more than one width away get the minimum alpha and scale.
                view.setAlpha(0.5f);
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
            }
        });
        this.cvStyleSelect.setAdapter(this.styleAdapter);
        // The reply arrives in showAlbumStyles, which hides the loading indicator shown above.
        this.getPresenter().loadAlbumStyles();
        // Show the creation guide only once
        if (this.spConstant.getGuideVersion() < 1851) {
            CreateAlbumBookGuidePopWindow createAlbumBookGuidePopWindow = new CreateAlbumBookGuidePopWindow(this);
            this.popupWindows.add(createAlbumBookGuidePopWindow);
            createAlbumBookGuidePopWindow.show(this.tvAllImagesCount);
            this.spConstant.setGuideVersion(1851);
        }
        // familyId is only forwarded to the image list in showAlbumBookPages.
        this.familyId = this.getIntent().getStringExtra("family_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_create_album_book;
    }

    @Override
    public void showAlbumBookPages(AlbumsBookPageListEntity albumsBookPageListEntity) {
        this.hideLoading();
        // Success needs code 0 and non-null data; the image list then opens for the new book with
        // the chosen page count and the style currently under the pager.
        if (albumsBookPageListEntity != null && albumsBookPageListEntity.getCode() == 0 && albumsBookPageListEntity.getData() != null) {
            this.showToast("\u521b\u5efa\u6210\u529f");
            // The pager position is reduced modulo the style count to get the style index, as
            // everywhere else in this class.
            AlbumStyleEntity styleEntity = this.styleList.getData().get(this.cvStyleSelect.getCurrentItem() % this.styleList.getData().size());
            IntentConstant.startImageBookImageList(this, this.albumBookId, this.familyId, this.pageCount, styleEntity);
            this.finish();
            return;
        }
        this.showLoading("\u51fa\u73b0\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    protected void initListener() {
        this.rgPageCount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int n) {
                // n is -1 when the group is cleared, which happens on each clearCheck from the
                // custom counter, so those events leave pageCount untouched.
                if (n == -1) {
                    return;
                }
                try {
                    RadioButton radioButton = (RadioButton)ImageBookCreateActivity.this.rgPageCount.findViewById(n);
                    // The button's tag, not its label, is the page count.
                    ImageBookCreateActivity.this.pageCount = Integer.parseInt((String)radioButton.getTag());
                    // The image count defaults to two per page and is replaced by the
                    // getPagesImageNumber entry at the checked button's position. With "40,60,80"
                    // and the second button checked it becomes 60; a missing or unparseable entry
                    // keeps the default.
                    int imageCount = ImageBookCreateActivity.this.pageCount * 2;
                    for (int i = 0; i < ImageBookCreateActivity.this.rgPageCount.getChildCount(); ++i) {
                        if (((RadioButton)ImageBookCreateActivity.this.rgPageCount.getChildAt(i)).isChecked()) {
                            try {
                                imageCount = Integer.parseInt(ImageBookCreateActivity.this.styleList.getData().get(ImageBookCreateActivity.this.cvStyleSelect.getCurrentItem() % ImageBookCreateActivity.this.styleList.getData().size()).getPagesImageNumber().split(",")[i]);
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                                LogHelper.getInstance().log(exception.toString());
                            }
                        }
                    }
                    // The button label and the image count fill the message's two placeholders.
                    ImageBookCreateActivity.this.tvAllImagesCount.setText(String.format("\u5236\u4f5c%s\u9875\u753b\u518c\u9700\u81f3\u5c11\u5bfc\u5165%s\u5f20\u7167\u7247", radioButton.getText().toString(), Integer.valueOf(imageCount)));
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        this.cvStyleSelect.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int n) {
            }

            @Override
            public void onPageScrolled(int n, float f, int n2) {
            }

            @Override
            public void onPageSelected(int n) {
                // Page changes that arrive before the styles load are ignored.
                if (ImageBookCreateActivity.this.styleList != null && ImageBookCreateActivity.this.styleList.getData() != null) {
                    ImageBookCreateActivity.this.applyStyle(n % ImageBookCreateActivity.this.styleList.getData().size());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Records an analytics event each time this screen's view is set up.
        MobclickAgent.onEvent(this, "page_create_album_book");
    }

    @Override
    public void showAlbumStyles(AlbumStyleListEntity albumStyleListEntity) {
        this.hideLoading();
        // Missing or empty style data leaves nothing to choose from, so the screen closes after a
        // toast.
        if (albumStyleListEntity == null || albumStyleListEntity.getData() == null || albumStyleListEntity.getData().size() == 0) {
            this.showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            this.finish();
            return;
        }
        this.styleList = albumStyleListEntity;
        // applyStyle(0) fills the page-count controls at once; the later setCurrentItem moves the
        // pager, and onPageSelected, if already registered, then applies the style at the
        // resulting index.
        this.applyStyle(0);
        this.styleAdapter.setStyles(albumStyleListEntity.getData());
        // With 3 styles and a preset at index 1 the pager opens at 3001, and 3001 % 3 = 1 maps it
        // back to that style.
        int presetIndex = 0;
        // If several styles share presetStyleId the last one wins; no match keeps index 0.
        for (int i = 0; i < albumStyleListEntity.getData().size(); ++i) {
            if (this.presetStyleId != albumStyleListEntity.getData().get(i).getId()) continue;
            presetIndex = i;
        }
        // Start far into the pager so it can be scrolled in both directions
        this.cvStyleSelect.setCurrentItem(this.styleList.getData().size() * 1000 + presetIndex);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_image, R.id.tv_custom_page, R.id.iv_sub_page, R.id.iv_add_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_page: {
                try {
                    // Clearing the radio choice makes the counter the only source of pageCount.
                    // Each step adds 2 and is capped at maxPages: 38 becomes 40, and 40 stays 40
                    // with a toast. Non-numeric counter text is caught and leaves pageCount
                    // unchanged.
                    this.rgPageCount.clearCheck();
                    this.pageCount = Integer.parseInt(this.tvShowCustomPage.getText().toString()) + 2;
                    if (this.pageCount > this.maxPages) {
                        this.pageCount = this.maxPages;
                        this.showToast("\u8be5\u98ce\u683c\u6700\u591a\u9700\u8981" + this.maxPages + "\u9875");
                    }
                    this.tvShowCustomPage.setText("" + this.pageCount);
                    // The counter always assumes two images per page, unlike radio choices, which
                    // read getPagesImageNumber.
                    this.tvAllImagesCount.setText(String.format("\u5236\u4f5c%s\u9875\u753b\u518c\u9700\u81f3\u5c11\u5bfc\u5165%s\u5f20\u7167\u7247", Integer.valueOf(this.pageCount), Integer.valueOf(this.pageCount * 2)));
                    break;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            }
            case R.id.iv_back: {
                this.finish();
                break;
            }
            case R.id.iv_sub_page: {
                try {
                    this.rgPageCount.clearCheck();
                    // Works like the add step: it subtracts 2 and raises the result to minPages,
                    // so with minPages 20 a shown 20 gives 18, which is lifted back to 20 with a
                    // toast.
                    this.pageCount = Integer.parseInt(this.tvShowCustomPage.getText().toString()) - 2;
                    if (this.pageCount < this.minPages) {
                        this.pageCount = this.minPages;
                        this.showToast("\u8be5\u98ce\u683c\u81f3\u5c11\u9700\u8981" + this.minPages + "\u9875");
                    }
                    this.tvShowCustomPage.setText("" + this.pageCount);
                    this.tvAllImagesCount.setText(String.format("\u5236\u4f5c%s\u9875\u753b\u518c\u9700\u81f3\u5c11\u5bfc\u5165%s\u5f20\u7167\u7247", Integer.valueOf(this.pageCount), Integer.valueOf(this.pageCount * 2)));
                    break;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            }
            case R.id.tv_custom_page: {
                // Opening the custom counter starts it at the style's maximum.
                this.rgPageCount.clearCheck();
                // Swaps the trigger text for the +/- counter panel.
                this.tvCustomPage.setVisibility(View.GONE);
                this.llCustomPage.setVisibility(View.VISIBLE);
                this.pageCount = this.maxPages;
                this.tvShowCustomPage.setText("" + this.pageCount);
                this.tvAllImagesCount.setText(String.format("\u5236\u4f5c%s\u9875\u76f8\u518c\u9700\u81f3\u5c11\u5bfc\u5165%s\u5f20\u7167\u7247", Integer.valueOf(this.pageCount), Integer.valueOf(this.pageCount * 2)));
                break;
            }
            case R.id.tv_select_image: {
                // pageCount is 0 when neither a radio button nor the counter has set a count since
                // the last style change.
                if (this.pageCount == 0) {
                    this.showToast("\u8bf7\u5148\u9009\u62e9\u9700\u8981\u5236\u4f5c\u7684\u6570\u91cf");
                    return;
                }
                // Loading stays visible through both presenter calls and is hidden in
                // showAlbumBookPages.
                this.showLoading("\u6b63\u5728\u521b\u5efa\u753b\u518c...");
                AlbumStyleEntity albumStyleEntity = this.styleList.getData().get(this.cvStyleSelect.getCurrentItem() % this.styleList.getData().size());
                // The album name joins the stored user name, fixed text and the style name.
                String albumName = this.spConstant.getName() + "\u7684" + albumStyleEntity.getName() + "\u753b\u518c";
                // The result comes back through showCreateAlbumResult.
                this.getPresenter().createAlbumBook(albumName, albumStyleEntity.getName(), albumStyleEntity.getId(), this.pageCount, albumStyleEntity.getCover(), albumStyleEntity.getWidth(), albumStyleEntity.getHeight());
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected AlbumBookCreateContract.PresenterImpl createPresenter() {
        return new AlbumBookCreatePresenter(this, this);
    }

    @Override
    public void showCreateAlbumResult(NormalEntity<AlbumBookEntity> normalEntity) {
        // On success the new book id is kept and its pages are requested; showAlbumBookPages later
        // relies on the albumBookId set here.
        if (normalEntity != null && normalEntity.getCode() == 0 && normalEntity.getData() != null) {
            this.albumBookId = normalEntity.getData().getId();
            this.getPresenter().loadAlbumBookPages(this.albumBookId);
            return;
        }
        this.showLoading("\u521b\u5efa\u5931\u8d25");
    }
}
