/*
 * Shows the images cached for one book in a full-size pager with a horizontal thumbnail strip, and
 * lets the user tick images up to a maximum. The images are stored as a JSON list of
 * ImageCacheEntity in spConstant, keyed by the book id. initData reads that list into imageAdapter
 * and builds the pager from the same entries in the same order. initListener keeps the pager page,
 * the thumbnail highlight, the checkbox and the count label in step. Selection flags are changed
 * in place on the adapter's items, and saveAndExit serialises that list back under the same key
 * before returning RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookImageCachePreviewAdapter;
import cn.beldaria.familytree.ui.activity.imagebrose.ViewPageAdapter;
import cn.beldaria.familytree.view.other.ViewPagerFixed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail taps arrive through AdapterItemClickListener.onItemClick, which moves the pager to
 * that index.
 */
public class ImageBookImageCachePreviewActivity extends BaseMvpActivity implements BaseRecycleViewAdapter.AdapterItemClickListener {

    @BindView(R.id.rv_images)
    RecyclerView rvImages;

    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;

    @BindView(R.id.cb_selected)
    CheckBox cbSelect;
    /**
     * 最大允许选择数目，当为0时，禁止修改
     */
    private int maxCount = 0;

    /**
     * Read from the "id" extra; it is also the spConstant key under which the image list is read
     * and written back.
     */
    private String bookId;//id

    /**
     * Holds the ImageCacheEntity list whose selected flags make up the state that is saved on
     * exit.
     */
    private ImageBookImageCachePreviewAdapter imageAdapter;
    /**
     * Built from the same entries in the same order as imageAdapter, so a pager position is also
     * an adapter position.
     */
    private ViewPageAdapter viewPageAdapter;

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        bookId = this.getIntent().getStringExtra("id");
        // A missing "count" extra gives 0, which turns selection off.
        maxCount = getIntent().getIntExtra("count", 0);
        if (TextUtils.isEmpty(bookId)) {
            showToast("参数异常");
            finish();
            return;
        }
        // INVISIBLE keeps the label's space in the layout, while GONE removes the checkbox
        // entirely, so nothing can be ticked.
        if (maxCount == 0) {
            cbSelect.setVisibility(View.GONE);
            tvSelectCount.setVisibility(View.INVISIBLE);
        }
        imageAdapter = new ImageBookImageCachePreviewAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(layoutManager);
        rvImages.setAdapter(imageAdapter);

        // A missing or empty value for this book goes to the final else branch and closes the
        // screen.
        String oldBookImage = spConstant.getValue(bookId);
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(oldBookImage)) {
            try {
                // The anonymous TypeToken subclass captures the generic type, so Gson builds
                // ImageCacheEntity objects instead of plain maps.
                Type listType = new TypeToken<List<ImageCacheEntity>>() {
                }.getType();
                List<ImageCacheEntity> cacheEntities = new Gson().fromJson(oldBookImage, listType);
                imageAdapter.setItems(cacheEntities);
                // For example, with 2 of 5 entries flagged and maxCount 3, the label reads
                // "已选[2/3]张".
                updateSelectCount();
                // Each pager source is the local path, or the URL when no local path is set,
                // keeping one pager page per adapter item.
                for (ImageCacheEntity entity : imageAdapter.getItems()) {
                    if (TextUtils.isEmpty(entity.getLocalPath())) {
                        images.add(entity.getUrl());
                    } else {
                        images.add(entity.getLocalPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("出现未知错误");
                finish();
                return;
            }
            // A stored "[]" parses to an empty list, which leaves nothing to show.
            if (images.isEmpty()) {
                showToast("出现未知错误");
                finish();
                return;
            }
            // Both callbacks are empty, so long presses and taps on a page do nothing.
            viewPageAdapter = new ViewPageAdapter(this, images, new ViewPageAdapter.LongClickListener() {
                @Override
                public void onLongPress(String path) {

                }

                @Override
                public void onTap() {

                }
            });
            viewPager.setAdapter(viewPageAdapter);
            // The "index" extra (default 0) is applied to the pager, the highlight, the checkbox
            // and the strip scroll, so all four start on the same image.
            int pos = getIntent().getIntExtra("index", 0);
            viewPager.setCurrentItem(pos);
            imageAdapter.setSelectedPosition(pos);
            cbSelect.setChecked(imageAdapter.getItem2(pos).isSelected());
            rvImages.scrollToPosition(pos);
        } else {
            showToast("出现未知错误");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_images_cache_preview;
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the page changes, the thumbnail highlight, the checkbox and the label
                // follow it, and the checkbox shows the new page's own flag.
                imageAdapter.setSelectedPosition(position);
                cbSelect.setChecked(imageAdapter.getItem2(position).isSelected());
                updateSelectCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 当前图片已选中时不占用新的名额
                if (isChecked && (imageAdapter.getItem2(viewPager.getCurrentItem()).isSelected()
                        || maxCount > getSelectedCount())) {
                    // Ticking succeeds when the current image is already counted, or when fewer
                    // than maxCount images are selected.
                    imageAdapter.getItem2(viewPager.getCurrentItem()).setSelected(true);
                } else if (isChecked) {
                    // Over the limit: with maxCount 3 and 3 already selected, 3 > 3 is false, so
                    // the tick on a new image is undone and a toast is shown.
                    imageAdapter.getItem2(viewPager.getCurrentItem()).setSelected(false);
                    // This setChecked call runs the listener again with isChecked false, which
                    // takes the last branch and clears the same flag again.
                    cbSelect.setChecked(false);
                    showToast("已超过最大值");
                } else {
                    imageAdapter.getItem2(viewPager.getCurrentItem()).setSelected(false);
                }
                updateSelectCount();
            }
        });
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // No presenter is used: both this method and createBlankPresenter return null.
        createBlankPresenter();
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onBackPressed() {
        // A back press also writes the current selections before leaving.
        saveAndExit();
        super.onBackPressed();
    }

    /**
     * The back icon and the buy button both save the selections and close with RESULT_OK.
     */
    @OnClick({R.id.iv_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_buy:
                saveAndExit();
                break;
        }
    }

    @Override
    public void onItemClick(String id, int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Counts the flagged entries and shows that number against maxCount.
     */
    private void updateSelectCount() {
        int count = 0;
        for (ImageCacheEntity entity : imageAdapter.getItems()) {
            if (entity.isSelected()) {
                count++;
            }
        }
        tvSelectCount.setText(String.format("已选[%s/%s]张", count, maxCount));
    }

    /**
     * Gives the same count as the label, used by the checkbox rule to enforce maxCount.
     */
    public int getSelectedCount() {
        int count = 0;
        for (ImageCacheEntity entity : imageAdapter.getItems()) {
            if (entity.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void saveAndExit() {
        try {
            // Overwrites this book's stored list with every entry and its current flag. A failure
            // here is only logged.
            String json = new Gson().toJson(imageAdapter.getItems());
            spConstant.putValue(bookId, json);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
        // RESULT_OK is set even when saving failed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }
}
