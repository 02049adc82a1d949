/*
 * A text-style panel for a diary editor with three sliders for colour, size and alpha, whose
 * changes are handed to listeners that the host sets. The colour listener is kept in a field, so
 * it can be set before or after the views are bound: initListeners applies the stored one, and the
 * setter applies it at once if the colour bar already exists. Size and alpha progress go straight
 * to the text listener on every change. The clear button resets all three bars.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.view.common.progressbar.DiaryColorSelectSeekBar;

public class PubDiaryTextFragment extends BaseMvpFragment {

    @BindView(R.id.pb_color)
    DiaryColorSelectSeekBar pbColor;
    @BindView(R.id.pb_size)
    SeekBar pbSize;
    @BindView(R.id.pb_alpha)
    SeekBar pbAlpha;
    /**
     * Cached so that a listener given before the views are bound can still be attached in
     * initListeners.
     */
    private DiaryColorSelectSeekBar.ColorSelectListener colorSelectListener;
    /**
     * Read on every size or alpha progress change, so it needs to be set before those bars report
     * progress.
     */
    private TextChangeListener textChangeListener;

    @Override
    protected void initListeners() {
        pbColor.setListener(colorSelectListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pub_diary_text;
    }

    @Override
    protected void initData() {
        pbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so changes made by code are reported too, including the
                // resets in onViewClicked.
                textChangeListener.onTextSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        pbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as the size bar: the raw progress value goes through unchanged, whether or
                // not the user caused it.
                textChangeListener.onAlphaChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // The hook's result is discarded and no presenter is returned, so this fragment runs
        // without one.
        createContractPresenter();
        return null;
    }

    /**
     * Overridable hook; by default it produces nothing.
     */
    protected BlankContract.PresenterImpl createContractPresenter(){
        return null;
    }

    public void setColorSelectListener(DiaryColorSelectSeekBar.ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
        // pbColor stays null until the views are bound; in that case the cached listener is
        // attached later by initListeners.
        if (pbColor != null){
            pbColor.setListener(colorSelectListener);
        }
    }

    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        // SeekBar reports changes made by setProgress, so this reset sends onAlphaChanged(100) and
        // onTextSizeChanged(0) whenever the values differ, for example size 30 becoming 0.
        pbAlpha.setProgress(100);
        pbSize.setProgress(0);
        pbColor.resetToStart();
    }

    /**
     * Receives the raw progress of the size and alpha bars, not scaled values.
     */
    public interface TextChangeListener {
        void onTextSizeChanged(int size);

        void onAlphaChanged(int alpha);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
}
