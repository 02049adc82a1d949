/*
 * Shows a read-only preview of one diary entry that the caller supplies through setDiaryEntity
 * before the views are set up. initListeners does all the work: it attaches an empty pager
 * adapter, then fills the header, tags, media pager, audio row, weather, text, like count and
 * avatars from that entry. The media pages get their fragments half a second later through a
 * delayed post. Clicks on the back and more icons arrive through the generated binding class,
 * which calls onViewClicked.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryAudioEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.view.adapter.common.CommonFragmentPagerAdapter;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.diary.DiaryAudioView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 快速预览
 */
public class DiaryFastPreviewFragment extends BaseMvpFragment {

    /**
     * Source of every displayed value; it stays null unless setDiaryEntity is called, and then
     * initListeners stops right after attaching the empty pager adapter.
     */
    private DiaryEntity diaryEntity;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_myavatar)
    CircleImageView ivMyavatar;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_like_peoples)
    TextView tvLikePeoples;
    @BindView(R.id.vp_diary_media)
    ViewPager vpDiaryMedia;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_diary_title)
    TextView tvDiaryTitle;
    @BindView(R.id.dav)
    DiaryAudioView dav;
    @BindView(R.id.tv_audio_to_text)
    TextView tvAudioToText;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.iv_more_function)
    ImageView ivMoreFunction;
    /**
     * Created anew on each initListeners call; the delayed post hands it the media page fragments.
     */
    private CommonFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_fast_preview;
    }

    @Override
    protected void initData() {


    }

    /**
     * Returns null; getBlankPresenter also returns null, so its result is discarded and the
     * fragment runs with no presenter.
     */
    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        getBlankPresenter();
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * Reads diaryEntity only here, so setDiaryEntity must be called before the base class invokes
     * this method, or the preview stays blank.
     */
    @Override
    protected void initListeners() {

        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        vpDiaryMedia.setAdapter(pagerAdapter);
        vpDiaryMedia.setOffscreenPageLimit(0);
        if (diaryEntity == null) {
            return;
        }
        // Tags are one comma-separated string; each piece becomes its own TextView, so
        // "work,family" adds two views, and split drops trailing empties, so "work," adds only
        // one.
        if (!TextUtils.isEmpty(diaryEntity.getTags())) {
            String[] tags = diaryEntity.getTags().split(",");
            for (String tagName : tags) {
                TextView tv = new TextView(getContext());
                tv.setText(tagName);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(10, 0, 0, 10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_20));
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                tv.setLayoutParams(layoutParams);
                llTags.addView(tv);
            }
        }
        LogHelper.getInstance().log(diaryEntity.getName() + "  " + diaryEntity.getImages() + "  " + diaryEntity.getVideoUrl());
        List<String> imageList = new ArrayList<>();
        //设置视频
        if (RegexUtils.isUrl(diaryEntity.getVideoUrl())) {
            imageList.add(diaryEntity.getVideoUrl());
            //加完视频后再增加图片
            if (!TextUtils.isEmpty(diaryEntity.getImages())) {
                String[] split = diaryEntity.getImages().split(",");
                Collections.addAll(imageList, split);
            }
        } else {
            if (!TextUtils.isEmpty(diaryEntity.getImages())) {
                String[] split = diaryEntity.getImages().split(",");
                Collections.addAll(imageList, split);
            }
        }
        // Each URL gets its own DiaryMediaPreviewFragment, so an entry with no video and no images
        // yields an empty list and a pager with no pages.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            DiaryMediaPreviewFragment diaryMediaPreviewFragment = new DiaryMediaPreviewFragment();
            diaryMediaPreviewFragment.setMediaUrl(imageList.get(i));
            fragments.add(diaryMediaPreviewFragment);
        }
        // The fragment list is given to the adapter 500 ms later through llAudio's message queue
        // rather than at once, so the pager is empty until the post runs.
        llAudio.postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.setFragments(fragments);
            }
        }, 500);
        // The audio field is a JSON array of DiaryAudioEntity; only the first entry's length is
        // shown, and an empty array or a JSON null hides the row, while malformed JSON makes Gson
        // throw out of this method.
        if (!TextUtils.isEmpty(diaryEntity.getAudios())) {
            llAudio.setVisibility(View.VISIBLE);
            //显示语音时长
            Gson gson = new Gson();
            List<DiaryAudioEntity> audios = gson.fromJson(diaryEntity.getAudios(), new TypeToken<List<DiaryAudioEntity>>() {
            }.getType());
            if (audios != null && audios.size() > 0) {
                dav.setSeconds(audios.get(0).getLength());
            } else {
                llAudio.setVisibility(View.GONE);
            }

        } else {
            llAudio.setVisibility(View.GONE);
        }
        tvWeather.setText(diaryEntity.getWeatherName());
        ImageLoadMnanger.INSTANCE.loadImage(ivWeather, R.drawable.icon_weather_sunny, R.drawable.icon_weather_sunny, diaryEntity.getWeatherImage());
        // The owner's name is followed by a fixed suffix to form the header title.
        tvTitle.setText(diaryEntity.getName() + "的时光日记");
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, diaryEntity.getAvatar());
        tvDiaryTitle.setText(diaryEntity.getTitle());
        tvContent.setText(diaryEntity.getContent());
        tvLikePeoples.setText(diaryEntity.getLikesCount() + "人喜欢");
        // Unlike the header avatar, this image comes from spConstant.getUserHead() rather than
        // diaryEntity, and it falls back to the default head drawable.
        String imagery = spConstant.getUserHead();
        ImageLoadMnanger.INSTANCE.loadImage(ivMyavatar, R.drawable.default_man_head, R.drawable.default_man_head, imagery);

    }


    protected BlankContract.PresenterImpl getBlankPresenter() {
        return null;
    }


    public void setDiaryEntity(DiaryEntity diaryEntity) {
        this.diaryEntity = diaryEntity;
    }


    /**
     * Reached only through the listeners set in the generated binding; iv_back finishes the host
     * activity, iv_more does nothing, and iv_more is a different id from iv_more_function.
     */
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_more:
                break;
        }
    }
}
