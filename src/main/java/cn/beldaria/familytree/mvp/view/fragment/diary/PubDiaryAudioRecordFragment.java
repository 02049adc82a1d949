/*
 * Hosts an AudioRecordView from fragment_pub_diary_audio and gives it a recording listener
 * supplied by the owner. setRecordAudioListener must run before initListeners, because the
 * listener reaches the view only there; a later call only updates the field. No presenter is
 * created.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.view.topic.AudioRecordView;

public class PubDiaryAudioRecordFragment extends BaseMvpFragment {


    @BindView(R.id.arv)
    AudioRecordView arv;

    private AudioRecordView.RecordAudioListener recordAudioListener;

    @Override
    protected void initListeners() {
        arv.setListener(recordAudioListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pub_diary_audio;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // Both this method and createBlankPresenter return null.
        createBlankPresenter();
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    public void setRecordAudioListener(AudioRecordView.RecordAudioListener recordAudioListener) {
        this.recordAudioListener = recordAudioListener;
    }
}
